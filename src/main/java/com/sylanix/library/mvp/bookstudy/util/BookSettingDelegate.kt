/*
 * Keeps three per-stage settings panels in step with saved preferences and with the host screen.
 * Most settable properties save the new value through BookSPHelper or EvalModel, push it back into
 * the panels that show it, and fire their listener only when the value really changes. The panel
 * callbacks registered in init feed the user's changes into those same properties, so a change
 * reaches storage, the other panels and the host by a single path. stageType decides which one
 * panel is visible, unless hideSettingBtn has forced all of them hidden. The panels and the
 * activity must already exist when this is built, because init configures them at once.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.library.mvp.bookreadfollow.customview.BaseScaleSettingView
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingViewV6
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopViewV6
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.BookDetailShareDialogV1
import com.sylanix.library.uniform.StudyStage
import com.lxj.xpopup.XPopup

class BookSettingDelegate(
    private val readOnlySettingView: ScalePopViewV6,
    private val wordPreviewSettingView: WordsCardSettingNewView,
    private val readFollowSettingView: ReadFollowSettingViewV6,
    private val activity: AppCompatActivity,
) {
    /**
     * Optional callbacks for the host. Each one is called from the matching setter or panel
     * callback below, so a listener assigned after construction still receives every later change.
     */
    var collectChangedListener: ((Boolean) -> Unit)? = null
    var autoPlayChangedListener: ((Boolean) -> Unit)? = null
    var evalModelChangedListener: ((EvalModel) -> Unit)? = null
    var openedStateChangedListener: ((Boolean) -> Unit)? = null
    var autoScrollChangedListener: ((Boolean) -> Unit)? = null
    var aiCorrectionChangeListener: ((Boolean) -> Unit)? = null
    var fontSizeChangeListener: ((fontPercent: Int) -> Unit)? = null
    var autoRecordChangeListener: ((isAuto: Boolean) -> Unit)? = null
    var showKeyWordPop: ((Boolean) -> Unit)? = null

    /**
     * The starting value comes from preferences without running the setter. On a real change the
     * setter saves the value, updates both the word-preview panel and the follow-read panel, and
     * then notifies the host.
     */
    var isAutoRecord = BookSPHelper.isAutoRecord()
        set(value) {
            if (field != value) {
                BookSPHelper.setAutoRecord(value)
                wordPreviewSettingView.setAutoRecord(value)
                readFollowSettingView.setAutoRecord(value)
                autoRecordChangeListener?.invoke(value)
            }
            field = value
        }

    var evalModel: EvalModel = EvalModel.getSavedOrDefaultEvalModel()
        set(value) {
            // Compares by identity, not equality, so a different instance with equal content is
            // still saved and reported.
            if (field !== value) {
                EvalModel.saveEvalModel(value)
                evalModelChangedListener?.invoke(value)
            }
            field = value
        }

    var isAutoPlay = BookSPHelper.isAutoRead()
        set(value) {
            if (field != value) {
                BookSPHelper.setAutoRead(value)
                autoPlayChangedListener?.invoke(value)
            }
            field = value
        }

    var isAutoScroll = BookSPHelper.isAutoScroll()
        set(value) {
            if (field != value) {
                // Unlike the other setters, this one notifies the host before it saves the value
                // and refreshes the panels.
                autoScrollChangedListener?.invoke(value)

                BookSPHelper.setAutoScroll(value)
                // Auto-scroll is shown on both the read-only panel and the follow-read panel, so
                // both are updated.
                readOnlySettingView.setSwitchOpen(value)
                readFollowSettingView.setAutoPage(value)
            }
            field = value
        }

    var aiCorrectionState = BookSPHelper.isOpenAiCorrection()
        set(value) {
            if (field != value) {
                BookSPHelper.setAiCorrectionState(value)
                aiCorrectionChangeListener?.invoke(value)
            }
            field = value
        }

    /**
     * Has no change check: assigning the current stage again still hides every panel and shows the
     * right one again.
     */
    var stageType = StudyStage.BOOK_READ
        set(value) {
            field = value
            stageTypeChanged(value)
        }

    // 是否显示关键词弹窗
    var isShowKeyWordPop: Boolean = BookSPHelper.showKeyWordPopup()
        get() = BookSPHelper.showKeyWordPopup()
        set(value) {
            // Compares against the backing field, while the getter always reads the stored
            // preference again.
            if (field != value) {
                showKeyWordPop?.invoke(value)

                BookSPHelper.setShowKeyWordPop(value)
                readOnlySettingView.setShowKeyWordPop(value)
            }
            field = value
        }

    /**
     * Menu expansion is shared by all panels and is never saved. Only real changes reach
     * openedStateChangedListener.
     */
    var isMenuOpened = false
        set(value) {
            if (field != value) {
                openedStateChangedListener?.invoke(value)
            }
            field = value
        }

    // 是否强制隐藏
    private var _isForceHide = false

    /**
     * A non-null detail pushes its favourite flag into both panels that show collect state.
     * Setting null leaves those panels as they were.
     */
    var bookDetail: BookDetails? = null
        set(value) {
            field = value
            value?.apply {
                updateCollectState(isFavorite())
            }
        }


    /**
     * Initial values read from preferences bypass the setters, so nothing here fires a host
     * listener. Visibility is applied first, then each panel's callbacks are wired, then the
     * exposure event is sent.
     */
    init {
        // 初始状态
        stageTypeChanged(stageType)

        // 绘本设置逻辑
        initBookReadSetting()
        // 跟读设置逻辑
        initFollowReadSetting()
        // 词汇预览设置逻辑
        initWordPreviewSetting()

        // 页面加载曝光
        StatisticsHelper.getHelper()
            .customEventTrack(
                "bookSetUpView",
                "绘本内设置按钮显示",
                mapOf()
            )
    }

    /**
     * Only refreshes the views. It saves nothing and does not call collectChangedListener.
     */
    fun updateCollectState(isCollect: Boolean) {
        readOnlySettingView.setIsCollected(isCollect)
        readFollowSettingView.setCollect(isCollect)
    }

    private fun stageTypeChanged(value: StudyStage) {
        // Hides every panel first so that at most one is ever visible. When force-hidden, or for
        // any stage other than the three handled ones, all panels stay hidden.
        readOnlySettingView.visibility = View.GONE
        wordPreviewSettingView.visibility = View.GONE
        readFollowSettingView.visibility = View.GONE

        if (_isForceHide) {
            return
        }

        when (value) {
            StudyStage.BOOK_READ -> {
                readOnlySettingView.visibility = View.VISIBLE
            }

            StudyStage.WORD_PREVIEW -> {
                wordPreviewSettingView.visibility = View.VISIBLE
            }

            StudyStage.BOOK_READ_FOLLOW -> {
                readFollowSettingView.visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }

    /**
     * The open flag is shared, so it may have been set by another panel's menu. performClose is
     * still sent only to the follow-read panel.
     */
    fun unExpandFollowSetting() {
        if (isMenuOpened) {
            readFollowSettingView.performClose()
        }
    }

    /**
     * 词汇预览设置
     */
    private fun initWordPreviewSetting() {
        wordPreviewSettingView.setListener(object : WordsCardSettingNewView.SettintgChangedListener {
            override fun onEvalModelChanged(model: EvalModel?) {
                // A null model falls back to the saved or default model instead of clearing the
                // setting.
                evalModel = model ?: EvalModel.getSavedOrDefaultEvalModel()
            }

            override fun onAutoRecordChanged(isAuto: Boolean) {
                if (isAutoRecord != isAuto)
                    isAutoRecord = isAuto
            }

            override fun onMenuOpenStateChange(isOpen: Boolean) {
                isMenuOpened = isOpen
            }
        })
    }

    /**
     * 跟读设置
     */
    private fun initFollowReadSetting() {
        readFollowSettingView.setListener(object : ReadFollowSettingViewV6.OnSettingChangedListener {

            override fun onPageModelChanged(isAuto: Boolean) {
                if (isAutoScroll != isAuto)
                    isAutoScroll = isAuto
            }

            override fun onPlayModelChanged(isAuto: Boolean) {
                // Needs no pre-check, because the setter already ignores unchanged values.
                isAutoPlay = isAuto
            }

            override fun onRecordModelChanged(isAuto: Boolean) {
                if (isAutoRecord != isAuto)
                    isAutoRecord = isAuto
            }

            override fun onEvalModelChanged(model: EvalModel) {
                evalModel = model
            }

            override fun onSpeedChanged(progress: Int) {
                // Maps seek-bar progress to a speed factor as (progress + 7) / 10. For example,
                // progress 0 gives 0.7x, 3 gives 1.0x and 8 gives 1.5x.
                DoubleSpeedManager.getInstance().notifySpeedChanged((progress + 7).div(10f))
            }

            override fun onCollectionChanged(isCollection: Boolean) {
                val bd = bookDetail
                // With no detail loaded, the request is always forwarded. Otherwise it is
                // forwarded only when it differs from the detail's stored favourite flag, so
                // echoing back the state set by updateCollectState does nothing.
                if (bd == null || bd.isFavorite() != isCollection) {
                    collectChangedListener?.invoke(isCollection)
                }
            }

            override fun onMenuOpenStateChange(isOpen: Boolean) {
                isMenuOpened = isOpen
            }

            override fun onAiRectifyStateChanged(isOpen: Boolean) {
                aiCorrectionState = isOpen
            }
        })
    }

    private fun initBookReadSetting() {
        val speed = DoubleSpeedManager.getInstance().videoSpeed
        readOnlySettingView.apply {
            setFontSeekBar(BookFontSizeUtil.getProgressByCacheFont())
            // The inverse of the speed mapping: 1.0x gives 1.0*10-7 = 3. toInt truncates, so 1.25x
            // gives 5.5, which becomes 5.
            setPlaySeekBar((speed * 10 - 7).toInt())
            setSwitchOpen(BookSPHelper.isAutoScroll())
            setShowKeyWordPop(BookSPHelper.showKeyWordPopup())
            setSwitchAutoText("自动翻页")

            setOnShareClickListener { share(bookDetail) }

            setSwitchKeyWordPopListener {
                // Acts only when the switch differs from the stored preference, which the getter
                // reads again.
                if (isShowKeyWordPop != it) {
                    isShowKeyWordPop = it
                    BookSPHelper.setShowKeyWordPop(it)
                }
            }

            setSwitchChangeListener {
                if (isAutoScroll != it) {
                    isAutoScroll = it
                    BookSPHelper.setAutoScroll(it)
                }
            }

            // The flag is negated before it is forwarded. Unlike the follow-read panel, there is
            // no comparison with bookDetail here.
            setOnCollectCheckListener { isCollect ->
                collectChangedListener?.invoke(!isCollect)
            }

            setOnSpeedChangeListener { speed ->
                DoubleSpeedManager.getInstance().notifySpeedChanged((speed + 7).div(10f))
            }

            // Opening and closing this panel's menu drives the shared isMenuOpened flag.
            setOnMenuOpenCloseListener(object : ScalePopViewV6.OnMenuOpenCloseListener {
                override fun open() {
                    isMenuOpened = true
                }

                override fun close() {
                    isMenuOpened = false
                }
            })

            setOnFontSizeChangeListener { realSize ->
                fontSizeChangeListener?.invoke(realSize)
            }

            // This listener is set on the follow-read panel, so font changes from either panel
            // reach the same host listener.
            readFollowSettingView.setOnFontSizeChangeListener { realSize ->
                fontSizeChangeListener?.invoke(realSize)
            }
        }
    }

    private fun share(detailData: BookDetails?) {
        // Nothing is shown until a book detail has been set.
        if (detailData == null) return
        val shareDialog =
            BookDetailShareDialogV1(
                activity,
                detailData,
                "绘本设置"
            )

        // When the dialog closes, the close action is recorded through makeSharePoint.
        shareDialog.dismissCallback = {
            makeSharePoint("关闭")
        }
        // The popup is destroyed on dismiss, so each share builds a fresh dialog.
        XPopup.Builder(activity).isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .asCustom(shareDialog)
            .show()
    }

    // 点击分享埋点
    private fun makeSharePoint(shareType: String) {
        // Each safe call followed by toString() turns a missing detail or field into the text
        // "null" instead of throwing.
        val mapData = hashMapOf(
            "book_id" to bookDetail?.id.toString(),
            "book_level" to bookDetail?.lowerLevelDesc.toString(),
            "book_name" to bookDetail?.pictureBookName.toString(),
            "book_theme" to bookDetail?.ThemeCn.toString(),
            "button_name" to shareType,
            "entrance_deescribe" to "绘本设置"
        )
    }


    /**
     * Disables all three panels, whatever stage is current. unLockSetting re-enables the same
     * three.
     */
    fun lockSetting() {
        readOnlySettingView.isEnabled = false
        wordPreviewSettingView.isEnabled = false
        readFollowSettingView.isEnabled = false
    }

    fun unLockSetting() {
        readOnlySettingView.isEnabled = true
        wordPreviewSettingView.isEnabled = true
        readFollowSettingView.isEnabled = true
    }

    /**
     * 设置按钮是否隐藏
     */
    fun hideSettingBtn(hide: Boolean) {
        // Stores the flag and then re-runs visibility for the current stage, so the change shows
        // at once. Passing false shows that stage's panel again.
        _isForceHide = hide
        stageTypeChanged(stageType)
    }

    /**
     * 设置菜单是否展开
     */
    fun isVisibility(): Boolean {
        // The read-only panel is never checked, so BOOK_READ and every other stage give false. A
        // panel that fails the safe cast also gives false.
        return (when (stageType) {
            StudyStage.WORD_PREVIEW -> wordPreviewSettingView
            StudyStage.BOOK_READ_FOLLOW -> readFollowSettingView
            else -> null
        } as? BaseScaleSettingView)?.getMenuState() == true
    }

    /**
     * 收起菜单
     */
    fun closeMenu() {
        // Only the word-preview and follow-read panels can be closed here. In any other stage
        // nothing happens.
        when (stageType) {
            StudyStage.WORD_PREVIEW -> wordPreviewSettingView.performClose()
            StudyStage.BOOK_READ_FOLLOW -> readFollowSettingView.performClose()
            else -> {
            }
        }
    }
}

/*
 * Shows a word-bank screen whose header has favorite, search, level and tag controls above a word
 * list that the base class and WordsViewModel supply. initView binds the header views and their
 * click handlers. initData keeps the level and tag labels in sync with the view model, then loads
 * the book config and the first page of words. Picking a level or tag stores the choice in the
 * view model and reloads. Coming back from the favorite, search, detail or learn screens also
 * reloads. On destroy, the chosen level, tag and study state are written to DataManager.
 */
package com.garrora.flashcard.words

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.WordVipDialog
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToToLoadingDialog
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.new_version.entity.WordIdsManager
import com.garrora.flashcard.R
import com.garrora.flashcard.words.view.WordPopupView

/**
 * 单词库主页
 */
class VocabularyWordsActivity : BaseVocabularyWordsActivity<WordsViewModel>() {

    /**
     * Header views bound in initView; every use goes through ?., so an id missing from the header
     * layout leaves that control inert.
     */
    private var mFavoriteView: View? = null
    private var mSearchEv: AppCompatTextView? = null
    private var mWordAllLevelView: LinearLayout? = null
    private var mWordLevelNameTv: AppCompatTextView? = null
    /**
     * The arrow icons turn 180° when their popup opens and turn back when it is dismissed.
     */
    internal var mWordLevelArrowIv: ImageView? = null
    private var mWordAllTypeView: LinearLayout? = null
    private var mWordTypeNameTv: AppCompatTextView? = null
    internal var mWordTypeArrowIv: ImageView? = null

    /**
     * Request codes for the screens opened for a result; onActivityResult reloads for these three
     * and for DETAIL_REQUEST_CODE.
     */
    private val FAVORITE_REQUEST_CODE = 8002
    private val SEARCH_REQUEST_CODE = 8003
    private val WORD_LEARN_REQUEST_CODE = 8004

    /**
     * Read once, on first access in onStart; false when the launching intent has no such extra.
     */
    private val isFromPush by lazy {
        intent.getBooleanExtra("isFromPush", false)
    }

    /**
     * 等级
     */
    private val mLevelPopupView: WordPopupView by lazy {
        // Built on the first tap on the level control. The dismiss listener turns the arrow back
        // however the popup closes, whether by item pick, outside tap or a re-open.
        WordPopupView(this).apply {
            setOnItemClickListener(mWordLevelPopupItemClickImpl)
            setOnPopupViewDismissListener(object : WordPopupView.OnPopupViewDismissListener {
                override fun onPopupViewDismiss() {
                    resetArrowAnimation(mWordLevelArrowIv)
                }

            })
        }
    }
    /**
     * The lazy popup reads this listener only on first access, after construction has set it, so
     * declaring it below the popup works. Dismissing first also starts the arrow reset before the
     * reload.
     */
    private val mWordLevelPopupItemClickImpl = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            mLevelPopupView.dismiss()
            vm.selectWordLevel(mLevelPopupView.getDataByPosition(position))
            loadData()
        }
    }

    /**
     * 标签
     */
    private val mTypePopupView: WordPopupView by lazy {
        WordPopupView(this).apply {
            setOnItemClickListener(mWordTypePopupItemClickImpl)
            setOnPopupViewDismissListener(object : WordPopupView.OnPopupViewDismissListener {
                override fun onPopupViewDismiss() {
                    resetArrowAnimation(mWordTypeArrowIv)
                }

            })
        }
    }
    private val mWordTypePopupItemClickImpl = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            mTypePopupView.dismiss()
            vm.selectWordType(mTypePopupView.getDataByPosition(position))
            loadData()
        }
    }

    /**
     * Both dialog buttons report the same event, told apart by button_name; confirm opens the
     * payment route before reporting.
     */
    private val mVipDialogCallback = object : WordVipDialog.OnDialogListener {
        override fun onCloseClick(dialog: Dialog) {
            report("关闭")
        }

        override fun onConfirmClick(dialog: Dialog, title: String) {
            RouteDelegate.payment().jump()
            report(title)
        }

        private fun report(buttonName: String) {
            StatisticsHelper.getHelper().customEventTrack(
                "wordBankAlertVipClick",
                "单词库VIP提示点击",
                mutableMapOf("button_name" to buttonName)
            )
        }

    }

    override fun getHeaderLayout(): Int {
        return R.layout.flashcard_words_header_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null selection sets the label text to null and clears it.
        vm.mSelectWordLevel.observe(this) {
            mWordLevelNameTv?.text = it?.dictName
        }
        vm.mSelectWordType.observe(this) {
            mWordTypeNameTv?.text = it?.dictName
        }

        // When canLoadData() is false, nothing is queried and no loading dialog is shown.
        if (!canLoadData()) return
        showLoadingDialog()
        vm.queryBookConfig {
            // The dialog is already showing from the line above, so loadData(false) avoids opening
            // a second one.
            loadData(false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mFavoriteView = findViewById(R.id.word_favorite)
        mSearchEv = findViewById(R.id.words_search)
        mWordAllLevelView = findViewById(R.id.words_all_level)
        mWordLevelArrowIv = findViewById(R.id.word_level_arrow)
        mWordAllTypeView = findViewById(R.id.words_all_type)
        mWordTypeArrowIv = findViewById(R.id.word_type_arrow)
        mWordLevelNameTv = findViewById(R.id.level_name)
        mWordTypeNameTv = findViewById(R.id.type_name)

        mFavoriteView?.onceClick {
            refreshFirstVisibleItemPosition()
            val intent = ARouterURI.formatIntent("flashcard", "/words/favorite", null, false)
            startActivityForResult(intent, FAVORITE_REQUEST_CODE)
            StatisticsHelper.getHelper().customEventTrack(
                "wordBankCollectClick",
                "单词库收藏按钮点击",
                mutableMapOf()
            )
        }
        initSearch()
        initWordLevel()
        initWordType()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the resultCode, so cancelling the child screen still refreshes the
        // list.
        if (requestCode == FAVORITE_REQUEST_CODE || requestCode == SEARCH_REQUEST_CODE || requestCode == DETAIL_REQUEST_CODE || requestCode == WORD_LEARN_REQUEST_CODE) {
            loadData()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops word audio once the screen is no longer visible.
        vm.pauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        // -1 is stored when no level or tag is selected.
        DataManager.setNewWordLevelId(vm.mSelectWordLevel.value?.dictCode ?: -1)
        DataManager.setNewWordTypeId(vm.mSelectWordType.value?.dictCode ?: -1)
        DataManager.setNewWordStudyType(vm.studyState.state)
        WordIdsManager.clearWordIds()
    }

    /**
     * By default each reload shows the loading dialog; initData passes false only because it
     * opened the dialog itself.
     */
    private fun loadData(showLoading: Boolean = true) {
        if (!canLoadData()) return
        showLoadingDialog(showLoading)
        vm.queryWordsByParams(this)
    }

    private fun initSearch() {
        mSearchEv?.onceClick {
            refreshFirstVisibleItemPosition()
            val intent = ARouterURI.formatIntent("flashcard", "/words/search", null, false)
            startActivityForResult(intent, SEARCH_REQUEST_CODE)
            StatisticsHelper.getHelper().customEventTrack(
                "wordBankSearchClick",
                "单词库搜索按钮点击",
                mutableMapOf()
            )
        }
    }

    private fun initWordLevel() {
        mWordAllLevelView?.onceClick { view ->
            if (mLevelPopupView.popupWindow != null && mLevelPopupView.popupWindow.isShowing) {
                mLevelPopupView.dismiss()
            }
            // The list is refreshed from vm.levels on every open, so levels loaded later show up;
            // a null list is passed through when none is loaded.
            mLevelPopupView.updateData(vm.levels.value?.list)
            // Drops the popup 4 dp below the tapped control.
            mLevelPopupView.showAsDropDown(view, 0, DensityUtils.dp2px(this, 4f))
            startArrowAnimation(mWordLevelArrowIv)
        }
    }

    private fun initWordType() {
        mWordAllTypeView?.onceClick { view ->
            if (mTypePopupView.popupWindow != null && mTypePopupView.popupWindow.isShowing) {
                mTypePopupView.dismiss()
            }
            // Same open sequence as the level popup, but fed from vm.tags.
            mTypePopupView.updateData(vm.tags.value?.list)
            mTypePopupView.showAsDropDown(view, 0, DensityUtils.dp2px(this, 4f))
            startArrowAnimation(mWordTypeArrowIv)
        }
    }

    private fun showBuyVipDialog() {
        val vipDialog = WordVipDialog.Builder().apply {
            content = getString(R.string.word_buy_vip_content)
            contentColor = resources.getColor(R.color.color_ED6C3A)
            contentBg = R.mipmap.flashcard_word_buy_bg
            title = getString(R.string.word_buy_vip_title)
            titleBg = R.drawable.flashcard_word_buy_vip_bg
            headerBg = R.mipmap.flashcard_word_buy
            dialogListener = mVipDialogCallback
            buttonText = getString(R.string.word_vip)
            // build and show run inside apply, so vipDialog holds the Builder, not the dialog.
            build(this@VocabularyWordsActivity).show()
        }

        // The view event uses the builder's buttonText as window_name.
        StatisticsHelper.getHelper().customEventTrack(
            "wordBankAlertVipView",
            "单词库VIP提示显示",
            mutableMapOf("window_name" to vipDialog.buttonText)
        )
    }

    private fun startArrowAnimation(view: View?) {
        view?.run {
            // The pivot is 0.5 of the view's own size on both axes, so the arrow turns about its
            // centre. fillAfter keeps it at 180° after the 300 ms run instead of snapping back.
            val animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 300
            animation.fillAfter = true
            this.startAnimation(animation)
        }
    }
    internal fun resetArrowAnimation(view: View?) {
        view?.run {
            // Mirrors startArrowAnimation from 180° back to 0°, so open and close stay in step.
            val animation = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 300
            animation.fillAfter = true
            this.startAnimation(animation)
        }
    }

    private fun showLoadingDialog(show: Boolean = true) {
        if(show){
            // Shows nothing when show is false.
            showToToLoadingDialog(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a push-launched user without VIP is redirected each time the
        // screen would appear.
        if(isFromPush){
            val userEntity = DataManager.getUserInfo()
            // A null user counts as non-VIP, so a missing user is also sent to the main study
            // page.
            if(!(userEntity?.ifHasVip() ?: false)){
                RouteDelegate.jump("/study/main_page")
                finish()
            }
        }
    }

    override fun onBackPressed() {
        if(isFromPush){
            // When launched from a push, the main study page is opened before the default back
            // handling closes this screen.
            RouteDelegate.jump("/study/main_page")
        }
        super.onBackPressed()
    }
}

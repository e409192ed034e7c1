/*
 * Runs one study flow (a picture book, practice, word or level-test challenge) as a series of
 * stage fragments swapped inside R.id.fl_content_main. Observers on vm's LiveData fields drive the
 * flow. A policy from vm.currentPolicy is turned into a fragment by createPageContent. A committed
 * stage result optionally plays PhaseAnimationFragment before vm.getNextStageData() is called.
 * vm.mNoMoreData leads to studyFlowComplete and its result dialogs. Back presses pick one of
 * several exit dialogs by challenge type, intent flag and exit data, from which the user can
 * leave, switch book or change level. startTime and refreshStudyTime keep vm.studyFlowCostTime
 * current across resumes, commits, exits and completion.
 */
package com.garrora.studyflow3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.ActivityRecorder
import com.sylanix.businesslib.bookpreload.BookPreLoadManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.LearningLevelFromEnum
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.dialog.SimpleDialog
import com.sylanix.businesslib.dialog.share.WechatShareFactory
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.view.taskanim.TaskAwardAnimationView
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.dismissLoadingDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.GlideApp
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.bookstudy.fragment.BaseBookFragment
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.new_version.WordPreviewFragmentV3Slow
import com.sylanix.library.new_version.dialog.BookItem3
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialogV3
import com.sylanix.library.new_version.entity.ExtraSingleton
import com.sylanix.library.new_version.entity.ReadingBookResultData
import com.sylanix.library.new_version.share.BookResultParentShareAnimDialog
import com.sylanix.library.new_version.sharev2.callback.OnPageEvent
import com.sylanix.library.new_version.sharev2.data.BookInfoData
import com.sylanix.library.new_version.sharev2.data.BookPageEventType
import com.sylanix.library.new_version.sharev2.data.NextReadBook
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.StudyFlowStartPageType
import com.sylanix.library.new_version.sharev2.dialog.StudyResultShareV2Dialog
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.new_version.utils.StudyWordStatistics
import com.sylanix.library.uniform.ChallengeType
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.StudyStage
import com.sylanix.quiz.mvp.new_version.QuizFragment
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.databinding.FlowActivityStudyflowLayoutV3Binding
import com.garrora.studyflow.dialog.ChallengeSuccessDialog
import com.garrora.studyflow.dialog.ChallengeSuccessDialogListener
import com.garrora.studyflow.entity.BookItem
import com.garrora.studyflow.entity.ExitDialogEntity
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.LevelCertificationInfo
import com.garrora.studyflow.http.req.StageRecordData
import com.garrora.studyflow2.BookPermissionException
import com.garrora.studyflow2.CommitDataFailedException
import com.garrora.studyflow2.data.StudyFlowMkvStore
import com.garrora.studyflow2.fragment.PhaseAnimationFragment
import com.garrora.studyflow2.view.phase.StudyStateStage
import com.garrora.studyflow3.exercise.PracticeFragment
import com.garrora.studyflow3.fm.BookStartCallbackV3
import com.garrora.studyflow3.fm.BookStartInfoPageFragmentV3
import com.garrora.studyflow3.fragment.NewUserExitDialog
import com.garrora.studyflow3.fragment.OldUserExitDialog
import com.garrora.user.fusion.util.TalAccToastUtil

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

import unnamed.getBookType
import unnamed.getPointBookType

/**
 * Implements CustomAdapt so AutoSize scales this screen by width, see getSizeInDp and
 * isBaseOnWidth at the end.
 */
class StudyFlowActivityV3 : UIBaseVBActivity<FlowActivityStudyflowLayoutV3Binding, StudyFlowViewModelV3>(),
    CustomAdapt {
    companion object {
        /**
         * Matched in onActivityResult: RESULT_OK refetches through vm.fetchExerciseData(), and any
         * other result finishes the activity with a toast.
         */
        const val DOWNLOAD_BOOK_REQUEST_CODE = 1001

        /**
         * Both constants are compared with originFrom. Either one makes changeBookInfo call
         * vm.setRecentRead. DEFAULT_ENTRANCE also lets the first BOOK_READ stage open the book
         * info page.
         */
        const val DEFAULT_FROM_HOME = "首页"
        const val DEFAULT_ENTRANCE = "首页学习流"
    }

    /**
     * Filled from the "data_more_1" extra by the ARouter injector, and overwritten by
     * changeBookInfo when the book is switched. initData copies it into vm.bookId, and the QUIZ
     * stage passes it on as a string.
     */
    @JvmField
    var bookId: Int = 0

    /**
     * Injected from the "cardSupplemenDate" extra and handed on as vm.repairDate in initData.
     */
    @JvmField
    var cardSupplemenDate: Int = 0

    /**
     * Injected from "data_more_2"; also passed to vm.getCertification and to the result dialogs as
     * their challengeId.
     */
    @JvmField
    var challengeId: Int = 0

    /**
     * When true, a first BOOK_READ stage with no stored answers shows BookStartInfoPageFragmentV3
     * even if originFrom is not DEFAULT_ENTRANCE.
     */
    @JvmField
    var showBookInfoPage: Boolean = false

    /**
     * Injected from "data_more_3". The new-user exit dialog compares it with the chosen book's cid
     * to decide between vm.resetLeve and an in-place book switch.
     */
    @JvmField
    var cid: Int = 0

    /**
     * Last fragment placed by changePageContent. toAnimationFragment replaces the container
     * without updating it, so while an animation plays this still points at the previous stage's
     * fragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * Start of the current timing window. It is reset in onResume and by every refreshStudyTime
     * call.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Chooses between the new and old book exit dialogs in showBookExitDialog; false when the
     * extra is missing.
     */
    private val showNewDialog by lazy { intent.getBooleanExtra("showNewDialog", false) }
    private val levelName by lazy { intent.getStringExtra("levelName") ?: "" }
    private val fromPage by lazy {
        intent.getIntExtra(
            "fromType",
            FollowReadRankFromEnum.NONE.value
        )
    }
    /**
     * Evaluated on first access, which happens in initData. As a side effect it turns the flow
     * guide off only for LEVEL_TEST. A missing "data" extra is looked up as 0.
     */
    private val challengeType: ChallengeType by lazy {
        val type = intent.getIntExtra("data", 0)
        ChallengeType.getStageTypeByValue(type).apply {
            GuideUtils.mIsOpenFlowGuide = this != ChallengeType.LEVEL_TEST
        }
    }
    /**
     * Reads fall back to originFrom while the field is empty. The field stays empty until
     * changeBookInfo sets it to "挽留弹窗". Every tracking call in this activity uses this value.
     */
    var from: String = ""
        get() {
            if (TextUtils.isEmpty(field)) return originFrom
            return field
        }

    /**
     * Fixed entrance from the "from" extra. The default is the same text as DEFAULT_ENTRANCE, so
     * an activity opened without the extra behaves like a home study-flow entry.
     */
    private val originFrom by lazy {
        intent.getStringExtra("from")
            ?: "首页学习流"
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_studyflow_layout_v3)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // onceClick routes the back arrow through onBackPressed, so it shows the same exit dialogs
        // as the system back key.
        binding.ivBack.onceClick {
            onBackPressed()
        }
    }

    /**
     * Copies the injected IDs into vm before the observers are registered and before
     * vm.fetchExerciseData() runs, so the first fetch uses the intent's book, challenge and cid.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        vm.challengeType = challengeType
        vm.bookId = bookId
        vm.challengeId = challengeId
        vm.cid = cid
        vm.repairDate = cardSupplemenDate

        vm.bookDetail.observe(this) {
            // Permission counts as true only for non-null details whose hasBookPermission()
            // returns true; null details mean no permission.
            vm.setHasBookPermission(it?.hasBookPermission() == true)
        }
        vm.errorData.observe(this) {
            // Null events and null throwables are ignored by processError.
            processError(it?.throwable)
        }
        vm.changeLevel.observe(this) {
            // A null BookItem still resets the evaluator data and relabels from, but switches
            // nothing.
            changeBookInfo(it?.data)
        }
        // Null policies are ignored. vm.isFirst is read before it is cleared, so only the first
        // stage rendered gets the start tracking and the entry animation.
        vm.currentPolicy.observe(this) { entity ->
            entity ?: return@observe
            createPageContent(entity, vm.isFirst.get())
            vm.isFirst.set(false)
        }
        // Runs after a stage's data has been committed. It closes the timing window, logs the
        // pass, then moves on. For BOOK challenges, the box-opening phase animation plays first
        // and requests the next stage only when it ends. Other types request it at once.
        vm.commitStageDataResult.observe(this) { policy ->
            refreshStudyTime()
            val data = policy.generateSubmitData()
            // Only StageRecordData carries a cost. cost_time is scaled by 1000, so 45 becomes
            // 45000L; any other submit data passes null.
            val costTime = if (data is StageRecordData) data.cost_time * 1000L else null
            LibraryPointUtil.addBookStudyStepPass(
                from,
                policy.getStudyStage().pointName,
                vm.bookDetail.value,
                costTime
            )
            if (ChallengeType.BOOK == challengeType) {
                toAnimationFragment(policy, true) {
                    vm.getNextStageData()
                }
            } else {
                vm.getNextStageData()
            }
            // For BOOK this runs right after the animation is committed, before its callback
            // requests the next stage.
            policy.removeCache()
        }
        vm.mNoMoreData.observe(this) {
            // Uses the challenge type carried by the event, and falls back to this activity's own
            // type when the event or its type is null.
            studyFlowComplete(it?.challengeType ?: challengeType)
        }

        vm.preloadMessage.observe(this) {
            // Preloading starts only for BOOK challenges. It runs in lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            if (challengeType == ChallengeType.BOOK) {
                lifecycleScope.launch {
                    BookPreLoadManager.preLoadBook()
                }
            }
        }

        vm.mCertificationInfo.observe(this) { levelCertificationRsp ->
            showCertificationDialog(levelCertificationRsp?.certificate)
        }
        vm.fetchExerciseData()
        vm.refreshFeedInfo()
    }

    override fun onResume() {
        super.onResume()
        // When UnityJumpHelper reports it handled the resume, both the activity check and the
        // timer reset are skipped. Time spent away therefore still counts in the next
        // refreshStudyTime.
        if (UnityJumpHelper.resumeIfNeeds(this)) {
            return
        }
        vm.checkAndSetActivity(this)

        // Restarting here drops any time between the last refreshStudyTime and this resume from
        // the next measurement.
        startTime = System.currentTimeMillis()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (DOWNLOAD_BOOK_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                vm.fetchExerciseData()
            } else {
                finish()
                showToast("绘本下载失败")
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // Audio is stopped whenever the activity is no longer visible, including while another
        // page opened from here is in front.
        vm.stopAudio()
    }

    override fun onDestroy() {
        // vm.destroy() runs before super.onDestroy(), and the Unity page token is cleared under
        // this class's simple name.
        vm.destroy()
        UnityJumpHelper.resetPageToken(this.javaClass.simpleName)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Closes the timing window before any dialog appears, so time spent looking at the exit
        // dialog starts a new window.
        refreshStudyTime()

        //读取打开
        val extra = ExtraSingleton.extra
        // Adds this session's opens to the shared total: 3 stored plus 2 from the evaluator gives
        // 5. A null evaluator adds 0. resetOpenNum then keeps a second back press from adding the
        // same 2 again.
        val countNum = extra.openCount + (vm.evaluator?.openNum ?: 0)
        ExtraSingleton.setExtra(countNum)
        vm.evaluator?.resetOpenNum()

        // The cache is written before the dialog is shown, so it happens even if the user chooses
        // to stay.
        vm.doCache()
        // super.onBackPressed is reached only through showBookExitDialog. A challenge type not
        // listed here gets no dialog, and the press does nothing further.
        when (challengeType) {
            ChallengeType.BOOK -> {
                showBookExitDialog()
            }

            ChallengeType.PRACTICE,
            ChallengeType.WORDS,
            ChallengeType.LEVEL_TEST -> {
                showTestExitDialog()
            }
        }
    }

    /**
     * Stores the time since the last reset and starts a new window. With startTime 10000 and now
     * 70000, studyFlowCostTime becomes 60000. Each call overwrites the value rather than adding to
     * it.
     */
    private fun refreshStudyTime() {
        vm.studyFlowCostTime = System.currentTimeMillis() - startTime
        startTime = System.currentTimeMillis()
    }

    /**
     * A failed commit offers a retry. A missing book permission shows the VIP dialog. Anything
     * else toasts its message, or "未知错误" when the message is null.
     */
    private fun processError(throwable: Throwable?) {
        if (throwable == null) return

        if (throwable is CommitDataFailedException) {
            showRetryDialog {
                // The retry resubmits whatever vm.lastCommitPolicy holds at tap time. If it is
                // null, the tap does nothing.
                vm.lastCommitPolicy?.let { vm.submitStageData(it) }
            }
        } else if (throwable is BookPermissionException) {
            showVipDialog()
        } else {
            throwable.message?.run { showToast(this) } ?: showToast("未知错误")
        }

    }

    private fun showRetryDialog(action: () -> Unit) {
        SimpleDialog().apply {
            create(
                this@StudyFlowActivityV3,
                getString(R.string.dilog_upload_content),
                getString(R.string.dilog_upload_try),
                { action() },
                getString(R.string.dilog_upload_cancle),
                {}, false
            )
            // setCancelable(false) keeps back and outside taps from closing the dialog, so the
            // user must pick retry or cancel. Cancel runs an empty action.
            dialog.setCancelable(false)
            show()
        }
    }

    /**
     * Closing the dialog finishes the activity, and so does the purchase button. Either way the
     * flow cannot continue past the permission error.
     */
    private fun showVipDialog() {
        DialogV6.Builder().apply {
            setCloseCallback { finish() }
            setHeaderConfig(DialogV6.HeaderConfig().apply {
                topRes = R.mipmap.dialogv6_top_vip
            })
            setTitleConfig(DialogV6.TitleConfig().apply {
                setText("VIP专享绘本")
            })
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("这是会员专享绘本哦~\n开通VIP，畅读2000+绘本")
            })
            setButtons(listOf(DialogV6.ButtonConfig().apply {
                setText("开通VIP")
                setBackgroundResId(R.mipmap.dialogv6_yellow)
                setClickCallback {
                    // 跳转
                    RouteDelegate
                        .build("/payment/main")
                        .withInt("fromType", 16)
                        .jump()
                    // The payment route is started before finish(), so the payment page opens
                    // while this activity closes.
                    finish()
                }
            }))
        }.build(this).show()
    }

    /**
     * With showNewDialog false, the old dialog is shown at any stage. Otherwise, on the book info
     * page or before any fragment is placed, the press goes to the system back handling. On any
     * other page, the book fragment is told a dialog is showing before one is chosen.
     */
    private fun showBookExitDialog() {
        if (!showNewDialog) {
            showOldExitDialog()
            return
        }

        if (currentFragment !is BookStartInfoPageFragmentV3 && currentFragment != null) {
            observerExitDialogState(true)

            val data = vm.exitDialogEntity.value
            // changeLevel true labels the popup as a level switch; false or null labels it as a
            // book switch.
            val description = if (data?.changeLevel ?: false) "切等级" else "换绘本"
            val pointPopName = "挽留弹窗（$description）"
            SensorStatisticsHelper.addBookStudyAlertView(from, pointPopName)
            // The old-user dialog is used for missing or invalid data, changeLevel false, or a
            // current level named "z" in any case. A null changeLevel does not equal false, so
            // valid data with a null changeLevel still reaches the new dialog.
            if (data == null || !data.isValidData() || data.changeLevel == false || "z".equals(vm.getCurrentLevelName().lowercase(Locale.ROOT))) {
                showOldUserExitDialog()
            } else {
                showNewUserExitDialog(data, pointPopName)
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirm records a mid-way exit and finishes the activity. Continue only logs the click.
     * Dismissing the dialog by either button or otherwise stops vm's audio.
     */
    private fun showOldExitDialog() {
        DialogV6.Builder().apply {
            onDismissCallback = {
                vm.stopAudio()
            }
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent(getString(R.string.flow_quite_study_tip))
            })
            val width = resources.getDimensionPixelOffset(R.dimen.dp_135)
            val height = resources.getDimensionPixelOffset(R.dimen.dp_50)
            setButtons(listOf(DialogV6.ButtonConfig().apply {
                this.width = width
                this.height = height
                setText("确认退出")
                setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                setClickCallback {
                    vm.addBookStudyEndPoint(from, "中途退出")
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                        from,
                        "离开",
                        "挽留弹窗"
                    )
                    // Entries from LEVEL_CONFIG open the main page before finishing; every other
                    // entry just finishes.
                    if (fromPage == FollowReadRankFromEnum.LEVEL_CONFIG.value) {
                        ARouter.getInstance()
                            .build("/study/main_page")
                            .navigation()
                        finish()
                    } else {
                        finish()
                    }
                }
            }, DialogV6.ButtonConfig().apply {
                this.width = width
                this.height = height
                setText("继续学习")
                setBackgroundResId(R.mipmap.dialogv6_yellow)
                setClickCallback {
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(from, "继续", "挽留弹窗")
                }
            }))
        }.build(this).show()

        if (!DataManager.isSilent()) {
            // The quit reminder plays after the dialog is shown, and only when DataManager is not
            // in silent mode.
            vm.play(R.raw.flow_quit_remind)
        }
    }

    /**
     * 观察退出弹窗的状态
     */
    private fun observerExitDialogState(showing: Boolean) {
        // Forwards only while a book read or follow stage is active and the current fragment is a
        // BaseBookFragment; otherwise the call has no effect.
        if (vm.isBookReadOrFollowStage() && currentFragment is BaseBookFragment) {
            (currentFragment as BaseBookFragment).showExitDialog(showing)
        }

    }

    /**
     * 如果满足条件，进入 egg Unity 页面
     */
    private fun toEggUnity(): Boolean {
        // All four must hold: no read plan, the stored egg flag still true (it defaults to true),
        // a book just read, and toto_form equal to TOTO_FORM_EGG. Both flags are cleared before the jump, so
        // this fires at most once. A true return tells callers to skip their own result or exit
        // handling.
        val eggUnity = MMKVStore.getValue(StudyFlowMkvStore.getEggUnityKey(), true)
        val feedHome = vm.mFeedHomeInfo.value
        val isEggForm = feedHome != null && feedHome.toto_form == FeedHomeInfo.TOTO_FORM_EGG

        val plan_info = vm.planInfo.value
        // A plan info whose read_plan is null counts the same as having no plan info.
        val has_book_plan_info = !(plan_info?.read_plan == null)
        if (!has_book_plan_info && eggUnity && vm.afterBookRead && isEggForm) {
            // Both flags are cleared before the jump, so a second completion or HOME tap falls
            // through to the normal handling.
            vm.afterBookRead = false
            MMKVStore.setValue(StudyFlowMkvStore.getEggUnityKey(), false)
            UnityJumpHelper.openUnityPage(this, 6, "200")
            // finish() is postponed 500 ms in lifecycleScope while true is returned at once, so
            // callers stop their own handling before the activity closes.
            lifecycleScope.launch {
                delay(500)
                finish()
            }
            return true
        }
        return false
    }

    /**
     * 切换绘本信息
     */
    private fun changeBookInfo(changeData: BookItem?) {
        // Resets the evaluator's data even when changeData is null.
        vm.evaluator?.createInitEvalData()

        // From here on every tracking call reports "挽留弹窗" as the entrance, even when changeData is
        // null and no book is switched.
        from = "挽留弹窗"

        changeData?.let { change ->
            bookId = change.pictureBookId
            challengeId = change.challengeId
            cid = change.cid

            vm.bookId = bookId
            vm.challengeId = challengeId
            vm.cid = cid
            vm.fetchExerciseData()
            // Only home entrances update the recent-read book. originFrom keeps the intent value
            // even after from has been relabelled.
            if (TextUtils.equals(originFrom, DEFAULT_ENTRANCE) || TextUtils.equals(
                    originFrom,
                    DEFAULT_FROM_HOME
                )
            ) {
                vm.setRecentRead(bookId)
            }
        }
    }

    /**
     * Used for PRACTICE, WORDS and LEVEL_TEST challenges. The retry button only logs a click, so
     * the stage in progress stays where it was.
     */
    private fun showTestExitDialog() {
        SensorStatisticsHelper.addBookStudyAlertView(from, "挽留弹窗")
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent(getString(R.string.flow_quite_challenge_tip))
            })
            setButtons(listOf(DialogV6.ButtonConfig().apply {
                setText(getString(R.string.flow_ensure_quite))
                setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                setClickCallback {
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                        from,
                        "离开",
                        "挽留弹窗"
                    )
                    // The main page is opened before finishing only when ActivityRecorder reports
                    // that the main root activity was not created.
                    if (!ActivityRecorder.isMainRootActivityCreated) {
                        ARouter.getInstance().build("/study/main_page").navigation()
                    }
                    vm.addBookStudyEndPoint(from, "中途退出")
                    finish()

                }
            }, DialogV6.ButtonConfig().apply {
                setText(getString(R.string.flow_retry_challenge))
                setBackgroundResId(R.mipmap.dialogv6_yellow)
                setClickCallback {
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                        from,
                        "继续",
                        "挽留弹窗"
                    )
                }
            }))
        }.build(this).show()
    }

    //==================================步骤切换 控制========================

    /**
     * 步骤控制
     */
    private fun createPageContent(entity: IStageDataPolicy<*>, isFirst: Boolean) {
        // Start tracking is sent only for the first policy rendered after an activity start.
        if (isFirst)
            LibraryPointUtil.addBookStudyStart(
                vm.bookDetail.value,
                entity.getStudyStage().pointName,
                from
            )
        // vm.getBookPointData() is merged after window_name, so a window_name key in it replaces the
        // stage name.
        val popProperty = mutableMapOf<String, Any>("window_name" to entity.getStudyStage().pointName)
            .apply { putAll(vm.getBookPointData()) }
        SensorStatisticsHelper.addPoint(
            SensorPoints.bookStudyStepChange,
            popProperty
        )

        // The next stage's name is set on the policy before its fragment is built, so the fragment
        // can read it.
        entity.setMNextTaskName(vm.getNextStudyStage(entity.getStudyStage()))
        LogUtil.i("createPageContent 执行 nextStudyStage:" + entity.getMNextTaskName())
        // Each branch builds a lambda that places the stage's fragment. The code after the when
        // decides whether it runs now or after the entry animation. A null result means the page
        // has already been handled here.
        val function: (() -> Unit)? = when (entity.getStudyStage()) {
            StudyStage.BOOK_READ -> {
                {
                    // The cast requires the BOOK_READ policy to be a BaseBookReadPolicy. vm
                    // receives the book result, and the read fragment is created with true as its
                    // third argument; BOOK_READ_FOLLOW passes false.
                    val bookReadPolicy = entity as BaseBookReadPolicy
                    bookReadPolicy.setEntranceDescribe(from)
                    bookReadPolicy.bookResultSubmitter = vm

                    changePageContent(BaseBookFragment.createBookReadFragment(
                        vm.bookDetail.value?.isInteractiveBook() ?: false,
                        vm.bookDetail.value,
                        true,
                        bookReadPolicy
                    ))
                }.takeIf {
                    // 首次进入时先展示绘本简介页，点击开始后再进入阅读
                    if (entity.getAnswers().isEmpty() && (TextUtils.equals(
                            originFrom,
                            DEFAULT_ENTRANCE
                        ) || showBookInfoPage)
                    ) {
                        // Taken only when there are no stored answers and the entry is
                        // DEFAULT_ENTRANCE or showBookInfoPage is set. The info page replaces the
                        // read lambda, and takeIf yields null, so nothing below runs. Pressing
                        // start later plays the entry animation without the box and then runs the
                        // same lambda, it.
                        changePageContent(
                            BookStartInfoPageFragmentV3.newInstance(
                                vm.bookDetail.value,
                                object : BookStartCallbackV3 {
                                    override fun onStartClicked() {
                                        toAnimationFragment(entity, false, it)

                                        val bookBriefPageClick = mutableMapOf<String, Any>()
                                            .apply { putAll(vm.getBookPointData()) }
                                        bookBriefPageClick["button_name"] = "Start"
                                        bookBriefPageClick["entrance_describe"] = from
                                        SensorStatisticsHelper.addPoint(
                                            SensorPoints.bookBriefPageClick,
                                            bookBriefPageClick
                                        )
                                    }
                                }
                            )
                        )
                        false
                    } else true
                }
            }

            StudyStage.BOOK_READ_FOLLOW -> {
                {
                    val bookReadPolicy = entity as BaseBookReadPolicy
                    bookReadPolicy.setEntranceDescribe(from)
                    bookReadPolicy.bookResultSubmitter = vm
                    // The follow stage also receives vm.evaluator, which onBackPressed reads for
                    // the open count.
                    bookReadPolicy.setEval(vm.evaluator)

                    changePageContent(BaseBookFragment.createBookReadFragment(
                        vm.bookDetail.value?.isInteractiveBook() ?: false,
                        vm.bookDetail.value,
                        false,
                        bookReadPolicy
                    ))
                }
            }

            StudyStage.WORD_PREVIEW -> {
                {
                    // The policy is cast to IStageDataPolicy<WordCardData>, and vm fills three of
                    // the listener parameters. StudyWordStatistics.bookDetails is set in apply,
                    // before the fragment is placed.
                    changePageContent(
                        WordPreviewFragmentV3Slow.newInstance(
                            entity as IStageDataPolicy<WordCardData>,
                            vm,
                            vm,
                            true,
                            vm,
                            vm.bookDetail.value?.hasBookPermission() == true,
                            from
                        ).apply {
                            StudyWordStatistics.bookDetails = vm.bookDetail.value
                        }
                    )
                }
            }

            StudyStage.QUIZ -> {
                {
                    // The quiz gets bookId and cid as strings, so 123 becomes "123". The policy
                    // must be a QuizDataPolicy, because it receives the finish callback.
                    QuizFragment().also {

                        val bundle = Bundle()
                        bundle.putString("bookId", bookId.toString())
                        bundle.putString("bookCid", cid.toString())
                        bundle.putBoolean("isFromStudyFlow", true)
                        it.arguments = bundle
                        it.setOnQuizFinishListener(entity as QuizDataPolicy)
                    }.apply {
                        changePageContent(this)
                    }
                }
            }

            // For a PRACTICE challenge the fragment is placed immediately and createPageContent
            // returns, skipping the animation check. Other challenge types send the lambda through
            // the usual check below.
            StudyStage.PRACTICE -> {
                {
                    changePageContent(PracticeFragment())
                }.also {
                    // 练习挑战直接进入练习页，不走过渡动画
                    if (challengeType == ChallengeType.PRACTICE) {
                        it()
                        return
                    }
                }
            }
        }

        if (function != null) {
            // A later stage, or a first stage resumed with stored answers, is shown directly. Only
            // a fresh first stage of a BOOK challenge gets the entry animation, with no box and no
            // coins added.
            if (!isFirst || entity.getAnswers().isNotEmpty()) {
                function.invoke()
            } else {
                if (ChallengeType.BOOK == challengeType) {
                    toAnimationFragment(entity, false, function)
                } else {
                    function.invoke()
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    //////////////////执行动画Fragment////////////////////////////
    ////////////////////////////////////////////////////////////////

    /**
     * 提交结果　打开下一步动画
     * @param entity 当前Policy
     * @param openBox 是否打开box
     * @param block 动画播放结束后执行
     */
    private fun toAnimationFragment(
        entity: IStageDataPolicy<*>,
        openBox: Boolean,
        block: () -> Unit
    ) {
        //把路径带到下一个页面
        val stages = ArrayList(vm.getStageTypes().map { StudyStateStage(it) }.toList())

        // indexOfFirst gives -1 when the policy's stage is not among vm.getStageTypes(); that
        // index is passed to the animation as is.
        val currentIndex = stages.indexOfFirst { it.type == entity.getStudyStage() }
        // The back button is hidden here, so back presses during the animation come only from the
        // system key.
        binding.ivBack.gone() //过渡动画时 暂时隐藏掉返回
        // With openBox the counter runs from the current coins to coins plus this stage's award:
        // 20 and 5 give 20 to 25. Without openBox both ends are 20.
        val startNumber = vm.coinNumber
        val endNumber = if (openBox) {
            startNumber + vm.getCurrentStageCoinNumber(entity)
        } else {
            startNumber
        }
        // The animation replaces the container synchronously, but currentFragment is not updated.
        // The next changePageContent's replace is what clears the animation.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fl_content_main,
                PhaseAnimationFragment.newInstance(
                    stages,
                    currentIndex,
                    openBox,
                    startNumber,
                    endNumber
                ) {
                    // The back button is restored before block runs, so the next stage starts with
                    // it visible.
                    binding.ivBack.visible()
                    block()
                }
            ).commitNowAllowingStateLoss()
        // The new total is stored as soon as the animation is committed, not when it finishes.
        vm.coinNumber = endNumber
    }

    /**
     * Removes the old fragment, then replaces the container, and both transactions commit
     * synchronously. Because state loss is allowed, calls made after onSaveInstanceState still
     * change the page immediately.
     */
    private fun changePageContent(targetFragment: Fragment) {
        currentFragment?.apply {
            supportFragmentManager.beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss()

        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content_main, targetFragment)
            .commitNowAllowingStateLoss()
        // Updated only after the commit, so showBookExitDialog and observerExitDialogState see the
        // fragment that is actually on screen.
        currentFragment = targetFragment
    }
    ////////////////////////////////////////////////////////////////
    //////////////////学习完成////////////////////////////
    ////////////////////////////////////////////////////////////////

    /**
     * 学习完成时 此时有可能是绘本 识字测 升级测 真题解析
     */
    private fun studyFlowComplete(challengeType: ChallengeType) {
        // Closes the timing window before the result UI is shown. The challengeType parameter
        // shadows the property of the same name.
        refreshStudyTime()
        SensorStatisticsHelper.addBookStudyAlertView(from, "You Win")
        LogUtil.i("setShareData 执行 studyFlowComplete")
        when (challengeType) {
            ChallengeType.BOOK -> {
                // For books, a pending egg Unity jump replaces the result screens entirely.
                if (toEggUnity()) {
                    LogUtil.i("setShareData 执行 toEggUnity")
                    return
                }
                LogUtil.i("setShareData showYouWinDialogV2 ChallengeType.BOOK $challengeType")
                showYouWinNewRank()
            }

            ChallengeType.PRACTICE,
            ChallengeType.WORDS,
            ChallengeType.LEVEL_TEST -> {
                // Practice, word and level tests share one score dialog; only its Next button
                // differs by type.
                showYouWinDialog()
            }
        }
    }

    private fun showCertificationDialog(certification: LevelCertificationInfo?) {
        // A missing certificate toasts and calls super.finish(). Otherwise the certificate's level
        // is overwritten with the intent's levelName before display.
        if (certification == null) {
            TalAccToastUtil.showToast(this, "获取证书信息失败")
            super.finish()
            return
        }
        certification.level = levelName
        ChallengeSuccessDialog.showChallengeDialog(this, certification,
            object : ChallengeSuccessDialogListener {
                override fun onHomeClick() {
                    finish()
                }

                override fun onEnterNextLevel() {
                    StatisticsHelper.getHelper().customEventTrack(
                        "gradingNextStageClick",
                        "升级测试进入下个阶段点击",
                        mapOf("book_level" to vm.bookDetail.value?.level.toString())
                    )
                    ARouter.getInstance().build("/study/main_page")
                        .withBoolean(BaseHomeActivity.JUMP_TO_NEXT_LEVEL, true)
                        .navigation()
                    finish()
                }

                override fun onMomentsClick(sb: SpannableStringBuilder) {
                    // The timeline and session shares differ only in the scene passed and in the
                    // order of the two tracking events.
                    renderAndShareBitmapAsync(sb, WeChatShareBean.SCENE_TIMELINE)
                    StatisticsHelper.getHelper().customEventTrack(
                        "gradingShareClick",
                        "升级测试分享按钮点击",
                        emptyMap()
                    )
                    StatisticsHelper.getHelper().customEventTrack(
                        "gradingShareTypeClick",
                        "升级测试分享类型点击",
                        mapOf("button_name" to "朋友圈")
                    )
                }

                override fun onFriendsSharedClick(sb: SpannableStringBuilder) {
                    renderAndShareBitmapAsync(sb, WeChatShareBean.SCENE_SESSION)
                    StatisticsHelper.getHelper().customEventTrack(
                        "gradingShareTypeClick",
                        "升级测试分享类型点击",
                        mapOf("button_name" to "微信")
                    )
                    StatisticsHelper.getHelper().customEventTrack(
                        "gradingShareClick",
                        "升级测试分享按钮点击",
                        emptyMap()
                    )
                }

                override fun onRetryClick() {
                    // Retry stays in this activity: lives are reset and the exercise data is
                    // fetched again, which restarts the flow from a new first policy.
                    vm.lifeChecker.resetLife()
                    vm.fetchExerciseData()
                }
            })
    }

    //绘本关卡结束展示分享面板
    private fun showYouWinNewRank() {
        LogUtil.i("setShareData 执行 showYouWinDialogV2")
        vm.addBookStudyEndPoint(from, "正常结束")
        // When book details are null nothing is shown here, but the task award list below still
        // appears.
        vm.bookDetail.value?.let { bookDetails: BookDetails ->
            LogUtil.i("showYouWinDialogV2  bookDetails.lowerLevel ${bookDetails.lowerLevel}")
            // The listener is registered under the same key that goes into onPageEventKey below,
            // so the share page can route GoHome and NextBookBlock back here. NextBookBlock's
            // payload is cast to NextReadBook and switches the book in place.
            LiveDataEventUtil.putEventPage(
                "studyFlowActivityV3_pageEvent_1",
                object : OnPageEvent {
                    override fun onEvent(event: BookPageEventType, any: Any?) {
                        when (event) {
                            BookPageEventType.None -> {}
                            BookPageEventType.GoHome -> {
                                finish()
                            }

                            BookPageEventType.NextBookBlock -> {
                                any?.let {
                                    val block =
                                        any as NextReadBook
                                    changeBookInfo(
                                        BookItem(
                                            block.challengeId,
                                            block.cid,
                                            "",
                                            "",
                                            block.pictureBookId,
                                            ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                })
            // Passes the book summary to goToNextPageByRequestFailed; the built SharePageV2Data is
            // used only when that method picks the share dialog.
            goToNextPageByRequestFailed(
                SharePageV2Data(
                    startPage = StudyFlowStartPageType.StudyFlowActivity,
                    bookInfo = BookInfoData(
                        id = bookDetails.id,
                        pictureBookName = bookDetails.pictureBookName,
                        lowerLevelDesc = bookDetails.lowerLevelDesc,
                        ThemeCn = bookDetails.ThemeCn,
                        pictureBookCover = bookDetails.pictureBookCover,
                        challengeId = bookDetails.challengeId,
                        bookType = bookDetails.getPointBookType()
                    ),
                    challengeId = challengeId,
                    maxScore = ExtraSingleton.extra.maxScore,
                    fromPage = fromPage,
                    onPageEventKey = "studyFlowActivityV3_pageEvent_1"
                )
            )
        }
        TaskAwardAnimationView.showTaskFinishList(this, null)
    }

    private fun goToNextPageByRequestFailed(
        shareInfo: SharePageV2Data,
    ) {
        vm.bookDetail.value?.let { bookDetails: BookDetails ->
            if (bookDetails.lowerLevel >= 16 && bookDetails.getBookType() != PictureBookType.ChineseCulture) {
                SubmitScoreSuccessDialogV3.show(
                    this,
                    ReadingBookResultData(
                        challengeId = challengeId,
                        maxScore = ExtraSingleton.extra.maxScore,
                        bookDetails = bookDetails,
                        fromPage = fromPage,
                        nextBookBlock = { it: BookItem3 ->
                            changeBookInfo(
                                BookItem(
                                    it.challengeId,
                                    it.cid, "", "",
                                    it.pictureBookId, ""
                                )
                            )
                        }
                    )
                ) {
                    // Closing the score dialog finishes the activity; true is the value the
                    // callback returns.
                    finish();true
                }
            } else {
                StudyResultShareV2Dialog.show(shareInfo, this)
            }
        }
    }

    private fun showYouWinDialogV2() {
        LogUtil.i("setShareData 执行 showYouWinDialogV2")
        vm.addBookStudyEndPoint(from, "正常结束")
        vm.bookDetail.value?.let { bookDetails: BookDetails ->
            LogUtil.i("showYouWinDialogV2  bookDetails.lowerLevel ${bookDetails.lowerLevel}")
            val readingBookResultData = ReadingBookResultData(
                challengeId = challengeId,
                maxScore = ExtraSingleton.extra.maxScore,
                bookDetails = bookDetails,
                fromPage = fromPage,
                nextBookBlock = { it: BookItem3 ->
                    changeBookInfo(
                        BookItem(
                            it.challengeId, it.cid,
                            "", "", it.pictureBookId, ""
                        )
                    )
                }
            )
            if (bookDetails.lowerLevel < 16) {
                BookResultParentShareAnimDialog.show(this, readingBookResultData)
            } else {
                SubmitScoreSuccessDialogV3.show(this, readingBookResultData) {
                    finish();true
                }
            }
        }

        TaskAwardAnimationView.showTaskFinishList(this, null)
    }

    private fun showYouWinDialog() {
        val shareContent = mutableListOf<Pair<String, String>>()
        // Only StageRecordData produces the accuracy row. The policy read here is the last one
        // published by vm.currentPolicy.
        val stageRecordData = vm.currentPolicy.value?.generateSubmitData()
        if (stageRecordData is StageRecordData) {
            // Accuracy uses integer division: 7 right and 3 wrong give 700 / 10 = 70, shown as
            // "70%". With no answers the row shows 0 instead of dividing by zero.
            val totalTimes = stageRecordData.true_num + stageRecordData.false_num
            val ratio = if (totalTimes > 0) {
                stageRecordData.true_num * 100 / totalTimes
            } else {
                0
            }

            shareContent.add(Pair(getString(R.string.flow_true_ratio), "$ratio%"))
        }
        if (vm.evaluator?.openNum != 0)
            shareContent.add(
                Pair(
                    getString(R.string.flow_open_count),
                    vm.evaluator?.openNum.toString()
                )
            )
        val dialog = SubmitScoreSuccessDialog(
            this,
            shareContent,
            3,
            false
        ) {
            SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                from,
                "Next",
                "You Win"
            )
            // A LEVEL_TEST requests its certificate and stays open; the result reaches
            // showCertificationDialog through the mCertificationInfo observer. Other types finish.
            // The callback returns true in both cases.
            if (challengeType == ChallengeType.LEVEL_TEST) {
                vm.getCertification(challengeId)
            } else {
                finish()
            }
            true
        }
        // Shown in view mode with no shadow, status bar, navigation bar or animation, and
        // destroyed on dismiss.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(dialog)
            .show()
        // The reward sound plays without a silent-mode check, unlike the quit reminder.
        vm.play(R.raw.flow_reward_youwin)
    }

    /**
     * Builds an off-screen share card. The QR image from the configured link is loaded at full
     * size, the card is filled and captured as a bitmap, and the bitmap is shared as an image to
     * the WeChat scene given by type.
     */
    private fun renderAndShareBitmapAsync(sb: SpannableStringBuilder, type: Int) {
        val qrcodeLink = DataManager.getConfigData().wx_qrcode_path ?: ""
        // A null link becomes empty, so both cases stop here with a toast and nothing is inflated.
        if (TextUtils.isEmpty(qrcodeLink)) {
            ToastUtil.show(AppContext.get(), "分享地址不存在。")
            return
        }

        val vs = LayoutInflater.from(this)
            .inflate(R.layout.flow_dialog_challenge_successed_share, null)
        val l_root: RelativeLayout = vs.findViewById(R.id.l_root)
        val layoutParams = l_root.layoutParams
        val height = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY)
        val width = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY)

        val tvContent = vs.findViewById<TextView>(R.id.tv_content)
        val imgQr = vs.findViewById<ImageView>(R.id.img_qr)

        GlideApp.with(AppContext.get())
            .asBitmap()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .load(qrcodeLink)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    qrBitmap: Bitmap, model: Any, target: Target<Bitmap>,
                    dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    imgQr.setImageBitmap(qrBitmap)
                    tvContent.text = sb

                    l_root.layout(
                        0,
                        0,
                        width,
                        height
                    )

                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            width,
                            View.MeasureSpec.EXACTLY
                        )
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            height,
                            View.MeasureSpec.EXACTLY
                        )

                    l_root.measure(widthSpec, heightSpec)
                    l_root.layout(
                        0,
                        0,
                        l_root.measuredWidth,
                        l_root.measuredHeight
                    )
                    val bitmap = XPopupUtils.view2Bitmap(l_root)
                    // Nothing is shared when the capture returns null.
                    if (bitmap != null) {
                        dismissLoadingDialog()
                        val shareImpl = WechatShareFactory().createShareImpl()
                        val weChatShareBean = WeChatShareBean().apply {
                            this.scene = type
                            this.type = WeChatShareBean.TYPE_IMAGE
                        }
                        shareImpl.shareImage(weChatShareBean, bitmap)
                    }
                    // Returning false lets Glide still deliver the bitmap to imgQr as usual; a
                    // failed load likewise returns false and shares nothing.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            })
            .into(imgQr)
    }

    private fun showOldUserExitDialog() {
        // The callback passes true to stay and false to leave. Leaving records the mid-way exit
        // and finishes, opening the main page first when the activity came from LEVEL_CONFIG.
        val dialog = OldUserExitDialog(this, vm.playWorker) { isBookExitType ->
            if (!isBookExitType) {
                vm.addBookStudyEndPoint(from, "中途退出")
                SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                    from,
                    "离开",
                    "挽留弹窗"
                )
                if (fromPage == FollowReadRankFromEnum.LEVEL_CONFIG.value) {
                    ARouter.getInstance()
                        .build("/study/main_page")
                        .navigation()
                    finish()
                } else {
                    finish()
                }
            } else {
                SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                    from,
                    "继续",
                    "挽留弹窗"
                )
            }
        }
        dialog.show()
    }

    /**
     * The dialog reports a pair: the exit type and an optional BookItem. pointPopName labels every
     * click with the same popup name used when the dialog was shown.
     */
    private fun showNewUserExitDialog(exitDialogEntity: ExitDialogEntity, pointPopName: String) {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(false)
            .hasStatusBar(false)
            .hasShadowBg(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(NewUserExitDialog(
                this,
                exitDialogEntity,
                vm.getCurrentLevelName(),
                vm.playWorker,
            ) {
                when (it.first) {
                    NewUserExitDialog.ExitType.HOME -> {
                        // HOME gives way to a pending egg Unity jump. Otherwise the main page
                        // opens, carrying dictName only when a level name exists.
                        if (toEggUnity()) {
                            return@NewUserExitDialog
                        }

                        if (TextUtils.isEmpty(vm.getCurrentLevelName())) {
                            ARouter.getInstance().build("/study/main_page").navigation()
                        } else {
                            ARouter.getInstance()
                                .build("/study/main_page")
                                .withString("dictName", vm.getCurrentLevelName())
                                .navigation()
                        }

                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                            from,
                            "离开",
                            pointPopName
                        )
                        vm.addBookStudyEndPoint(from, "中途退出")
                        finish()
                    }
                    //留在当前
                    NewUserExitDialog.ExitType.LEFT_BOOK -> {
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                            from,
                            "换绘本",
                            pointPopName
                        )
                        // A book from a different cid goes to vm.resetLeve; one with the same cid
                        // switches in place through changeBookInfo. A null item does nothing
                        // beyond the click tracking, not even the exit point.
                        it.second?.let { levelChangeData ->
                            if (cid != levelChangeData.cid) {
                                vm.resetLeve(levelChangeData)
                            } else {
                                changeBookInfo(levelChangeData)
                            }
                            vm.addBookStudyEndPoint(from, "中途退出")
                        }
                    }

                    NewUserExitDialog.ExitType.CHANGE_LEVEL -> {
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                            from,
                            "切换等级",
                            pointPopName
                        )
                        val currentLevel = vm.planInfo.value?.current_level
                        ARouter
                            .getInstance()
                            .build("/learningplan/modify_read_level_b_new_version")
                            .withInt(
                                "from",
                                LearningLevelFromEnum.STUDY_FLOW.value
                            )
                            .withString(
                                "level_config_key",
                                if (TextUtils.isEmpty(currentLevel)) "aa" else currentLevel
                            ).navigation()
                        // The exit point is recorded after finish(); the rest of this callback
                        // still runs, because finish does not stop it.
                        finish()
                        vm.addBookStudyEndPoint(from, "中途退出")
                    }
                    //留在当前
                    NewUserExitDialog.ExitType.RIGHT_BOOK -> {
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                            from,
                            "换绘本",
                            pointPopName
                        )
                        it.second?.let { levelChangeData ->
                            if (cid != levelChangeData.cid) {
                                vm.resetLeve(levelChangeData)
                            } else {
                                changeBookInfo(levelChangeData)
                            }
                            vm.addBookStudyEndPoint(from, "中途退出")
                        }
                    }
                    else -> {
                        // Any other result, such as closing the dialog, tells the book fragment
                        // the exit dialog is gone.
                        observerExitDialogState(false)
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                            from,
                            "关闭",
                            pointPopName
                        )
                    }
                }
            }).show()
    }

    /**
     * AutoSize scales this screen as if its width were 812 dp, since isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

}

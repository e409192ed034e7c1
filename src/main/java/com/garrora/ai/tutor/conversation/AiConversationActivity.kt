/*
 * Runs one AI spoken-conversation session on screen. It reads the mode, task id, task name and
 * "has next" flag from the launching Intent. `initView` wires the list, recording view and
 * progress bar; `initData` hands the task to the view model, opens its web socket and observes
 * four LiveData streams that drive list refreshes, task progress, error handling and the character
 * animation. User input arrives through the recording callback, the tip-click listener and the
 * read-follow overlay, and they all feed the view model. Every exit path except the plain back
 * press on a finished task goes through `finishWithResult`, which returns whether the task was
 * completed.
 */
package com.garrora.ai.tutor.conversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.tts.FlyTTSManager
import com.sylanix.businesslib.tts.TTSStatus
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.dialog.NewDialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.ai.tutor.conversation.dialog.AiConversationExitDialog
import com.garrora.ai.tutor.conversation.dialog.AiConversationNextDialog
import com.garrora.ai.tutor.data.AIConstants
import com.garrora.ai.tutor.data.AIErrorCode
import com.garrora.ai.tutor.data.CharacterNotify
import com.garrora.ai.tutor.data.CharacterStatus
import com.garrora.ai.tutor.data.NotifyType
import com.garrora.ai.tutor.data.OnTranslateCallback
import com.garrora.ai.tutor.data.TaskModel
import com.garrora.ai.tutor.view.AiRecordingView
import com.garrora.ai.tutor.view.AiTutorReadFollowView
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityAiConversationLayoutBinding
import me.jessyan.autosize.internal.CustomAdapt

class AiConversationActivity : UIBaseVBActivity<FlowActivityAiConversationLayoutBinding, AiConversationViewModel>(),
    CustomAdapt {

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        super.onBaseCreate(savedInstanceState)
    }

    /**
     * Intent extra keys: the first four are read by the lazy properties below, and
     * `KEY_CONVERSATION_FINISH` is written into the result Intent by `finishWithResult`.
     */
    companion object {
        val KEY_CONVERSATION_MODEL = "key_conversation_model"
        val KEY_CONVERSATION_TASK_ID = "key_conversation_task_id"
        val KEY_CONVERSATION_TASK_NAME = "key_conversation_task_name"
        val KEY_CONVERSATION_HAVE_NEXT = "key_conversation_have_next"
        val KEY_CONVERSATION_FINISH = "key_conversation_finish"
    }

    /**
     * Set only while the read-follow overlay is open and cleared in its dismiss callback, so the
     * character observer can tell the overlay about play state changes.
     */
    private var aiTutorReadFollowView: AiTutorReadFollowView? = null

    private val layoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Falls back to the TASK mode when the extra is missing, so a bare launch shows the progress
     * bar and counts as a task run.
     */
    private val model: String by lazy {
        intent.getStringExtra(AiConversationActivity.KEY_CONVERSATION_MODEL)
            ?: TaskModel.TASK.type
    }
    /**
     * Defaults to 0 when absent; the value is passed straight to the view model without checks.
     */
    private val mTaskId: Int by lazy {
        intent.getIntExtra(AiConversationActivity.KEY_CONVERSATION_TASK_ID, 0)
    }
    private val haveNext: Boolean by lazy {
        intent.getBooleanExtra(AiConversationActivity.KEY_CONVERSATION_HAVE_NEXT, false)
    }
    private val mTaskName: String by lazy {
        intent.getStringExtra(AiConversationActivity.KEY_CONVERSATION_TASK_NAME) ?: ""
    }

    /**
     * Lazy, so the robot click listener, declared further down, already exists when the adapter is
     * first touched in `initView`.
     */
    private val mAdapter by lazy {
        AiConversationAdapter().apply {
            setRobotClickListener(mRobotClickListener)
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_ai_conversation_layout)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Only TASK mode shows progress; every other mode hides the bar, although the bar still
        // receives `taskNotify` updates.
        binding.progressView.visibility = if (model == TaskModel.TASK.type) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.aiRecordingView.setListener(mRecordingCallback)

        val conversationRecyclerView = binding.conversationRecyclerView
        conversationRecyclerView.adapter = mAdapter
        conversationRecyclerView.layoutManager = layoutManager
        conversationRecyclerView.addItemDecoration(AiConversationItemDecoration())

        binding.ivBack.onceClick {
            onBackPressed()
        }

        binding.aiTaskFinishLayout.onceClick {
            showNextDialog()
        }

        // Swallows touches on the content while recording
        binding.aiRecordingMaskView.setOnClickListener { }

        // The progress bar shares the view model's play worker with the guide audio played
        // elsewhere in this screen.
        binding.progressView.setPlayWorker(vm.playWorker)

        vm.parseSvga("svga/flow_ai_wave.svga", 1, binding.aiCharacter)

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Mode and id must reach the view model before `initWebSocket`, which runs on the next
        // line.
        vm.setTaskModeAndId(model, mTaskId, mTaskName)

        vm.initWebSocket()

        // If the adapter already holds a list equal to the view model's list, it is refreshed in
        // place with notify calls; otherwise the list is handed over through `submitList` and the
        // notify type is ignored.
        vm.notifyId.observe(this, Observer { notifyData ->
            if (mAdapter.currentList == vm.conversationList) {
                when (notifyData.type) {
                    NotifyType.UPDATE -> {
                        mAdapter.notifyItemChanged(notifyData.position)
                        // Auto-scroll happens only when the changed row is the last one and its
                        // view is laid out, and only if the view is shorter than the list.
                        // Example: list height 1200, row height 400 gives 800, so it scrolls. A
                        // row filling the list gives 0, so it does not scroll.
                        if (notifyData.position == vm.conversationList.lastIndex) {
                            val view = layoutManager.findViewByPosition(notifyData.position)
                            val scrollY = if (view != null) {
                                binding.conversationRecyclerView.height - view.height
                            } else {
                                0
                            }
                            if (scrollY > 0) {
                                binding.conversationRecyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
                            }
                        }
                    }
                    else -> {
                        mAdapter.notifyDataSetChanged()
                        // Non-UPDATE notifications redraw everything and scroll only when asked to
                        // and when there are at least two rows.
                        if (notifyData.needScroll && mAdapter.itemCount > 1) {
                            binding.conversationRecyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
                        }
                    }
                }
            } else {
                mAdapter.submitList(vm.conversationList)
            }

            if (notifyData.needUpdateSpeakState) {
                updateSpeakState()
            }
        })

        vm.taskNotify.observe(this, Observer { taskNotifyData ->
            updateProgressView(taskNotifyData.total, taskNotifyData.progress, "")
            // Equal counts mean the task is done: recording is locked and the finish banner
            // appears. A 0/0 notification also counts as done.
            if (taskNotifyData.progress == taskNotifyData.total) {
                binding.aiRecordingView.disableRecord()
                binding.aiRecordingView.resetRecordingWarning()
                binding.aiTaskFinishLayout.visible()
            } else {
                binding.aiRecordingView.enableRecord()
                binding.aiTaskFinishLayout.gone()
            }
        })

        vm.errorCode.observe(this, Observer { code ->
            dealWithCode(code)
        })

        vm.characterNotify.observe(this, Observer { it ->

            when (it.status) {
                // On IDLE, the two early returns below also skip `updateConversationSpeakState`
                // and the read-follow notification at the end of this observer.
                CharacterStatus.IDLE -> {
                    vm.parseSvga("svga/flow_ai_idle.svga", 0, binding.aiCharacter)

                    val conversationBean = vm.conversationList.lastOrNull() ?: return@Observer
                    val index = vm.conversationList.indexOf(conversationBean)
                    // The record guide plays only after TTS has finished, recording is allowed and
                    // the task is not finished. Otherwise a robot tips row gets its one-time audio
                    // guide, and the flag keeps it from playing again.
                    if (vm.tTSStatus == TTSStatus.COMPLETED && binding.aiRecordingView.isRecordEnable() && !vm.isTaskFinish()) {
                        binding.aiRecordingView.playGuide(model == TaskModel.TASK.type)
                        return@Observer
                    } else if (conversationBean.type == ConversationType.ROBOT_TIPS && it.needGuide && !conversationBean.isTipsGuideShowed) {
                        conversationBean.isTipsGuideShowed = true
                        vm.playWorker.play(R.raw.flow_ai_follow_one)
                    }
                }
                CharacterStatus.COURAGE -> {
                    vm.parseSvga("svga/flow_ai_courage.svga", 1, binding.aiCharacter)
                }
                CharacterStatus.THINKING -> {
                    vm.parseSvga("svga/flow_ai_thinking.svga", 0, binding.aiCharacter)
                }
                CharacterStatus.SPEAKING -> {
                    vm.parseSvga("svga/flow_ai_speaking.svga", 0, binding.aiCharacter)
                }
                CharacterStatus.WAVE -> {
                    vm.parseSvga("svga/flow_ai_wave.svga", 1, binding.aiCharacter)
                }
                CharacterStatus.LAUGH -> {
                    vm.parseSvga("svga/flow_ai_laugh.svga", 1, binding.aiCharacter)
                }
                else -> {
                    vm.parseSvga("svga/flow_ai_idle.svga", 0, binding.aiCharacter)
                }
            }

            vm.updateConversationSpeakState(it.status)
            aiTutorReadFollowView?.onPlayStateChange(it.status == CharacterStatus.SPEAKING)
        })
        // Posted after the observer is registered, so the first delivery sets the idle animation.
        vm.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))

        StatisticsHelper.getHelper().customEventTrack(
            "aiTutorChatPageView",
            "口语对话页曝光", mapOf(
                "mode" to vm.getModelName(),
                "task_name" to mTaskName
            ))

    }

    /**
     * Once the finish banner is visible, back leaves directly without a result Intent; before
     * that, the exit dialog asks for confirmation.
     */
    override fun onBackPressed() {
        vm.reportClick("退出")
        if (binding.aiTaskFinishLayout.isVisible) {
            super.onBackPressed()
            return
        }
        showExitDialog()
    }

    /**
     * View-model stop work runs on pause rather than on stop, so it happens as soon as the screen
     * loses focus.
     */
    override fun onPause() {
        super.onPause()
        vm.onStop()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
    }

    /**
     * Receives events from the recording view; `startTime` is set on record start and used to
     * compute the duration sent with each result.
     */
    private val mRecordingCallback by lazy {
        object : AiRecordingView.AiRecordingCallBack {

            private var startTime = 0L

            /**
             * Partial recognition results are ignored; only the final text is forwarded, trimmed.
             */
            override fun onResult(result: String, isLast: Boolean) {
                if (isLast) {
                    vm.onRecordingResult(result.trim(), true, duration = System.currentTimeMillis() - startTime)
                }
            }

            override fun onError(exception: Exception) {
                vm.onRecordingResult("", false, duration = System.currentTimeMillis() - startTime)
            }

            /**
             * Speech is stopped and the character returned to idle when the button is tapped,
             * before recording actually begins.
             */
            override fun onRecordStartClick() {
                vm.stopAllSpeaking()
                vm.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
            }

            override fun onRecordStart() {
                FlyTTSManager.instance.stopSpeaking()
                startTime = System.currentTimeMillis()
                vm.onRecordingStart()
            }

            /**
             * The full-screen mask is shown only while recording, and its empty click listener
             * swallows taps on the content underneath.
             */
            override fun onRecordingStateChange(isRecording: Boolean) {
                binding.aiRecordingMaskView.visibility = if (isRecording) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onCancel() {
                vm.onRecordingResult("输入失败", false, true, System.currentTimeMillis() - startTime)
                Log.d("AiRecordingCallBack", "AiRecordingCallBack onRecording onCancel")
            }

            /**
             * Kotlin binds `?:` tighter than `!=`, so a null count is treated as 10 and recording
             * is allowed. Only an explicit 0 opens the no-quota dialog and blocks recording.
             */
            override fun checkRecordingAvailable(): Boolean {
                if (vm.availableCount.value ?: 10 != 0) {
                    return true
                }
                showNoAvailableDialog()
                return false
            }
        }
    }

    private fun updateProgressView(totalCount: Int, progress: Int, introText: String) {
        binding.progressView.setData(totalCount, progress, introText)
    }

    /**
     * Resets the character to idle before showing the completion dialog. Closing it hides the
     * recording view; the left button finishes with RESULT_CANCELED and the right one with
     * RESULT_OK.
     */
    private fun showNextDialog() {
        vm.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
        AiConversationNextDialog.Builder().apply {
            setShowClose(true)
            setHasNext(haveNext)
            setCloseCallback {
                binding.aiRecordingView.gone()
            }
            setLeftClickCallback {
                vm.reportDialog("闯关完成弹窗", "返回")
                finishWithResult()
            }
            setRightClickCallback {
                vm.reportDialog("闯关完成弹窗", "下一关")
                finishWithResult(Activity.RESULT_OK)
            }
        }.build(this).show()

        // The exposure is reported right after `show()`, with no button name; the button callbacks
        // report their own clicks.
        vm.reportDialog("闯关完成弹窗")

        vm.playAudio(R.raw.flow_ai_finish_a_task)
    }

    /**
     * Only the confirm button leaves the screen; the other button just records the click.
     */
    private fun showExitDialog() {
        AiConversationExitDialog.Builder().apply {
            setCancelOutside(false)
            setLeftClickCallback {
                vm.reportDialog("挽留弹窗", "再聊一会儿")
            }
            setRightClickCallback {
                vm.reportDialog("挽留弹窗", "确认退出")
                finishWithResult()
            }
        }.build(this).show()

        vm.reportDialog("挽留弹窗")
    }

    /**
     * Quota-exhausted dialog: the back button navigates to the main page route and finishes this
     * activity, while OK only reports the click. The exposure is reported with a null button name.
     */
    private fun showNoAvailableDialog() {
        NewDialogV6.Builder().apply {
            setShowClose(true)
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("今日体验次数已用光\n明天再来吧")
                setContentTextColor(resources.getColor(R.color.color_F08E0E))
            })
            val backButton = DialogV6.ButtonConfig().apply {
                setText("返回主页")
                setBackgroundResId(R.drawable.dialogv6_5_blue)
                setClickCallback {
                    AIConstants.reportNoAvailableEvent(
                        "次数用光弹窗",
                        "返回主页",
                        vm.getModelName(),
                        mTaskName
                    )
                    ARouter.getInstance().build("/study/main_page").navigation()
                    finishWithResult()
                }
            }
            val okButton = DialogV6.ButtonConfig().apply {
                setText("OK")
                setBackgroundResId(R.drawable.dialogv6_5_yellow)
                setClickCallback {
                    AIConstants.reportNoAvailableEvent("次数用光弹窗", "OK", vm.getModelName(), mTaskName)
                }
            }
            setButtons(listOf(backButton, okButton))
        }.build(this).show()
        AIConstants.reportNoAvailableEvent("次数用光弹窗", null, vm.getModelName(), mTaskName)
    }

    /**
     * AutoSize uses this as the design size, measured on width because `isBaseOnWidth` returns
     * true.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true

    /**
     * Handles taps on robot rows and their tips. Before acting, a tip tap clears speaking state,
     * stops the play worker and resets the guide.
     */
    private val mRobotClickListener by lazy {
        object : OnConversationClickListener {

            override fun onRobotClick(clickType: RobotClickType, conversation: AiConversationBean?, position: Int) {
                vm.resetGuideState()
                vm.onRobotClick(clickType, conversation, position)
            }

            override fun onRobotTipsClick(
                clickType: RobotClickType,
                conversation: AiConversationBean?,
                position: Int,
                tips: String,
                tipsIndex: Int
            ) {
                vm.resetSpeakState()
                vm.playWorker.stop()
                vm.resetGuideState()

                // Same quota rule as `checkRecordingAvailable`: a null count passes, and only 0
                // blocks.
                if (vm.availableCount.value ?: 10 == 0) {
                    showNoAvailableDialog()
                    return
                }

                when (clickType) {
                    RobotClickType.USER_READ_FOLLOW -> {
                        vm.reportClick("例句点击")
                        if (!vm.isTipsClickEnable(position)) {
                            return
                        }
                        val taskNotifyData = vm.taskNotify.value
                        // Outside FREE mode, read-follow is refused once progress has reached the
                        // total. A missing task notification counts as 0/0 and is refused too.
                        if ((taskNotifyData?.total ?: 0) <= (taskNotifyData?.progress ?: 0) && model != TaskModel.FREE.type) {
                            return
                        }
                        showReadFollowView(tips)
                        // Recording stays disabled while the overlay is open; the overlay's own
                        // callbacks and later speak-state updates decide when it is re-enabled.
                        binding.aiRecordingView.disableRecord()
                    }
                    else -> {
                        vm.onRobotTipsClick(clickType, conversation, position, tips, tipsIndex)
                    }
                }
            }
        }
    }

    /**
     * Recording is enabled only when the last row is a finished common robot reply, or a user row
     * that failed input, failed sending or has its comment finished. Any other last row disables
     * recording and clears the warning. An empty list changes nothing.
     */
    private fun updateSpeakState() {
        val conversation = vm.conversationList.lastOrNull() ?: return
        if (!conversation.isUser && conversation.type == ConversationType.ROBOT_COMMON && conversation.state == ConversationState.ROBOT_FINISH
            || (conversation.isUser && (conversation.state == ConversationState.USER_INPUT_FAILED || conversation.state == ConversationState.USER_SEND_FAILED || conversation.state == ConversationState.USER_COMMENT_FINISH))
        ) {
            binding.aiRecordingView.enableRecord()
            // A failed send also shows the recording error state and replays the guide 2000 ms
            // later.
            if (conversation.state == ConversationState.USER_SEND_FAILED) {
                binding.aiRecordingView.apply {
                    onRecordingErr("")
                    postDelayed(
                        { playGuide(model == TaskModel.TASK.type) },
                        2000
                    )
                }
            }
        } else {
            binding.aiRecordingView.disableRecord()
            binding.aiRecordingView.resetRecordingWarning()
        }
    }

    /**
     * Each error code gets one of four reactions: a toast with navigation to the main page route
     * (the activity itself is not finished), a toast followed by `finishWithResult`, a toast only,
     * or a dialog or recorder reset. Unlisted codes are ignored.
     */
    private fun dealWithCode(aiErrorCode: AIErrorCode) {
        when (aiErrorCode) {
            AIErrorCode.LOGIN_ERROR -> {
                ToastUtil.shortShow(applicationContext, "出错啦~重新登录试试吧")
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            AIErrorCode.PROTOCOL_ERROR -> {
                ToastUtil.shortShow(applicationContext, "协议错误")
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            AIErrorCode.NOT_ENOUGH_COUNT -> {
                showNoAvailableDialog()
            }
            AIErrorCode.INVALID_TASK -> {
                ToastUtil.shortShow(applicationContext, "哎呀，内容读取异常~")
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            AIErrorCode.TRANSLATE_ERROR -> {
                ToastUtil.shortShow(applicationContext, "翻译没成功，重试看看吧")
            }
            // An unusable recognition result reopens the recorder: it is made visible and enabled,
            // marked as errored, and the guide replays after 2000 ms.
            AIErrorCode.INVALID_WORD -> {
                binding.aiRecordingView.apply {
                    visible()
                    enableRecord()
                    onRecordingErr("")
                    postDelayed({ playGuide(model == TaskModel.TASK.type) }, 2000)
                }
            }
            AIErrorCode.GPT_ERROR -> {
                ToastUtil.shortShow(applicationContext, "出错啦")
                finishWithResult()
            }
            AIErrorCode.TRANSLATE_FREQUENTLY -> {
                ToastUtil.shortShow(applicationContext, "翻译过于频繁，请稍候再试")
            }
            AIErrorCode.RECONNECT_FAILED ->{
                ToastUtil.shortShow(applicationContext, "重连失败，请退出后再试")
                finishWithResult()
            }
            AIErrorCode.MODE_ERROR->{
                ToastUtil.shortShow(applicationContext, "出错啦")
                finishWithResult()
            }
            AIErrorCode.DISABLED -> {
                ToastUtil.shortShow(applicationContext, "功能被禁用")
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            AIErrorCode.LOGIN_OTHER_DEVICE -> {
                ToastUtil.shortShow(applicationContext, "账号在其它设备登陆")
                ARouter.getInstance().build("/study/main_page").navigation()
            }
            else -> {}
        }
    }

    /**
     * The finish flag is added only if a task notification has arrived. Example: total 5 and
     * progress 5 give true, and 5 and 3 give false. Without any notification the result Intent
     * carries no flag.
     */
    private fun finishWithResult(resultCode: Int = Activity.RESULT_CANCELED) {
        val intent = Intent()
        vm.taskNotify.value?.let {
            intent.putExtra(AiConversationActivity.KEY_CONVERSATION_FINISH, it.total == it.progress)
        }
        setResult(resultCode, intent)
        finish()
    }

    private fun showReadFollowView(tips: String) {

        // `showReadFollowView` may return null, in which case no listener is attached and the
        // field is cleared.
        this@AiConversationActivity.aiTutorReadFollowView = AiTutorReadFollowView.showReadFollowView(this, tips)?.apply {
            setClickListener(object : AiTutorReadFollowView.ReadFollowViewClickListener {
                override fun onEvalClick() {
                    FlyTTSManager.instance.pauseSpeaking()
                }

                // Playback speaks the tip captured when the overlay opened, not the `content`
                // argument, and first clears the view model's last spoken conversation.
                override fun onPlayClick(content: String) {
                    vm.lastSpeakConversation = null
                    vm.dealWithTTS(tips)
                }

                override fun onTranslateClick(content: String) {
                    vm.translate(content = content,
                        callback = object : OnTranslateCallback {
                            override fun onTranslate(translations: String) {
                                aiTutorReadFollowView?.setCnContent(translations)
                            }
                        })
                }

                override fun onNextClick(content: String, score: Int) {
                    vm.onFollowNextClick(content, score)
                }

                // A scored attempt shows the encouraging animation for 1500 ms and then returns
                // the character to idle.
                override fun onEvalResult(content: String, score: Int) {
                    vm.characterNotify.postValue(CharacterNotify(CharacterStatus.COURAGE))
                    binding.aiCharacter.postDelayed({
                        vm.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
                    }, 1500L)
                }

                // Clears the overlay reference so the character observer stops notifying it, then
                // returns to idle and stops any TTS.
                override fun onDissmiss() {
                    aiTutorReadFollowView = null
                    vm.characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
                    FlyTTSManager.instance.stopSpeaking()
                }
            })
        }
    }


}

/*
 * A view model for an AI spoken-dialogue chat screen. It keeps an ordered list of chat bubbles,
 * sends requests over a web socket, and merges the parsed JSON replies back into that list through
 * the dealWith* methods. After each change to the list it calls updateConversation, which posts
 * the sequence number, index and change kind to notifyId so the screen can refresh only what
 * moved. Speech goes through FlyTTSManager, tracked by ttsText and mTTSStatus, while
 * characterNotify drives the character's animation state. Several lastXxxConversation fields
 * remember which bubble a click or request refers to, so the reply handlers can find it again.
 * setTaskModeAndId must run before initWebSocket, because taskMode selects the connection mode and
 * every request command.
 */
package com.garrora.ai.tutor.conversation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.tts.FlyTTSManager
import com.sylanix.businesslib.tts.SynthesizerListener
import com.sylanix.businesslib.tts.TTSStatus
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.iflytek.cloud.SpeechError
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.ai.tutor.conversation.ws.AIWebSocketImpl
import com.garrora.ai.tutor.conversation.ws.SocketCommand
import com.garrora.ai.tutor.conversation.ws.WebSocketInterface
import com.garrora.ai.tutor.data.AIErrorCode
import com.garrora.ai.tutor.data.AnswerReq
import com.garrora.ai.tutor.data.AnswerResp
import com.garrora.ai.tutor.data.BinaryCode
import com.garrora.ai.tutor.data.BinaryResp
import com.garrora.ai.tutor.data.CharacterNotify
import com.garrora.ai.tutor.data.CharacterStatus
import com.garrora.ai.tutor.data.CommentReq
import com.garrora.ai.tutor.data.CommentResp
import com.garrora.ai.tutor.data.ConversationNotifyData
import com.garrora.ai.tutor.data.FeedBackReq
import com.garrora.ai.tutor.data.FollowTipsReq
import com.garrora.ai.tutor.data.FollowTipsResp
import com.garrora.ai.tutor.data.NewTaskReq
import com.garrora.ai.tutor.data.NewTaskResp
import com.garrora.ai.tutor.data.NotifyType
import com.garrora.ai.tutor.data.OnTranslateCallback
import com.garrora.ai.tutor.data.TaskModel
import com.garrora.ai.tutor.data.TaskNotify
import com.garrora.ai.tutor.data.TipItemData
import com.garrora.ai.tutor.data.TranslateReq
import com.garrora.ai.tutor.data.TranslateResp
import com.garrora.ai.tutor.data.WebSocketTaskResp
import com.garrora.studyflow.R

/**
 * Holds all chat state for one screen. The UI watches notifyId and reads conversationList by the
 * posted index, so the list and its notifications must stay in step.
 */
class AiConversationViewModel : BaseViewModel<BaseRepository>() {

    /**
     * Set by dealWithAnswer and dealWithF1 before their null check, so a reply that fails to parse
     * stores null. retryClick reads passed from it, the GPT_ERROR branch reads msgId, and the
     * reports read count.
     */
    var lastAnswer: AnswerResp? = null

    /**
     * The thinking placeholder added by onTeachMeClick. dealWithFollowData removes whatever this
     * points to before adding the tips or the failure bubble.
     */
    var lastThinkConversation: AiConversationBean? = null

    /**
     * Replies carry no list position, so the comment and translate handlers find their target
     * bubble through these references.
     */
    var lastClickCommentConversation: AiConversationBean? = null
    var lastClickTranslateConversation: AiConversationBean? = null

    /**
     * The user bubble of the current or last recording. onRecordingStart creates it or reuses it,
     * onRecordingResult replaces or fails it, and retryClick resends its content.
     */
    var lastRecordConversation: AiConversationBean? = null

    /**
     * The bubble whose isSpeaking flag updateConversationSpeakState switches on when the character
     * starts speaking.
     */
    var lastSpeakConversation: AiConversationBean? = null

    /**
     * Only its round is read, to fill the first value of each TaskNotify; next() clears it.
     */
    var mTaskResp: NewTaskResp? = null

    /**
     * Indices posted through updateConversation are positions in this list, so every add or remove
     * is followed by the matching ADD, REMOVE or RELOAD notification.
     */
    internal val conversations: MutableList<AiConversationBean> = mutableListOf()

    //当前的会话通知
    val notifyId = MutableLiveData<ConversationNotifyData>()

    //任务详情通知
    val taskNotify = MutableLiveData<TaskNotify>()

    //人物表现通知
    val characterNotify = MutableLiveData(CharacterNotify())

    //错误码通知
    val errorCode = MutableLiveData<AIErrorCode>()

    //可用次数
    val availableCount = MutableLiveData<Int>()

    /**
     * Plays bundled raw audio such as the guide sound in playAudio. dealWithTTS stops it so it
     * never overlaps synthesized speech.
     */
    val playWorker by lazy {
        PlayWorker()
    }

    /**
     * Content of the robot bubble the user last passed. dealWithAnswer looks it up to offer tips
     * after a failed answer, and stopAllSpeaking uses its hash to cancel the pending teach-me
     * message.
     */
    internal var lastQuestion: String = ""

    /**
     * Text last handed to TTS. dealWithTTS compares against it to choose between toggling and
     * restarting, and its hashCode selects the tip entry in updateTipSpeakState and
     * findAndStopWhenSpeakOver.
     */
    private var ttsText: String = ""

    /**
     * Compared with TaskModel.FREE.type and TaskModel.TASK.type. It stays empty until
     * setTaskModeAndId, and an empty value counts as task mode in initWebSocket and the command
     * getters.
     */
    internal var taskMode = ""
    private var taskId: Int = 0

    private var taskName = ""

    private val svgaParser by lazy {
        SVGAParser.shareParser()
    }

    /**
     * Only translate() sets this. clickRobotTranslate clears it first, so a bubble-translation
     * reply never reaches an earlier caller's callback.
     */
    private var translateCallback: OnTranslateCallback? = null

    /**
     * Start timestamps and the measured streaming gap, used only for the durations in the
     * analytics reports.
     */
    private var mCommentStartTime: Long = 0L
    private var mTeachStartTime: Long = 0L
    private var mBinaryStartTime: Long = 0L
    private var mBinaryTime: Long = 0L

    internal val webSocketTaskResp = MutableLiveData<WebSocketTaskResp>()

    /**
     * Name of the animation last requested. parseSvga returns early for the same name, so playing
     * the current animation again does not restart it.
     */
    private var curSvgaName = ""

    private val mWebSocketCallback: AiConversationWebSocketCallback by lazy {
        AiConversationWebSocketCallback(this)
    }

    /**
     * Created on first access with the callback already attached, so no socket event can arrive
     * before its handler exists.
     */
    internal val webConnection: WebSocketInterface by lazy {
        AIWebSocketImpl().apply {
            setWebSocketCallback(mWebSocketCallback)
        }
    }

    /**
     * Read by dealWithTTS to decide whether a repeated click pauses, resumes or restarts speech.
     * next() forces COMPLETED.
     */
    internal var mTTSStatus = TTSStatus.INIT


    /**
     * Main-thread handler for delayed teach-me messages. A message's what is the hashCode of a
     * robot bubble's content. When it fires, the first ROBOT_COMMON bubble whose content has that
     * hash gets its teach-me button and an UPDATE. Bubbles with equal text share one key, and the
     * first match wins. In free mode the message is left unhandled, so no button appears.
     */
    internal val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            if (taskMode == TaskModel.FREE.type) {
                return@Handler false
            }
            val index = it.what
            val cur =
                conversations.firstOrNull { c ->
                    c.type == ConversationType.ROBOT_COMMON && c.content.hashCode() == index
                }
            if (cur != null) {
                cur.isShowTeachMe = true
                updateConversation(NotifyType.UPDATE, seq, conversations.indexOf(cur))
            }
            return@Handler true
        }
    }

    /**
     * Read from the socket on every access. Methods that need one number for a new bubble's id and
     * its request copy it into a local first.
     */
    internal val seq: Int
        get() {
            return webConnection.seq
        }

    val tTSStatus: TTSStatus
        get() {
            return mTTSStatus
        }

    override fun initRepository(): BaseRepository {
        return BaseRepository()
    }

    /**
     * Adds an incoming-text placeholder with msgId "0" and posts RELOAD so the screen shows
     * activity before connecting. The connection mode is FREE only when taskMode equals the free
     * type; anything else, including an empty value, connects as TASK.
     */
    fun initWebSocket() {
        conversations.add(AiConversationBean(false, ConversationType.ROBOT_COMMON, "0").apply {
            this.content = "输入中..."
            state = ConversationState.ROBOT_THINKING
        })
        updateConversation(NotifyType.RELOAD, seq, conversations.lastIndex)
        characterNotify.postValue(CharacterNotify(CharacterStatus.THINKING))
        webConnection.initWebSocket(
            if (TextUtils.equals(
                    TaskModel.FREE.type,
                    taskMode
                )
            ) TaskModel.FREE else TaskModel.TASK
        )
    }

    /**
     * False outside task mode and before any TaskNotify has been posted, because the null-safe
     * call then yields null, which is not true.
     */
    fun isTaskFinish(): Boolean {
        return taskMode == TaskModel.TASK.type && taskNotify.value?.let { it.total == it.progress } == true
    }

    fun setTaskModeAndId(taskMode: String, taskId: Int, taskName: String) {
        this.taskMode = taskMode
        this.taskId = taskId
        this.taskName = taskName
    }

    /**
     * Pauses rather than stops TTS, so dealWithTTS can resume the same text when its status is
     * SPEAK_PAUSED.
     */
    fun onStop() {
        FlyTTSManager.instance.pauseSpeaking()
        playWorker.stop()
    }

    fun onDestroy() {
        webConnection.release()
        playWorker.release()
    }

    /**
     * Decodes from assets asynchronously and starts the animation in onComplete. curSvgaName is
     * set before decoding, so a second call with the same name returns early even while the first
     * decode is still running.
     */
    fun parseSvga(svgaName: String, loops: Int, svgaImageView: SVGAImageView) {

        if (TextUtils.equals(curSvgaName, svgaName)) {
            return
        }
        curSvgaName = svgaName
        svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    /**
     * Dispatches a click on a robot or user bubble. Every branch except COPY falls through to
     * cancel the pending teach-me message keyed on the bubble's content hash, so the button does
     * not appear after the user has already acted on that bubble.
     */
    fun onRobotClick(
        clickType: RobotClickType,
        clickConversation: AiConversationBean?,
        position: Int
    ) {

        when (clickType) {
            RobotClickType.RETRY -> retryClick(clickConversation)//重试
            RobotClickType.TRANSLATE -> {
                clickRobotTranslate(
                    clickConversation, position, clickConversation?.content ?: ""
                )
                reportClick("AI回复翻译点击")
            }

            RobotClickType.SPEAK -> {//说话
                lastSpeakConversation = clickConversation
                dealWithTTS(clickConversation?.content)
                reportClick("AI回复音频点击")
            }

            RobotClickType.TEACH_ME -> {
                onTeachMeClick(clickConversation, position)
                reportClick("教我回答")
            }

            RobotClickType.USER_CHECK_COMMENT, RobotClickType.USER_RECHECK_COMMENT -> {
                checkUserCommentClick(clickConversation, position)
                reportClick("查看点评")
            }

            // Tips bubbles send all their tips joined by newlines. Any other bubble sends its
            // content, or an empty string when the bubble is null.
            RobotClickType.FEEDBACK -> {
                val feedBack =
                    if (clickConversation?.type == ConversationType.ROBOT_TIPS) {
                        FeedBackReq(
                            clickConversation.tips.joinToString("\n")
                        )
                    } else {
                        FeedBackReq(clickConversation?.content ?: "")
                    }
                webConnection.sendWebSocketMessage(
                    SocketCommand.FEEDBACK,
                    seq,
                    GsonUtil.getInstance()
                        .toJson(feedBack, FeedBackReq::class.java)
                )
                ToastUtil.shortShow(AppContext.get(), "反馈成功，我们会尽快处理")
            }

            // Copies robot text or a finished comment; every other type copies an empty string. It
            // returns early, so any pending teach-me message stays scheduled.
            RobotClickType.COPY -> {
                val tag = "content"
                (AppContext.get()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        tag,
                        if (clickConversation?.type == ConversationType.ROBOT_COMMON) {
                            clickConversation.content

                        } else if (clickConversation?.type == ConversationType.USER_COMMENT_FINISH) {
                            clickConversation.comment
                        } else {
                            ""
                        }
                    )
                )
                ToastUtil.shortShow(AppContext.get(), "复制成功")
                return
            }

            else -> {
                //do nothing
            }
        }
        mHandler.removeMessages(clickConversation?.content.hashCode())
    }

    /**
     * Handles clicks on a single tip line. The tip text itself, not the bubble content, is
     * translated or spoken.
     */
    fun onRobotTipsClick(
        clickType: RobotClickType,
        clickConversation: AiConversationBean?,
        position: Int,
        tips: String,
        tipsIndex: Int
    ) {
        when (clickType) {
            RobotClickType.TIPS_TRANSLATE -> {
                clickRobotTranslate(clickConversation, position, tips)
                reportClick("例句翻译点击")
            }

            RobotClickType.TIPS_SPEAK -> {
                lastSpeakConversation = clickConversation
                dealWithTTS(tips)
                reportClick("例句音频点击")
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * Tips stay clickable until a finished follow-read user bubble appears after them. For
     * example, with a tips bubble at 1 and a USER bubble in state USER_READ_FOLLOW_FINISH at 2,
     * position 1 returns false. The last bubble is always clickable.
     */
    fun isTipsClickEnable(position: Int): Boolean {
        if (position == conversations.lastIndex) return true
        for (i in position + 1 until conversations.size) {
            val cur = conversations[i]
            if (cur.isUser && cur.type == ConversationType.USER && cur.state == ConversationState.USER_READ_FOLLOW_FINISH) {
                return false
            }
        }
        return true
    }

    /**
     * Defaults to English-to-"cn". Only one callback is kept at a time, so a second call before
     * the reply replaces the first caller's callback.
     */
    fun translate(
        src: String = "en",
        dst: String = "cn",
        content: String,
        callback: OnTranslateCallback? = null
    ) {
        translateCallback = callback
        webConnection.sendWebSocketMessage(
            SocketCommand.TRANSLATE,
            seq,
            GsonUtil.getInstance()
                .toJson(
                    TranslateReq(src, dst, content), TranslateReq::class.java
                )
        )
    }

    /**
     * Stops local audio, then handles the text. Null or empty text just stops TTS. The same text
     * as last time toggles: speaking pauses, paused resumes, and completed or other states
     * restart. New text is remembered in ttsText and started from the beginning.
     */
    fun dealWithTTS(ttsText: String?) {
        playWorker.stop()
        if (ttsText == null || ttsText.isEmpty()) {
            FlyTTSManager.instance.stopSpeaking()
            return
        }
        if (TextUtils.equals(this@AiConversationViewModel.ttsText, ttsText)) {
            when (mTTSStatus) {
                TTSStatus.SPEAK_BEGIN, TTSStatus.SPEAK_PROGRESS -> {
                    FlyTTSManager.instance.pauseSpeaking()
                }

                TTSStatus.SPEAK_PAUSED -> {
                    FlyTTSManager.instance.resumeSpeaking()
                }

                TTSStatus.COMPLETED -> {
                    FlyTTSManager.instance.startTTS(ttsText, flyListener)
                }

                else -> {
                    FlyTTSManager.instance.startTTS(ttsText, flyListener)
                }

            }

        } else {
            this@AiConversationViewModel.ttsText = ttsText
            FlyTTSManager.instance.startTTS(ttsText, flyListener)
        }
    }

    /**
     * Does nothing but report when source is empty. Otherwise it marks every bubble followed,
     * hides all teach-me buttons, appends a finished follow-read bubble with a star rating, and
     * sends the text as a follow-read answer. The bubble id and the request share one captured
     * seq.
     */
    fun onFollowNextClick(source: String, score: Int) {
        if (source.isNotEmpty()) {
            conversations.forEach {
                it.isFollowed = true
                it.isShowTeachMe = false
            }
            val seq = seq
            // For example, a score of 85 gives 3 stars, 50 gives 2, 10 gives 1, and 0 or below
            // gives 0.
            val star: Int = getStarByScore(score)

            conversations.add(AiConversationBean(true, ConversationType.USER, seq.toString()).apply {
                this.content = source
                this.state = ConversationState.USER_READ_FOLLOW_FINISH
                this.star = star
            })
            updateConversation(NotifyType.RELOAD, seq, conversations.lastIndex)
            characterNotify.postValue(CharacterNotify(CharacterStatus.COURAGE))
            webConnection.sendWebSocketMessage(
                getAnswerCommand(),
                seq,
                GsonUtil.getInstance().toJson(AnswerReq(source, true))
            )
        }
        reportClick("跟读Next点击")
    }

    /**
     * Settles the pending recording bubble. On success it replaces the bubble with a finished one,
     * clears followed flags and sends the text. A blank result or a failure instead marks the
     * existing bubble as send-failed or input-failed.
     */
    fun onRecordingResult(
        result: String,
        success: Boolean,
        isCancel: Boolean = false,
        duration: Long
    ) {
        // The cancel branch handles only a bubble with a predecessor. If the bubble is first in
        // the list or missing, control falls through to the normal result handling below.
        if (isCancel) {
            //删除之前正在发送中的内容
            val cancelIndex = conversations.indexOf(lastRecordConversation)
            if (cancelIndex != -1 && cancelIndex - 1 >= 0) {
                // If the bubble just before is already a failed user bubble, this cancelled one is
                // dropped instead of showing a second failure.
                if (conversations[cancelIndex - 1].isUser && (conversations[cancelIndex - 1].state == ConversationState.USER_INPUT_FAILED || conversations[cancelIndex - 1].state == ConversationState.USER_SEND_FAILED)) {
                    conversations.removeAt(cancelIndex)
                    updateConversation(NotifyType.REMOVE, seq, cancelIndex)
                } else {
                    lastRecordConversation?.state = ConversationState.USER_INPUT_FAILED
                    lastRecordConversation?.content = "输入失败了..."
                    lastRecordConversation?.isShowComment = false
                    updateConversation(
                        NotifyType.UPDATE, seq, conversations.indexOf(lastRecordConversation)
                    )
                }
                return
            }
        }
        // Whitespace-only text counts as no input. Such a result is reported as a failure and
        // shown as send-failed.
        val ignoreInput = result.trim().isEmpty()
        reportUserSend(success && !ignoreInput, result, duration)
        if (success && !ignoreInput) {
            // Removes the placeholder without a REMOVE notification. The RELOAD posted after the
            // new bubble is added refreshes the whole list.
            lastRecordConversation?.let {
                conversations.remove(it)
            }
            lastRecordConversation =
                AiConversationBean(true, ConversationType.USER, seq.toString()).apply {
                    this.content = result
                    this.state = ConversationState.USER_INPUT_FINISH
                    // The comment button is offered only in task mode.
                    this.isShowComment = taskMode == TaskModel.TASK.type
                }
            conversations.forEach {
                it.isFollowed = false
                it.isShowTeachMe = false
            }
            lastRecordConversation?.let {
                conversations.add(it)
            }
            updateConversation(NotifyType.RELOAD, seq, conversations.lastIndex)
            webConnection.sendWebSocketMessage(
                getAnswerCommand(),
                seq,
                GsonUtil.getInstance().toJson(AnswerReq(result, false))
            )
        } else {
            val errorContent = if (ignoreInput) {
                "发送失败"
            } else {
                "输入失败了..."
            }
            val state = if (ignoreInput) {
                ConversationState.USER_SEND_FAILED
            } else {
                ConversationState.USER_INPUT_FAILED
            }
            lastRecordConversation?.state = state
            lastRecordConversation?.content = errorContent
            // A blank result never shows the comment button. A real input failure shows it only in
            // task mode.
            lastRecordConversation?.isShowComment =
                !ignoreInput && taskMode == TaskModel.TASK.type
            updateConversation(
                NotifyType.UPDATE,
                seq,
                conversations.indexOf(lastRecordConversation)
            )
        }
    }

    /**
     * A failed user bubble from the last attempt is reset to the input state and reused, so
     * retrying does not stack failed bubbles. Otherwise a new placeholder is appended.
     */
    fun onRecordingStart() {
        reportClick("录音")
        val lastState = lastRecordConversation
        if (lastState != null && lastState.type == ConversationType.USER && (lastState.state == ConversationState.USER_INPUT_FAILED || lastState.state == ConversationState.USER_SEND_FAILED)) {
            lastState.content = "输入中..."
            lastState.state = ConversationState.USER_INPUT
            updateConversation(NotifyType.UPDATE, seq, conversations.indexOf(lastRecordConversation))
            return
        }
        lastRecordConversation =
            AiConversationBean(true, ConversationType.USER, seq.toString()).apply {
                this.state = ConversationState.USER_INPUT
                this.content = "输入中..."
            }
        conversations.add(lastRecordConversation!!)
        updateConversation(NotifyType.ADD, seq, conversations.lastIndex)
    }

    /**
     * Clears the list and all per-turn references, stops every sound, and posts RELOAD with seq 0
     * and position -1, since the list is empty.
     */
    fun next() {
        //重置所有
        conversations.clear()
        lastQuestion = ""
        lastClickCommentConversation = null
        lastClickTranslateConversation = null
        lastRecordConversation = null
        lastThinkConversation = null
        mTaskResp = null
        this@AiConversationViewModel.ttsText = ""
        mTTSStatus = TTSStatus.COMPLETED
        FlyTTSManager.instance.stopSpeaking()
        playWorker.stop()
        characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
        updateConversation(NotifyType.RELOAD, 0, -1)
    }

    /**
     * Switches the speaking flag so only lastSpeakConversation shows as speaking; all other
     * bubbles and tip entries are cleared. It returns early when there is no such bubble or it is
     * neither a robot nor a tips bubble.
     */
    fun updateConversationSpeakState(characterStatus: CharacterStatus) {
        val lastState = lastSpeakConversation ?: return
        if (!(lastState.type == ConversationType.ROBOT_COMMON || lastState.type == ConversationType.ROBOT_TIPS)) {
            return //都不符合，直接返回
        }
        val isStart = characterStatus == CharacterStatus.SPEAKING
        conversations.forEach {
            if (it == lastState) {
                when (it.type) {
                    ConversationType.ROBOT_COMMON -> {
                        it.isSpeaking = isStart
                    }

                    ConversationType.ROBOT_TIPS -> {
                        updateTipSpeakState(it, isStart)
                    }

                    else -> {
                        it.isSpeaking = false
                    }
                }
            } else {
                when (it.type) {
                    ConversationType.ROBOT_COMMON -> {
                        it.isSpeaking = false
                    }

                    ConversationType.ROBOT_TIPS -> {
                        it.tipsTranslation.forEach { (index, data) ->
                            data.isSpeaking = false
                        }
                        it.isSpeaking = false
                    }

                    else -> {
                        it.isSpeaking = false
                    }
                }
            }
        }
        updateConversation(NotifyType.RELOAD, seq, -1, false, false)
    }

    /**
     * Cancels the teach-me message for lastQuestion, stops TTS and clears every speaking flag,
     * then reloads without scrolling.
     */
    fun stopAllSpeaking() {
        mHandler.removeMessages(lastQuestion.hashCode())
        FlyTTSManager.instance.stopSpeaking()
        conversations.forEach {
            it.isSpeaking = false
            it.tipsTranslation.forEach { (index, data) ->
                data.isSpeaking = false
            }
        }
        updateConversation(NotifyType.RELOAD, seq, -1, false, false)
    }

    val conversationList: List<AiConversationBean>
        get() = conversations

    fun reportClick(buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "aiTutorChatPageClick",
            "口语对话页按钮点击",
            mapOf(
                "mode" to getModelName(),
                "task_name" to taskName,
                "button_name" to buttonName
            )
        )
    }

    fun getModelName(): String {
        return TaskModel.getModeName(taskMode)
    }

    fun isFreeModel(): Boolean = taskMode == TaskModel.FREE.type

    /**
     * The event name depends on buttonName: empty or null means the dialog appeared, anything else
     * means a button was clicked, and that name is added to the payload.
     */
    fun reportDialog(dialogName: String, buttonName: String? = null) {
        val report: MutableMap<String, Any> =
            mutableMapOf(
                "mode" to getModelName(),
                "task_name" to taskName,
                "style_type" to dialogName
            )
        val viewName = if (TextUtils.isEmpty(buttonName)) {
            "aiTutorChatPagePopUpView"
        } else {
            "aiTutorChatPagePopUpClick"
        }
        buttonName?.let {
            report["button_name"] = it
        }
        StatisticsHelper.getHelper().customEventTrackWithObject(
            viewName,
            "口语对话页弹窗出现",
            report
        )
    }

    /**
     * Stops TTS before playing the raw resource, and clears speaking flags because the played
     * audio is not tied to any bubble.
     */
    fun playAudio(res: Int) {
        FlyTTSManager.instance.stopSpeaking()
        playWorker.play(res)
        conversations.forEach {
            it.isSpeaking = false
            it.tipsTranslation.forEach { (_, data) ->
                data.isSpeaking = false
            }
        }
        updateConversation(NotifyType.RELOAD, seq, -1, false, false)
    }

    fun resetSpeakState() {
        conversations.forEach {
            it.isSpeaking = false
            it.tipsTranslation.forEach { (_, data) ->
                data.isSpeaking = false
            }
        }
        updateConversation(NotifyType.RELOAD, seq, -1, false, false)
    }

    /**
     * Marks the tips guide as shown on every bubble, so it is not offered again.
     */
    fun resetGuideState() {
        conversations.forEach {
            it.isTipsGuideShowed = true
        }
    }

    /**
     * Tip entries are keyed by the hashCode of the tip text, and ttsText holds the tip being
     * spoken. The entry is created if missing. On start only that entry stays speaking; on stop
     * every entry of the bubble is cleared.
     */
    private fun updateTipSpeakState(conversation: AiConversationBean, isStart: Boolean) {
        val index = ttsText.hashCode()
        val data = conversation.tipsTranslation[index]
        if (data == null) {
            conversation.tipsTranslation[index] = TipItemData().apply {
                this.isSpeaking = isStart
            }
        } else {
            data.isSpeaking = isStart
        }
        if (!isStart) {
            for (entry in conversation.tipsTranslation) {
                entry.value.isSpeaking = false
            }
        } else {
            for (entry in conversation.tipsTranslation) {
                if (entry.key != index) {
                    entry.value.isSpeaking = false
                }
            }
        }
    }

    /**
     * Merges one streamed chunk. START records the time; END measures the gap and reports the
     * reply's appearance. Non-error chunks go to the bubble with the same msgId; ERROR chunks mark
     * that bubble failed or add a failed one. A response that fails to parse changes nothing.
     */
    fun dealWithBinaryResult(response: String, seq: Int) {
        val binaryResp = GsonUtil.GsonToBean(response, BinaryResp::class.java)
        if (binaryResp != null) {
            if (binaryResp.code == BinaryCode.END.code) {
                mBinaryTime = System.currentTimeMillis() - mBinaryStartTime
                reportAiTutorAppear()
            } else if (binaryResp.code == BinaryCode.START.code) {
                mBinaryStartTime = System.currentTimeMillis()
            }
        }

        if (binaryResp != null && BinaryCode.fromCode(binaryResp.code) != BinaryCode.ERROR) {
            val findCur =
                conversations.firstOrNull { it.msgId == binaryResp.msgId }
            // The chunk that first names a msgId only creates the thinking placeholder. Its
            // content is not appended.
            if (findCur == null) {
                conversations.add(
                    getRobotConversationByState(
                        ConversationState.ROBOT_THINKING,
                        "正在思考中...",
                        binaryResp.msgId
                    )
                )
                updateConversation(
                    NotifyType.ADD, seq, conversations.lastIndex
                )
                characterNotify.postValue(CharacterNotify(CharacterStatus.THINKING))
            } else {
                // The placeholder text is dropped before appending. For example, chunks "Hel" then
                // "lo" with END give "Hel" in ROBOT_TYPING, then "Hello" in ROBOT_FINISH with the
                // character set back to IDLE.
                if (findCur.state == ConversationState.ROBOT_THINKING) {
                    findCur.content = ""
                }
                findCur.content += binaryResp.content
                val state =
                    if (binaryResp.code == BinaryCode.END.code) ConversationState.ROBOT_FINISH else ConversationState.ROBOT_TYPING
                findCur.state = state
                updateConversation(
                    NotifyType.UPDATE, seq, conversations.indexOf(findCur)
                )
                if (state == ConversationState.ROBOT_FINISH) {
                    characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE))
                }
            }
        } else if (binaryResp != null) {
            val findCur = conversations.firstOrNull { it.msgId == binaryResp!!.msgId }
            if (findCur == null) {
                conversations.add(
                    getRobotConversationByState(
                        ConversationState.ROBOT_FAILED,
                        "哎呀，消息加载失败了",
                        binaryResp!!.msgId
                    )
                )
                updateConversation(
                    NotifyType.ADD, seq, conversations.lastIndex
                )
            } else {
                findCur.state = ConversationState.ROBOT_FAILED
                findCur.content = "哎呀，消息加载失败了"
                updateConversation(
                    NotifyType.UPDATE, seq, conversations.indexOf(findCur)
                )
            }
        }

    }

    /**
     * Handles the final task-mode answer. A matching error code stops here. Otherwise it posts
     * counts and progress, then updates or creates the answer bubble and speaks its text. A
     * passing answer schedules the teach-me button after two seconds unless the task is complete;
     * a failing one in task mode requests tips for the last passed question.
     */
    fun dealWithAnswer(response: String, seq: Int) {
        val answerResp = GsonUtil.GsonToBean(response, AnswerResp::class.java)
        lastAnswer = answerResp
        if (answerResp != null) {
            if (dealWithErrorCode(answerResp.errcode)) return
            availableCount.postValue(answerResp.available_count)
            taskNotify.postValue(
                TaskNotify(
                    mTaskResp?.round ?: 0, answerResp.count
                )
            )
            //更新主体对话的状态和文字内容
            val mainConversation =
                conversations.firstOrNull { it.msgId == answerResp.msgId }

            // When streaming already built the bubble, the text spoken is the streamed content,
            // not answerResp.output.
            val ttsText = if (mainConversation != null) {
                if (answerResp.passed) {
                    lastQuestion = mainConversation.content
                    if (answerResp.complete.not()) {
                        mHandler.sendMessageDelayed(
                            Message.obtain().apply { what = mainConversation.content.hashCode() },
                            2 * 1000
                        )
                    }
                } else {
                    if (taskMode == TaskModel.TASK.type) {
                        val cur =
                            conversations.firstOrNull { TextUtils.equals(it.content, lastQuestion) }
                        if (cur != null) {
                            onTeachMeClick(cur, conversations.indexOf(cur))
                        }
                    }
                }
                lastSpeakConversation = mainConversation
                mainConversation.content
            } else {
                val newConversation =
                    AiConversationBean(
                        false,
                        ConversationType.ROBOT_COMMON,
                        answerResp.msgId
                    ).apply {
                        this.content = answerResp.output
                        this.state = ConversationState.ROBOT_FINISH
                    }
                lastSpeakConversation = newConversation
                conversations.add(newConversation)
                updateConversation(
                    NotifyType.ADD, seq, conversations.lastIndex
                )
                answerResp.output
            }
            characterNotify.postValue(
                if (answerResp.passed) CharacterNotify(CharacterStatus.COURAGE)
                else CharacterNotify(

                    CharacterStatus.LAUGH
                )
            )

            dealWithTTS(ttsText)
        }
    }

    /**
     * Builds a robot bubble with the given state and text under the reply's msgId.
     */
    private fun getRobotConversationByState(
        state: ConversationState,
        content: String,
        msgId: String
    ) = AiConversationBean(
        false,
        ConversationType.ROBOT_COMMON,
        msgId
    ).apply {
        this.state = state
        this.content = content
    }

    /**
     * Appends a thinking placeholder and stores it in lastThinkConversation, sets the character to
     * thinking, and asks the server for tips on the bubble's content. It then hides that bubble's
     * teach-me button. The final notify passes position where the sequence number usually goes.
     */
    private fun onTeachMeClick(
        conversation: AiConversationBean?,
        position: Int
    ) {
        mTeachStartTime = System.currentTimeMillis()
        val seq = seq
        //添加一个思考中
        conversations.add(AiConversationBean(
            false,
            ConversationType.ROBOT_COMMON,
            seq.toString()
        ).apply {
            this.content = "正在思考中..."
            this.state = ConversationState.ROBOT_THINKING
            lastThinkConversation = this
        })
        updateConversation(
            NotifyType.ADD, seq, conversations.lastIndex
        )
        //更新下状态
        characterNotify.postValue(CharacterNotify(CharacterStatus.THINKING))

        webConnection.sendWebSocketMessage(
            getTipsCommand(),
            seq,
            GsonUtil.getInstance().toJson(
                FollowTipsReq(conversation?.content ?: ""), FollowTipsReq::class.java
            )
        )
        conversation?.isShowTeachMe = false
        updateConversation(NotifyType.UPDATE, position, conversations.indexOf(conversation))
    }

    /**
     * Replaces the thinking placeholder with the tips result. The index is read before removal, so
     * REMOVE carries the old position, or -1 when the placeholder is no longer in the list.
     */
    fun dealWithFollowData(response: String, seq: Int) {
        //删除最后的思考中...
        lastThinkConversation?.let {
            val index = conversations.indexOf(it)
            conversations.remove(it)
            updateConversation(
                NotifyType.REMOVE, seq, index
            )
        }
        val followTipsResp =
            GsonUtil.GsonToBean(response, FollowTipsResp::class.java)
        if (followTipsResp != null && followTipsResp.errcode == 0) {
            conversations.add(
                AiConversationBean(
                    false,
                    ConversationType.ROBOT_TIPS,
                    followTipsResp.msgId
                ).apply {
                    this.tips = followTipsResp.output ?: emptyList()
                    this.state = ConversationState.ROBOT_FINISH
                })
            // The guide sound plays only while TTS is idle. The new tips bubble is then marked as
            // guide-shown so the guide is not repeated.
            if (!FlyTTSManager.instance.isSpeaking()) {
                playAudio(R.raw.flow_ai_follow_one)
                (conversations.lastOrNull())?.isTipsGuideShowed = true
            }
        } else {
            // The failure bubble becomes the new lastThinkConversation, so the next tips reply
            // removes it along with any placeholder.
            lastThinkConversation = getRobotConversationByState(
                ConversationState.ROBOT_FAILED,
                "哎呀，消息加载失败了",
                seq.toString()
            )
            conversations.add(lastThinkConversation!!)
        }
        updateConversation(
            NotifyType.ADD, seq, conversations.lastIndex
        )
        characterNotify.postValue(CharacterNotify(CharacterStatus.IDLE, needGuide = false))
        val costTime = System.currentTimeMillis() - mTeachStartTime
        val state = followTipsResp != null && followTipsResp.errcode == 0
        val output = followTipsResp?.output?.joinToString(",") ?: ""
        reportTeachMe(costTime, state, output)
    }

    /**
     * Marks the user bubble as commenting and requests a comment on its text. The nearest robot
     * bubble above it is sent as context.
     */
    private fun checkUserCommentClick(conversation: AiConversationBean?, position: Int) {
        lastClickCommentConversation = conversation

        mCommentStartTime = System.currentTimeMillis()
        if (conversation != null) {
            conversation.state = ConversationState.USER_COMMENTING
            updateConversation(NotifyType.UPDATE, position, position, false, false)
        }
        val firstRobotContent =
            if (position > 1) {
                var res = ""
                for (i in (position - 1) downTo 0) {
                    val cur = conversations[i]
                    if (cur.isUser.not() && cur.type == ConversationType.ROBOT_COMMON) {
                        res = cur.content
                        break
                    }
                }
                res
            } else ""
        webConnection.sendWebSocketMessage(
            getCommentCommand(),
            seq,
            GsonUtil.getInstance()
                .toJson(
                    CommentReq(conversation?.content ?: "", firstRobotContent),
                    CommentReq::class.java
                )
        )
    }

    /**
     * On success the clicked bubble is replaced in place by a finished-comment bubble carrying the
     * reply's msgId. Any ROBOT_COMMON bubble with that msgId is removed, and the whole list is
     * reloaded. On failure the clicked bubble is marked failed, or a failed bubble is appended
     * when it is no longer in the list. Every outcome is reported with its duration.
     */
    fun dealWithCommentData(response: String, seq: Int) {
        val commentResp =
            GsonUtil.GsonToBean(response, CommentResp::class.java)
        val findIndex =
            if (lastClickCommentConversation == null) -1 else conversations.indexOf(
                lastClickCommentConversation!!
            )
        if (commentResp != null && commentResp.errcode == 0) {
            val newComment =
                AiConversationBean(
                    true,
                    ConversationType.USER_COMMENT_FINISH,
                    commentResp.msgId
                ).apply {
                    this.content = lastClickCommentConversation?.content ?: ""
                    this.state =
                        ConversationState.USER_COMMENT_FINISH
                    this.comment = commentResp.output
                }
            if (findIndex != -1) {
                conversations.removeAt(findIndex)
                conversations.add(findIndex, newComment)
            } else {
                conversations.add(newComment)
            }
            //去除输入中的
            conversations.firstOrNull { it.msgId == commentResp.msgId && it.type == ConversationType.ROBOT_COMMON }
                ?.let {
                    conversations.remove(it)
                }
            //全部更新
            updateConversation(NotifyType.RELOAD, seq, 0, false, false)
        } else if (findIndex != -1) {
            lastClickCommentConversation?.state = ConversationState.USER_COMMENT_FAILED
            updateConversation(
                NotifyType.UPDATE, seq, findIndex
            )
        } else {
            val newComment =
                AiConversationBean(
                    true,
                    ConversationType.USER,
                    seq.toString()
                ).apply {
                    this.content = lastClickCommentConversation?.content ?: ""
                    this.state =
                        ConversationState.USER_COMMENT_FAILED
                }
            conversations.add(newComment)
            updateConversation(NotifyType.ADD, seq, conversations.lastIndex, false, false)
        }
        val costTime = System.currentTimeMillis() - mCommentStartTime
        val state = commentResp != null && (commentResp.errcode == 0)
        val feedback = commentResp?.output ?: ""
        reportComment(
            state, feedback, costTime
        )
    }

    /**
     * Toggles an existing translation locally; otherwise it sends a new request. Robot bubbles
     * check isTranslated. Tip lines look up the entry under the hash of the tip text and need a
     * non-empty translation. Null bubbles and other types always skip the request.
     */
    private fun clickRobotTranslate(
        clickTranslateConversation: AiConversationBean?,
        position: Int,
        source: String = ""
    ) {
        translateCallback = null
        this.lastClickTranslateConversation = clickTranslateConversation
        if (clickTranslateConversation == null) return
        when (clickTranslateConversation.type) {
            ConversationType.ROBOT_COMMON -> {
                if (clickTranslateConversation.isTranslated) {
                    clickTranslateConversation.isShowTranslate =
                        !clickTranslateConversation.isShowTranslate
                    updateConversation(NotifyType.UPDATE, position, position, false, false)
                    return
                }
            }

            ConversationType.ROBOT_TIPS -> {
                val data = clickTranslateConversation.tipsTranslation[source.hashCode()]
                if (data != null && data.translation.isNotEmpty()) {
                    data.isShowTranslate = !data.isShowTranslate
                    updateConversation(NotifyType.UPDATE, position, position, false, false)
                    return
                }
            }

            else -> {
                //do nothing
            }
        }

        translate(content = source)
    }

    /**
     * The callback receives the output, or an empty string, before any check. The bubble is
     * updated only when a target exists and the output is non-empty.
     */
    fun dealWithTranslateResponse(response: String, seq: Int) {
        val translateResp =
            GsonUtil.GsonToBean(response, TranslateResp::class.java)
        translateCallback?.onTranslate(translateResp?.output ?: "")
        if (lastClickTranslateConversation == null) return
        if (translateResp == null) return
        if (translateResp.output.isNullOrEmpty()) return

        when (lastClickTranslateConversation?.type) {
            ConversationType.ROBOT_COMMON -> {
                lastClickTranslateConversation?.apply {
                    this.isShowTranslate = true
                    this.translation = translateResp.output
                }
            }

            ConversationType.ROBOT_TIPS -> {
                lastClickTranslateConversation?.apply {
                    // Keyed by the hash of the reply's input. This matches the key
                    // clickRobotTranslate reads only if input equals the tip text that was sent.
                    val index = translateResp.input.hashCode()
                    val data = this.tipsTranslation[index]
                    if (data == null) {
                        this.tipsTranslation[index] = TipItemData().apply {
                            this.translation = translateResp.output
                            this.isShowTranslate = true
                        }
                    } else {
                        data.translation = translateResp.output
                        data.isShowTranslate = true
                    }
                }
            }

            else -> {
                //do nothing
            }
        }
        updateConversation(
            NotifyType.UPDATE,
            seq,
            conversations.indexOf(lastClickTranslateConversation),
            false,
            false
        )
    }

    /**
     * postValue delivers on the main thread, and LiveData keeps only the latest value posted
     * before delivery. Two calls in quick succession, such as ADD then UPDATE, can reach observers
     * as just the last one.
     */
    internal fun updateConversation(
        type: NotifyType,
        seq: Int,
        position: Int,
        needScroll: Boolean = true,
        needUpdateSpeakState: Boolean = true
    ) {
        notifyId.postValue(
            ConversationNotifyData(
                seq,
                position,
                type,
                needScroll,
                needUpdateSpeakState
            )
        )
    }

    /**
     * Asks the server to start the current task with taskId and taskMode, also used when the
     * server reports the task has not started.
     */
    internal fun sendNewTaskMessageToWebSocket() {
        webConnection.sendWebSocketMessage(
            SocketCommand.NEW_TASK, seq,
            GsonUtil.getInstance()
                .toJson(NewTaskReq(taskId, taskMode), NewTaskReq::class.java)
        )
    }

    //返回true表示错误已处理，调用方不再继续后续逻辑
    internal fun dealWithErrorCode(errCode: Int): Boolean {
        val error = AIErrorCode.fromCode(errCode)
        errorCode.postValue(error)
        when (error) {
            AIErrorCode.LOGIN_ERROR, AIErrorCode.PROTOCOL_ERROR, AIErrorCode.NOT_ENOUGH_COUNT,
            AIErrorCode.INVALID_TASK, AIErrorCode.RECONNECT_FAILED, AIErrorCode.MODE_ERROR,
            AIErrorCode.DISABLED -> {
                return true
            }

            AIErrorCode.INVALID_WORD -> {
                // Without a recording bubble there is nothing to mark, so the caller continues
                // normally.
                val record = lastRecordConversation ?: return false
                record.apply {
                    this.state = ConversationState.USER_SEND_FAILED
                    this.content = "发送失败"
                    this.isShowComment = false
                }
                updateConversation(
                    NotifyType.UPDATE,
                    seq,
                    conversations.indexOf(record),
                    needUpdateSpeakState = false
                )
                return true
            }

            AIErrorCode.GPT_ERROR -> {
                // The failed reply is tied to the last answer's msgId. An existing bubble is
                // marked failed; otherwise a failed one is appended, and the whole list reloads.
                val answer = lastAnswer ?: return true
                val cur = conversations.firstOrNull { it.msgId == answer.msgId }
                    ?: AiConversationBean(
                        false,
                        ConversationType.ROBOT_COMMON,
                        answer.msgId
                    ).also { conversations.add(it) }
                cur.content = "哎呀，消息加载失败了"
                cur.state = ConversationState.ROBOT_FAILED
                updateConversation(
                    NotifyType.RELOAD, 0, -1
                )
                return true
            }

            AIErrorCode.TASK_NOT_STARTED -> {
                sendNewTaskMessageToWebSocket()
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * The recognized text is sent only on success; failures send a fixed marker instead of the
     * text.
     */
    private fun reportUserSend(state: Boolean, content: String, duration: Long) {
        StatisticsHelper.getHelper().customEventTrack(
            "aiTutorChatRecordSendSuccess",
            "口语对话录音发送成功",
            mapOf(
                "mode" to getModelName(),
                "task_name" to taskName,
                "chat_round" to (lastAnswer?.count ?: 0).toString(),
                "state" to (if (state) "发送成功" else "失败"),
                "record_content" to (if (state) content else "fail"),
                "record_duration" to duration.toString(),
            )
        )
    }

    /**
     * The gap is the time between the START and END chunks measured in dealWithBinaryResult.
     */
    private fun reportAiTutorAppear() {
        StatisticsHelper.getHelper().customEventTrack(
            "aiTutorReplyAppear",
            "口语对话AI回复气泡出现时（思考中状态不触发，若流式输出，在输出开始时触发/非流式，则输出完成时触发。）",
            mapOf(
                "mode" to getModelName(),
                "task_name" to taskName,
                "轮次" to (lastAnswer?.count).toString(),
                "间隔时长" to "$mBinaryTime",
            )
        )
    }

    private fun reportComment(state: Boolean, feedback: String, duration: Long) {
        StatisticsHelper.getHelper().customEventTrack(
            "aiTutorCommentGeneration",
            "口语对话点评内容加载完成时",
            mapOf(
                "mode" to getModelName(),
                "task_name" to taskName,
                "state" to (if (state) "生成成功" else "失败"),
                "content" to (lastClickCommentConversation?.content),
                "feedback" to feedback,
                "duration" to duration.toString(),
            )
        )
    }

    /**
     * The example is the tips joined by commas, or empty on failure.
     */
    private fun reportTeachMe(duration: Long, state: Boolean, example: String) {
        StatisticsHelper.getHelper().customEventTrackWithObject(
            "aiTutorSpeakExampleGeneration",
            "口语对话跟读例句加载完成时",
            mapOf<String, Any>(
                "mode" to getModelName(),
                "task_name" to taskName,
                "state" to (if (state) "生成成功" else "失败"),
                "example" to example,
                "duration" to duration.toString(),
            )
        )
    }

    /**
     * Removes the failed bubble. When the last answer passed or in free mode, it resends the last
     * recording's text. Otherwise it walks back to the nearest user bubble and then to the nearest
     * robot bubble above that, and requests tips for it. For example, with [robot 0, user 1,
     * failed 2], clicking 2 asks for tips on bubble 0.
     */
    private fun retryClick(retryClickConversation: AiConversationBean?) {
        if (retryClickConversation == null) return

        val retryClickIndex = conversations.indexOf(retryClickConversation)

        if (conversations.remove(retryClickConversation)) updateConversation(NotifyType.REMOVE, seq, retryClickIndex)


        // Evaluated as (lastAnswer passed) or free mode, since && binds tighter than ||.
        if (lastAnswer != null && lastAnswer!!.passed || isFreeModel()) {
            val lastRecordConversation = lastRecordConversation ?: return
            webConnection.sendWebSocketMessage(
                getAnswerCommand(),
                seq,
                GsonUtil.getInstance()
                    .toJson(AnswerReq(lastRecordConversation.content, false))
            )
        } else {
            if (retryClickIndex == -1) return
            var firstUser = -1
            run {
                var i = retryClickIndex - 1
                while (i > -1) {
                    if (conversations[i].isUser) {
                        firstUser = i
                        break
                    }
                    i--
                }
            }
            if (firstUser == -1) return

            var firstRobot = -1
            for (i in (firstUser - 1) downTo 0) {
                val cur = conversations[i]
                if (cur.isUser.not() && cur.type == ConversationType.ROBOT_COMMON) {
                    firstRobot = i
                    break
                }
            }

            if (firstRobot == -1) return
            val cur = conversations[firstRobot]

            onTeachMeClick(cur, firstRobot)
        }
    }

    /**
     * Handles a free-mode answer. It uses the streamed bubble or creates one, always schedules the
     * teach-me message, sets the character to courage and speaks the text.
     */
    fun dealWithF1(response: String, seq: Int) {
        val answerResp =
            GsonUtil.GsonToBean(response, AnswerResp::class.java)
        lastAnswer = answerResp
        if (answerResp != null) {
            if (dealWithErrorCode(answerResp.errcode)) return
            availableCount.postValue(answerResp.available_count)
            //更新主体对话的状态和文字内容
            val mainConversation =
                conversations.firstOrNull { it.msgId == answerResp.msgId }
            val ttsText = if (mainConversation != null) {
                lastSpeakConversation = mainConversation
                mainConversation.content
            } else {
                val newConversation =
                    AiConversationBean(
                        false,
                        ConversationType.ROBOT_COMMON,
                        answerResp.msgId
                    ).apply {
                        this.content = answerResp.output
                        this.state = ConversationState.ROBOT_FINISH
                    }
                lastSpeakConversation = newConversation
                conversations.add(newConversation)
                updateConversation(
                    NotifyType.ADD, seq, conversations.lastIndex
                )
                answerResp.output
            }
            // In free mode mHandler returns false without acting, so this message leads to no
            // button.
            mHandler.sendMessageDelayed(Message.obtain().apply {
                what = ttsText.hashCode()
            }, 2 * 1000)

            characterNotify.postValue(CharacterNotify(CharacterStatus.COURAGE))

            dealWithTTS(ttsText)
        }

    }

    /**
     * Each request kind has a free-mode command and a task-mode command. Any mode other than FREE,
     * including an empty one, uses the task command.
     */
    private fun getAnswerCommand(): SocketCommand {
        return if (taskMode == TaskModel.FREE.type) SocketCommand.F1 else SocketCommand.ANSWER_T1
    }

    private fun getCommentCommand(): SocketCommand {
        return if (taskMode == TaskModel.FREE.type) SocketCommand.F2 else SocketCommand.COMMENT_T2
    }

    private fun getTipsCommand(): SocketCommand {
        return if (taskMode == TaskModel.FREE.type) SocketCommand.F3 else SocketCommand.GET_READFOLLOW_TIPS
    }

    /**
     * Clears the speaking flag when speech ends. It first looks for a bubble whose content equals
     * ttsText. If none matches, it looks for a tips bubble whose entry under ttsText's hash is
     * speaking, and clears all of that bubble's tip entries.
     */
    fun findAndStopWhenSpeakOver() {
        if (ttsText.isNotEmpty()) {
            //先查找下有没有当前ttsText的对话
            val find = conversations.firstOrNull { it.content == ttsText && it.isSpeaking }
            if (find != null) {
                find.isSpeaking = false
                updateConversation(
                    NotifyType.UPDATE, seq, conversations.indexOf(find), false, false
                )
            } else {
                val findTips = conversations.firstOrNull { c ->
                    c.tipsTranslation.any {
                        it.key == ttsText.hashCode() && it.value.isSpeaking
                    }
                }

                if (findTips != null) {
                    findTips.tipsTranslation.forEach {
                        it.value.isSpeaking = false
                    }
                    updateConversation(
                        NotifyType.UPDATE, seq, conversations.indexOf(findTips), false, false
                    )
                }
            }
        }
    }

    /**
     * Created on first TTS start and reused for every startTTS call.
     */
    private val flyListener by lazy {
        AiConversationFlyListener(this)
    }

    private fun getStarByScore(score: Int): Int {
        return when {
            score >= 80 -> {
                3
            }

            score >= 30 -> {
                2
            }

            score >= 1 -> {
                1
            }

            else -> {
                0
            }
        }
    }
}

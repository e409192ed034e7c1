/*
 * Shows one task's cover, title, spoken description and sample sentences, then starts the AI
 * conversation for it and passes the outcome back to the caller. Task data and flags are read
 * lazily from the launching Intent. The conversation is launched through an activity-result
 * launcher. Its callback rewrites complete_time, refreshes the completed badge and the button
 * label, and then either finishes or reads the description aloud again. Sample audio goes through
 * playerWorker, shared with SampleSentenceAdapter; the worker is stopped in onStop and released in
 * onDestroy, while TTS is paused in onPause.
 */
package com.garrora.ai.tutor.task

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.tts.FlyTTSManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.dialog.NewDialogV6
import com.sylanix.lib_common.base.BaseActivity
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.ai.tutor.conversation.AiConversationActivity.Companion.KEY_CONVERSATION_FINISH
import com.garrora.ai.tutor.conversation.AiConversationActivity.Companion.KEY_CONVERSATION_HAVE_NEXT
import com.garrora.ai.tutor.conversation.AiConversationActivity.Companion.KEY_CONVERSATION_MODEL
import com.garrora.ai.tutor.conversation.AiConversationActivity.Companion.KEY_CONVERSATION_TASK_ID
import com.garrora.ai.tutor.conversation.AiConversationActivity.Companion.KEY_CONVERSATION_TASK_NAME
import com.garrora.ai.tutor.data.AIConstants
import com.garrora.ai.tutor.data.AIConstants.Companion.AI_IS_AVAILABLE
import com.garrora.ai.tutor.data.TaskDetail
import com.garrora.ai.tutor.data.TaskModel
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Locale

class TaskDetailActivity : BaseActivity(), CustomAdapt {

    /**
     * Read from the launching Intent on first use; false when the extra is absent, and then the go
     * button shows the no-attempts dialog instead of starting a conversation.
     */
    private val isAvailable by lazy {
        intent.getBooleanExtra(AI_IS_AVAILABLE, false)
    }
    /**
     * Null when the "data" extra is missing or is not a TaskDetail; the task views then stay
     * unfilled and the go button starts nothing.
     */
    private val taskDetail: TaskDetail? by lazy {
        intent.getParcelableExtra<Parcelable>("data") as? TaskDetail
    }
    private val haveNext by lazy {
        intent.getBooleanExtra(KEY_CONVERSATION_HAVE_NEXT, false)
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * activity result API requires.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val finish = it.data?.getBooleanExtra(KEY_CONVERSATION_FINISH, false) ?: false
            // Completion sticks: a result with finish=false and an earlier complete_time of 5
            // still gives complete=true, and complete_time is then reset to the current time.
            val complete = finish || (taskDetail?.complete_time ?: 0L) > 0L
            // Passes the caller the same result code plus the merged completion flag.
            setResult(it.resultCode, Intent().apply {
                putExtra(KEY_CONVERSATION_FINISH, complete)
            })
            taskDetail?.complete_time = if (complete) System.currentTimeMillis() else 0L
            updateComplete()
            updateGoText()
            // RESULT_OK closes this screen too; any other code keeps it open and replays the
            // description through TTS.
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            } else {
                tts()
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garrora.studyflow.R.layout.flow_activity_ai_task_detail)

        findViewById<View>(com.garrora.studyflow.R.id.iv_back).onceClick {
            finish()
        }
        // The label goView lets the dialog builders inside reach this TextView's resources.
        findViewById<TextView>(com.garrora.studyflow.R.id.tv_go).run<TextView, Unit> goView@{
            onceClick {
                // Without available attempts, a dialog that outside touches cannot dismiss is
                // shown with two buttons. Its display is reported through reportNoAvailableEvent
                // with a null button name, and each button click reports again with its own label.
                if (!isAvailable) {
                    NewDialogV6.Builder().run {
                        setCancelOutside(false)
                        setCloseCallback { }
                        setContentConfig(DialogV6.ContentConfig().apply {
                            setContent("今日体验次数已用光\n明天再来吧")
                            setContentTextColor(this@goView.resources.getColor(com.garrora.studyflow.R.color.color_F08E0E))
                        })
                        setButtons(listOf(DialogV6.ButtonConfig().apply {
                            setText("返回主页")
                            setBackgroundResId(com.garrora.studyflow.R.drawable.dialogv6_5_blue)
                            setClickCallback {
                                AIConstants.reportNoAvailableEvent(
                                    "次数用光弹窗",
                                    "返回主页",
                                    "话题闯关",
                                    taskDetail?.title.toString()
                                )
                                // Opens the main page by route and closes this screen.
                                ARouter.getInstance().build("/study/main_page").navigation()
                                finish()
                            }
                        }, DialogV6.ButtonConfig().apply {
                            setText("OK")
                            setBackgroundResId(com.garrora.studyflow.R.drawable.dialogv6_5_yellow)
                            setClickCallback {
                                AIConstants.reportNoAvailableEvent(
                                    "次数用光弹窗",
                                    "OK",
                                    "话题闯关",
                                    taskDetail?.title.toString()
                                )
                            }
                        }))
                        build(this@TaskDetailActivity).show()
                    }
                    AIConstants.reportNoAvailableEvent(
                        "次数用光弹窗",
                        null,
                        "话题闯关",
                        taskDetail?.title.toString()
                    )
                } else {
                    // Launches the conversation by an ACTION_VIEW URI in task mode with the task
                    // id, title and haveNext flag, through startForResult so its result comes back
                    // to the callback above.
                    taskDetail?.run {
                        Intent(
                            Intent.ACTION_VIEW,
                            ARouterURI.formatUri("ai", "/aitutor/conversation", null)
                        ).apply {
                            putExtra(KEY_CONVERSATION_MODEL, TaskModel.TASK.type)
                            putExtra(KEY_CONVERSATION_TASK_ID, id)
                            putExtra(KEY_CONVERSATION_TASK_NAME, title)
                            putExtra(KEY_CONVERSATION_HAVE_NEXT, haveNext)
                            startForResult.launch(this)
                        }
                    }
                }
            }

            // Initial label; updateGoText sets it again after each conversation.
            text = getGoText()
        }
        taskDetail?.let {
            findViewById<ImageView>(com.garrora.studyflow.R.id.iv_cover).load(it.cover, com.garrora.studyflow.R.mipmap.bg_image_default)
            findViewById<TextView>(com.garrora.studyflow.R.id.tv_description).text = getDesc(it)
            findViewById<TextView>(com.garrora.studyflow.R.id.tv_title).text = it.title

            // Reading mAdapter here builds the adapter, which also creates playerWorker and hooks
            // its completion listener.
            findViewById<RecyclerView>(com.garrora.studyflow.R.id.rv_sample_sentence).run<RecyclerView, Unit> {
                layoutManager = LinearLayoutManager(this@TaskDetailActivity, LinearLayoutManager.VERTICAL, false)
                adapter = mAdapter
            }
            updateComplete()
        }
        // Runs even when taskDetail is null, in which case getDesc yields an empty string.
        tts()
    }

    override fun onPause() {
        super.onPause()
        FlyTTSManager.instance.pauseSpeaking()
    }

    /**
     * Stops sample audio and resets the playing icon so nothing keeps sounding or animating while
     * the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        playerWorker.stop()
        mAdapter.stopAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop comes before release, which frees the worker built lazily below.
        playerWorker.stop()
        playerWorker.release()
    }

    /**
     * Returns an empty string for no task or a completed one; otherwise it fills the template with
     * title and round, formatted in the default locale.
     */
    private fun getDesc(taskDetail: TaskDetail?, isComplete: Boolean = false): String {
        return if (taskDetail == null || isComplete) {
            ""
        }
        else {
            val template = getString(com.garrora.studyflow.R.string.flow_ai_tutor_talk_about)
            String.format(Locale.getDefault(), template, taskDetail.title, taskDetail.round)
        }
    }

    private fun updateComplete() {
        findViewById<View>(com.garrora.studyflow.R.id.iv_completed)?.run {
            // Any positive complete_time counts as completed.
            visibility = if ((taskDetail?.complete_time ?: 0L) > 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun updateGoText() {
        findViewById<TextView>(com.garrora.studyflow.R.id.tv_go)?.run {
            text = getGoText()
        }
    }

    private fun getGoText(): String {
        // Gives "Play again" when there is no task or complete_time is nonzero, and "GO!" only for
        // a loaded task whose complete_time is exactly 0.
        return if (taskDetail == null || taskDetail?.complete_time != 0L) {
            "Play again"
        } else {
            "GO!"
        }
    }

    private fun tts() {
        // A task with nonzero complete_time gets the empty description, so nothing meaningful is
        // spoken.
        FlyTTSManager.instance.startTTS(getDesc(taskDetail, taskDetail?.complete_time != 0L))
    }

    private val mAdapter by lazy {
        SampleSentenceAdapter(this, com.garrora.studyflow.R.layout.flow_item_sample_sentence, taskDetail?.examples)
    }
    /**
     * Internal so SampleSentenceAdapter can use the same player as this activity; created on first
     * access.
     */
    internal val playerWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * AutoSize design size: with isBaseOnWidth true, the screen width is scaled as if it were 812
     * dp.
     */
    override fun getSizeInDp(): Float {
        return 812.0F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}

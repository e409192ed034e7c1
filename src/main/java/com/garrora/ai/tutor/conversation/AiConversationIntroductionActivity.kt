/*
 * Shows the introduction screen for the free conversation mode: an animated teacher, a tip bubble
 * that scales into view, a voice guide clip and background music. Tapping start opens the
 * conversation screen with the FREE task model and closes this one. If the launch intent marked no
 * uses left, it shows a dialog and reports the event instead. The teacher switches between two
 * SVGA animations. It speaks while the guide clip plays and goes idle when the clip completes or
 * the screen pauses. It starts idle when DataManager reports silent.
 */
package com.garrora.ai.tutor.conversation

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.dialog.NewDialogV6
import com.sylanix.lib_common.base.BaseActivity
import com.sylanix.lib_common.utils.mediaplayer.BGMPlayer
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.ai.tutor.data.AIConstants
import com.garrora.ai.tutor.data.TaskModel
import com.garrora.studyflow.R
import me.jessyan.autosize.internal.CustomAdapt

class AiConversationIntroductionActivity : BaseActivity(), CustomAdapt {

    /**
     * Defaults to false, so a launch without this extra is treated as having no uses left and
     * shows the dialog.
     */
    private val isAvailable by lazy { intent.getBooleanExtra(AIConstants.AI_IS_AVAILABLE, false) }
    private val svgaView by lazy { findViewById<SVGAImageView>(R.id.svga_teacher) }
    private val tipsPopView by lazy { findViewById<TextView>(R.id.tv_tips_pop) }
    private val teacherIdle = "svga/flow_ai_idle.svga"
    private val teacherSpeaking = "svga/flow_ai_speaking.svga"
    private var playWorker: PlayWorker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flow_activity_conversation_introduction)
        findViewById<View>(R.id.iv_back).onceClick {
            SensorStatisticsHelper.addPoint(SensorPoints.aiTutorFreeModePageClick, mapOf("button_name" to "返回"))
            finish()
        }
        findViewById<View>(R.id.tv_start).onceClick {
            SensorStatisticsHelper.addPoint(SensorPoints.aiTutorFreeModePageClick, mapOf("button_name" to "开始体验"))
            if (!isAvailable) {
                // The dialog cannot be dismissed by tapping outside it. Its home button navigates
                // to the main page and closes this screen, while OK only reports the click.
                NewDialogV6.Builder().apply {
                    setCancelOutside(false)
                    setCloseCallback { }
                    setContentConfig(DialogV6.ContentConfig().apply {
                        setContent("今日体验次数已用光\n明天再来吧")
                        setContentTextColor(resources.getColor(R.color.color_F08E0E))
                    })
                    setButtons(
                        listOf(
                            DialogV6.ButtonConfig().apply {
                                setText("返回主页")
                                setBackgroundResId(R.drawable.dialogv6_5_blue)
                                setClickCallback {
                                    AIConstants.reportNoAvailableEvent("次数用光弹窗", "返回主页", "自由聊天", "")
                                    ARouter.getInstance().build("/study/main_page").navigation()
                                    finish()
                                }
                            }, DialogV6.ButtonConfig().apply {
                                setText("OK")
                                setBackgroundResId(R.drawable.dialogv6_5_yellow)
                                setClickCallback {
                                    AIConstants.reportNoAvailableEvent("次数用光弹窗", "OK", "自由聊天", "")
                                }
                            }
                        )
                    )
                }.build(this@AiConversationIntroductionActivity).show()
                // Reports that the dialog was shown. The null button name sets this apart from the
                // two button-click reports.
                AIConstants.reportNoAvailableEvent("次数用光弹窗", null, "自由聊天", "")
                // Leaves the click handler early, so nothing below it runs while no uses are left.
                return@onceClick
            }
            ARouterURI.formatIntent(
                "ai",
                "/aitutor/conversation",
                null,
                false
            ).apply {
                putExtra(
                    AiConversationActivity.KEY_CONVERSATION_MODEL,
                    TaskModel.FREE.type
                )
            }.also {
                startActivity(it)
            }
            // Closing right after startActivity keeps the introduction out of the back stack, so
            // going back from the conversation skips it.
            finish()
        }
        // In silent mode the voice guide never plays and the teacher starts idle, so the speaking
        // animation is never shown.
        if (DataManager.isSilent()) {
            playSvga(teacherIdle, svgaView)
        } else {
            playAnimation()
        }
        // Posting waits until layout has run, so the bubble's width and height are measured before
        // the pivots use them.
        svgaView.post {
            val animator = ValueAnimator()
            // The pivot sits on the bottom edge, 30% across. A 200 px wide bubble, for example,
            // grows from x = 60, which gives a pop-up effect anchored near its tail.
            tipsPopView.pivotY = tipsPopView.height.toFloat()
            tipsPopView.pivotX = tipsPopView.width * 0.3f
            animator.setFloatValues(0f, 1f)
            // Scale goes from 0 to 1 over 1000 ms on both axes together.
            animator.duration = 1000
            animator.addUpdateListener {
                tipsPopView.scaleX = it.animatedValue as Float
                tipsPopView.scaleY = it.animatedValue as Float
            }
            animator.start()
        }
        SensorStatisticsHelper.addPoint(
            SensorPoints.aiTutorFreeModePageView
        )
    }

    fun playSvga(svgaPath: String, view: SVGAImageView) {
        // Decoding is asynchronous. On error nothing happens and the view keeps its previous
        // drawable.
        SVGAParser.shareParser().decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

            override fun onError() = Unit
        })
    }

    private fun playAnimation() {
        playSvga(teacherSpeaking, svgaView)
        // The worker is created once, and its completion listener returns the teacher to the idle
        // animation when the clip finishes.
        if (playWorker == null) {
            playWorker = MediaPlayerHelper
                .getInstance()
                .createAudioWorker()
                .setOnMediaCompleteListener {
                    playSvga(teacherIdle, svgaView)
                }
        }
        playWorker?.play(R.raw.flow_free_model_introduction_guide)
    }

    /**
     * Pausing stops the clip and forces the idle animation. onResume does not restart the clip,
     * only the background music.
     */
    override fun onPause() {
        super.onPause()
        playWorker?.pause()
        playSvga(teacherIdle, svgaView)
    }

    override fun onDestroy() {
        // The worker is stopped before it is released, so playback ends first.
        super.onDestroy()
        playWorker?.stop()
        playWorker?.release()
    }

    /**
     * Background music runs from onResume to onStop, so it keeps playing while the screen is
     * paused but still visible.
     */
    override fun onStop() {
        super.onStop()
        BGMPlayer.stop(R.raw.flow_ai_tutor_home_page_bgm)
    }

    override fun onResume() {
        super.onResume()
        if (!DataManager.isSilent()) {
            BGMPlayer.play(R.raw.flow_ai_tutor_home_page_bgm)
        }
    }

    /**
     * For AutoSize, screen dimensions are scaled against a design width of 812 dp instead of the
     * height.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 812f
    }
}

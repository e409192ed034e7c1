/*
 * Screen for picking an AI tutor mode, driven by the view model's count. initView wires clicks
 * that log an analytics point and then route through ARouter. initData binds the count LiveData to
 * a text view and plays a guide audio when the stored flag allows it. onResume refreshes the count
 * and restarts background music each time the screen returns. The guide player is paused in
 * onPause, stopped in onStop and released in onDestroy, while the music is stopped in onStop.
 */
package com.garrora.ai.tutor

import android.os.Bundle
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.mediaplayer.BGMPlayer
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.ai.tutor.data.AIConstants
import com.garrora.ai.tutor.pop.LongPicDialog
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityAiModelChoiceBinding
import me.jessyan.autosize.internal.CustomAdapt

class AiModelChoiceActivity :
    UIBaseVBActivity<FlowActivityAiModelChoiceBinding, AiChoiceViewModel>(), CustomAdapt {
    private var playWorker: PlayWorker? = null
    /**
     * With isBaseOnWidth returning true, AutoSize scales this screen as if its width were 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getLayoutConfig(): LayoutConfig {
        val config = LayoutConfig(R.layout.flow_activity_ai_model_choice)
        config.themeModel = 2
        return config
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ivBack.onceClick{
            finish()
        }
        binding.rlTopicChallenge.onceClick{
            SensorStatisticsHelper.addPoint(
                SensorPoints.aiTutorModeSelectPageClick, mapOf(
                    "button_name" to "自由聊天"
                )
            )
            // Passes hasCount from the last completed refresh, so a tap before the first response
            // arrives sends false.
            ARouter.getInstance().build("/study/ai_tutor_conversation_introduction")
                .withBoolean(AIConstants.AI_IS_AVAILABLE,vm.hasCount)
                .navigation()
        }
        binding.rlFreedomChat.onceClick{
            SensorStatisticsHelper.addPoint(
                SensorPoints.aiTutorModeSelectPageClick, mapOf(
                    "button_name" to "话题闯关"
                )
            )
            ARouter.getInstance().build("/study/ai_tutor_topic_list")
                .navigation()
        }
        binding.tvAttention.onceClick{
            LongPicDialog.show(this, vm.getTipsImageUrl())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.getCountLiveData().observe(this){
            binding.tvCount.text = it.toString()
        }
        // The flag is cleared right after starting playback, so later visits skip the guide; in
        // silent mode nothing is written and the guide can still play on a later non-silent visit.
        if(vm.needPlayGuide(this)){
            playWorker = MediaPlayerHelper.getInstance().createAudioWorker()
            playWorker?.play(R.raw.flow_model_chioce_guide_audio)
            vm.setGuideStatus(this,false)
        }
        SensorStatisticsHelper.addPoint(SensorPoints.aiTutorModeSelectPageView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is fetched again after returning from a mode screen.
        vm.refreshCount()
        if(!DataManager.isSilent()){
            BGMPlayer.play(R.raw.flow_ai_tutor_select_mode_bgm)
        }
    }

    override fun onPause() {
        super.onPause()
        playWorker?.pause()
    }

    override fun onStop() {
        super.onStop()
        playWorker?.stop()
        // Pairs with the play in onResume, so music stops whenever the screen leaves view.
        BGMPlayer.stop(R.raw.flow_ai_tutor_select_mode_bgm)
    }

    override fun onDestroy() {
        super.onDestroy()
        // playWorker stays null when the guide was not played, and these calls are then skipped.
        playWorker?.stop()
        playWorker?.release()
    }
}

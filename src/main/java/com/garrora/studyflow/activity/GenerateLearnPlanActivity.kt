/*
 * Shows the start page of a check-in plan, built from the shared PlanConfigEntity.configInstance:
 * member count, check-in period, a background chosen by device type, the generate button and a
 * countdown. Tapping the button routes to the plan configuration screen, and the page closes
 * itself when a ReadPlanGenerateEvent arrives on the EventBus. The EventBus registration and the
 * countdown both start in initView and are both released in onDestroy, so the two methods must
 * stay paired.
 */
package com.garrora.studyflow.activity

import android.graphics.Color
import android.os.Bundle
import com.sylanix.businesslib.data.ReadPlanGenerateEvent
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityGenerateFirstBinding
import com.garrora.studyflow.ext.singClick
import com.garrora.studyflow.utils.ActivityTimerUtil
import com.garrora.studyflow.vm.FlowPlanVM
import java.text.SimpleDateFormat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 立即生成
 */
class GenerateLearnPlanActivity : UIBaseVBActivity<FlowActivityGenerateFirstBinding, FlowPlanVM>(),
    CustomAdapt {

    override fun getLayoutConfig() = LayoutConfig(R.layout.flow_activity_generate_first, 1, false)

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here so onReadPlanGenerate can receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        val vb = binding

        val confInstance = PlanConfigEntity.configInstance
        val dateFormat = SimpleDateFormat("MM.dd")
        // A missing config shows 0 members rather than a null.
        vb.tvPeopleCount.text = "已有${confInstance?.join_num ?: 0}人加入计划"

        // Tablets get the bg_pic_pad image and phones get bg_pic; a failed load falls back to the
        // bundled flow_plan_start_bg.
        val isTableDevice = ScreenUtil.isTableDevice(this)
        val bgUrl = if (isTableDevice) {
            confInstance?.page_conf?.begin_page?.bg_pic_pad ?: ""
        } else {
            confInstance?.page_conf?.begin_page?.bg_pic ?: ""
        }
        Glide.with(this)
            .load(bgUrl)
            .error(R.mipmap.flow_plan_start_bg)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(vb.ivBackGround)

        // DiskCacheStrategy.DATA caches the downloaded source bytes, so the server images need not
        // be fetched again on later visits.
        Glide.with(this)
            .load(confInstance?.page_conf?.begin_page?.btn_pic)
            .error(R.mipmap.flow_btn_generate_plan)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(vb.ivGenerate)

        // Server-supplied colours may be malformed; failures are only logged
        runCatching {

            // start_time and end_time are in seconds, and format() needs milliseconds. For
            // example, 1700000000 becomes 1700000000000. A missing config falls back to 0, the
            // epoch. One second is taken off the end, as the calendar does, so an end_time at
            // midnight shows the plan's last day.
            vb.tvPeriod.text = "打卡周期：" +
                    "${dateFormat.format((confInstance?.start_time ?: 0L) * 1000L)}～${
                        dateFormat.format(((confInstance?.end_time ?: 0L) - 1L) * 1000L)
                    }"

            // All colour calls share one runCatching, so a malformed bar_color skips the three
            // text colours below it, while the period text above has already been set.
            vb.cvHeadBg.setCardBackgroundColor(
                Color.parseColor(confInstance?.page_conf?.begin_page?.bar_color ?: "#803B3B3B")
            )

            vb.tvPeriod.setTextColor(
                Color.parseColor(confInstance?.page_conf?.begin_page?.text_color ?: "#FFFFFF")
            )

            vb.tvPeopleCount.setTextColor(
                Color.parseColor(confInstance?.page_conf?.begin_page?.text_color ?: "#FFFFFF")
            )

            vb.tvTimer.setTextColor(
                Color.parseColor(confInstance?.page_conf?.begin_page?.text_color ?: "#FFFFFF")
            )
        }.onFailure {
            it.printStackTrace()
        }

        // Opens the plan configuration screen through ARouter; this page is not finished here,
        // only by the back button or the event below.
        vb.ivGenerate.singClick {
            ARouter.getInstance().build("/study/config_plan").navigation()
        }

        vb.ivBack.singClick {
            finish()
        }

        timerDown()
    }

    private fun timerDown() {
        // now_time feeds the countdown; a missing config passes 0.
        val nowTime = PlanConfigEntity.configInstance?.now_time ?: 0L
        ActivityTimerUtil.timerDown(nowTime, binding.tvTimer)
    }

    override fun onDestroy() {
        // Stops the countdown started in timerDown before the views go away.
        ActivityTimerUtil.cancelJob()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * With isBaseOnWidth true, AutoSize scales layouts so the screen width maps to 812 dp.
     */
    override fun getSizeInDp(): Float = 812F

    override fun isBaseOnWidth(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadPlanGenerate(event: ReadPlanGenerateEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so finish is called from the UI
        // thread whatever thread posted it.
        finish()
    }

}

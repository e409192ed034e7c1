/*
 * Fetches the plan configuration through FlowPlanVM, stores it in the static
 * PlanConfigEntity.configInstance, downloads every configured page image into Glide's disk cache,
 * then opens the "/study/learn_plan" route and closes itself. Data flows from vm.getPlanInfo() to
 * the mLiveData observer, and from there into one coroutine that runs preloadDatasBase once per
 * image URL. Each preload suspends until Glide reports success or failure, so the images are
 * fetched strictly one after another. Navigation happens only once the whole chain has finished.
 */
package com.garrora.studyflow.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityPreLoadPlanConfigBinding
import com.garrora.studyflow.vm.FlowPlanVM
import com.garrora.studyflow.vm.ResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.coroutines.resume

/**
 * Screen sizing comes from AutoSize through CustomAdapt, and the layout and view model come from
 * the UIBaseVBActivity generics.
 */
class PreLoadPlanConfigActivity :
    UIBaseVBActivity<FlowActivityPreLoadPlanConfigBinding, FlowPlanVM>(), CustomAdapt {

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_pre_load_plan_config, 1, false)
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The request is started before the observer is attached. This still works because
        // LiveData delivers its latest value to a newly attached observer once the activity is
        // active.
        vm.getPlanInfo()
        vm.mLiveData.observe(this@PreLoadPlanConfigActivity) {
            // Only a PlanConfigData result moves the screen on. Every other ResultData is ignored
            // and the activity stays open.
            when (it) {
                is ResultData.PlanConfigData -> {
                    // The config is stored globally before the null check below, so a result with
                    // a null page_conf is still stored, but no preloading or navigation follows.
                    PlanConfigEntity.configInstance = it.data
                    val data = it.data
                    data?.page_conf?.let { page_conf ->
                        lifecycleScope.launch {


                            // Each call suspends until its image settles, so the total wait is the
                            // sum of all downloads. For example, 30 images at 100 ms each take
                            // about 3 s before navigation.
                            preloadDatasBase(this, page_conf.begin_page?.bg_pic)
                            preloadDatasBase(this, page_conf.begin_page?.btn_pic)
                            preloadDatasBase(this, page_conf.set_page?.time_panel_pic)
                            preloadDatasBase(this, page_conf.set_page?.time_item_normal_pic)
                            preloadDatasBase(this, page_conf.set_page?.number_panel_pic)
                            preloadDatasBase(this, page_conf.set_page?.number_item_normal_pic)
                            preloadDatasBase(this, page_conf.set_page?.number_item_selected_pic)
                            preloadDatasBase(this, page_conf.set_page?.create_btn_bg)
                            preloadDatasBase(this, page_conf.set_page?.recommend_btn_bg)
                            //计划成长页
                            preloadDatasBase(this, page_conf.plan_page?.baseConfig?.bg_pic)
                            preloadDatasBase(this, page_conf.plan_page?.baseConfig?.panel_pic)
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.baseConfig?.ultimate_award_bg_pic
                            )
                            preloadDatasBase(this, page_conf.plan_page?.baseConfig?.rule_btn_pic)
                            preloadDatasBase(this, page_conf.plan_page?.baseConfig?.award_btn_pic)
                            //日历
                            preloadDatasBase(this, page_conf.plan_page?.calendarConfig?.bg_pic)
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_past_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_future_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_future_lock_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_today_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_repunch_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.calendarConfig?.item_repunch_btn_bg_pic
                            )

                            //今日任务
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.todayConfig?.unfinished_bg_pic
                            )
                            preloadDatasBase(this, page_conf.plan_page?.todayConfig?.finished_bg_pic)
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.todayConfig?.finished_number_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.todayConfig?.toFinish_btn_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.todayConfig?.getAward_btn_bg_pic
                            )
                            preloadDatasBase(
                                this,
                                page_conf.plan_page?.todayConfig?.finished_flag_pic
                            )
                            preloadDatasBase(this, page_conf.plan_page?.todayConfig?.rest_bg_pic)
                            preloadDatasBase(this, page_conf.plan_page?.todayConfig?.reset_logo_pic)

                            // This is reached after every preload has resumed, whether the image
                            // loaded or failed, so a broken URL does not block the route.
                            ARouter.getInstance().build("/study/learn_plan")
                                .navigation()

                            // Finishing here removes this loader from the back stack, so returning
                            // from the plan screen does not land on it again.
                            finish()

                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Starting async in the caller's scope and awaiting it at once makes the call sequential. The
     * Boolean result is discarded, and an exception thrown inside preloadDatas is rethrown by
     * await.
     */
    suspend fun preloadDatasBase(scope: CoroutineScope, url: String?) {
        val async = scope.async {
            preloadDatas(url)
        }
        async.await()
    }

    /**
     * Returns false without touching Glide when the activity is finishing or destroyed. Otherwise
     * it returns true once Glide's listener fires, so true means the request completed, not that
     * the image loaded.
     */
    private suspend fun preloadDatas(url: String?): Boolean {
        return if (!isFinishing && !isDestroyed) {
            // The continuation is resumed from whichever Glide callback runs first. The
            // isCompleted checks stop a second resume, which would throw.
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { }
                // Glide.with(activity) ties the request to this activity's lifecycle. preload()
                // fetches the image without a view. A null url ends in onLoadFailed, so a missing
                // field still resumes the chain.
                Glide.with(this@PreLoadPlanConfigActivity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.e("TAG", "加载失败")
                            if (!continuation.isCompleted) {
                                continuation.resume(true)
                            }
                            // Returning true marks the failure as handled, so Glide does not also
                            // pass it to the preload target.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.e("TAG", "加载成功")
                            if (!continuation.isCompleted) {
                                continuation.resume(true)
                            }

                            // Returning true here likewise keeps Glide from delivering the
                            // drawable to the target. The image data is cached either way.
                            return true
                        }


                    }).preload()
            }
        } else {
            false
        }


    }

    /**
     * AutoSize uses this value as the design size in dp along the axis chosen by isBaseOnWidth.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    /**
     * True tells AutoSize to scale this screen by its width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }
}

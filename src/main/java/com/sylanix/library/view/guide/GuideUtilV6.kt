/*
 * Shows a guide overlay that points at a recording button, after a coroutine delay: one overlay
 * prompts starting after 1 second and the other prompts stopping after 3 seconds. Both jobs post
 * to the button's view, read its on-screen bounds and pass them to guideToShowAnim, which keeps
 * only one GuideAnimationView at a time. stopBookReadGuide cancels both pending jobs and dismisses
 * the overlay. The flow-guide switch and the click flags are read before each overlay is shown.
 */
package com.sylanix.library.view.guide

import android.app.Activity
import android.graphics.Rect
import android.view.View

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.view.guide.GuideAnimationView.OnGuideChanged

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideUtilV6 {
    private var mGuideAnimationView: GuideAnimationView? = null
    /**
     * A non-null value means a stop guide is pending or showing. It goes back to null only when
     * the guide is tapped or stopBookReadGuide runs.
     */
    var mClickStopRecordJob: Job? = null
    private var mshowGuideRecordAnimJob: Job? = null

    /**
     * 流程引导开关
     */
    private var mIsOpenFlowGuide = true

    /**
     * Setting the jobs to null matters, because showGuideRecordStopAnim schedules again only when
     * its job is null.
     */
    fun stopBookReadGuide(){
        mClickStopRecordJob?.cancel()
        mClickStopRecordJob = null
        mshowGuideRecordAnimJob?.cancel()
        mshowGuideRecordAnimJob = null
        mGuideAnimationView?.dismiss()
    }

    private var mIsClickRecordBtn = false
    private var mIsClickStopRecordBtn = false

    fun showGuideRecordStopAnim(activity: Activity?, scope: CoroutineScope?, focusView: View) {
        if (!focusView.isShown || !mIsOpenFlowGuide) {
            return
        }
        // While a stop job exists, repeated calls do nothing.
        if (mClickStopRecordJob == null) {// 不重复调用 防抖
            if (mClickStopRecordJob != null) {
                mClickStopRecordJob?.cancel()
            }
            // With a null scope the job stays null and no guide is scheduled.
            mClickStopRecordJob = scope?.launch {
                // 录音3秒后，如果没有松手，就提示松手动画
                BookStudyLogger.log("onEvalHasScore ---- showGuideRecordStopAnim 3333")
                delay(3000L)
                BookStudyLogger.log("onEvalHasScore ---- showGuideRecordStopAnim 5555")
                // The flag is checked after the wait, so a value set during those 3 seconds
                // suppresses the guide.
                if (mIsClickStopRecordBtn) {
                    return@launch
                }
                focusView.post {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    // Moves the rect up 250 px and right 50 px without changing its size. For
                    // example, (100,800)-(300,900) becomes (150,550)-(350,650).
                    rect.top -= 250
                    rect.bottom -= 250
                    rect.right += 50
                    rect.left += 50
                    guideToShowAnim(
                        activity, rect, object : OnGuideChanged {
                            override fun onShow(type: GuideType?) {}
                            // Tapping the guide forwards the tap to the real button. It also
                            // clears the job so a later call can schedule again.
                            override fun onNextClick(type: GuideType?) {
                                focusView.performClick()
                                mClickStopRecordJob = null
                            }
                        }, com.sylanix.library.R.layout.flow_layout_guide_stop_record
                    )
                }

            }
        }

    }

    /**
     * 延迟1秒后在录音按钮上显示引导动画
     * @param focusView 录音按钮
     */
    fun showGuideRecordAnim(
        activity: Activity?,
        scope: CoroutineScope?,
        focusView: View,
        clickCallback: ClickCallback? = null
    ) {
        /*不可见不弹， 开关关闭不弹*/
        if (!focusView.isShown || !mIsOpenFlowGuide) {
            return
        }

        // Each call cancels the previously stored job before storing the new one.
        mshowGuideRecordAnimJob?.cancel()
        mshowGuideRecordAnimJob = scope?.launch {
            /*延迟一秒展示动画*/
            StatisticsRecord("mshowGuideRecordAnimJob-delay(3000)").write()
            delay(1000L)
            // The flag is checked after the 1-second delay, not before it.
            if (mIsClickRecordBtn) {
                return@launch
            }
            focusView.post {

                /*引导录音*/
                val willFocusRect = Rect()
                // The button's visible bounds are used unchanged as the highlighted hole.
                focusView.getGlobalVisibleRect(willFocusRect)
                guideToShowAnim(
                    activity, willFocusRect,
                    object : OnGuideChanged {
                        override fun onShow(type: GuideType?) {

                        }

                        // The caller's callback runs first, then the statistics event, then the
                        // forwarded click.
                        override fun onNextClick(type: GuideType?) {
                            clickCallback?.onGuideClick()
                            StatisticsHelper.getHelper().customEventTrack(
                                "guideFlowRecordingClick",
                                "学习流引导录音点击",
                                mapOf()
                            )
                            focusView.performClick()
                        }
                    },
                    com.sylanix.library.R.layout.flow_layout_guide_start_record_new,
                )
            }
        }
    }


    fun guideToShowAnim(
        activity: Activity?,
        rect: Rect,
        onGuideChanged: OnGuideChanged?,
        layoutId: Int? = com.sylanix.library.R.layout.flow_layout_guide_common,
    ) {
        // Without an activity nothing is shown, and any current overlay stays up.
        if (activity == null) {
            return
        }
        // Any current overlay is closed before it is replaced.
        mGuideAnimationView?.dismiss()
        val item = GuideItem(hollowRect = rect)
        // Builds a single-item guide around rect. An explicitly passed null layoutId throws at the
        // non-null assertion, and if build returns null, show is skipped.
        mGuideAnimationView =
            GuideAnimationView.Builder(activity).setAnimViewId(com.sylanix.library.R.id.point_anim)
                .setGuideLayoutId(layoutId!!).setWorkActivity(activity)
                .addGuideItem(item).setOnGuideChanged(onGuideChanged)
                .setOnGuideCallback(object : GuideAnimationView.OnGuideCallback {
                    override fun onFinished() {

                    }

                    override fun onNext(item: GuideItem) {

                    }
                }).build()?.apply {
                    show()
                }
    }

    /**
     * Lets the caller react when the start-record guide is tapped, before the button receives the
     * click.
     */
    interface ClickCallback {
        fun onGuideClick()
    }
}

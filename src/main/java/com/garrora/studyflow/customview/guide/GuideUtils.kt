/*
 * Schedules and shows tutorial overlays for a study flow. Each show* method cancels its earlier
 * job and launches a coroutine that waits a fixed delay. If the matching click flag is still
 * false, it posts to the focus view, reads the view's on-screen rectangle and hands it to
 * guideToShowAnim. That method replaces any overlay already held, and a tap on the overlay is
 * forwarded to the focus view through performClick. Jobs, flags and the current overlay live in
 * this singleton's mutable fields, so they are shared by every caller. The first-entry helpers use
 * SPHelper keys or boolean flags so that audio or a guide runs once.
 */
package com.garrora.studyflow.customview.guide

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.data.SPHelper
import com.garrora.studyflow.R
import com.garrora.studyflow.ext.getMediaPlayer
import com.garrora.studyflow.ext.openAssetMusics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Because this is an object, its jobs, flags and overlay reference are shared by all screens and
 * can outlive the activity that set them.
 */
object GuideUtils {
    /**
     * Each job is the pending delayed tip of one show* method. A new call to the same method
     * cancels it first, except mClickStopRecordJob, which blocks new calls while it is set.
     */
    var mAnswerGuideJob: Job? = null
    var mClickNextBtnJob: Job? = null
    var mshowGuideRecordAnimJob: Job? = null
    var mClickStopRecordJob: Job? = null
    var mCheckClickJob: Job? = null

    //是否点击选项或者填空
    var mIsClickAnswer = false
    /**
     * These flags are read only after the delay expires. Of them, only mIsClickCheckBtn is reset
     * here, in showGuideCheckAnim; the others keep whatever value callers last assigned.
     */
    var mIsClickCheckBtn = false
    var mIsClickRecordBtn = false
    var mIsClickStopRecordBtn = false
    /**
     * Master switch checked by the five delayed-tip methods only. guideToShowAnim and the
     * first-entry helpers ignore it.
     */
    var mIsOpenFlowGuide = false
    /**
     * Overlay currently on screen. It is dismissed and replaced on every guideToShowAnim call, and
     * cleared when its activity reaches ON_DESTROY.
     */
    var mGuideAnimationView: GuideAnimationView? = null
    /**
     * Re-entry guards. Each is set true when its guide starts and goes back to false only in that
     * guide's onFinished callback.
     */
    var mGuideFingerViewIsShow = false
    var mViewIsShow = false

    fun showGuideCheckAnim(activity: Activity?, scope: CoroutineScope, focusView: View) {
        // isShown is false unless the view and all its ancestors are visible and attached, so
        // hidden screens never schedule a tip.
        if (!focusView.isShown || !mIsOpenFlowGuide) return
        // 如果5秒内没有点击check，将会显示提示动画
        mIsClickCheckBtn = false
        mCheckClickJob?.cancel()
        // The job runs in the caller's scope, so cancelling that scope drops the pending tip along
        // with it.
        mCheckClickJob = scope.launch {
            delay(5000)
            if (!mIsClickCheckBtn) {
                // Posting defers the measurement to the view's message queue, after pending
                // layout, so the rectangle reflects the view's current position.
                focusView.post {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    StatisticsHelper.getHelper().customEventTrack("guideFlowCheckTip", "学习流引导check提示", emptyMap<String, String>()
                    )
                    guideToShowAnim(
                        activity, rect, object : GuideAnimationView.OnGuideChanged {
                            override fun onNextClick(type: GuideType?) {
                                StatisticsHelper.getHelper().customEventTrack("guideFlowCheckClick", "学习流引导check点击", emptyMap<String, String>()
                                )
                                // performClick runs the view's own click listener, so tapping the
                                // overlay behaves like tapping the real button.
                                focusView.performClick()
                            }

                            override fun onShow(type: GuideType?) {

                            }
                        }
                    )
                }
            }
        }
    }

    fun showGuideRecordStopAnim(activity: Activity?, scope: CoroutineScope, focusView: View) {
        if (!focusView.isShown || !mIsOpenFlowGuide) return
        // Once this job is set, later calls return here until onNextClick clears it, the user stops
        // recording before the tip, or the job is cancelled, so the tip is scheduled once per round.
        if (null != mClickStopRecordJob) return
        mClickStopRecordJob?.cancel()
        mClickStopRecordJob = scope.launch {
            StatisticsRecord("showGuideRecordStopAnim-delay(3000)").write()
            delay(3000)
            if (!mIsClickStopRecordBtn) {
                focusView.post {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    // Moves the hole 250 px up and 50 px right without resizing it. For example,
                    // (left 100, top 800, right 300, bottom 900) becomes (150, 550, 350, 650).
                    rect.top -= 250
                    rect.bottom -= 250
                    rect.right += 50
                    rect.left += 50
                    StatisticsHelper.getHelper().customEventTrack("guideFlowRecordingFinishTip", "学习流引导录音完成提示", emptyMap<String, String>()
                    )
                    guideToShowAnim(
                        activity, rect, object : GuideAnimationView.OnGuideChanged {
                            override fun onNextClick(type: GuideType?) {
                                StatisticsHelper.getHelper().customEventTrack("guideFlowRecordingFinishClick", "学习流引导录音完成点击", emptyMap<String, String>()
                                )
                                focusView.performClick()
                                // Clearing the field lets the next call schedule a new stop-record
                                // tip.
                                mClickStopRecordJob = null
                            }

                            override fun onShow(type: GuideType?) {

                            }
                        }, R.layout.flow_layout_guide_stop_record
                    )
                }
            } else {
                // The user stopped recording before the delay ended, so the field is cleared and
                // no tip is shown this round.
                mClickStopRecordJob = null
            }
        }
        // If the job ends with a cause (cancellation or failure), the field is cleared. This
        // happens only if the field still holds this same job, so a newer job is never wiped.
        // Normal completion leaves the field set until onNextClick clears it.
        mClickStopRecordJob?.let { job -> job.invokeOnCompletion { cause -> if (cause != null && mClickStopRecordJob === job) mClickStopRecordJob = null } }
    }

    /**
     * No click flag is consulted. After 3000 ms the tip appears unless a newer call or the scope
     * cancelled the job.
     */
    fun showGuideNextAnim(activity: Activity?, scope: CoroutineScope, focusView: View) {
        if (!focusView.isShown || !mIsOpenFlowGuide) return
        // 3秒后显示下一页提示动画
        mClickNextBtnJob?.cancel()
        mClickNextBtnJob = scope.launch {
            StatisticsRecord("showGuideNextAnim-delay(3000)").write()
            delay(3000)
            focusView.post {
                val rect = Rect()
                focusView.getGlobalVisibleRect(rect)
                StatisticsHelper.getHelper().customEventTrack("guideFlowNextPageTip", "学习流引导下一页提示", emptyMap<String, String>()
                )
                guideToShowAnim(
                    activity, rect, object : GuideAnimationView.OnGuideChanged {
                        override fun onNextClick(type: GuideType?) {
                            StatisticsHelper.getHelper().customEventTrack("guideFlowNextPageClick", "学习流引导下一页点击", emptyMap<String, String>()
                            )
                            focusView.performClick()
                        }

                        override fun onShow(type: GuideType?) {

                        }
                    }
                )
            }
        }
    }

    fun showGuideRecordAnim(activity: Activity?, scope: CoroutineScope, focusView: View) {
        if (!focusView.isShown || !mIsOpenFlowGuide) return
        // 如果3秒内没有点击录音，将会显示提示动画
        mshowGuideRecordAnimJob?.cancel()
        mshowGuideRecordAnimJob = scope.launch {
            StatisticsRecord("mshowGuideRecordAnimJob-delay(3000)").write()
            delay(3000)
            if (!mIsClickRecordBtn) {
                focusView.post(Runnable {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    StatisticsHelper.getHelper().customEventTrack("guideFlowRecordingTip", "学习流引导录音提示", emptyMap<String, String>()
                    )
                    guideToShowAnim(
                        activity, rect, object : GuideAnimationView.OnGuideChanged {
                            override fun onNextClick(type: GuideType?) {
                                StatisticsHelper.getHelper().customEventTrack("guideFlowRecordingClick", "学习流引导录音点击", emptyMap<String, String>()
                                )
                                focusView.performClick()
                            }

                            override fun onShow(type: GuideType?) {

                            }
                        })
                })
            }
        }
    }

    /**
     * Uses the activity's lifecycleScope rather than the fragment's, so the job can outlive the
     * fragment. That is why isAdded is checked before the overlay is built.
     */
    fun showGuideAnim(fragment: Fragment, focusView: View, spKey: String) {
        val context = fragment.context ?: return
        val activity = fragment.activity ?: return
        if (!focusView.isShown || !mIsOpenFlowGuide) return
        mAnswerGuideJob?.cancel()
        mAnswerGuideJob = activity.lifecycleScope.launch {
            // 查询sp文件是已经执行过一次动画显示
            val key = SPHelper.get(context, spKey, false) as Boolean
            if (key) return@launch
            // 三秒后显示提示动画
            StatisticsRecord("showGuideAnim-delay(3000)").write()
            delay(3000)
            // 如果超过三秒没点击任何一个选项, 将会显示动画
            if (!mIsClickAnswer) {
                focusView.post(Runnable {
                    val rect = Rect()
                    focusView.getGlobalVisibleRect(rect)
                    StatisticsHelper.getHelper().customEventTrack("guideFlowOptionTip", "学习流引导答案提示", emptyMap<String, String>()
                    )
                    // 防止崩溃
                    if (!fragment.isAdded) return@Runnable
                    guideToShowAnim(
                        fragment.requireActivity(), rect, object : GuideAnimationView.OnGuideChanged {
                            override fun onNextClick(type: GuideType?) {
                                StatisticsHelper.getHelper().customEventTrack("guideFlowOptionClick", "学习流引导答案点击", emptyMap<String, String>()
                                )
                                // Persisting the key here is what stops later calls at the check
                                // above.
                                SPHelper.put(fragment.requireContext(), spKey, true)
                                focusView.performClick()
                            }

                            override fun onShow(type: GuideType?) {

                            }
                        }
                    )
                })
            }
        }
    }

    /**
     * Only one overlay exists at a time. activity and layoutId are force-unwrapped, so passing
     * null for either throws immediately.
     */
    fun guideToShowAnim(activity: Activity?, rect: Rect?, onGuideChanged: GuideAnimationView.OnGuideChanged?, layoutId: Int? = R.layout.flow_layout_guide_common) {
        mGuideAnimationView?.dismiss()
        // The single GuideItem carries the measured rectangle as its hollowRect.
        val rectList = GuideItem(hollowRect = rect)
        mGuideAnimationView =
            GuideAnimationView.Builder(activity!!)
                .setAnimViewId(R.id.point_anim)
                .setGuideLayoutId(
                    layoutId!!
                ).setWorkActivity(activity).addGuideItem(rectList)
                .setOnGuideChanged(onGuideChanged)
                .setOnGuideCallback(object :GuideAnimationView.OnGuideCallback{
                    override fun onFinished() {

                    }
                    override fun onNext(item: GuideItem) {

                    }
                }).build()
        mGuideAnimationView?.show()
        // Captured so the observer below clears the field only if it still points to this overlay,
        // not one shown later.
        val shownView = mGuideAnimationView
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY && mGuideAnimationView === shownView) mGuideAnimationView = null
            }
        })
    }

    /**
     * Plays the asset audio once per spKey and calls action when playback completes. If the path
     * is empty or the key is already true, action runs at once and nothing plays.
     */
    fun guideFirstIntoStudyFlow(context: Context, spKey: String, musicPath: String, scope: CoroutineScope, action: () -> Unit) {
        val isFirst = SPHelper.get(context, spKey, false) as Boolean
        val ms = musicPath
        if (TextUtils.isEmpty(ms) || isFirst) {
            action()
            return
        }
        // The key is stored before playback starts, so a second call made during playback takes
        // the immediate-action branch.
        SPHelper.put(context, spKey, true)
        scope.launch {
            context.openAssetMusics(ms, true)
            // If getMediaPlayer gives null, no completion listener is set and action is not
            // invoked from this path.
            context.getMediaPlayer()?.let {
                it.setOnCompletionListener {
                    action()
                }
            }
        }
    }

    fun showFirstIntoStudyGuide(fragment: Fragment, onGuideChanged: GuideWithFingerView.OnGuideChanged?) {
        // Guards against stacking finger guides. The flag stays true until onFinished fires.
        if (mGuideFingerViewIsShow) return
        mGuideFingerViewIsShow = true
        // The audio is started before the guide is built, so sound and overlay begin together.
        fragment.requireActivity().openAssetMusics("flow_guide_finger_scroll.mp3")
        val builder = GuideWithFingerView.Builder(fragment.requireActivity()).setGuideLayoutId(R.layout.flow_layout_guide_study_flow)
        val guide = builder.setWorkActivity(fragment.requireActivity())
            .setOnGuideChanged(onGuideChanged)
            .setOnGuideCallback(object : GuideWithFingerView.OnGuideCallback {
                override fun onFinished() {
                    mGuideFingerViewIsShow = false
                }

                override fun onNext(item: GuideItem) {
                }
            }).build()
        guide.show()
    }

    fun playFirstIntoMainPage(activity: Activity?, rect: Rect?, onGuideChanged: GuideView.OnGuideChanged?, guideType: GuideType) {
        if (mViewIsShow) return
        mViewIsShow = true
        // GuideItem arguments are positional here: a null first value, the rectangle, the type and
        // true.
        val rectList = GuideItem(null, rect, guideType, true)
        val builder = GuideView.Builder(activity!!).setGuideLayoutId(R.layout.flow_layout_guide_main_page)
        val dia = builder.setWorkActivity(activity)
            .setAnimViewId(R.id.point_anim)
            .setJumpBtn(R.id.guide_btn_jump)
            .addGuideItem(rectList)
            .setOnGuideChanged(onGuideChanged)
            .setOnGuideCallback(object : GuideView.OnGuideCallback {
                override fun onJump() {
                    super.onJump()
                }

                override fun onFinished() {
                    // Resetting the flag here is the only way playFirstIntoMainPage can run again.
                    mViewIsShow = false
                }

                override fun onNext(item: GuideItem?) {
                }
            }).build()
        dia.show()

    }
}

/*
 * Builds the home page's layered scenery: horizontal lists for back, front and cloud track, a
 * cloud that drifts along a wavy path, and three bird animations. init wires the lists and keeps
 * the cloud track aligned with the activity context's base-line value. It also starts the cloud
 * motion after a delay. addCloudAction drives the cloud with an endless animator until the
 * activity is destroyed. startBirdAnim, pauseAnim, clearAnim and resumeAnim all act on the same
 * three bird views.
 */
package com.garrora.studyflow.home202411

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.home202411.background.MainPageBackgroundAdapter
import com.garrora.studyflow.home202411.background.MainPageCloudPathAdapter
import com.garrora.studyflow.home202411.background.MainPageForeAdapter
import com.garrora.studyflow.vm.FlowHomeVM
import java.lang.ref.WeakReference

class Background(
    private val activity: MainPageActivity,
    private val vm: FlowHomeVM,
    private val binding: FlowActivityMainPage202411Binding
) {

    /**
     * Null until init assigns them from the binding; changeCloudPath does nothing while cloudPath
     * is null.
     */
    var rvBackGroundMain: RecyclerView? = null
    var rvForeGroundMain: RecyclerView? = null
    var cloudPath: RecyclerView? = null

    // mCurrentCloudPosition 标记云朵开始移动的起点。Float的数组，2个元素位X,Y
    private val mCurrentCloudPosition = FloatArray(2)

    private val mBackGroundAdapter: MainPageBackgroundAdapter by lazy {
        MainPageBackgroundAdapter(
            activity
        )
    }
    private val mForeGroundAdapter: MainPageForeAdapter by lazy { MainPageForeAdapter(activity) }

    fun init() {

        // 背景
        rvBackGroundMain = binding.background.rvBackGround
        rvForeGroundMain = binding.background.rvForeGround
        // 云朵（和轨迹
        cloudPath = binding.background.mainCloudPath

        // Re-runs the alignment each time the base-line value changes, with the activity as
        // lifecycle owner; the direct call below aligns right away too.
        activity.mainPageActivityContext.baseLocationChange.observe(activity, {
            changeCloudPath()
        })

        changeCloudPath()

        // 背后
        rvBackGroundMain?.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            adapter = mBackGroundAdapter
        }

        // 前面
        rvForeGroundMain?.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            adapter = mForeGroundAdapter
        }

        // 云
        cloudPath?.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            adapter = MainPageCloudPathAdapter(activity)
        }


        // The cloud starts moving 4000 ms after init, so addCloudAction reads the view's window
        // position only after layout has had time to run.
        binding.background.ivCloud.postDelayed({

            addCloudAction(binding.background.ivCloud)

        }, 4000)
    }

    /**
     * Places the cloud track so its bottom edge sits on the base line: index 0 must be nonzero (a
     * null value counts as 0), and index 1 gives the y. Example: [1, 900] with a measured height
     * of 300 gives topMargin 600. Before the first measure the height is 0, so the margin equals
     * the base line and the method re-posts itself until a height exists.
     */
    private fun changeCloudPath() {
        cloudPath?.let { path ->

            val baseLineData = activity.mainPageActivityContext.baseLocationChange.value
            //如果没有基准线，先不要点
            if ((baseLineData?.get(0) ?: 0) != 0) {

                //先可见
                path.visibility = View.VISIBLE

                val baseLineData = activity.mainPageActivityContext.baseLocationChange.value ?: intArrayOf(0, 0)
                val targetLocationX = baseLineData[1]

                val layoutParams = path.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin =
                    targetLocationX - path.measuredHeight // 高度需要在外面测量了之后才有

                path.layoutParams = layoutParams

                // 这里如果没有高度，还是需要等着一层层加载
                if (path.measuredHeight == 0) {
                    path.post {
                        changeCloudPath()
                    }
                }
            }
        }
    }

    /**
     * Moves the view along four chained quadratic curves toward the window point (3500, 0) plus 20
     * px, repeating forever with 18 s per pass.
     */
    fun addCloudAction(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        // 云出走固定点
        val ending = intArrayOf(3500, 0)
        // Read from the same view right after the first read, so the start offset is normally 0,
        // 0: the path is in translation coordinates, starting where the view is laid out.
        val endingLocation = IntArray(2)
        view.getLocationInWindow(endingLocation)

        // 开始点
        val startX = (endingLocation[0] - location[0]).toFloat()
        val startY = (endingLocation[1] - location[1]).toFloat()

        // 结束点
        val endX = (ending[0] - location[0] + 20).toFloat()
        val endY = (ending[1] - location[1] + 20).toFloat()

        // 创建一个路径
        val path = Path()
        path.moveTo(startX, startY)

        // 控制点间距，绘制8个控制点，保证最后一个结束点上有波动的贝赛尔曲线
        val interval = (endX - startX) / 8
        // 波峰和波谷，根据需要调整高度。目前定义往上和往下的高度
        val wavyHeightY1 = 200f

        // Each segment spans two intervals; control points alternate 200 px above and below
        // startY, anchors return to startY, and only the last anchor is the end point. With endX
        // 3420, interval is 427.5, so anchors fall at x 855, 1710, 2565 and 3420.
        path.quadTo(startX + interval * 1, startY - wavyHeightY1, startX + interval * 2, startY)
        path.quadTo(startX + interval * 3, startY + wavyHeightY1, startX + interval * 4, startY)
        path.quadTo(startX + interval * 5, startY - wavyHeightY1, startX + interval * 6, startY)
        path.quadTo(startX + interval * 7, startY + wavyHeightY1, endX, endY)

        val pathMeasure = PathMeasure(path, false)
        // The animated value is a distance along the path, from 0 to its full length; the
        // interpolator eases the speed at both ends of each pass.
        val animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        animator.duration = 18000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE

        // The listener holds the view only through a WeakReference and writes each point into the
        // shared mCurrentCloudPosition array, which becomes the view's translation.
        animator.addUpdateListener(object :
            ViewAnimatorUpdateListener(WeakReference(view), pathMeasure, mCurrentCloudPosition) {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                //获取当前的浮点值
                val value = animation.animatedValue as Float

                // value值从0 到 Path的总长度
                //通过getPosTan计算当前点的位置和Tan值（查文档方案）
                this.path.getPosTan(value, this.position, null)

                //更新view的位置
                this.view.get()?.translationX = this.position[0]
                this.view.get()?.translationY = this.position[1]
            }
        })
        animator.start()

        // Without this cancel on ON_DESTROY, the infinite repeat would keep the animator running
        // after the activity is gone.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                animator.cancel()
            }
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 启动小鸟动画
     */
    fun startBirdAnim(svgaParser: SVGAParser) {
        // Exceptions thrown while these calls are made are logged; each onError is empty, so a
        // failed decode leaves that bird view without a drawable.
        runCatching {
            svgaParser.decodeFromAssets("svga/flow_small_bird1.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.background.svgBird1.setImageDrawable(SVGADrawable(videoItem))
                    binding.background.svgBird1.startAnimation()
                }

                override fun onError() {
                }
            })
            svgaParser.decodeFromAssets("svga/flow_small_bird2.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.background.svgBird2.setImageDrawable(SVGADrawable(videoItem))
                    binding.background.svgBird2.startAnimation()
                }

                override fun onError() {
                }
            })
            // The big bird is decoded 1000 ms later, and its view reaches vm.addBirdAction only
            // once it has started playing.
            binding.background.svgBigBird.postDelayed({
                svgaParser.decodeFromAssets("svga/flow_big_bird.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.background.svgBigBird.setImageDrawable(SVGADrawable(videoItem))
                        binding.background.svgBigBird.startAnimation()

                        // 大鸟有轨迹
                        vm.addBirdAction(binding.background.svgBigBird)
                    }

                    override fun onError() {
                    }
                })
            }, 1000)

        }.onFailure {
            LogUtil.e(it.message, it)
        }
    }

    fun pauseAnim() {
        binding.background.svgBigBird.pauseAnimation()
        binding.background.svgBird1.pauseAnimation()
        binding.background.svgBird2.pauseAnimation()
    }

    fun clearAnim() {
        binding.background.svgBigBird.clear()
        binding.background.svgBird1.clear()
        binding.background.svgBird2.clear()
    }

    fun resumeAnim() {
        binding.background.svgBigBird.startAnimation()
        binding.background.svgBird1.startAnimation()
        binding.background.svgBird2.startAnimation()
    }

}

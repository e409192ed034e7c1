/*
 * Drives a row of one to four study-phase items and an SVGA character view, TOTO, that walks
 * between them. buildPhaseView picks a group view by stage count and keeps it in phaseView.
 * phaseController() casts that view back to an IPhaseController, whose onSubViews() gives the
 * items. updateItemsWithState changes item states and snaps TOTO to a start spot. It then waits
 * 800 ms on lifecycleScope and glides TOTO in a straight line or along a curve, each glide lasting
 * 1200 ms. Callers must run buildPhaseView, bindTOTO and bindLifecycleScope before
 * updateItemsWithState; without a scope every delayed step is dropped.
 */
package com.garrora.studyflow2.view.phase

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils

class StatePhaseGroupViewManager : IStatuePhaseViewManager {
    /**
     * Created on the first buildPhaseView call and reused; it builds the group view that matches
     * the stage count.
     */
    private val mStatusViewFactory: IStatePhaseGroupViewFactory by lazy { StatePhaseGroupViewFactory() }

    /**
     * Stages from the last buildPhaseView call. Its size, not the number of sub-views, picks the
     * branch in updateItemsWithState.
     */
    private var phaseTypes: List<StudyStateStage> = ArrayList()

    /**
     * Group view from the last build. phaseController() casts it, so it must hold one of the four
     * PhaseStateGroupView types whenever items are updated.
     */
    var phaseView: View? = null
    /**
     * Every move, image change and SVGA play goes through this view and is skipped while it is
     * null.
     */
    private var totoSvg: SVGAImageView? = null

    /**
     * Item size in pixels, fixed at construction from 95 by 150 dp. TOTO is placed itemWidth to
     * the right of an item, and half of each size is subtracted from the final resting spot.
     */
    private val itemWidth = DensityUtils.dp2px(AppContext.get(), 95F)
    private val itemHeight = DensityUtils.dp2px(AppContext.get(), 150F)
    /**
     * Raw screen size in pixels, read once at construction, so later size changes are not picked
     * up; index 0 is width and index 1 is height.
     */
    private val screenWidth = ScreenUtils.getRawScreenSize(AppContext.get())[0]
    private val screenHeight = ScreenUtils.getRawScreenSize(AppContext.get())[1]

    override fun bindTOTO(totoSvg: SVGAImageView) {
        this.totoSvg = totoSvg
    }


    /**
     * Every delayed step is launched here: the 800 ms waits, pre() calls, glides and their
     * completion blocks. While it is null those steps are skipped and only the instant changes
     * happen.
     */
    var lifecycleScope: LifecycleCoroutineScope? = null
    fun bindLifecycleScope(lifecycleScope: LifecycleCoroutineScope) {
        this.lifecycleScope = lifecycleScope
    }

    override fun buildPhaseView(phaseTypes: List<StudyStateStage>, context: Context): View {
        this.phaseTypes = phaseTypes
        // Sizes 1 to 4 each get their own layout; any other size leaves phaseView as it was.
        when (phaseTypes.size) {
            1 -> phaseView = mStatusViewFactory.create1View(context, phaseTypes)
            2 -> phaseView = mStatusViewFactory.create2View(context, phaseTypes)
            3 -> phaseView = mStatusViewFactory.create3View(context, phaseTypes)
            4 -> phaseView = mStatusViewFactory.create4View(context, phaseTypes)
        }
        // If phaseView is still null, a four-item view is built and returned but not stored, so
        // phaseController() cannot reach it.
        return phaseView ?: mStatusViewFactory.create4View(context, phaseTypes)
    }

    /**
     * Recovers the controller interface from whichever group view is stored; each branch returns
     * the same object with a narrower type.
     */
    private fun phaseController(): IPhaseController {
        when (phaseView) {
            is PhaseStateGroupView1 -> return (phaseView as PhaseStateGroupView1)
            is PhaseStateGroupView2 -> return (phaseView as PhaseStateGroupView2)
            is PhaseStateGroupView3 -> return (phaseView as PhaseStateGroupView3)
            is PhaseStateGroupView4 -> return (phaseView as PhaseStateGroupView4)
        }
        // Reached when phaseView is null or of another type, and the cast then throws. The same
        // happens in any method that needs sub-views, such as updateItemsWithState after
        // destroy().
        return (phaseView as PhaseStateGroupView4)
    }

    /**
     * STATE_OPENING moves TOTO just right of item pos, then on to the next item or, for the last item,
     * to a fixed spot on screen. STATE_PREPARING places TOTO on the previous item and walks it onto pos.
     * pos must be below size, and size must be 1 to 4; otherwise nothing but the visibility
     * changes.
     */
    fun updateItemsWithState(pos: Int, @PhaseProgressState state: Int) {
        val size = phaseTypes.size
        // Sub-views are fetched once and indexed by pos without a bounds check. In the single-item
        // branches pos is used directly, so a pos other than 0 reaches those lookups.
        val subViews = phaseController().onSubViews()

        totoSvg?.visible()
        // A state other than STATE_OPENING or STATE_PREPARING only makes TOTO visible. A size
        // outside 1 to 4 still changes TOTO's image, because updateTOTO runs before the size
        // check.
        when (state) {
            PhaseProgressState.STATE_OPENING -> {
                // Opening starts from the still image; the moving animation begins only when the
                // delayed glide starts 800 ms later.
                updateTOTO(PhaseProgressState.STATE_IDLE)
                when (size) {
                    1 -> {
                        //移动到最后一项
                        moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                        // Marks items up to pos passed when pos is above 0, unlocks the next item
                        // if there is one and schedules its pre() call.
                        openCurrentAndPreNextItem(pos)

                        // Read right after the snap, so the curve starts just right of item pos.
                        // The point is captured now, although the glide begins 800 ms later.
                        val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                        // Fixed resting spot at 91% of screen width and 42% of height, less half
                        // an item. With a 1000 by 2000 px screen and a 190 by 300 px item this is
                        // (910 - 95, 840 - 150) = (815, 690).
                        val endPoint = PointF(screenWidth * 0.91f - itemWidth / 2, screenHeight * 0.42f - itemHeight / 2)
                        // First intermediate point is a third of the way across and 60 px lower;
                        // the second is three quarters across at the end height. From (400, 700)
                        // to (815, 690) they are about (538.3, 760) and (711.25, 690). The curved
                        // path never resets the image itself, so the block chooses it.
                        updateTOTOAfterDelay2(startPoint, PointF(startPoint.x + (endPoint.x - startPoint.x) / 3, startPoint.y + 60f),
                                PointF(startPoint.x + (endPoint.x - startPoint.x) / 4 * 3, endPoint.y), endPoint) {
                            updateTOTO(PhaseProgressState.STATE_COMPLETED)
                            subViews[pos].passed()
                        }
                    }
                    2 -> {
                        when (pos) {
                            0 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                                // Curve ends on the next item's origin. Its first point is 20 px
                                // below the start and its second 100 px above the end height.
                                val endPoint = PointF(subViews[pos + 1].x, subViews[pos + 1].y)
                                updateTOTOAfterDelay2(startPoint, PointF(startPoint.x + (endPoint.x - startPoint.x) / 3, startPoint.y + 20f),
                                        PointF(startPoint.x + (endPoint.x - startPoint.x) / 4 * 3, endPoint.y - 100f), endPoint) {
                                    updateTOTO(PhaseProgressState.STATE_IDLE)
                                    subViews[pos].passed()
                                }
                            }
                            1 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)


                                // Straight glide to the fixed resting spot; animationToTo calls
                                // this block first and then updateTOTO(STATE_IDLE).
                                updateTOTOAfterDelay(screenWidth * 0.91f - itemWidth / 2, screenHeight * 0.42f - itemHeight / 2) {
                                    updateTOTO(PhaseProgressState.STATE_COMPLETED)
                                }
                            }
                        }
                    }
                    3 -> {
                        when (pos) {
                            0 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                                val endPoint = PointF(subViews[pos + 1].x, subViews[pos + 1].y)
                                // This curve bows further: its first point sits halfway across and
                                // 120 px below the end height, the second three quarters across at
                                // the end height.
                                updateTOTOAfterDelay2(startPoint, PointF(startPoint.x + (endPoint.x - startPoint.x) / 2, endPoint.y + 120f),
                                        PointF(startPoint.x + (endPoint.x - startPoint.x) / 4 * 3, endPoint.y), endPoint) {
                                    subViews[pos].passed()
                                    updateTOTO(PhaseProgressState.STATE_IDLE)
                                }
                            }
                            1 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                // Middle items glide in a straight line to the next item's origin.
                                updateTOTOAfterDelay(subViews[pos + 1].x, subViews[pos + 1].y) {
                                    subViews[pos].passed()
                                }
                            }
                            2 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                updateTOTOAfterDelay(screenWidth * 0.91f - itemWidth / 2, screenHeight * 0.42f - itemHeight / 2) {
                                    updateTOTO(PhaseProgressState.STATE_COMPLETED)
                                    subViews[pos].passed()
                                }
                            }
                        }

                    }
                    4 -> {
                        when (pos) {
                            0 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                // For pos 0, openCurrentAndPreNextItem marks nothing passed, so
                                // the first item is marked only in this end block.
                                updateTOTOAfterDelay(subViews[pos + 1].x, subViews[pos + 1].y) {
                                    subViews[pos].passed()
                                }
                            }
                            1 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos + 1].x, subViews[pos + 1].y) {
                                    // Index 1 equals pos in this branch.
                                    subViews[1].passed()
                                }
                            }
                            2 -> {
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos + 1].x, subViews[pos + 1].y) {
                                    subViews[pos].passed()
                                }
                            }
                            3 -> {
                                //移动到最后一项
                                moveToTo(subViews[pos].x + itemWidth, subViews[pos].y)
                                openCurrentAndPreNextItem(pos)
                                // Last item: the glide ends at the same fixed resting spot used
                                // for a single item.
                                updateTOTOAfterDelay(screenWidth * 0.91f - itemWidth / 2, screenHeight * 0.42f - itemHeight / 2) {
                                    updateTOTO(PhaseProgressState.STATE_COMPLETED)
                                    subViews[pos].passed()
                                }
                            }
                        }
                    }
                }
            }
            PhaseProgressState.STATE_PREPARING -> {
                // Preparing plays the moving animation at once, before any item changes, and
                // brings TOTO onto item pos rather than beside it.
                updateTOTO(PhaseProgressState.STATE_PREPARING)
                when (size) {
                    1 -> {
                        updateBeforeAndPreNextItem(pos)
                        val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                        // TOTO is not snapped first, so the curve starts wherever it stands. Both
                        // intermediate points come from the end alone: for an end of (300, 500)
                        // they are (100, 680) and (240, 750).
                        val endPoint = PointF(subViews[pos].x, subViews[pos].y)
                        updateTOTOAfterDelay2(startPoint, PointF(endPoint.x / 3, endPoint.y + 180f),
                                PointF(endPoint.x / 5 * 4, endPoint.y + 250f), endPoint) {
                            updateTOTO(PhaseProgressState.STATE_IDLE)
                        }
                    }
                    2 -> {
                        when (pos) {
                            0 -> {
                                updateBeforeAndPreNextItem(pos)
                                // No snap here either; the straight glide starts from TOTO's
                                // current spot and ends on item 0's origin.
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                            1 -> {
                                // Snaps onto the previous item's origin, not beside it as in
                                // STATE_OPENING, so the walk covers one item's step.
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)

                                val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                                val endPoint = PointF(subViews[pos].x, subViews[pos].y)
                                updateTOTOAfterDelay2(startPoint, PointF(startPoint.x + (endPoint.x - startPoint.x) / 3, startPoint.y + 20f),
                                        PointF(startPoint.x + (endPoint.x - startPoint.x) / 4 * 3, endPoint.y - 100f), endPoint) {
                                    updateTOTO(PhaseProgressState.STATE_IDLE)
                                }
                            }
                        }
                    }
                    3 -> {
                        when (pos) {
                            0 -> {
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                            1 -> {
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)

                                val startPoint = PointF(totoSvg?.x ?: 0f, totoSvg?.y ?: 0f)
                                val endPoint = PointF(subViews[pos].x, subViews[pos].y)
                                // Both intermediate points here lie below the end height, at 120
                                // and 180 px.
                                updateTOTOAfterDelay2(startPoint, PointF(startPoint.x + (endPoint.x - startPoint.x) / 3, endPoint.y + 120f),
                                        PointF(startPoint.x + (endPoint.x - startPoint.x) / 4 * 3, endPoint.y + 180f), endPoint) {
                                    updateTOTO(PhaseProgressState.STATE_IDLE)
                                }
                            }
                            2 -> {
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                        }
                    }
                    4 -> {
                        when (pos) {
                            0 -> {
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                            1 -> {
                                // From item 1 on, each preparing step snaps to the previous item
                                // and walks straight onto item pos.
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                            2 -> {
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                            3 -> {
                                moveToTo(subViews[pos - 1].x, subViews[pos - 1].y)
                                updateBeforeAndPreNextItem(pos)
                                updateTOTOAfterDelay(subViews[pos].x, subViews[pos].y)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only by STATE_PREPARING. Items up to and including pos are marked passed, then item pos
     * itself gets pre() 800 ms later.
     */
    private fun updateBeforeAndPreNextItem(pos: Int) {
        val subViews = phaseController().onSubViews()
        // Equivalent to pos > 0, and the range includes pos; for pos 0 nothing is marked.
        if (pos != 0 && pos >= 0) {
            for (i in 0..pos) {
                subViews[i].passed()
            }
        }
        // Dropped when no scope is bound, and cancelled if the scope ends during the wait.
        lifecycleScope?.launch {
            delay(800)
            subViews[pos].pre()
        }
    }

    /**
     * 只改变Item状态及样式
     */
    private fun openCurrentAndPreNextItem(pos: Int) {
        // Uses the sub-view count, while updateItemsWithState branches on phaseTypes.size.
        val subViews = phaseController().onSubViews()
        val size = subViews.size
        // Passes state code 2 and pos to the controller before any item changes.
        phaseController().onStateChanged(2, pos)
        if (pos != 0 && pos >= 0) {
            for (i in 0..pos) {
                subViews[i].passed()
            }
        }
        // The next item is unlocked at once and gets pre() 800 ms later; for the last item nothing
        // more happens here.
        if (pos + 1 < size) {
            subViews[pos + 1].unlock()
            lifecycleScope?.launch {
                delay(800)
                subViews[pos + 1].pre()
            }
        }
    }

    /**
     * Shared parser, set up with the application context on the first SVGA play.
     */
    private val svgaParser: SVGAParser by lazy {
        SVGAParser.shareParser().apply { init(AppContext.get()) }
    }

    private val SVGA_TOTO_MOVING = "svga/phase/flow_phase_toto_moving.svga"
    private val SVGA_TOTO_WIN = "svga/phase/flow_phase_toto_win.svga"
    /**
     * TOTO行为改变
     */
    internal fun updateTOTO(@PhaseProgressState state: Int) {
        // STATE_COMPLETED plays the win animation and STATE_PREPARING plays moving. Any other value,
        // including STATE_IDLE, shows the static stopped image.
        when (state) {
            // Win and moving animations are decoded again each time they are requested.
            PhaseProgressState.STATE_COMPLETED -> {
                playSvga(SVGA_TOTO_WIN, totoSvg)
            }
            PhaseProgressState.STATE_PREPARING -> {
                playSvga(SVGA_TOTO_MOVING, totoSvg)
            }
            else -> {
                totoSvg?.setImageResource(R.mipmap.flow_phase_toto_stoped)
            }
        }
    }

    /**
     * 瞬间将TOTO移动到对应到上
     */
    private fun moveToTo(x: Float, y: Float) {
        // Immediate placement with no animation; it is also the per-frame setter for the curved
        // path.
        totoSvg?.x = x
        totoSvg?.y = y
    }

    /**
     * 延迟后移动TOTO，并播放TOTO移动动画
     */
    private fun updateTOTOAfterDelay(endX: Float, endY: Float, block: (() -> Unit)? = null) {
        // Waits 800 ms, switches TOTO to the moving animation, then glides in a straight line.
        // Nothing runs, block included, without a scope or if the scope ends during the wait.
        lifecycleScope?.launch {
            delay(800)
            updateTOTO(PhaseProgressState.STATE_PREPARING)
            animationToTo(endX, endY, block)
        }
    }

    private fun updateTOTOAfterDelay2(startPoint: PointF, point1: PointF, point2: PointF, endPoint: PointF, block: (() -> Unit)? = null) {
        // Same wait as updateTOTOAfterDelay, but the path comes from moveTOTOWithOffset, which
        // calls block and does not reset the image afterwards.
        lifecycleScope?.launch {
            delay(800)
            updateTOTO(PhaseProgressState.STATE_PREPARING)
            moveTOTOWithOffset(startPoint, point1, point2, endPoint, block)
        }
    }

    private fun animationToTo(endX: Float, endY: Float, block: (() -> Unit)? = null) {
        // With no TOTO view bound, nothing animates and block is never called.
        totoSvg?.let {
            // A single target value animates from the view's current x and y, so the start is
            // wherever TOTO is when the wait ends.
            val endXAnim = ObjectAnimator.ofFloat(it, "x", endX)
            val endYAnim = ObjectAnimator.ofFloat(it, "y", endY)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(endXAnim, endYAnim)
            // Both axes move at constant speed over 1200 ms, giving a straight path.
            animatorSet.duration = 1200
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.start()
            // Attached right after start(); the end callback still arrives because the run lasts
            // 1200 ms.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // block runs first and the still image is set after it, so a block that asks for
                // the win animation is followed at once by updateTOTO(STATE_IDLE).
                override fun onAnimationEnd(animation: Animator) {
                    block?.invoke()
                    updateTOTO(PhaseProgressState.STATE_IDLE)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * 播放svga图片
     */
    private fun playSvga(filePath: String, view: SVGAImageView?) {
        LogUtil.d("play svga,file path is : $filePath")
        // The view changes only in the completion callback; on error it keeps its current image.
        svgaParser.decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The tag records which file is playing.
                view?.tag = filePath
                view?.setImageDrawable(SVGADrawable(videoItem))
                view?.startAnimation()
            }

            override fun onError() {
                LogUtil.e("decode svga:$filePath failed")
            }
        })
    }

    private fun moveTOTOWithOffset(startPoint: PointF, point1: PointF, point2: PointF, endPoint: PointF, block: (() -> Unit)? = null) {
        // BezierEvaluator, built from point1 and point2, gives each frame's PointF between
        // startPoint and endPoint. Unlike animationToTo, this runs even when totoSvg is null, and
        // block still runs at the end.
        val bezierAnim = ValueAnimator.ofObject(BezierEvaluator(point1, point2), startPoint, endPoint).apply {
            duration = 1200
            addUpdateListener { animation ->
                val point = animation.animatedValue as PointF
                moveToTo(point.x, point.y)
            }
            addListener(object : Animator.AnimatorListener {
                // Only block runs here; the image is left to the caller.
                override fun onAnimationEnd(animation: Animator) {
                    block?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        // Linear timing, so progress along the path follows elapsed time over the 1200 ms.
        bezierAnim.interpolator = LinearInterpolator()
        bezierAnim.start()
    }


    /**
     * Only the view reference is cleared; TOTO, the scope and phaseTypes stay bound.
     * updateItemsWithState throws until buildPhaseView stores a new view.
     */
    override fun destroy() {
        phaseView = null
    }

}

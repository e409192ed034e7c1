/*
 * Base for full-screen filter overlays that drop a panel below an anchor view. showAt attaches the
 * overlay to the activity's content view with the panel hidden. On the next frame it aligns the
 * panel under the anchor and scales it in from its top-left corner. One animator serves both
 * directions: the show flag picks growing or shrinking, and an end with show false removes the
 * overlay and reports onFilterDismiss. Subclasses supply filterView, must call initAnimation
 * before showAt, and close through dismissFilter.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R

abstract class BaseFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Registers the click on the full-screen overlay itself, so a tap on the overlay closes the
     * panel with animation.
     */
    open fun initListener() {
        onceClick {
            dismissFilter(true)
        }
    }

    interface FilterPopCbk {
        fun onSelectionChange()
        fun onFilterStartDismiss()
        fun onFilterDismiss()
    }

    protected val selectTxtColor: Int = Color.parseColor("#F07E21")
    protected val unSelectTxtColor = Color.parseColor("#5264AC")

    private var animatior: ValueAnimator? = null
    private var show = false

    protected fun initAnimation() {
        animatior = ValueAnimator.ofFloat(0f, 1f)
        animatior?.duration = 300
        animatior?.addUpdateListener {
            // With show true the panel scales from 0 to 1, otherwise from 1 to 0, so a dismiss at
            // animated value 0.3 gives scale 0.7. Visibility is set on each frame because showAt
            // hides the panel before it is aligned.
            val scale = if (show) it.animatedValue as Float else 1 - it.animatedValue as Float
            filterView?.run {
                pivotX = 0f
                pivotY = 0f
                scaleX = scale
                scaleY = scale
                visibility = VISIBLE
            }
        }
        animatior?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    removeFromParent()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    protected var filterCbk: FilterPopCbk? = null

    abstract val filterView: View?

    private var anchorRect = Rect()

    val parentView: ViewGroup?
        get() = try {
            // Returns null when the view is detached or the parent is not a ViewGroup, since the
            // failed cast is caught.
            parent as ViewGroup
        } catch (e: Throwable) {
            null
        }

    fun showAt(anchorView: View, cbk: FilterPopCbk? = null) {
        filterCbk = cbk
        anchorView.getGlobalVisibleRect(anchorRect)
        //添加到根布局
        (context as? Activity)?.apply {
            filterView?.visibility = View.GONE
            findViewById<ViewGroup>(android.R.id.content).addView(
                this@BaseFilterView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            //需要等view绘完才能对齐
            post {
                alignView()
                showFilter(true)
            }
        }
    }

    private fun removeFromParent() {
        parentView?.removeView(this)
        filterCbk?.onFilterDismiss()
    }

    private fun showFilter(animation: Boolean) {
        show = true
        if (animation) {
            animatior?.start()
        } else {
            filterView?.visibility = View.VISIBLE
        }
    }


    protected fun dismissFilter(animation: Boolean) {
        show = false
        // Clearing show first makes the animator run in the shrinking direction. The close waits
        // 350 ms, longer than the 300 ms animation, and is skipped if the activity is finishing or
        // destroyed by then.
        filterView?.postDelayed({
            (context as? Activity)?.run {
                if (isDestroyed || isFinishing) return@run
                if (animation) {
                    animatior?.start()
                    filterCbk?.onFilterStartDismiss()
                } else {

                    removeFromParent()
                }
            }

        }, 350)
    }

    /**
     * 对齐控件
     */
    private fun alignView() {
        var mgTop = resources.getDimensionPixelOffset(
            R.dimen.dp_5
        )
        val selfRect = Rect()
        getGlobalVisibleRect(selfRect)
        filterView?.run {
            val params = layoutParams as MarginLayoutParams
            // Both rectangles are in global screen coordinates, so their difference gives the
            // position in this overlay's frame: an anchor left of 40 px over an overlay left of 0
            // gives a 40 px margin.
            params.leftMargin = anchorRect.left - selfRect.left
            // An anchor bottom 200 px below this view's top puts the panel top at 200 px plus dp_5.
            params.topMargin = anchorRect.bottom - selfRect.top + mgTop
            layoutParams = params
        }

    }
}

/*
 * Kotlin extensions that turn Android view callbacks into lambdas or guarded click listeners: a
 * page-selected hook for ViewPager, item offsets for RecyclerView, click throttles, a one-shot
 * pre-draw size callback and a horizontal shake. The click helpers take their default window from
 * IKtxConfig.instance.noDoubleClickTime. seizeClick keeps its last-click time in one top-level
 * variable shared by every view that uses it. onceClick gives each call its own
 * NoFastClickListener with its own timestamp.
 */
package com.sylanix.ktx.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.ktx.utils.IKtxConfig


/*******************************************************************/
/*************************ViewPager**********************************/
/*******************************************************************/
fun ViewPager.addOnPageSelectedListener(listener: (Int) -> Unit) {
    // Only onPageSelected is overridden, so scroll and scroll-state callbacks keep the empty
    // defaults of SimpleOnPageChangeListener.
    this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            listener(position)
        }
    })
}

/*******************************************************************/
/*************************RecyclerView**********************************/
/*******************************************************************/
fun RecyclerView.addItemDecorationOffsets(decoration: (Rect, View, RecyclerView, RecyclerView.State) -> Unit) {
    this.addItemDecoration(object : RecyclerView.ItemDecoration() {
        // Runs for each child on every layout pass and sets nothing itself, so the lambda must
        // write the wanted offsets into outRect.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            decoration(outRect, view, parent, state)
        }
    })
}

/*******************************************************************/
/*************************抢点击**********************************/
/*******************************************************************/
var lastSeizeClickTime: Long = 0
/**
 * The window is shared by every view using seizeClick: if the window is 500 ms, a tap on one view
 * at 0 ms drops a tap on another view at 300 ms.
 */
fun View.seizeClick(onClickListener: View.OnClickListener?) {
    this.setOnClickListener {
        if (System.currentTimeMillis() - lastSeizeClickTime > IKtxConfig.instance.noDoubleClickTime) {
            onClickListener?.onClick(it)
        }
        // The time is stored even when the click was dropped, so tapping faster than the window
        // keeps every later tap blocked.
        lastSeizeClickTime = System.currentTimeMillis()
    }
}


/*******************************************************************/
/*************************防重复点击**********************************/
/*******************************************************************/
fun View.onceClick(time: Int? = null, onClickListener: View.OnClickListener?) {
    // A null time falls back to the configured window.
    this.setOnClickListener(NoFastClickListener(onClickListener, time ?: IKtxConfig.instance.noDoubleClickTime))
}

fun View.onceClick(onClickListener: View.OnClickListener?) {
    this.setOnClickListener(NoFastClickListener(onClickListener, IKtxConfig.instance.noDoubleClickTime))
}

/** Non-extension form, for callers that pass the view: onceClick(view) { ... }. */
@JvmName("onceClickView")
fun onceClick(view: View?, onClickListener: View.OnClickListener?) {
    // A null view is ignored.
    view?.onceClick(onClickListener)
}

/*******************************************************************/
/*************************双击监听**********************************/
/*******************************************************************/
fun View.setOnDoubleClickListener(onClickListener: View.OnClickListener?) {
    this.setOnClickListener(DoubleClickListener(onClickListener))
}

/**====================================================================**/
/**布局大小***/
/**====================================================================**/
fun View.measuredViewTreeSize(block: (Int, Int) -> Unit) {
    StatisticsRecord("addOnPreDrawListener.start--" + this.toString()).write()
    var viewTreeObserver = viewTreeObserver
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            StatisticsRecord("addOnPreDrawListener.onPreDraw(" + this@measuredViewTreeSize.toString() + ")").write()
            // Removing the listener before calling block makes this fire once, on the first
            // pre-draw, when measuredWidth and measuredHeight are already set; returning true lets
            // that frame draw.
            this@measuredViewTreeSize.viewTreeObserver.removeOnPreDrawListener(this)
            block(this@measuredViewTreeSize.measuredWidth, this@measuredViewTreeSize.measuredHeight)
            return true
        }
    })
}

/*******************************************************************/
/*************************View抖动**********************************/
/*******************************************************************/
fun View.shakeAnimation(count: Int) {
    val translateAnimation = TranslateAnimation(-10f, 10f, 0f, 0f)
    // CycleInterpolator runs count sine cycles within the 500 ms duration, swinging between -10
    // and +10 pixels on x; count = 2 gives two swings of 250 ms each.
    translateAnimation.interpolator = CycleInterpolator(count.toFloat())
    translateAnimation.duration = 500
    this.startAnimation(translateAnimation)
}

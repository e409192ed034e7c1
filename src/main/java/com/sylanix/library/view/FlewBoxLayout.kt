/*
 * Places children left to right in rows, starting a new row when the next child would pass the
 * right padding. onMeasure and onLayout apply the same wrapping rule, so measured size and
 * positions agree; margins count in each child's width and height, and GONE children take no
 * space. Children come only from a FlewBoxAdapter: notifyDataSetChanged removes them all and adds
 * one view per adapter position.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits; the
 * children come from a FlewBoxAdapter.
 */
class FlewBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), FlewBoxLayoutContract {

    abstract class FlewBoxAdapter {
        abstract fun getSize(): Int
        abstract fun getView(context: Context, position: Int): View
    }

    private var adapter: FlewBoxAdapter? = null

    fun setFlewBoxAdapter(adapter: FlewBoxAdapter) {
        this.adapter = adapter
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        removeAllViews()
        // Without an adapter the layout is simply left empty.
        val a = adapter ?: return
        for (i in 0 until a.getSize()) addView(a.getView(context, i))
    }

    /**
     * Children need MarginLayoutParams because measuring and layout cast to it; checkLayoutParams
     * returning false for other types makes addView convert them through generateLayoutParams(p).
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width means no limit, so everything stays on one row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).let {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it
        } - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // lineWidth > 0 keeps a child wider than the row on a row of its own instead of
            // leaving an empty row. With a limit of 300 and three 120-wide children, the rows are
            // 240 and 120, so the width is 240 and the height is the sum of both row heights.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                width = maxOf(width, lineWidth)
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        // The last row never hits the wrap branch, so its width and height are added here.
        width = maxOf(width, lineWidth) + paddingLeft + paddingRight
        height += lineHeight + paddingTop + paddingBottom
        // resolveSize keeps the result within an EXACTLY or AT_MOST limit from the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The right limit in this view's own coordinates, with padding taken off.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x > paddingLeft plays the part of lineWidth > 0 in onMeasure, so a too-wide child
            // still starts a row.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // The child sits inside its margins; x then advances past the child and both
            // horizontal margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}

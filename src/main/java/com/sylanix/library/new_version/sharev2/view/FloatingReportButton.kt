/*
 * A full-screen overlay that shows one report button just below a target view and removes itself
 * on any tap. showAt takes the target's on-screen rectangle, shifts it into the activity content
 * view's coordinates, builds the overlay, stores the callback, positions the button and adds the
 * overlay at full size. Tapping the button runs the callback and then dismisses. Tapping elsewhere
 * on the overlay only dismisses. Any exception while showing is logged, and no overlay is added.
 */
package com.sylanix.library.new_version.sharev2.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R

class FloatingReportButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Set through addReportClickListener. While it is null, tapping the button only dismisses.
     */
    private var reportBtnClick: (() -> Unit)? = null
    private lateinit var reportBtn: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.library_floating_report_btn_view, this)
        reportBtn = findViewById(R.id.report_button)

        // The overlay fills the content view, so a tap anywhere outside the button lands here and
        // closes it.
        setOnClickListener {
            dissmiss()
        }
        reportBtn.onceClick {
            reportBtnClick?.invoke()
            dissmiss()
        }
    }

    fun setBtnLocation(rect: Rect) {
        // The dp_1 dimension is added as a gap between the target's bottom edge and the button.
        val top = resources.getDimensionPixelOffset(R.dimen.dp_1)

        val params = reportBtn.layoutParams as ViewGroup.MarginLayoutParams
        // Coordinates are relative to the content view and are used as margins inside it, so the
        // button sits just below the target's bottom edge, left-aligned with it.
        params.topMargin = rect.bottom + top
        params.leftMargin = rect.left

        reportBtn.layoutParams = params
    }

    /**
     * Must be called only while attached, because parent is cast straight to ViewGroup.
     */
    fun dissmiss() {
        reportBtn.visibility = GONE
        val parent = (parent as ViewGroup)
        parent.removeView(this)
    }

    fun addReportClickListener(lis: () -> Unit) {
        this.reportBtnClick = lis
    }

    companion object {
        fun showAt(destView: View, lis: () -> Unit) {
            try {
                // A non-Activity context throws here and ends up in the catch below.
                val act = destView.context as Activity
                val rect = Rect()
                destView.getGlobalVisibleRect(rect)
                val contentRect = Rect()
                act.findViewById<ViewGroup>(android.R.id.content).getGlobalVisibleRect(contentRect)
                // Example: the target's global rect is (40, 380, 200, 420) and the content view
                // starts at global y=80, so the rect becomes (40, 300, 200, 340).
                rect.offset(-contentRect.left, -contentRect.top)
                val reportView = FloatingReportButton(act)
                reportView.addReportClickListener(lis)
                reportView.reportBtn.visibility = VISIBLE
                reportView.setBtnLocation(rect)
                // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole content view
                // and catches outside taps.
                act.findViewById<ViewGroup>(android.R.id.content)
                    .addView(reportView, -1, -1)
            } catch (e: Throwable) {
                LogUtil.d("FloatingReportButton showAt error: ${e.message}")
            }
        }
    }
}

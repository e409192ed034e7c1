/*
 * A full-size overlay that places a feedback panel beside an anchor rectangle and removes itself
 * from its parent when tapped. Callers pass the anchor, the side, the copy-button flag and the
 * listener to setFeedbackParams, then call onShow. onShow sets the copy row's visibility and posts
 * the alignment, which reads the panel's measured size. Taps on the copy or feedback rows notify
 * the listener before dismissing, while taps elsewhere on the panel are swallowed.
 */
package com.garrora.ai.tutor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.garrora.studyflow.databinding.FlowAiFeedBackContentViewBinding

class FeedbackContentView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : FrameLayout(context, attr) {

    private val binding =
        FlowAiFeedBackContentViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var anchorRect: Rect? = null
    private var bindToLeft: Boolean = false
    private var listener: FeedBackClickListener? = null
    private var showCopyBtn = false

    init {
        setListener()
    }

    fun setFeedbackParams(
        rect: Rect,
        showOnLeft: Boolean,
        showCopyBtn: Boolean,
        lis: FeedBackClickListener?,
    ) {
        this.anchorRect = rect
        this.bindToLeft = showOnLeft
        this.showCopyBtn = showCopyBtn
        this.listener = lis
    }

    fun onShow() {
        binding.aiFeedbackCopyLay.visibility = if (showCopyBtn) View.VISIBLE else View.GONE
        // Deferred to the message queue so the panel can be measured first, because alignView
        // reads its measured width and height.
        post { alignView() }
    }

    private fun alignView() {
        // The panel's bottom lines up with the anchor's bottom, so an anchor bottom of 800 and a
        // panel height of 300 give a top margin of 500. A null anchor counts as 0.
        val mTop = (anchorRect?.bottom ?: 0) - binding.aiFeedbackContainerLay.measuredHeight

        // On the left side, the panel's right edge meets the anchor's left edge: a left of 400 and
        // a width of 250 give 150. Otherwise the panel starts at the anchor's right edge.
        val mLeft = if (bindToLeft) {
            (anchorRect?.left
                ?: 0) - binding.aiFeedbackContainerLay.measuredWidth
        } else {
            anchorRect?.right
                ?: 0
        }
        (binding.aiFeedbackContainerLay.layoutParams as MarginLayoutParams).also {
            it.leftMargin = mLeft
            it.topMargin = mTop
            binding.aiFeedbackContainerLay.layoutParams = it
        }

        binding.aiFeedbackContainerLay.visibility = View.VISIBLE
    }

    private fun setListener() {
        this.onceClick {
            dismiss()
        }
        // This empty listener consumes taps inside the panel, so they never reach the root's
        // dismiss handler.
        binding.aiFeedbackContainerLay.setOnClickListener {}
        binding.aiFeedbackCopyLay.onceClick {
            listener?.onCopyClick()
            dismiss()
        }
        binding.aiFeedBackLay.onceClick {
            listener?.onFeedBackClick()
            dismiss()
        }
    }

    private fun dismiss() {
        try {
            (this.parent as ViewGroup).removeView(this)
        } catch (e: Throwable) {
        }
    }

    interface FeedBackClickListener {
        fun onCopyClick() {}
        fun onFeedBackClick() {}
    }
}

package com.sylanix.usercenter.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get code" button of the SMS forms: task.start() disables it and counts down a second at a
 * time from [SECONDS]; at zero, or on task.stop(), it shows its own text again and can be tapped.
 */
class TimingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val task = Task()

    inner class Task : Runnable {
        private var label: CharSequence? = null
        private var left = 0

        fun start() {
            stop()
            label = text
            left = SECONDS
            isEnabled = false
            run()
        }

        fun stop() {
            removeCallbacks(this)
            label?.let { text = it }
            label = null
            isEnabled = true
        }

        override fun run() {
            if (left <= 0) {
                stop()
                return
            }
            text = "${left}s"
            left--
            postDelayed(this, 1000L)
        }
    }

    companion object {
        const val SECONDS = 60
    }
}

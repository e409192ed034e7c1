/*
 * Frame layout showing a download percentage as text plus a progress bar, with its layout inflated
 * into itself on first use.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.databinding.LibraryLayoutBookDownloadingBinding
import kotlin.math.min

class BookDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated and attached to this view the first time setProgress runs.
     */
    private val mBinding by lazy {
        LibraryLayoutBookDownloadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setProgress(progress: Float) {
        // Only the upper bound is clamped: 120.5 becomes 100.0 and shows "100.0%", while 42.7
        // shows "42.7%" and sets the bar to 42 by truncation.
        val progress = min(100f, progress);
        mBinding.progressText.text = "$progress%";
        mBinding.progressDownload.progress = progress.toInt();
    }

    fun changeDayAndNightModel(isDay: Boolean) {
    }
}

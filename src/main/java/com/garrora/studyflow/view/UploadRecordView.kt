/*
 * Overlay for upload progress of answer records. show makes it visible and starts the SVGA
 * animation, dismiss stops the animation and hides the view, and updateProgress refreshes the
 * count text and the bar fraction. The child views are looked up lazily, so the first lookup
 * happens after init has inflated the layout.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sylanix.library.mvp.bookdownloadactivity.DownloadProgress
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R

/**
 * 
 * @description: 上传作答记录上传进度View
 */
public class UploadRecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val mTvProgressNum: TextView by lazy { findViewById<TextView>(com.sylanix.library.R.id.tv_progress_num) }

    private val mImageView: SVGAImageView by lazy { findViewById<SVGAImageView>(com.sylanix.library.R.id.iv_frame) }

    private val mDownloadProgress: DownloadProgress by lazy { findViewById<DownloadProgress>(com.sylanix.library.R.id.progress_commit) }

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_view_upload_record, this, true)
    }

    fun isShowing() = this.visibility == VISIBLE

    fun show() {
        this.visibility = VISIBLE
        mImageView.startAnimation()
    }

    fun dismiss() {
        mImageView.stopAnimation()
        this.visibility = GONE
    }

    fun updateProgress(progress: Long, total: Long) {
        // Fills the string resource's format arguments with progress first, then total.
        mTvProgressNum.text = String.format(
            context.getString(R.string.library_committing_score),
            progress,
            total
        )
        // The bar only moves while it is visible; for example, progress 3 of total 4 sets 0.75.
        if (mDownloadProgress != null && mDownloadProgress.visibility == View.VISIBLE) {
            mDownloadProgress.setProgress(progress * 1.0f / total)
        }
    }
}

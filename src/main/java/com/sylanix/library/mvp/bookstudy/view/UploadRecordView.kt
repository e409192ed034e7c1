/*
 * Shows an upload overlay. show and dismiss switch its visibility and start or stop the SVGA frame
 * animation together, so isShowing reflects both. updateProgress writes "progress of total" text
 * and, if the progress bar is visible, its fraction.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.sylanix.library.R
import com.sylanix.library.mvp.bookdownloadactivity.DownloadProgress
import com.opensource.svgaplayer.SVGAImageView

class UploadRecordView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    /**
     * Child views are looked up on first use, after init has inflated the layout into this view.
     */
    private val mTvProgressNum by lazy {
        findViewById<TextView>(R.id.tv_progress_num)
    }

    private val mImageView by lazy {
        findViewById<SVGAImageView>(R.id.iv_frame)
    }

    private val mDownloadProgress by lazy {
        findViewById<DownloadProgress>(R.id.progress_commit)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_view_upload_record, this, true)
    }

    val isShowing: Boolean
        get() = visibility == View.VISIBLE

    fun show() {
        visibility = View.VISIBLE
        mImageView.startAnimation()
    }

    fun dismiss() {
        mImageView.stopAnimation()
        visibility = View.GONE
    }

    /**
     * 更新上传进度（已处理好 UI 的细节)
     * @progress Long 当前进度
     * @total Long 总数
     */
    fun updateProgress(progress: Long, total: Long) {
        // The string resource is formatted with two Long arguments, progress and then total.
        val format = context.getString(R.string.library_committing_score)
        mTvProgressNum.text = format.format(progress, total)
        if (mDownloadProgress?.visibility == View.VISIBLE) {
            // Progress is passed as a fraction, for example 30 of 120 gives 0.25.
            mDownloadProgress?.setProgress(progress * 1.0f / total)
        }
    }

}

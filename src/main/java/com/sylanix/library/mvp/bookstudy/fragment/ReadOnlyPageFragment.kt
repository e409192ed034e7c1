/*
 * Shows a page that is only read aloud, with auto-play always on. When the book audio finishes it
 * reports page completion to the policy's listener. Full-image pages instead report completion
 * with an empty URL 2 s after resume, from a coroutine.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/***
 * 只读模式 Fragment
 */
class ReadOnlyPageFragment : BasePageFragment() {
    private var fullImgCompleteJob: Job? = null

    override fun onResume() {
        super.onResume()
        // The isActive check stops a second timer from starting on resume while the first is still
        // waiting.
        if (readFollowView?.isFullImg() == true && fullImgCompleteJob?.isActive != true) {//整图页面延时 2s 后视为播放完成
            fullImgCompleteJob = lifecycleScope.launchWhenResumed {
                delay(2000)
                bookPagePolicy?.bookPlayStateChangeListener?.onCurrentPagePlayComplete("")
            }
        }

    }

    /***书音频播放完成后通知当前页播放完成*/
    override fun onBookPlayFinish(url: String?) {
        bookPagePolicy?.bookPlayStateChangeListener?.onCurrentPagePlayComplete(url)
    }

    override fun isAutoPlay(): Boolean {
        return true
    }
}

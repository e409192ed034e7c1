package com.sylanix.library.mvp.phonics.new_version.study_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Scroll listener of the phonics book list (Library: written from its caller): cover images wait while the
 * list is flung and load again when it settles.
 */
class ScrollListener(private val activity: Activity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(activity).pauseRequests()
        } else {
            Glide.with(activity).resumeRequests()
        }
    }
}

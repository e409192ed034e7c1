/*
 * Linear layout manager whose smooth scroll moves the target item to the top of the list. Each
 * call builds a new Scroller that snaps vertically to the start and takes almost no time to slow
 * down.
 */
package com.sylanix.library;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Scroller scroller = new Scroller(recyclerView.getContext());
        /*设置滚动到第几个item ，不仅仅是滚动到那里，并且让她翻到头部去*/
        scroller.setTargetPosition(position);
        // The scroller stops once the target view is laid out and aligned by the snap preference.
        startSmoothScroll(scroller);
    }
    public static class Scroller extends LinearSmoothScroller {
        Scroller(Context context) {
            super(context);
        }
        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target's top edge with the list's top edge, even when the item is already
            // partly visible. Only the vertical preference is changed.
            return SNAP_TO_START;
        }
        @Override
        protected int calculateTimeForDeceleration(int dx) {
            // Returning 1 makes the slow-down phase almost instant, so the scroll stops sharply at
            // the target instead of easing in.
            return 1;
        }
    }
}

/*
 * RecyclerView decoration that adds the configured padding only around the first and last items of
 * a LinearLayoutManager list. Items in between get zero offsets.
 */
package com.sylanix.library.mvp.libraryentrance;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public void setPadding(int left, int top, int right, int bottom){
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers receive no offsets at all.
        if (layoutManager instanceof LinearLayoutManager) {
            int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
            boolean isFirst = pos==0;
            // A list with one item makes that item both first and last, so it receives padding at
            // both ends.
            boolean isLast = pos == parent.getAdapter().getItemCount() - 1;
            if(!isFirst && !isLast){
                return;
            }
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation  == LinearLayoutManager.VERTICAL) {
                // In a vertical list, left and right apply to each edge item, top only to the
                // first item and bottom only to the last. With top 16 and bottom 8, the first item
                // of a longer list gets 16 above and 0 below.
                outRect.set(mLeft, isFirst ? mTop : 0, mRight, isLast ? mBottom : 0);
            } else {
                // In a horizontal list the rule is mirrored: top and bottom always apply, left
                // only to the first item and right only to the last.
                outRect.set(isFirst ? mLeft : 0, mTop, isLast ? mRight : 0, mBottom);
            }
        }
    }
}

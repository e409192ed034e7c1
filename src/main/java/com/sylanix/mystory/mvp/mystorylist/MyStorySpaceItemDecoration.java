/*
 * Sets the spacing of the story grid. Section rows get no left offset, and items of one special
 * view type get no offsets at all. Other items get a left offset based on whether their grid
 * column is the first, and every item except the special type gets the same bottom gap. Section
 * rows are found through the adapter's MyStoryItem, and the column through the GridLayoutManager's
 * span lookup.
 */
package com.sylanix.mystory.mvp.mystorylist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.mystory.mvp.mystorylist.data.MyStoryItem;

public class MyStorySpaceItemDecoration extends RecyclerView.ItemDecoration {
    private MyStoryListAdapter mAdapter;
    private int leftspace;
    private int bottomspae;

    public MyStorySpaceItemDecoration(MyStoryListAdapter adapter, int l, int b) {
        this.mAdapter = adapter;
        leftspace = l;
        bottomspae = b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Items of this special view type get no offsets
        if (parent.getChildViewHolder(view).getItemViewType() == 2147483645) {
            return;
        }
        // Example with leftspace 20 and bottomspae 10: a first-column item gets left 20 and right
        // -10, other columns get left 10, and a section gets left 0; all three get bottom 10. With
        // an odd leftspace of 15, both halves truncate to 7.
        if (!isSection(adapterPosition)) {
            if (isLeftFirst(parent, adapterPosition)) {
                outRect.left = leftspace;
                outRect.right = -leftspace / 2;
            } else {
                outRect.left = leftspace / 2;
            }
        } else {
            outRect.left = 0;
        }
        outRect.bottom = bottomspae;
    }

    private boolean isSection(int pos) {
        boolean isSection = false;
        // With no adapter, or no item at the position, the row counts as a normal item rather than
        // a section.
        if (mAdapter != null) {
            MyStoryItem album = mAdapter.getItemData(pos);
            isSection = album != null && album.mIsSection;
        }
        return isSection;
    }

    private boolean isLeftFirst(RecyclerView parent, int pos) {
        // The cast requires the RecyclerView to use a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanIndex = lookup.getSpanIndex(pos, layoutManager.getSpanCount());
        return spanIndex == 0;
    }
}

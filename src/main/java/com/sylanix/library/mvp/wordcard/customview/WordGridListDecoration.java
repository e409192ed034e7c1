/*
 * Sets item offsets for a vertical GridLayoutManager so outer edges and gaps between columns and
 * rows are equal; any other layout manager or orientation keeps the zero offsets set by super.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WordGridListDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public WordGridListDecoration(int spacing) {

        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) return;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        if (gridLayoutManager.getOrientation() != GridLayoutManager.VERTICAL) return;

        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        int leftIndex = position % spanCount;

        // Column index comes from the adapter position, which assumes each item spans one column.
        // With spacing 30 and 3 columns, the left/right offsets are 30/10, 20/20 and 10/30, so
        // every gap is 30.
        outRect.left = spacing - leftIndex * spacing / spanCount;
        outRect.right = (leftIndex + 1) * spacing / spanCount;

        if (position < spanCount) outRect.top = spacing;

        outRect.bottom = spacing;
    }
}

package com.sylanix.businesslib.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: rowSpacing px between columns (none at the outer
 * edges, the gap shared between neighbours so all cells stay the same width) and columnSpacing
 * px between rows (none above the first row).
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    /**
     * @param spanCount     number of columns
     * @param rowSpacing    horizontal gap between columns, in px
     * @param columnSpacing vertical gap between rows, in px
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || mSpanCount <= 0) {
            return;
        }
        int column = position % mSpanCount;
        outRect.left = column * mRowSpacing / mSpanCount;
        outRect.right = mRowSpacing - (column + 1) * mRowSpacing / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mColumnSpacing;
        }
    }
}

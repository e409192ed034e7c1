/*
 * Reserves a strip after each item and paints one shared drawable into it. The orientation bits
 * choose the strips: VERTICAL gives the strip to the right, HORIZONTAL the strip below, and BOTH
 * gives both. getItemOffsets and onDraw test the same bits, so the space left and the area painted
 * follow the same choice.
 */
package com.sylanix.lib.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the divider drawable after each item of a {@link FlexboxLayoutManager}: its intrinsic width
 * as the gap to the right of the item, its intrinsic height as the gap below it, and draws it in
 * those gaps.
 */
public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 1 << 1;
    /**
     * BOTH is 3, so each bit can be tested on its own with &.
     */
    public static final int BOTH = HORIZONTAL | VERTICAL;

    private Drawable drawable;
    private int orientation = BOTH;

    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable no space is reserved, which matches onDraw painting nothing.
        if (drawable == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // An intrinsic size of −1, for a drawable with no intrinsic size, is clamped to 0 so no
        // negative offset is set.
        int right = (orientation & VERTICAL) != 0 ? Math.max(0, drawable.getIntrinsicWidth()) : 0;
        int bottom = (orientation & HORIZONTAL) != 0 ? Math.max(0, drawable.getIntrinsicHeight()) : 0;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if ((orientation & VERTICAL) != 0 && drawable.getIntrinsicWidth() > 0) {
                int left = child.getRight() + lp.rightMargin;
                // The right strip is as tall as the child and as wide as the drawable's intrinsic
                // width.
                drawable.setBounds(left, child.getTop(), left + drawable.getIntrinsicWidth(), child.getBottom());
                drawable.draw(c);
            }
            if ((orientation & HORIZONTAL) != 0 && drawable.getIntrinsicHeight() > 0) {
                int top = child.getBottom() + lp.bottomMargin;
                // Extends past the child's right edge by the intrinsic width, so the bottom strip
                // also covers the corner under the right strip.
                drawable.setBounds(child.getLeft(), top, child.getRight() + Math.max(0, drawable.getIntrinsicWidth()),
                        top + drawable.getIntrinsicHeight());
                drawable.draw(c);
            }
        }
    }
}

/*
 * Lays out a vertical list and shrinks each child according to how far its center is from a fixed
 * point, which is half of one item's height, so children at or above that point keep full size.
 * With a non-zero item count it measures the first item itself. The list is then sized to that
 * many rows, and one row of bottom padding is added outside the clip. Scaling is reapplied after
 * every real layout pass and before every scroll. It reads item height cached by onMeasure, or the
 * first child's height when no count is given.
 */
package com.sylanix.businesslib.view.taskanim;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表，按子项到中心的距离对子项进行缩放
 */

public class AnimationLayoutManager extends LinearLayoutManager {
    private static final String TAG = "AnimationLayoutManager";

    /**
     * Set by onMeasure from adapter position 0 when a fixed item count is used;
     * scaleVerticalChildView also uses the height.
     */
    private int mItemViewWidth;
    private int mItemViewHeight;

    private RecyclerView mRecyclerView;
    private int mItemCount;
    private float mScale;

    public AnimationLayoutManager(Context context, RecyclerView recyclerView, boolean reverseLayout, int itemCount,float scale) {
        super(context, VERTICAL, reverseLayout);
        mItemCount = itemCount;
        mRecyclerView = recyclerView;
        mScale = scale;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is on only when no fixed item count was given; otherwise RecyclerView calls
        // the onMeasure below.
        return mItemCount == 0;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0 || mItemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Every row is assumed to be as large as position 0. For example, a 100px-high first item
        // with mItemCount 3 gives a measured height of 300 and a bottom padding of 100.
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view, widthSpec, heightSpec);
        mItemViewWidth = view.getMeasuredWidth();
        mItemViewHeight = view.getMeasuredHeight();
        // Clip-to-padding is turned off so children can still draw in the added bottom padding.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, 0, 0, mItemViewHeight);
        setMeasuredDimension(mItemViewWidth, mItemViewHeight * mItemCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Pre-layout passes are skipped so only final child positions get scaled.
        if (getItemCount() >= 0 && !state.isPreLayout()) {
            scaleVerticalChildView();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs before super applies this scroll, so it uses the child positions from
        // before the dy offset.
        scaleVerticalChildView();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * 对RV的child view 按照距离中心点的距离进行 缩放
     */
    public void scaleVerticalChildView() {
        // Without a fixed item count onMeasure measures no item, so the first child gives the height.
        if (mItemCount == 0 && getChildCount() > 0) {
            mItemViewHeight = getChildAt(0).getMeasuredHeight();
        }
        // The reference point is the center of the top row, not the center of the RecyclerView.
        float mRvCenter = mItemViewHeight / 2f;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            float scaleCenterY = (getDecoratedTop(view) + getDecoratedBottom(view)) / 2f;
            // Scale falls off linearly with distance and is capped at mScale. With mScale 0.8 and
            // item height 100 the center is 50. A child centered at 75 gets 1 - 0.2 * 25/50 = 0.9,
            // and one centered at 150 or lower gets 1 - 0.2 * 50/50 = 0.8.
            float scale = 1 - (1 - mScale) * Math.min(mRvCenter, Math.abs(mRvCenter - scaleCenterY)) / mRvCenter;
            // Children whose center lies above the reference point are kept at full size.
            if((scaleCenterY - mRvCenter) < 0){
                scale = 1;
            }
            view.setScaleX(scale);
            // Pivot X is moved to the right edge so the shrunk view stays aligned to the right;
            // pivot Y keeps its default.
            view.setPivotX(view.getWidth());
            view.setScaleY(scale);
        }
    }
}

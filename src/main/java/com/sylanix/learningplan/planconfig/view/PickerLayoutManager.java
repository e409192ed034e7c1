/*
 * Lays rows out in a line as LinearLayoutManager does and makes the list behave like a wheel. A
 * LinearSnapHelper pulls the nearest row to the centre when a drag or fling ends. scaleChildren
 * resizes each row by its distance from the centre after every layout and scroll step. settle runs
 * after each layout pass and each time scrolling goes idle: it stores the centred row's adapter
 * position in snapPosition and calls the listener, so a listener set later hears only later
 * settles.
 */
package com.sylanix.learningplan.planconfig.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wheel picker: rows snap to the centre, rows away from the centre shrink (and fade), and the
 * listener hears which row settled in the centre.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final int itemCount;
    private final float scale;
    private final boolean isAlpha;
    private OnSelectedViewListener listener;
    private int snapPosition = 0;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        this.itemCount = itemCount;
        this.scale = scale;
        this.isAlpha = isAlpha;
        // A RecyclerView that already has a fling listener is left alone, because
        // attachToRecyclerView throws when one is set; the rows then still scale but do not snap.
        if (recyclerView != null && recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
        settle();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            settle();
        }
    }

    /** Rows shrink linearly to {@code scale} at the edge of the window; {@code itemCount} rows show. */
    private void scaleChildren() {
        boolean vertical = getOrientation() == VERTICAL;
        float centre = (vertical ? getHeight() : getWidth()) / 2f;
        // Distance from the centre at which a row reaches its smallest size. For example, a height
        // of 500 and an itemCount of 5 give a centre of 250 and a reach of 250·4/5 = 200. The
        // floor of 1 keeps the division below finite before the view has a size.
        float reach = Math.max(1f, centre * Math.max(1, itemCount - 1) / Math.max(1, itemCount));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = vertical
                    ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Rows beyond reach are clamped at ratio 1. Continuing the example, a row centred 100
            // px from the middle has ratio 0.5, so with a scale of 0.6 it draws at 1 − 0.4·0.5 =
            // 0.8.
            float ratio = Math.min(1f, Math.abs(childCentre - centre) / reach);
            float factor = 1f - (1f - scale) * ratio;
            child.setScaleX(factor);
            child.setScaleY(factor);
            if (isAlpha) child.setAlpha(factor);
        }
    }

    private void settle() {
        // findSnapView gives null when no child is laid out; snapPosition and the listener are
        // then left untouched.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) return;
        snapPosition = getPosition(snapView);
        if (listener != null) listener.onSelectedView(snapView, snapPosition);
    }

    /** Adapter position of the row in the centre. */
    public int getSnapPosition() {
        // Stays 0 until the first settle finds a row.
        return snapPosition;
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }
}

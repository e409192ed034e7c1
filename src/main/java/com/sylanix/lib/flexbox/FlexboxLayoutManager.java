/*
 * Rebuilds the whole layout on every pass. onLayoutChildren measures the items in adapter order
 * and closes a row when the next item would overflow. layoutLine then places each finished row by
 * justifyContent, mirrored for ROW_REVERSE. Scrolling is one pixel offset, scrollOffset, bounded
 * by contentHeight less the visible height. scrollVerticallyBy only shifts the attached children.
 * scrollToPosition turns a child's place into a new offset and requests a layout, which applies
 * it. Each setter requests a layout only when its value changes.
 */
package com.sylanix.lib.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView layout manager that places items in rows, left to right (right to left for
 * ROW_REVERSE), starting a new row when the next item does not fit (FlexWrap.WRAP; with NOWRAP
 * everything stays on one row). Rows are spread by {@link JustifyContent} and scroll vertically.
 * The column directions are laid out as rows too. Every item is laid out, which suits the short
 * tag and word lists it is used for.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Defaults are a left-to-right row that wraps, with items packed at the start.
     */
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    /**
     * Pixels scrolled from the top. The offset is kept across layouts and clamped after each one
     * to the new content.
     */
    private int scrollOffset;
    /**
     * Set by onLayoutChildren. It is 0 before the first layout and for an empty adapter, which
     * makes canScrollVertically false.
     */
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
        // Items are measured again on each layout: a pass at another width (a list is measured
        // narrower before its final width) must not leave them at the size that pass gave.
        setMeasurementCacheEnabled(false);
    }

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        this(context);
        this.flexDirection = flexDirection;
        this.flexWrap = flexWrap;
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view goes to scrap and is fetched again below, so each pass lays out from position
        // 0.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        // Can be 0 or less before the view has a width. Wrapping is then turned off below, so
        // items share one row instead of taking one row each.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            boolean wrap = flexWrap != FlexWrap.NOWRAP && available > 0;
            // The first item of a row is added even when wider than available. For example, with
            // 300 available, items of 120, 150 and 100 put the first two on a row (270) and start
            // a new row with the third, because 270 + 100 > 300.
            if (wrap && !line.isEmpty() && lineWidth + w > available) {
                layoutLine(line, widths, lineWidth, left, available, top, lineHeight);
                top += lineHeight;
                line.clear();
                widths.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            widths.add(w);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Places the last row, which the loop leaves open.
        layoutLine(line, widths, lineWidth, left, available, top, lineHeight);
        contentHeight = top + lineHeight + getPaddingBottom() - getPaddingTop();
        int maxOffset = Math.max(0, contentHeight - getVerticalSpace());
        // Keeps an earlier scroll inside the new content, for instance after items are removed.
        // The offset is reapplied because the children were just placed from the unscrolled top.
        scrollOffset = Math.min(scrollOffset, maxOffset);
        if (scrollOffset != 0) {
            offsetChildrenVertical(-scrollOffset);
        }
    }

    private void layoutLine(List<View> line, List<Integer> widths, int lineWidth, int left, int available,
                            int top, int lineHeight) {
        int n = line.size();
        if (n == 0) {
            return;
        }
        // A row holding one too-wide item gets free = 0, so every mode places it from the start
        // with no gaps.
        int free = Math.max(0, available - lineWidth);
        float start;
        float gap = 0;
        // Worked example with 60 px free over 3 items: SPACE_BETWEEN gives gap 30 and start 0,
        // SPACE_AROUND gives gap 20 and start 10, and SPACE_EVENLY gives gap 15 and start 15.
        switch (justifyContent) {
            case JustifyContent.FLEX_END:
                start = free;
                break;
            case JustifyContent.CENTER:
                start = free / 2f;
                break;
            case JustifyContent.SPACE_BETWEEN:
                start = 0;
                gap = n > 1 ? free / (float) (n - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                gap = free / (float) n;
                start = gap / 2;
                break;
            case JustifyContent.SPACE_EVENLY:
                gap = free / (float) (n + 1);
                start = gap;
                break;
            default:
                start = 0;
                break;
        }
        boolean reverse = flexDirection == FlexDirection.ROW_REVERSE;
        float x = start;
        for (int i = 0; i < n; i++) {
            View child = line.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = widths.get(i);
            // x counts from the start edge, and the widths include the margins. For ROW_REVERSE, x
            // is mirrored from the right end of the available width, so the first item lands
            // rightmost.
            int childLeft = reverse ? left + available - (int) x - w : left + (int) x;
            int l = childLeft + lp.leftMargin;
            int t = top + lp.topMargin;
            layoutDecorated(child, l, t, l + getDecoratedMeasuredWidth(child), t + getDecoratedMeasuredHeight(child));
            // x stays a float so fractional gaps add up along the row; only each item's position
            // is truncated.
            x += w + gap;
        }
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getVerticalSpace();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getVerticalSpace());
        // Clamped to the range 0..maxOffset, so at either end the returned value is smaller than
        // dy, which RecyclerView reads as hitting the edge.
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Each in-range position has an attached child after a layout, because onLayoutChildren
        // adds every item and scrolling recycles none.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == position) {
                // Converts the child's on-screen top back to an offset from the content top, then
                // clamps it so the row moves to the top unless the content would end first.
                int top = getDecoratedTop(child) + scrollOffset - getPaddingTop();
                scrollOffset = Math.max(0, Math.min(top, Math.max(0, contentHeight - getVerticalSpace())));
                // The new offset takes effect in the next onLayoutChildren, which shifts the fresh
                // layout by scrollOffset.
                requestLayout();
                return;
            }
        }
    }
}

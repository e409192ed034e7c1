/*
 * Places its child views in wrapped rows, with a 6 dp gap between neighbours and a 4 dp gap
 * between rows. onMeasure and onLayout each apply the row-breaking rule on their own, so a change
 * to one must be made in the other too, or the measured and laid-out rows will disagree. appendTag
 * adds plain TextViews whose clicks go to the current OnTagClickListener. lineFeed and
 * removeLineFeed change the forced breaks and request a new layout. getFirstItemRect and
 * getHintGuideRect read children's on-screen bounds, so they are only meaningful after layout.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays out its tags (one view per word) in rows, left to right, wrapping when a row is full and
 * starting a new row before each child index given to lineFeed.
 */
public class TagGroup extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    /**
     * Child indexes before which a row must break. They count all children, including GONE ones.
     */
    private final Set<Integer> lineFeeds = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    /** The right edge (on screen) of the widest row, set by getHintGuideRect. */
    public int maxRightX;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (6 * density);
        verticalSpacing = (int) (4 * density);
    }

    public void appendTag(CharSequence text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        // The listener is read at click time, so a listener set after the tags were added still
        // receives their clicks.
        tag.setOnClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagClick(text.toString(), v);
        });
        addView(tag);
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        onTagClickListener = l;
    }

    /** The child at this index starts a new row. */
    public void lineFeed(int index) {
        lineFeeds.add(index);
        requestLayout();
    }

    public void removeLineFeed() {
        lineFeeds.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Room for children inside the padding. It acts as a limit only when the width mode is not
        // UNSPECIFIED.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = widthMode != MeasureSpec.UNSPECIFIED;
        int rowWidth = 0, rowHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row breaks only if it already holds a child (rowWidth > 0), so a child wider than
            // maxWidth gets a row of its own rather than an empty row before it. Example: maxWidth
            // 100, spacing 6, children 40 and 60. After the first child rowWidth is 46; 46 + 60 =
            // 106 > 100, so the second child starts a new row.
            if (rowWidth > 0 && (lineFeeds.contains(i) || bounded && rowWidth + w > maxWidth)) {
                // rowWidth counts one trailing spacing after its last child, which is taken off
                // here.
                width = Math.max(width, rowWidth - horizontalSpacing);
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        width = Math.max(width, rowWidth - horizontalSpacing);
        height += rowHeight;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // With EXACTLY the given width is kept. Otherwise resolveSize caps the widest row at an
        // AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                        : resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Breaks against the right padding edge rather than the measured maxWidth. It skips
            // the first child of each row, as onMeasure's rowWidth > 0 test does.
            if (x > getPaddingLeft() && (lineFeeds.contains(i) || x + w > maxRight)) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /** The first word's rectangle on screen (empty when there is no word). */
    public Rect getFirstItemRect() {
        Rect rect = new Rect();
        if (getChildCount() > 0) getChildAt(0).getGlobalVisibleRect(rect);
        return rect;
    }

    /** The rectangle on screen around the first row of words, or null when there is no word. */
    public Rect getHintGuideRect() {
        if (getChildCount() == 0) return null;
        // Only children whose getTop equals the first child's are joined, so the rectangle covers
        // the first row. maxRightX still takes every child's right edge.
        Rect rect = new Rect(), child = new Rect();
        getChildAt(0).getGlobalVisibleRect(rect);
        int firstTop = getChildAt(0).getTop();
        maxRightX = rect.right;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).getGlobalVisibleRect(child);
            maxRightX = Math.max(maxRightX, child.right);
            if (getChildAt(i).getTop() == firstTop) rect.union(child);
        }
        return rect;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, View view);
    }

    /** What a tag view reports of itself. */
    public interface ITagView {
        int getState();

        void setText(String text);

        boolean isChecked();

        void setChecked(boolean checked);

        boolean isInputAvailable();

        void endInput();
    }
}

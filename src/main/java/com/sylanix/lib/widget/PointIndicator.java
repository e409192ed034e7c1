/*
 * Draws a centred row of 8dp round dots with 4dp on each side, the dot at the selected index
 * orange and the rest translucent white. setIndicationCount rebuilds the dots and re-colours them
 * through setIndicationSelected, which repaints every dot from the stored index. bindViewPage
 * sizes the row from the pager's adapter once, then forwards each selected page to
 * setIndicationSelected.
 */
package com.sylanix.lib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots for the pages of a ViewPager: the selected page's dot is highlighted.
 * {@link #bindViewPage(ViewPager)} makes one dot per page and follows the pager.
 */
public class PointIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFF9F1C;
    /**
     * Translucent white, so the dots are meant for a dark background.
     */
    private static final int COLOR_NORMAL = 0x66FFFFFF;

    private int count;
    private int selected;

    public PointIndicator(Context context) {
        this(context, null);
    }

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicationCount(int count) {
        // A negative count gives no dots.
        this.count = Math.max(0, count);
        removeAllViews();
        int size = dp(8);
        for (int i = 0; i < this.count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(4), 0, dp(4), 0);
            addView(dot, lp);
        }
        // Keeps the old selection within range. If 4 was selected and the count drops to 3, the
        // selection becomes 2; with a count of 0 it becomes 0.
        setIndicationSelected(Math.min(selected, Math.max(0, this.count - 1)));
    }

    public void setIndicationSelected(int position) {
        // The position is not checked, so a value out of range highlights no dot but is still
        // stored.
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(d);
        }
    }

    public int getIndicationCount() {
        return count;
    }

    /** One dot per page of the pager's adapter, kept in step with the current page. */
    public void bindViewPage(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // The adapter's count is read only here, so pages added later do not add dots unless this
        // is called again.
        setIndicationCount(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        setIndicationSelected(viewPager.getCurrentItem());
        // Each call adds another listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicationSelected(position);
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

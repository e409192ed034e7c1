/*
 * Shows a horizontally scrolling row of circular tabs, one per page of an attached ViewPager, and
 * keeps the highlighted tab in step with the current page. setupViewPager registers this view as
 * page and adapter listener, builds one CircleTextView per adapter page inside a single
 * LinearLayout child, and selects tab 0. Later page changes select and center the matching tab and
 * notify registered listeners, while a tab click moves the pager. A TabItemBindData set before the
 * pager is attached fills each tab, and changeItemState recolors a tab's fill using the STATE_
 * constants.
 */
package com.sylanix.quiz.mvp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.lib_common.utils.sys.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Sole child of the scroll view once tabs exist and holds every tab view side by side; created
     * in the constructor but attached only by setupViews.
     */
    private LinearLayout mChildGroup;

    private ViewPager mViewPager;

    private List<TabItem> mTabItems = new ArrayList<>();

    /**
     * Currently highlighted tab, or null when none; selectTabItem replaces it and uses the old
     * value to send the unselect callback.
     */
    private TabItem mSelectItem;

    private List<OnTabSelectChangeListener> mOnTabSelectChangeListeners = new ArrayList<>();

    /**
     * Read only while tabs are created, so it must be set before setupViewPager or an adapter
     * change to affect the tabs.
     */
    private TabItemBindData mTabBind;

    /**
     * Values for changeItemState; each indexes CircleTextView's colors array, so they must stay
     * within 0 to 2.
     */
    public static final int STATE_DEFAULT = 0;

    public static final int STATE_GREED = 1;

    public static final int STATE_RED = 2;

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildGroup = new LinearLayout(context);
        // Keeps a multi-touch gesture from being split across several tabs, so two tabs cannot be
        // pressed at once.
        mChildGroup.setMotionEventSplittingEnabled(false);
    }

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void setupViews() {
        // HorizontalScrollView accepts only one child, which is why removeAllTabViews clears this
        // view before the group is added again.
        addView(mChildGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addOnTabSelectChangeListener(OnTabSelectChangeListener onTabSelectChangeListener) {
        if (null != onTabSelectChangeListener)
            mOnTabSelectChangeListeners.add(onTabSelectChangeListener);
    }

    public void setTabDataBind(TabItemBindData bindData) {
        mTabBind = bindData;
    }

    public void removeTabSelectChangeListener(OnTabSelectChangeListener onTabSelectChangeListener) {
        if (mOnTabSelectChangeListeners.contains(onTabSelectChangeListener))
            mOnTabSelectChangeListeners.remove(onTabSelectChangeListener);
    }

    public void setupViewPager(ViewPager viewPager) {
        // Detaching from the previous pager keeps it from driving this indicator; passing null
        // only detaches.
        if (null != mViewPager) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            mViewPager.addOnAdapterChangeListener(this);
            // With no adapter yet nothing is built; tabs appear later through onAdapterChanged.
            setupTabItems(mViewPager.getAdapter());
        }
    }


    private void setupTabItems(PagerAdapter adapter) {
        if (null == adapter)
            return;
        removeAllTabViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each tab gets 10dp of margin on both sides, so adjacent tabs sit 20dp apart.
        int dp10 = DensityUtils.dp2px(getContext(), 10f);
        params.setMargins(dp10, 0, dp10, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            addNewTab(i, params);
        }
        setupViews();
        // Tab 0 is selected without scrolling because the new tab views have not been laid out
        // yet, so their widths and left edges are still zero.
        selectTabItem(0, false);
    }

    private void removeAllTabViews() {
        removeAllViews();
        mTabItems.clear();
        if (null != mChildGroup)
            mChildGroup.removeAllViews();
    }

    /**
     * Positions with no tab are ignored here, and states outside 0 to 2 are ignored by setState.
     */
    public void changeItemState(int position, int state) {
        TabItem tabItem = getTabByPosition(position);
        if (null != tabItem)
            tabItem.content.setState(state);
    }

    private void addNewTab(int position, LinearLayout.LayoutParams params) {
        TabItem tabItem = createTabItem(position);
        mTabItems.add(tabItem);
        mChildGroup.addView(tabItem.content, params);
    }

    private TabItem createTabItem(final int position) {
        CircleTextView view = new CircleTextView(getContext());
        TabItem tabItem = new TabItem(view);
        if (mTabBind != null)
            mTabBind.bindTabItem(view, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only moves the pager; highlighting follows through onPageSelected,
                // which selects the tab with scrolling.
                if (null != mViewPager)
                    mViewPager.setCurrentItem(position);
            }
        });
        tabItem.position = position;
        return tabItem;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildGroup.getLayoutParams();
        if (lp == null)
            return;
        // center the tabs when they don't fill the available width
        if (mChildGroup.getMeasuredWidth() < getMeasuredWidth()) {
            lp.gravity = Gravity.CENTER;
        } else {
            // -1 is FrameLayout's unspecified gravity, so a row wider than the view starts at the
            // leading edge and scrolls.
            lp.gravity = -1;
        }
    }

    /**
     * Unselects and reports the old tab before selecting the new one, so listeners see
     * onTabUnSelect before onTabSelect. If no tab has the given position, only the unselect is
     * sent and mSelectItem becomes null.
     */
    private void selectTabItem(int position, boolean shouldScroll) {
        if (null != mSelectItem) {
            mSelectItem.content.setSelected(false);
            for (OnTabSelectChangeListener listener : mOnTabSelectChangeListeners) {
                if (listener != null)
                    listener.onTabUnSelect(mSelectItem.position);
            }
        }
        TabItem selectItem = getTabByPosition(position);
        if (selectItem != null) {
            selectItem.content.setSelected(true);
            if (shouldScroll)
                scrollToItem(position);
            for (OnTabSelectChangeListener listener : mOnTabSelectChangeListeners) {
                if (listener != null)
                    listener.onTabSelect(position);
            }
        }
        mSelectItem = selectItem;
    }

    private void scrollToItem(int position) {
        TabItem tabItem = getTabByPosition(position);
        if (null == tabItem)
            return;
        int scrollX = getScrollX();
        int width = getWidth();
        // Both values are centers in content coordinates, the viewport's and the tab's, so
        // scrolling by their difference centers the tab. Example: width 400 and scrollX 100 give
        // 300; a 60px tab at left 500 gives 530, so the row scrolls by 230px.
        int scrollPadding = width / 2 + scrollX;
        CircleTextView tabView = tabItem.content;
        int itemPadding = tabView.getWidth() / 2 + tabView.getLeft();
        smoothScrollBy(-scrollPadding + itemPadding, 0);
    }


    private TabItem getTabByPosition(int position) {
        for (TabItem tabItem : mTabItems) {
            if (tabItem.position == position) {
                return tabItem;
            }
        }
        return null;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTabItem(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // A null new adapter returns early in setupTabItems and leaves the old tabs in place.
        setupTabItems(newAdapter);
    }

    /**
     * Called from selectTabItem on each page selection and on the initial selection after tabs are
     * rebuilt.
     */
    public interface OnTabSelectChangeListener {
        void onTabSelect(int position);

        void onTabUnSelect(int position);
    }


    public static class TabItem {
        public TabItem(CircleTextView content) {
            this.content = content;
        }

        CircleTextView content;

        int position;
    }

    public interface TabItemBindData {
        public void bindTabItem(CircleTextView textView, int position);
    }


    /**
     * Draws a circle filled by state with an optional selection ring, then the normal text on top.
     */
    public static class CircleTextView extends AppCompatTextView {

        public CircleTextView(Context context) {
            super(context);
        }

        private Paint mSelectStatePaint = new Paint();

        private Paint mBgStatePaint = new Paint();

        //边宽
        private int borderSize = 5;

        private int currentState;

        /**
         * Fill colors indexed by currentState.
         */
        private int[] colors = new int[]{Color.parseColor("#531D12"), Color.parseColor("#549B2A"), Color.parseColor("#C53D30")};


        private void setup() {
            mSelectStatePaint.setAntiAlias(true);
            mSelectStatePaint.setStrokeWidth(borderSize);
            mSelectStatePaint.setStyle(Paint.Style.STROKE);
            mBgStatePaint.setAntiAlias(true);
        }

        public void setState(int state) {
            // Out-of-range states are dropped so colors[currentState] in onDraw stays in bounds;
            // an unchanged state skips the redraw.
            if (state < 0 || state > 2)
                return;
            else if (currentState != state) {
                currentState = state;
                invalidate();
            }
        }


        private boolean isSelected;

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The local flag tells onDraw whether to draw the ring and avoids redrawing when
            // nothing changed.
            if (isSelected != selected) {
                isSelected = selected;
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height spec is passed for both dimensions, so width is constrained like height;
            // with an exact height the view is square and its circles fit both sides.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            setup();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mBgStatePaint.setColor(colors[currentState]);
            // Radius of half the height makes the fill touch the top and bottom edges.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 2f, mBgStatePaint);
            if (isSelected) {
                mSelectStatePaint.setColor(Color.parseColor("#DF884A"));
                // The stroke is centered on its path, so shrinking the radius by half the border
                // keeps the ring inside: height 100 gives radius 47.5 and an outer edge at 50.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getHeight() - borderSize) / 2f, mSelectStatePaint);
            }
            canvas.save();
            super.onDraw(canvas);
        }
    }
}

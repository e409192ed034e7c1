/*
 * Horizontal row of text tabs, where the click handler keeps one tab selected. addItem wires each
 * TabItem's click handler and stores its child index as its tab position. Clicks from the user and
 * from setCurrentItem both go through that handler, which notifies the listener, swaps the
 * selected state and records mCurrentPos.
 */
package com.sylanix.usercenter.mvp.feedback.post;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.usercenter.R;

public class HorTabBar extends LinearLayout {

    private OnTabSelectedListener mOnTabSelectedListener;
    private LinearLayout layout;
    /**
     * Child index of the selected tab. It is -1 until the first selection, and the listener
     * receives -1 as currentIndex at that point.
     */
    private int mCurrentPos = -1;

    public HorTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorTabBar addItem(final TabItem item) {
        if (item == null) {
            return this;
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This relies on tab position matching child index, which holds while every child
                // is added through addItem and none is removed. Clicking the already selected tab
                // does nothing.
                int des = item.getTabPosition();
                if (des == mCurrentPos) {
                    return;
                }
                item.setSelected(true);
                if (null != mOnTabSelectedListener) {
                    // The listener runs before the old tab is deselected and mCurrentPos changes,
                    // so getSelectIndex inside it still returns the previous tab. Example: a first
                    // click on tab 2 reports (2, -1).
                    mOnTabSelectedListener.onTabSelected(des, mCurrentPos);
                }
                if (-1 != mCurrentPos) {
                    getChildAt(mCurrentPos).setSelected(false);
                }
                mCurrentPos = des;
            }
        });
        // The position is assigned before addView, so the count equals the index the tab is about
        // to take: the third tab gets 2.
        item.setTabPosition(this.getChildCount());
        // Each tab gets a fixed 80dp width, content height and a 10dp gap on its right.
        int min_width = DensityUtils.dp2px(getContext(), 80f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(min_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DensityUtils.dp2px(getContext(), 10f), 0);
        addView(item, params);
        return this;
    }

    public int getSelectIndex() {
        return mCurrentPos;
    }

    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                getChildAt(position).performClick();
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mOnTabSelectedListener = listener;
    }

    public static class TabItem extends AppCompatTextView {

        private int mTabPosition;

        public TabItem(Context context, String text) {
            super(context);
            init(context, text);
        }

        private void init(Context context, String text) {
            setGravity(Gravity.CENTER);
            setText(text);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            // A color state list, so the text color can follow the selected state that the click
            // handler sets.
            setTextColor(context.getResources().getColorStateList(R.color.text_color_white_475264_check));
            setGravity(Gravity.CENTER);
            setBackgroundResource(R.drawable.bg_feed_label_checkor);
        }

        public void setTabPosition(int tabPosition) {
            this.mTabPosition = tabPosition;
        }

        public int getTabPosition() {
            return mTabPosition;
        }
    }

    public interface OnTabSelectedListener {
        /**
         * 切换到另一个页面
         *
         * @param destIndex     切换到那个页面的索引
         * @param currentIndex  当前页面的索引
         */
        void onTabSelected(int destIndex, int currentIndex);
    }

}

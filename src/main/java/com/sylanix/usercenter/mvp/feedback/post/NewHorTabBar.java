/*
 * Tab row on a RoundLinearLayout whose delegate gives it 20dp corners and a fixed background
 * color, with tabs that split the width equally. Selection works as in HorTabBar. addItem stores
 * each tab's child index, and the click handler notifies the shared
 * HorTabBar.OnTabSelectedListener, swaps the selected state and updates mCurrentPos.
 * setCurrentItem replays a click.
 */
package com.sylanix.usercenter.mvp.feedback.post;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.usercenter.R;

public class NewHorTabBar extends RoundLinearLayout {

    private HorTabBar.OnTabSelectedListener mOnTabSelectedListener;
    private LinearLayout layout;
    /**
     * Stays -1 until the first selection, so the listener receives -1 as currentIndex then.
     */
    private int mCurrentPos = -1;

    public NewHorTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getDelegate().setCornerRadius(DensityUtils.dp2px(getContext(), 20f));
        this.getDelegate().setBackgroundColor(Color.parseColor("#FCF5EA"));
    }

    public NewHorTabBar addItem(final TabItem item) {
        if (item == null) {
            return this;
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int des = item.getTabPosition();
                // Tapping the selected tab is ignored, so the listener fires only when the
                // selection changes.
                if (des == mCurrentPos) {
                    return;
                }
                item.setSelected(true);
                if (null != mOnTabSelectedListener) {
                    // This is called while mCurrentPos still holds the old index. The getChildAt
                    // lookup below relies on positions equalling child indexes, which holds while
                    // children are only added through addItem.
                    mOnTabSelectedListener.onTabSelected(des, mCurrentPos);
                }
                if (-1 != mCurrentPos) {
                    getChildAt(mCurrentPos).setSelected(false);
                }
                mCurrentPos = des;
            }
        });
        // The current child count becomes the new tab's index, so the first tab gets 0.
        item.setTabPosition(this.getChildCount());
        // Zero width with weight 1 makes tabs share the row width equally and fill its height.
        // With three tabs, each takes a third.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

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

    public void setOnTabSelectedListener(HorTabBar.OnTabSelectedListener listener) {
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
            // Larger 15dp text, with a color state list that can change with the selected state.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            setTextColor(context.getResources().getColorStateList(R.color.feedback_tab_text_color));
            setGravity(Gravity.CENTER);
            setBackgroundResource(R.drawable.bg_new_feed_label_checkor);
        }

        public void setTabPosition(int tabPosition) {
            this.mTabPosition = tabPosition;
        }

        public int getTabPosition() {
            return mTabPosition;
        }
    }
}

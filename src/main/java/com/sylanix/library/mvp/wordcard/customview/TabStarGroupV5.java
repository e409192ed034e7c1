/*
 * Shows a horizontally scrolling row of score tabs, one StarStateView per entry, and tracks which
 * tab is selected. setupTabSize rebuilds the row from an array of score strings and selects the
 * first tab. setItemScore, setEvalModel and setSelectedTab then find tabs by the position stored
 * in each TabItem and redraw them. Each tab shows either its score text or a medal image,
 * depending on the shared EvalModel. Tab clicks reach OnStarClickListener with the tab's position.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.ktx.utils.ImageViewExtKt;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.new_version.entity.MedalV5;

import java.util.ArrayList;
import java.util.List;

public class TabStarGroupV5 extends RelativeLayout {
    private LinearLayout mChildGroup;
    private HorizontalScrollView horScroll;
    private ImageView upDownImgView;
    /**
     * Most tabs visible at once; with more entries the scroll area is narrowed to this many tab
     * widths.
     */
    private static final int MAX_CHILD_PIC = 8;


    /**
     * Currently highlighted tab, or null after a selection request for a position that has no tab;
     * selectTabItem uses it to un-highlight the previous tab.
     */
    private TabItem mSelectItem;
    private List<TabItem> mTabItems = new ArrayList<>();
    private OnStarClickListener mOnStarClickListener;

    /**
     * Display mode passed to each new tab and re-applied to all tabs by setEvalModel.
     */
    private EvalModel mEvalModel;

    public TabStarGroupV5(Context context) {
        this(context, null);
    }

    public TabStarGroupV5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStarGroupV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tag_star_group_v5, this, true);
        mChildGroup = findViewById(R.id.child_group);
        horScroll = findViewById(R.id.scroll_lay);
        upDownImgView = findViewById(R.id.up_down_view);
        // Falls back to SCORE when no saved or default model is returned.
        EvalModel model = EvalModel.getSavedOrDefaultEvalModel();
        if (model == null) {
            model = EvalModel.SCORE;
        }
        this.mEvalModel = model;
    }


    private void setupViews() {

    }


    /**
     * 初始化tab的数据
     *
     * @param tabSize  长度
     * @param itemText 每项的分数
     */
    public void setupTabSize(int tabSize, String[] itemText) {
        // Clears old tabs first so repeated calls rebuild the row rather than append to it;
        // itemText must hold at least tabSize entries or the loop reads past its end.
        removeAllTabViews();
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.setMargins(0, 0, 0, 0);
        for (int i = 0; i < tabSize; i++) {
            addNewTab(i, itemText[i], tabParams);
        }
        // Tab 0 starts selected without scrolling, because the new tabs have no widths yet.
        selectTabItem(0, false);
        // Deferred with post so the first tab's width is read after the new tabs are laid out
        // rather than straight away. Example: with 10 entries and a first tab 40 px wide, the
        // scroll area is set to 40 × 8 = 320 px, so eight tabs show and the rest scroll.
        post(new Runnable() {
            @Override
            public void run() {
                if (itemText.length > MAX_CHILD_PIC) {
                    int width = mChildGroup.getChildAt(0).getWidth();
                    horScroll.getLayoutParams().width = width * MAX_CHILD_PIC;
                    horScroll.requestLayout();
                }
            }
        });
    }

    /**
     * Returns the click_area view from the inflated layout; this class sets no listener on it, so
     * callers attach their own.
     */
    public View getArrowView() {
        return findViewById(R.id.click_area);
    }


    /**
     * expanded:true 箭头向上  false箭头向下
     */
    public void changeArrow(boolean expanded) {
        if (expanded) {
            ImageViewExtKt.show(upDownImgView, R.mipmap.star_tag_group_up, R.string.businesslib_ui_fold);
        } else {
            ImageViewExtKt.show(upDownImgView, R.mipmap.star_tag_group_down, R.string.businesslib_ui_unfold);
        }
    }


    /**
     * Redraws every existing tab from the score it already stores, under the new mode.
     */
    public void setEvalModel(EvalModel model) {
        mEvalModel = model;
        for (TabItem tabItem : mTabItems) {
            tabItem.content.setScore(tabItem.content.mScore, mEvalModel);
        }
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.mOnStarClickListener = listener;
    }

    private void removeAllTabViews() {
        if (mChildGroup != null) {
            mChildGroup.removeAllViews();
        }
        mTabItems.clear();
    }

    /**
     * Positions with no matching tab are ignored.
     */
    public void setItemScore(int pos, String score) {
        TabItem item = getTabByPosition(pos);
        if (item != null) {
            item.content.setScore(score, mEvalModel);
        }
    }

    public TabItem getTabItem(int pos) {
        return getTabByPosition(pos);
    }

    /**
     * 添加新的Tab
     */
    private void addNewTab(int pos, String text, LinearLayout.LayoutParams params) {
        TabItem tab = createTabItem(pos, text);
        mTabItems.add(tab);
        mChildGroup.addView(tab.content, params);
    }


    private TabItem createTabItem(final int pos, String text) {
        StarStateView view = new StarStateView(getContext(), text, mEvalModel);
        // A tab with no score written on it shows its page's number.
        view.mTextView.setHint(String.valueOf(pos + 1));
        view.mTextView.setHintTextColor(0xFF292D32);
        TabItem tabItem = new TabItem(view);
        // The handler captures pos and fires only while a listener is set and this group is
        // enabled, so disabling the group mutes tab clicks.
        view.setOnClickListener(v -> {
            if (mOnStarClickListener != null && isEnabled()) {
                mOnStarClickListener.onStarClick(pos);
            }
        });
        tabItem.position = pos;
        return tabItem;
    }


    /**
     * 选择指定的项
     */
    private void selectTabItem(int position, boolean scrollAuto) {
        // Un-highlights the previous tab first; mSelectItem is overwritten even when no tab
        // matches, so an unknown position leaves nothing selected.
        if (mSelectItem != null) {
            mSelectItem.content.setSelected(false);
        }
        TabItem item = getTabByPosition(position);
        if (item != null) {
            item.content.setSelected(true);
            if (scrollAuto) {
                scrollToItem(position);
            }
        }
        mSelectItem = item;
    }


    /**
     * 滚动到指定的条目
     */
    private void scrollToItem(int positon) {
        TabItem item = getTabByPosition(positon);
        if (item == null) {
            return;
        }
        // Scrolls by the distance between the item's centre and the visible centre. Example:
        // scrollX 100, width 400 gives centre 300; an item at left 500, width 40 has centre 520,
        // so the row scrolls 220 px right.
        int scrollX = horScroll.getScrollX();
        int parentWidth = horScroll.getWidth();
        StarStateView content = item.content;
        int selfWidth = content.getWidth();
        int parentCenter = scrollX + parentWidth / 2;
        int selfCenter = content.getLeft() + selfWidth / 2;
        horScroll.smoothScrollBy(selfCenter - parentCenter, 0);
    }

    /**
     * 根据指定的下标获取tabitem
     */
    private TabItem getTabByPosition(int position) {
        // Matches on the position stored in each TabItem, not the list index; returns null when
        // nothing matches.
        int size = mTabItems.size();
        for (int i = 0; i < size; i++) {
            TabItem tabItem = mTabItems.get(i);
            if (tabItem.position == position) {
                return tabItem;
            }
        }
        return null;
    }


    /**
     * 设置选择指定的条目
     */
    public void setSelectedTab(int pos) {
        selectTabItem(pos, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The group consumes no touches on its own area; tab clicks are handled by each tab view's
        // listener.
        return false;
    }

    /**
     * Pairs a tab view with the position it was created for, which getTabByPosition matches on.
     */
    public static class TabItem {

        StarStateView content;
        int position;

        public TabItem(StarStateView mContent) {
            this.content = mContent;
        }

        public StarStateView getContent() {
            return content;
        }

    }


    /**
     * One tab: a text view showing score text or a medal background, with an overlay stacked on
     * top that is visible only while the tab is selected.
     */
    public static class StarStateView extends FrameLayout {
        private String mScore;
        private View mSelectState;
        private TextView mTextView;
        private EvalModel mEvalModel;

        public StarStateView(Context context, String text, EvalModel evalModel) {
            super(context);
            mScore = text;
            mEvalModel = evalModel;
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.clr_ffffff));
            mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            mTextView.setBackgroundResource(R.mipmap.star_group_item_bg_uncheck);
            // Runs before the overlay exists; setScore only touches mTextView.
            setScore(text, mEvalModel);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(mTextView, textParams);

            LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.mSelectState = new TextView(context);
            this.mSelectState.setBackgroundResource(R.drawable.shape_circle_star_group);
            this.mSelectState.setVisibility(View.GONE);
            addView(mSelectState, pointParams);
        }


        public void setScore(String text, EvalModel evalModel) {
            mEvalModel = evalModel;
            mScore = text;
            if (mTextView == null)
                return;
            // A score mapping to the DEFAULT medal shows the default image with no text. In SCORE
            // mode, an empty score gets the unchecked background and a non-empty one gets the
            // checked background plus the score and the 分 suffix. Any other mode draws the score's
            // medal image.
            if (MedalV5.getMedalByScore(text) == MedalV5.DEFAULT) {
                mTextView.setText("");
                mTextView.setBackgroundResource(MedalV5.DEFAULT.getImageId());
            } else if (evalModel == EvalModel.SCORE) {
                mTextView.setBackgroundResource(TextUtils.isEmpty(mScore) ? R.mipmap.star_group_item_bg_uncheck : R.mipmap.star_group_item_bg_check);
                if (!TextUtils.isEmpty(mScore)) {
                    mTextView.setText(mScore + "分");
                }
            } else {
                mTextView.setText("");
                mTextView.setBackgroundResource(MedalV5.getMedalByScore(text).getImageId());
            }
        }


        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The alternate foreground is used only for a good score in STAR mode, using the score
            // and mode last stored by setScore.
            mSelectState.setBackgroundResource(MedalV5.isGoodScore(mScore) && mEvalModel == EvalModel.STAR ? R.mipmap.star_group_item_foreground_2 : R.mipmap.star_group_item_foreground);
            mSelectState.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        public String getScore() {
            return this.mScore;
        }
    }


    public interface OnStarClickListener {
        void onStarClick(int pos);
    }
}

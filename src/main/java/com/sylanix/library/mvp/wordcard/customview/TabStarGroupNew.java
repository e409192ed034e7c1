/*
 * Shows a horizontal row of round score badges inside a scroll view that does not handle touches
 * itself. setupTabSize clears the old row and builds one StarStateView per score, with a top
 * margin and gaps between badges. It wraps each badge in a TabItem that remembers its position,
 * re-attaches the row and selects the first badge. setItemScore, setEvalModel and setSelectedTab
 * later find badges by position and redraw them. In the SCORE model a badge shows its number on a
 * filled circle, otherwise a medal image, and selection changes the circle's stroke color.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.data.Medal;
import com.sylanix.ktx.utils.UnitConvertExtsKt;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

import java.util.ArrayList;
import java.util.List;

public class TabStarGroupNew extends HorizontalScrollView {

    /**
     * Badges in build order; position i sits at index i, but getTabByPosition still matches on
     * TabItem.position.
     */
    private List<TabItem> mTabItems = new ArrayList<>();

    private LinearLayout mChildGroup;

    private EvalModel mEvalModel;

    private OnStarClickListener mOnStarClickListener;

    /**
     * Currently highlighted badge, or null if the last requested position had no badge.
     */
    private TabItem mSelectItem;

    /**
     * Cap on how many badges fit in the measured width before the rest need scrolling.
     */
    private static final int MAX_CHILD_PIC = 8;

    public TabStarGroupNew(Context context) {
        this(context, null);
    }

    public TabStarGroupNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStarGroupNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildGroup = new LinearLayout(context);
        mChildGroup.setMotionEventSplittingEnabled(false);
        mChildGroup.setGravity(Gravity.CENTER_VERTICAL);

        // Falls back to SCORE when no model is saved; new badges take this model until
        // setEvalModel changes it.
        EvalModel model = EvalModel.getSavedOrDefaultEvalModel();
        mEvalModel = model == null ? EvalModel.SCORE : model;
    }

    private void setupViews() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Re-adding is allowed only because removeAllTabViews first detached the row; adding a
        // view that still has a parent throws IllegalStateException.
        addView(mChildGroup, params);
    }

    /**
     * Needs at least size entries in scores, or scores[i] throws ArrayIndexOutOfBoundsException.
     * Each score goes through StarStateView.setScore, so a non-empty one must parse as an int.
     */
    public void setupTabSize(int size, String[] scores) {
        removeAllTabViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Example with size 3: tabs 0 and 1 get a 7 dp right margin and tab 2 none, so gaps appear
        // only between badges; all three get an 11 dp top margin.
        final int space = UnitConvertExtsKt.getDpToPx(7);
        lp.setMargins(0, UnitConvertExtsKt.getDpToPx(11), 0, 0);
        for (int i = 0; i < size; i++) {
            // Each badge gets its own copy, so setting rightMargin on one badge does not change
            // the shared template or the other badges.
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(lp);
            if (i != size - 1) {
                itemLp.rightMargin = space;
            }
            addNewTab(i, scores[i], itemLp);
        }
        setupViews();
        // Selects without scrolling, because the badges have no layout yet and their left edge and
        // width read as zero.
        selectTabItem(0, false);
    }

    public void setEvalModel(EvalModel model) {
        this.mEvalModel = model;
        for (TabItem item : mTabItems) {
            // Re-renders each badge from its own stored score so only the display model changes.
            item.content.setScore(item.content.mScore, model);
        }
    }

    public void setOnStarClickListener(OnStarClickListener mOnStarClickListener) {
        this.mOnStarClickListener = mOnStarClickListener;
    }

    private void removeAllTabViews() {
        // Detaches mChildGroup from this scroll view as well as emptying it, so setupViews can add
        // it back.
        removeAllViews();
        if (mChildGroup != null) {
            mChildGroup.removeAllViews();
        }
        mTabItems.clear();
    }

    public void setItemScore(int position, String score) {
        TabItem item = getTabByPosition(position);
        if (null != item) {
            item.content.setScore(score, mEvalModel);
        }
    }

    public TabItem getTabItem(int position) {
        return getTabByPosition(position);
    }

    private void addNewTab(final int position, String score, LinearLayout.LayoutParams params) {
        final TabItem tab = createTabItem(position, score);
        mTabItems.add(tab);
        mChildGroup.addView(tab.content, params);
    }

    private TabItem createTabItem(int position, String score) {
        StarStateView targetViewObject = new StarStateView(getContext(), score, mEvalModel);
        final TabItem tabItem = new TabItem(targetViewObject);
        // position is fixed per badge when it is created, and taps are ignored while this group is
        // disabled or no listener is set.
        targetViewObject.setOnClickListener((View.OnClickListener) v -> {
            if (mOnStarClickListener != null && isEnabled()) {
                mOnStarClickListener.onStarClick(position);
            }
        });
        tabItem.position = position;
        return tabItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The row is measured with an UNSPECIFIED width so it can grow past the viewport and be
        // scrolled.
        mChildGroup.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), heightMeasureSpec);

        // Cap the visible width at MAX_CHILD_PIC items
        if (mChildGroup.getChildCount() > MAX_CHILD_PIC) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Uses the first badge's measured width, which does not include its layout margins.
            // Example: 12 badges of 45 px and no padding give 8 × 45 = 360 px wide.
            int newBaseWidth = MeasureSpec.makeMeasureSpec(MAX_CHILD_PIC * mChildGroup.getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), mode);
            setMeasuredDimension(MeasureSpec.getSize(newBaseWidth), getMeasuredHeight());
        }
    }

    /**
     * Turns off the old badge's stroke before highlighting the new one, keeping at most one
     * highlighted badge.
     */
    private void selectTabItem(int position, boolean smooth) {
        if (null != mSelectItem) {
            mSelectItem.content.setSelected(false);
        }
        TabItem currentItem = getTabByPosition(position);
        if (null != currentItem) {
            currentItem.content.setSelected(true);
            if (smooth) {
                scrollToItem(position);
            }
        }
        // Stores null when no badge has this position, so the next selection has nothing to clear.
        mSelectItem = currentItem;
    }

    private void scrollToItem(int position) {
        TabItem item = getTabByPosition(position);
        if (item == null) {
            return;
        }
        final int scrollPos = getScrollX();
        final int center = getWidth() / 2;
        StarStateView targetView = item.content;
        // Shifts the scroll so the badge's center meets the viewport center. Example: left 600,
        // width 30, view width 360, scrollX 200 give 615 − 180 − 200 = 235.
        smoothScrollBy(targetView.getLeft() + targetView.getWidth() / 2 - center - scrollPos, 0);
    }

    /**
     * Returns the first badge with a matching position, or null.
     */
    private TabItem getTabByPosition(int position) {
        for (TabItem item : mTabItems) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    public void setSelectedTab(int position) {
        selectTabItem(position, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false keeps this scroll view from handling touches itself, so only
        // scrollToItem moves the row.
        return false;
    }

    public interface OnStarClickListener {
        void onStarClick(int position);
    }

    public static class TabItem {

        StarStateView content;
        int position;

        public TabItem(StarStateView content) {
            this.content = content;
        }

        public StarStateView getContent() {
            return content;
        }
    }

    /**
     * One round badge: a RoundTextView whose fill, stroke, text and background image show the
     * score and whether it is selected.
     */
    public static class StarStateView extends FrameLayout {

        private String mScore;

        private RoundTextView mTextView;
        private EvalModel mEvalModel;

        public StarStateView(Context context, String score, EvalModel evalModel) {
            super(context);
            mScore = score;
            mEvalModel = evalModel;
            // 30 / 2 is integer division, so wh is 15 dp in pixels. The badge is 2 × wh square,
            // and a corner radius of wh makes it a circle.
            final int wh = UnitConvertExtsKt.getDpToPx(30 / 2);
            mTextView = new RoundTextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.clr_ffffff));
            mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            // Same fill that setScore uses for an empty score in the SCORE model.
            mTextView.getDelegate().setBackgroundColor(Color.parseColor("#F9DFBA"));
            mTextView.getDelegate().setCornerRadius(wh);
            setScore(score, evalModel);
            LayoutParams childLp = new LayoutParams(2 * wh, 2 * wh);
            addView(mTextView, childLp);
        }

        /**
         * The score and model are saved first, so getScore and setEvalModel use the latest values
         * even without a text view.
         */
        public void setScore(String newScore, EvalModel evalModel) {
            this.mEvalModel = evalModel;
            this.mScore = newScore;
            if (mTextView == null) {
                return;
            }
            // A non-empty newScore must parse as an int. A non-numeric string throws
            // NumberFormatException here.
            if (TextUtils.isEmpty(newScore) ? evalModel != EvalModel.SCORE
                    : Medal.getNewMedalByScore(Integer.parseInt(newScore)) == Medal.DEFAULT) {
                // Reached for an empty score outside the SCORE model, or for a number whose new
                // medal is DEFAULT; both show only the default image.
                mTextView.setText("");
                mTextView.setBackgroundResource(Medal.DEFAULT.getImageId());
            } else {
                // An empty score gets here only in the SCORE model, so the parseInt in the medal
                // branch always receives a non-empty string.
                if (evalModel == EvalModel.SCORE) {
                    if (TextUtils.isEmpty(newScore)) {
                        mTextView.getDelegate().setBackgroundColor(Color.parseColor("#F9DFBA"));
                    } else {
                        mTextView.getDelegate().setBackgroundColor(Color.parseColor("#FF820D"));
                        // The number gets a 分 suffix, so a score of "85" is shown as "85分".
                        mTextView.setText(newScore + "分");
                    }
                } else {
                    mTextView.setText("");
                    mTextView.setBackgroundResource(Medal.getNewMedalByScore(Integer.parseInt(newScore)).getImageId());
                }
            }

        }

        @Override
        public void setSelected(boolean selected) {
            // The text is non-empty only when the SCORE model shows a number. Blank badges switch
            // between a white and a transparent stroke, and numbered badges switch between #FF511B
            // and the empty-score fill color.
            super.setSelected(selected);
            if (selected) {
                if (TextUtils.isEmpty(mTextView.getText())) {
                    mTextView.getDelegate().setStrokeColor(Color.WHITE);
                } else {
                    mTextView.getDelegate().setStrokeColor(Color.parseColor("#FF511B"));
                }
            } else {
                if (TextUtils.isEmpty(mTextView.getText())) {
                    mTextView.getDelegate().setStrokeColor(Color.TRANSPARENT);
                } else {
                    mTextView.getDelegate().setStrokeColor(Color.parseColor("#F9DFBA"));

                }
            }
        }

        /**
         * Returns the last score given to setScore or to the constructor, which may be null or
         * empty.
         */
        public String getScore() {
            return mScore;
        }
    }
}

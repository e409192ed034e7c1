/*
 * Shows a row of score tabs inside a background bar, and adds a collapse control: tapping the
 * arrow area slides the whole group up by 50 dp or back down, with animation, and swaps the arrow
 * image. Each tab is a fixed-size box whose size depends on the EvalModel, so the scroll area can
 * be capped to eight tabs from a known width without waiting for layout. The bar's height also
 * follows the model, in setupTabSize and setEvalModel. mTabItems holds tabs in creation order,
 * mSelectItem the highlighted one, and lookups, selection and click forwarding all go through a
 * tab's stored position.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.new_version.entity.MedalV6;

import java.util.ArrayList;
import java.util.List;

public class TabStarGroupV6 extends RelativeLayout {
    private LinearLayout mChildGroup;
    private RoundLinearLayout lBg;
    private HorizontalScrollView horScroll;
    private ImageView upDownImgView;
    /**
     * toggleStarGroup flips this as soon as an animation starts, not when it finishes.
     */
    public boolean isStarDropDown = true;  // true 星星代表展开


    private TabItem mSelectItem;
    private List<TabItem> mTabItems = new ArrayList<>();
    private OnStarClickListener mOnStarClickListener;

    private EvalModel mEvalModel;

    /**
     * Tab box width (35 dp) used to cap the scroll area; reassigned from the context in the
     * constructor.
     */
    private int itemWidth = ScreenUtil.dip2px(35);

    public TabStarGroupV6(Context context) {
        this(context, null);
    }

    public TabStarGroupV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStarGroupV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = DensityUtils.dp2px(context, 35);
        LayoutInflater.from(context).inflate(R.layout.tag_star_group_v6, this, true);
        mChildGroup = findViewById(R.id.child_group);
        horScroll = findViewById(R.id.scroll_lay);
        upDownImgView = findViewById(R.id.up_down_view);
        lBg = findViewById(R.id.l_bg);
        // The arrow area toggles collapse; a caller that sets its own click listener on
        // getArrowView replaces this toggle.
        getArrowView().setOnClickListener(view -> {
            toggleStarGroup();
        });
        // Falls back to SCORE when no saved or default model is returned.
        EvalModel model = EvalModel.getSavedOrDefaultEvalModel();
        if (model == null) {
            model = EvalModel.SCORE;
        }
        this.mEvalModel = model;
    }


    public void toggleStarGroup() {
        // Taps during a running animation are ignored; isAnim is cleared only by an animator's end
        // callback.
        if (isAnim) return;

        //切换
        setupAnim();
        isAnim = true;
        // Expanded: slide up and show the down arrow. Collapsed: slide back and show the up arrow.
        if (isStarDropDown) {
            mMoveUpAnim.start();
            changeArrow(false);
        } else {
            mMoveDownAnim.start();
            changeArrow(true);
        }
        isStarDropDown = !isStarDropDown;

    }

    /**
     * Both animators are built on the first toggle and reused afterwards.
     */
    private ValueAnimator mMoveDownAnim;
    private ValueAnimator mMoveUpAnim;
    private boolean isAnim;


    private void setupAnim() {
        // The listeners capture this distance when the animators are first built, so later calls
        // keep that first value.
        int starTrans = DensityUtils.dp2px(getContext(), 50); // 伸缩值
        if (mMoveUpAnim == null) {
            // Moves the group from 0 to -50 dp over 300 ms (translationY = -starTrans × value);
            // when it ends, startDropDown clears isAnim.
            mMoveUpAnim = ValueAnimator.ofFloat(0, 1f);
            mMoveUpAnim.setDuration(300);
            mMoveUpAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    TabStarGroupV6.this.setTranslationY(-starTrans * value);

                }
            });
            mMoveUpAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    startDropDown();
                }
            });
        }

        if (mMoveDownAnim == null) {
            // Runs from 2 to 0 over 600 ms but only applies values at or below 1, so the group
            // holds at -starTrans for the first part and then returns to 0. Example: value 0.5
            // gives -25 dp. Its end clears isAnim.
            mMoveDownAnim = ValueAnimator.ofFloat(2f, 0);
            mMoveDownAnim.setDuration(600);
            mMoveDownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    if (value <= 1)
                        TabStarGroupV6.this.setTranslationY(-starTrans * value);
                }
            });
            mMoveDownAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    isAnim = false;
                }
            });
        }

    }


    /**
     * The bar is 31 dp tall in SCORE mode and 26 dp in any other mode.
     */
    private void updateCornerBgByType(EvalModel evalModel) {
        ViewGroup.LayoutParams params = lBg.getLayoutParams();
        if (evalModel == EvalModel.SCORE) {
            params.height = ScreenUtil.dip2px(31);
        } else {
            params.height = ScreenUtil.dip2px(26);
        }
        lBg.setLayoutParams(params);
    }

    /**
     * Clears the busy flag after the move-up animation so the next toggle is accepted.
     */
    private void startDropDown() {
        isAnim = false;
    }


    /**
     * 初始化tab的数据
     *
     * @param tabSize  长度
     * @param itemText 每项的分数
     */
    public void setupTabSize(int tabSize, String[] itemText) {
        // Rebuilds from scratch; itemText needs at least tabSize entries.
        removeAllTabViews();
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.setMargins(0, 0, 0, 0);
        for (int i = 0; i < tabSize; i++) {
            addNewTab(i, itemText[i], tabParams);
        }
        selectTabItem(0, false);

        updateCornerBgByType(mEvalModel);

        // Uses the fixed tab width, so no layout pass is needed: 8 × 35 dp gives a 280 dp scroll
        // area, and further tabs scroll.
        if (itemText.length > 8) {
            //超过8个时，一次最多展示8个

            int width = itemWidth;
            ViewGroup.LayoutParams params = horScroll.getLayoutParams();
            params.width = width * 8;
            horScroll.setLayoutParams(params);
        }
    }

    /**
     * Returns the click_area view, which the constructor has already wired to toggleStarGroup.
     */
    public View getArrowView() {
        return findViewById(R.id.click_area);
    }


    /**
     * expanded:true 箭头向上  false箭头向下
     */
    public void changeArrow(boolean expanded) {
        // Only swaps the image; toggleStarGroup passes false when collapsing and true when
        // expanding.
        if (expanded) {
            upDownImgView.setImageResource(R.mipmap.star_tag_group_up_v6);
        } else {
            upDownImgView.setImageResource(R.mipmap.star_tag_group_down_v6);
        }
    }


    /**
     * Re-renders every tab under the new model, which also resizes each tab box, then resizes the
     * background bar.
     */
    public void setEvalModel(EvalModel model) {
        mEvalModel = model;
        for (TabItem tabItem : mTabItems) {
            tabItem.content.setScore(tabItem.content.mScore, mEvalModel);
        }
        updateCornerBgByType(mEvalModel);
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
        TabItem tabItem = new TabItem(view);
        // Fires only while a listener is set and the group is enabled; pos is captured per tab.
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
        // Un-highlights the previous tab first; an unknown position leaves mSelectItem null, so
        // nothing is selected.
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
        // Centres the item in the visible area. Example: scrollX 0, width 280 gives centre 140; an
        // item at left 350, width 35 has centre 367, so the row scrolls 227 px.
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
        // Matches the stored position, not the list index; returns null when no tab matches.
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
        // The group consumes no touches itself; the tab views and the arrow area handle their own
        // clicks.
        return false;
    }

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
     * One tab box: an auto-sizing text view and an overlay of the same size that is visible only
     * while selected. Both are 35×30 dp in STAR mode and 35×35 dp otherwise.
     */
    public static class StarStateView extends FrameLayout {
        private String mScore;
        private View mSelectState;
        private AppCompatTextView mTextView;
        private EvalModel mEvalModel;
        private int itemWidth;
        private int itemHeight;
        private int itemWidthStart;
        private int itemHeightStart;

        public StarStateView(Context context, String score, EvalModel evalModel) {
            super(context);
            // Sizes are set before setScore runs because setScore applies them.
            itemWidth = DensityUtils.dp2px(context, 35);
            itemHeight = DensityUtils.dp2px(context, 35);
            itemWidthStart = DensityUtils.dp2px(context, 35);
            itemHeightStart = DensityUtils.dp2px(context, 30);

            mScore = score;
            mEvalModel = evalModel;
            mTextView = new AppCompatTextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setMaxLines(1);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.clr_ffffff));
            mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
            // Text shrinks uniformly from 13 sp down to 9 sp in 1 sp steps to fit the fixed-size
            // box on one line.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(mTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTextView, 9, 13, 1,
                    TypedValue.COMPLEX_UNIT_SP);
            mTextView.setBackgroundResource(R.mipmap.star_group_item_bg_uncheck_v6);
            // Runs before the overlay exists, which is why setScore checks mSelectState for null.
            setScore(score, mEvalModel);
            LayoutParams textParams = new LayoutParams(mEvalModel == EvalModel.STAR ? itemWidthStart : itemWidth, mEvalModel == EvalModel.STAR ? itemHeightStart : itemHeight);
            addView(mTextView, textParams);

            LayoutParams pointParams = new LayoutParams(mEvalModel == EvalModel.STAR ? itemWidthStart : itemWidth, mEvalModel == EvalModel.STAR ? itemHeightStart : itemHeight);
            this.mSelectState = new TextView(context);
            this.mSelectState.setBackgroundResource(mEvalModel == EvalModel.STAR ? R.mipmap.star_group_item_foreground_start_v6 : R.mipmap.star_group_item_bg_score_checked_v6);
            this.mSelectState.setVisibility(View.GONE);
            addView(mSelectState, pointParams);
        }


        public void setScore(String text, EvalModel evalModel) {
            mEvalModel = evalModel;
            mScore = text;
            if (mTextView == null)
                return;
            // Builds new layout params on every call, so switching the model resizes an existing
            // tab.
            LayoutParams textParams = new LayoutParams(mEvalModel == EvalModel.STAR ? itemWidthStart : itemWidth, mEvalModel == EvalModel.STAR ? itemHeightStart : itemHeight);
            mTextView.setLayoutParams(textParams);

            if (mSelectState != null) {
                LayoutParams pointParams = new LayoutParams(mEvalModel == EvalModel.STAR ? itemWidthStart : itemWidth, mEvalModel == EvalModel.STAR ? itemHeightStart : itemHeight);
                mSelectState.setLayoutParams(pointParams);
                // In STAR mode the overlay uses the alternate foreground for a good score and the
                // plain star foreground otherwise; in SCORE mode it uses the score-checked image.
                mSelectState.setBackgroundResource(mEvalModel == EvalModel.STAR ? (MedalV6.isGoodScore(mScore) ? R.mipmap.star_group_item_foreground_v6 : R.mipmap.star_group_item_foreground_start_v6) : R.mipmap.star_group_item_bg_score_checked_v6);
            }
            // A DEFAULT medal shows the default image with no text. In SCORE mode an empty score
            // gets the unchecked background, otherwise the medal's score background plus the bare
            // score text. In STAR mode there is no text and the background is the medal image, or
            // the default star image when the medal is NOTHING.
            if (MedalV6.getMedalByScore(text) == MedalV6.DEFAULT) {
                mTextView.setText("");
                mTextView.setBackgroundResource(MedalV6.DEFAULT.getImageId());
            } else if (evalModel == EvalModel.SCORE) {
                if (TextUtils.isEmpty(mScore)) {
                    mTextView.setBackgroundResource(R.mipmap.star_group_item_bg_uncheck_v6);
                } else {
                    mTextView.setBackgroundResource(MedalV6.getMedalByScore(text).getScoreBgId());
                    mTextView.setText(mScore);
                }
            } else {
                mTextView.setText("");
                if (MedalV6.getMedalByScore(text) != MedalV6.NOTHING) {
                    mTextView.setBackgroundResource(MedalV6.getMedalByScore(text).getImageId());
                } else {
                    mTextView.setBackgroundResource(R.mipmap.star_group_item_foreground_start_default_v6);
                }
            }
        }


        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Picks the overlay image again from the current mode and score, since setScore may
            // have changed both; visibility follows the selection flag.
            if (mEvalModel == EvalModel.STAR) {
                mSelectState.setBackgroundResource(MedalV6.isGoodScore(mScore) && mEvalModel == EvalModel.STAR ? R.mipmap.star_group_item_foreground_v6 : R.mipmap.star_group_item_foreground_start_v6);
            } else {
                mSelectState.setBackgroundResource(R.mipmap.star_group_item_bg_score_checked_v6);
            }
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

/*
 * Lays out a sentence as one tappable text tag per word and drives highlighting for read-along and
 * pronunciation correction. setupContent rebuilds the children from the text, so child indices are
 * word indices, and every index-based method (highLight, highLightCorrection, the AI correction
 * updates) addresses those children. Read-along highlighting is a single moving marker:
 * currentHighLightPos holds the lit tag, and each tag's own state field records whether its
 * highlight background is on. State changes in toggleHighLight and highLightCorrection are
 * reported through the optional OnTextChangeListener.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.eval.impl.iflytek.EvalCorrectionConfig;
import com.sylanix.library.R;

import java.util.List;

public class CustomTagGroup extends TagGroup {

    /**
     * Kept in this class, not passed to TagGroup, because the click handlers built in appendTag
     * read this field.
     */
    private TagGroup.OnTagClickListener mOnTagClickListener;
    /**
     * -1 means no tag is lit. getChildAt(-1) returns null, so toggling that position does nothing.
     */
    private int currentHighLightPos = -1;   //当前高亮的位置

    private Typeface mTextTypeface;
    private OnTextChangeListener mTextChangeListener;

    public CustomTagGroup(Context context) {
        super(context);
    }

    public CustomTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null text leaves the current tags in place; any other text, even an empty one, clears them
     * first.
     */
    public void setupContent(String text) {
        if (text == null) return;
        removeAllViews();
        removeLineFeed();
        // Padding each newline with spaces makes it a token of its own after split(" "). Example:
        // "a b\nc" becomes "a b \n c", which splits to [a, b, \n, c]. a and b become tags 0 and 1,
        // the newline calls lineFeed(2) (the index the next tag will take), and c becomes tag 2.
        if(text.contains("\n")){
            text = text.replaceAll("\n"," \n ");
        }
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // Empty tokens come from runs of spaces and are skipped, so they never take a child
            // index.
            if (!TextUtils.isEmpty(word) && !TextUtils.equals(word, " ")) {
                if(word.contains("\n")){
                    lineFeed(getChildCount());
                } else {
                    appendTag(word);
                }
            }
        }
    }


    @Override
    public void appendTag(CharSequence text) {
        // Each tag gets wrap-content size. Its click reports the tag's current text, which a later
        // setText on the tag may have replaced.
        if (!TextUtils.isEmpty(text)) {
            final String textToAdd = text.toString();
            CustomTagView tagView = new CustomTagView(getContext(), textToAdd);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagView.setLayoutParams(lp);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(((TextView) v).getText().toString(),v);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void setOnTagClickListener(TagGroup.OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    /**
     * setTextSize(float) treats the value as sp. Every child is cast to CustomTagView, so any
     * other child type in the group makes this throw.
     */
    public void changeTextSize(float size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CustomTagView) getChildAt(i)).setTextSize(size);
        }
    }

    public void changeTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CustomTagView) getChildAt(i)).setTextColor(color);
        }
    }

    //点读高亮显示
    public void highLight(int i) {
        // Unlights the previous tag and lights the new one. Calling again with the same index
        // changes nothing, so a repeated time point does not flip the tag off.
        if (currentHighLightPos != i) {
            toggleTextLightState(currentHighLightPos);
            toggleTextLightState(i);
            currentHighLightPos = i;
        }
    }

    /**
     * These are color resource ids, resolved with ContextCompat.getColor where they are used.
     */
    private final int NORMAL_STATE_COLOR = R.color.clr_8b572a; //常规状态原文颜色
    private final int HIGH_STATE_COLOR = R.color.clr_ffff6239; //高亮的颜色
    private final int BAD_STATE_COLOR = R.color.clr_f95128; //评测状态需要改进的颜色
    private final int GOOD_STATE_COLOR = R.color.clr_black; //评测状态还行的颜色
    private final int PERFECT_STATE_COLOR = R.color.clr_4bc23a; //评测状态超级棒的颜色

    /**
     * 逐字纠音
     */
    public void highLightCorrection(int i, int score) {
        // getChildAt returns null for an index outside the children, so an out-of-range word is
        // ignored.
        CustomTagView tagView = (CustomTagView) getChildAt(i);
        if(tagView != null) {
            int level = 1;  // 0~1~2 不好/还行/好棒
            // With exactly two thresholds, the score falls into one of three bands; any other list
            // size keeps level 1. Example: thresholds [60, 85] give 50 -> 0, 70 -> 1, 90 -> 2.
            List<Integer> correctionScoreRankList = EvalCorrectionConfig.INSTANCE.getCorrectionScoreRankList();
            if(correctionScoreRankList.size() == 2) {
                if(score < correctionScoreRankList.get(0)) {
                    level = 0;
                } else if(score < correctionScoreRankList.get(1)) {
                    level = 1;
                } else {
                    level = 2;
                }
            }
            tagView.highLightCorrection(level);
        }
    }

    public void updateAiCorrectionWordViewWithSpannable(int currentHighLightPos, Spannable ssb) {
        // The try block covers a child that is not a CustomTagView; the exception is printed and
        // the tag is left unchanged.
        try {
            CustomTagView tagView = (CustomTagView) getChildAt(currentHighLightPos);
            if (tagView != null) {
                tagView.setText(ssb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟读
     */
    public void updateAiCorrectionWordView(int position, int color) {
        try {
            CustomTagView tagView = (CustomTagView) getChildAt(position);
            if (tagView != null) {
                // -1 means keep the current color. Opaque white (0xFFFFFFFF, which is -1 as an
                // int) therefore cannot be applied through this method.
                if (color != -1) {
                    tagView.setTextColor(color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the text color; each tag's state and background stay as they are.
     */
    public void restAiCorrectionColor() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView tagView = (CustomTagView) getChildAt(i);
            tagView.setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));
        }
    }

    //关闭所有高亮
    public void cancelHighLight() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView tagView = ((CustomTagView) getChildAt(i));
            // Only tags in HIGH are toggled, which switches them back to NORMAL and removes the
            // highlight background. Tags set to HIGH by highLightCorrection are toggled as well.
            if (tagView.state == CustomTagView.HIGH) {
                ((CustomTagView) getChildAt(i)).toggleHighLight();
            }
        }
        currentHighLightPos = -1;
    }

    private void toggleTextLightState(int index) {
        CustomTagView tagView = (CustomTagView) getChildAt(index);
        if (tagView != null) {
            tagView.toggleHighLight();
        }
    }


    /**
     * Word tag whose state field tracks the highlight; its ITagView methods return fixed values.
     */
    private class CustomTagView extends AppCompatTextView implements ITagView {
        private static final int NORMAL = 0;
        private static final int HIGH = 1;
        private int state = NORMAL;

        public CustomTagView(Context context, CharSequence text) {
            super(context);
            this.setText(text);
            setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));

        }

        /**
         * Flips between NORMAL (no background) and HIGH (the highlight shape). The group calls it
         * in pairs so that currentHighLightPos and the tags stay in step.
         */
        private void toggleHighLight() {
            if (state == NORMAL) {
                state = HIGH;
                setBackground(getResources().getDrawable(R.drawable.bg_shape_word_highlight));
            } else {
                state = NORMAL;
                setBackground(null);
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(this);
            }
        }

        public static final int BAD = 0;
        public static final int GOOD = 1;
        public static final int PERFECT = 2;

        /**
         * Sets state to HIGH without the highlight background, and picks the text color by level:
         * 1 is good, 2 is perfect, any other value is bad.
         */
        private void highLightCorrection(int level) {
            state = HIGH;
            if(level == 1){//good
                setTextColor(ContextCompat.getColor(getContext(), GOOD_STATE_COLOR));
            } else if(level == 2) {//perfect
                setTextColor(ContextCompat.getColor(getContext(), PERFECT_STATE_COLOR));
            } else {//bad
                setTextColor(ContextCompat.getColor(getContext(), BAD_STATE_COLOR));
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(this);
            }
        }

        @Override
        public int getState() {
            return 0;
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public void setChecked(boolean checked) {

        }

        @Override
        public boolean isInputAvailable() {
            return false;
        }

        @Override
        public void endInput() {

        }
    }


    //文本内容有变化的监听
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.mTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        public void onTextChange(View v);
    }
}

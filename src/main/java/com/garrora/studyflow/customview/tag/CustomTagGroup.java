/*
 * Shows one text view per word and recolors them to follow reading progress and pronunciation
 * scores. appendTag adds one child for each non-empty string, so child index i is the i-th
 * appended tag. highLight and highLightCorrection address children by that index, and the group
 * remembers its single highlighted position in currentHighLightPos. Every color change inside a
 * child is reported through the group's text-change listener. The group's methods cast each child
 * to CustomTagView, so only views added through appendTag should live here.
 */
package com.garrora.studyflow.customview.tag;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.eval.impl.iflytek.EvalCorrectionConfig;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.garrora.studyflow.R;

import java.util.List;

public class CustomTagGroup extends TagGroup {

    private Typeface mTextTypeface;
    private OnTextChangeListener mTextChangeListener;
    private int currentHighLightPos = -1;
    private TagGroup.OnTagClickListener mOnTagClickListener;

    public CustomTagGroup(Context context) {
        super(context);
    }

    public CustomTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void appendTag(CharSequence tag) {
        // Null or empty tags are skipped and take no child index, so later tags shift down by one.
        if (!TextUtils.isEmpty(tag)) {
            CustomTagView tagView = new CustomTagView(getContext(), tag.toString());
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener is read at click time, so one set after the tags were appended
                    // still receives clicks.
                    if (mOnTagClickListener != null) {
                        TextView tagView = (TextView) v;
                        mOnTagClickListener.onTagClick(tagView.getText().toString(), v);
                    }
                }

            });
            addView(tagView);
        }
    }

    @Override
    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * TextView.setTextSize(float) reads the value in sp.
     */
    public void changeTextSize(float newSize) {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView childAt = (CustomTagView) getChildAt(i);
            childAt.setTextSize(newSize);
        }
    }


    /**
     * 施加高亮显示的文字
     *
     * @param pos 索引
     */
    public void highLight(int pos) {
        // Returning here keeps a repeated position from toggling its own highlight off.
        if (currentHighLightPos == pos) {
            return;
        }
        // Turn the old child back to normal, then highlight the new one. With the start value -1,
        // getChildAt returns null and the first toggle does nothing. For example, positions 2 then
        // 5 set child 2 to normal and child 5 to highlighted.
        toggleTextLightState(currentHighLightPos);
        toggleTextLightState(pos);
        currentHighLightPos = pos;
    }

    /**
     * index 纠音数据的索引
     * score 纠音打分
     */
    public void highLightCorrection(int index,int score) {
        // getChildAt returns null for an index out of range, which ends the call here.
        CustomTagView tagView = (CustomTagView) getChildAt(index);
        if (tagView == null){
            return;
        }
        List<Integer> rankList = EvalCorrectionConfig.INSTANCE.getCorrectionScoreRankList();

        int colorOrderStep = 1; // 0红 1黑 2绿
        // The score is banded by two thresholds, and any other list size leaves level 1. With
        // thresholds [60, 80], a score of 50 gives level 0, 70 gives 1 and 85 gives 2.
        if (rankList.size() == 2){
            if (score < rankList.get(0)){
                colorOrderStep = 0;
            }else if (score < rankList.get(1)){
                colorOrderStep = 1;
            }else {
                colorOrderStep = 2;
            }
        }
        tagView.highLightCorrection(colorOrderStep);
    }

    /**
     * 取消高亮显示
     */
    public void cancelHighLight() {
        // Only HIGH children are toggled, which sets them back to the normal color and fires the
        // listener once for each.
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView childAt = (CustomTagView) getChildAt(i);
            if (childAt.state == CustomTagView.HIGH) {
                childAt.toggleHighLight();
            }
        }
        // -1 matches no child, so the next highLight call toggles only its new position.
        currentHighLightPos = -1;
    }
    /**
     * 切换Item高亮状态
     *
     * @param pos 索引
     */
    private void toggleTextLightState(int pos) {
        CustomTagView textView = (CustomTagView) getChildAt(pos);
        if (textView != null) {
            textView.toggleHighLight();
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        mTextChangeListener = textChangeListener;
    }


    /**
     * Receives the child view after each color change, whether from toggling or from a correction.
     */
    public interface OnTextChangeListener {
        void onTextChange(View view);
    }

    /**
     * A non-static inner view, so it reads the group's listener. For ITagView it reports no
     * checked, input or state values. Its highlight lives in the private state field, which the
     * group reads directly.
     */
    private class CustomTagView extends AppCompatTextView implements ITagView {

        private static final int NORMAL = 0;
        private static final int HIGH = 1;
        public static final int BAD = 0;
        public static final int GOOD = 1;
        public static final int PERFECT = 2;
        private final int NORMAL_STATE_COLOR = R.color.clr_8b572a;
        private final int HIGH_STATE_COLOR = R.color.clr_ffff6239;
        private final int BAD_STATE_COLOR = R.color.clr_f95128;
        private final int GOOD_STATE_COLOR = R.color.clr_black;
        private final int PERFECT_STATE_COLOR = R.color.clr_4bc23a;

        /**
         * Holds NORMAL or HIGH and decides which way toggleHighLight and cancelHighLight flip the
         * color.
         */
        private int state = NORMAL;

        public CustomTagView(Context context, CharSequence charSequence) {
            super(context);
            setText(charSequence);
            setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));
        }

        @Override
        public void setChecked(boolean checked) {
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        /**
         * 切换当前切换Tag的高亮状态
         */
        private void toggleHighLight() {
            if (state == NORMAL) {
                state = HIGH;
                setTextColor(ContextCompat.getColor(getContext(), HIGH_STATE_COLOR));
            } else {
                state = NORMAL;
                setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(this);
            }
        }

        private void highLightCorrection(int level){
            // Marking the child HIGH lets cancelHighLight return it to the normal color. Level 1
            // gives the GOOD color, 2 gives PERFECT, and any other value, including 0, gives BAD.
            state = HIGH;
            if (level == GOOD){
                setTextColor(ContextCompat.getColor(getContext(), GOOD_STATE_COLOR));
            }else if (level == PERFECT){
                setTextColor(ContextCompat.getColor(getContext(), PERFECT_STATE_COLOR));
            }else {
                setTextColor(ContextCompat.getColor(getContext(), BAD_STATE_COLOR));
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(this);
            }
        }

        @Override
        public void endInput() {

        }

        @Override
        public boolean isInputAvailable() {
            return false;
        }

        @Override
        public int getState() {
            return 0;
        }

        @Override
        public void setText(String originText) {
            super.setText(originText);
        }
    }


}

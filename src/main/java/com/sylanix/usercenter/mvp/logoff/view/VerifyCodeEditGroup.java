/*
 * Shows a six-digit numeric code entry as six boxes in a row, with a transparent EditText laid on
 * top that really receives the typing. Each text change in that EditText copies one character into
 * each box, highlights the next empty box, and reports either progress or completion to an
 * optional listener. A global-layout listener estimates whether the soft keyboard is open and
 * clears or restores the highlight to match. The owner must call destroy to detach that layout
 * listener.
 */
package com.sylanix.usercenter.mvp.logoff.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.usercenter.R;

/**
 * 验证码输入框
 */
public class VerifyCodeEditGroup extends FrameLayout {
    /**
     * Holds the six digit boxes; a child's index is the position of the digit it shows.
     */
    private LinearLayout mContentGroup;
    /**
     * The only place the entered text is stored; the boxes just mirror it.
     */
    private EditText mEditMask;
    private OnVerifyCodeFinishListener mOnVerifyCodeFinishListener;
    /**
     * Registered on every size change and removed only in destroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    public VerifyCodeEditGroup(@NonNull Context context) {
        this(context, null);
    }

    public VerifyCodeEditGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        mContentGroup = new LinearLayout(context);
        addView(mContentGroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupEditMask(context);

        // Sizes are in dp: six 40dp boxes with five 12dp gaps make the row 6*40 + 5*12 = 300dp
        // wide.
        int sideLength = DensityUtils.dp2px(context, 40);
        int leftMargin = DensityUtils.dp2px(context, 12);
        // Six boxes match the 6-character LengthFilter on the mask, so each allowed character has
        // a box.
        for (int i = 0; i < 6; i++) {
            VerifyText verifyCodeTextView = new VerifyText(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sideLength, sideLength);
            if (i > 0) {
                layoutParams.leftMargin = leftMargin;
            }
            mContentGroup.addView(verifyCodeTextView, layoutParams);
        }

        mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // The gap between the root view's height and the bottom of the visible frame is
                // taken as the keyboard height. For example, with a root height of 2000 and a
                // visible bottom of 1200 the gap is 800, which is over 200, so the keyboard counts
                // as shown. The 200 threshold is in raw pixels, not dp.
                getWindowVisibleDisplayFrame(rect);
                int screenHeight = getRootView().getHeight(); // 当前屏幕的高度
                int heightDiffer = screenHeight - rect.bottom; // 键盘的高度
                if (heightDiffer > 200) { // 大于200当前键盘为弹起状态
                    onKeyboardHidden(false);
                } else {  // 小于200当前键盘为隐藏状态
                    onKeyboardHidden(true);
                }
            }
        };
    }

    private void setupEditMask(@NonNull Context context) {
        mEditMask = new EditMaskText(context);
        // Alpha 0 hides the mask but keeps it focusable and touchable. It is added after the box
        // row and fills the parent, so it lies on top and gets every tap.
        mEditMask.setAlpha(0);
        mEditMask.setLongClickable(false);
        mEditMask.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditMask.setCursorVisible(false);
        mEditMask.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEditMask.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mEditMask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All boxes are rewritten from the whole text on each change. For example, "12"
                // fills boxes 0 and 1, clears boxes 2 to 5, then focusText(2, true) highlights the
                // third box.
                String code = s.toString().trim();
                for (int i = 0; i < mContentGroup.getChildCount(); i++) {
                    if (i < code.length()) {
                        setTextCode(String.valueOf(code.charAt(i)), i);
                    } else {
                        setTextCode("", i);
                    }
                }
                focusText(code.length(), true);
            }
        });
        addView(mEditMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Removing before adding keeps repeated size changes from registering the same listener
        // twice.
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    /**
     * When shown, the highlight returns to the next empty box; this goes through focusText, so the
     * listener is notified again on each such layout pass.
     */
    public void onKeyboardHidden(boolean hidden) {
        if (mContentGroup != null) {
            if (hidden) {
                clearChildFocus();
            } else {
                focusText(mEditMask.getText().length(), false);
            }
        }
    }

    @NonNull
    public String getVerifyCode() {
        // Returns the mask text untrimmed, unlike the trimmed copy used to fill the boxes.
        return mEditMask.getText().toString();
    }

    public void setOnVerifyCodeFinishListener(OnVerifyCodeFinishListener listener) {
        this.mOnVerifyCodeFinishListener = listener;
    }

    private void setTextCode(CharSequence text, int index) {
        VerifyText verifyCodeTextView = (VerifyText) mContentGroup.getChildAt(index);
        if (verifyCodeTextView != null) {
            verifyCodeTextView.setText(text);
        }
    }

    /**
     * index is the number of characters entered. With all 6 entered, getChildAt(6) returns null,
     * so no box is highlighted. Because 6 > 5, the code counts as complete: the keyboard is hidden
     * when hideInput is true and onVerifyCodeFinish gets the code. Any smaller index calls
     * onEtTextChanged instead.
     */
    private void focusText(int index, boolean hideInput) {
        clearChildFocus();
        VerifyText verifyCodeTextView = (VerifyText) mContentGroup.getChildAt(index);
        if (verifyCodeTextView != null) {
            verifyCodeTextView.setSelected(true);
        }
        if (index > mContentGroup.getChildCount() - 1) {
            if (hideInput) {
                hideSoftInput();
            }
            if (mOnVerifyCodeFinishListener != null) {
                mOnVerifyCodeFinishListener.onVerifyCodeFinish(getVerifyCode());
            }
        } else {
            if (mOnVerifyCodeFinishListener != null) {
                mOnVerifyCodeFinishListener.onEtTextChanged();
            }
        }
    }

    /**
     * The selected state is what marks the highlighted box, so clearing it removes every
     * highlight.
     */
    private void clearChildFocus() {
        for (int i = 0; i < mContentGroup.getChildCount(); i++) {
            View childAt = mContentGroup.getChildAt(i);
            if (childAt.isSelected()) {
                childAt.setSelected(false);
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void destroy() {
        // Without this call the listener stays attached to the view tree observer.
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
    }

    private static class VerifyText extends AppCompatTextView {
        public VerifyText(@NonNull Context context) {
            super(context);
            // 整体偏上，手动下移
            int paddingTop = DensityUtils.dp2px(context, 2);
            setBackgroundResource(R.drawable.bg_verify_box);
            setGravity(Gravity.CENTER);
            // setMaxEms(1) keeps each box one character wide.
            setMaxEms(1);
            setTextColor(Color.parseColor("#8590AF"));
            // A 2dp top padding shifts the glyph down to centre it visually.
            setPadding(0, paddingTop, 0, 0);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            setTypeface(ResourcesCompat.getFont(context, R.font.my_custom_font), Typeface.BOLD);
        }
    }

    public class EditMaskText extends AppCompatEditText {
        private long lastTime = 0;

        public EditMaskText(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onSelectionChanged(int selStart, int selEnd) {
            super.onSelectionChanged(selStart, selEnd);
            // The caret is forced to the end after every selection change, so text can only be
            // added or deleted at the end and always stays in box order.
            setSelection(getText().length());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // An ACTION_DOWN within 500 ms of the previous one is consumed, which blocks
            // double-tap selection. lastTime is updated even when a tap is swallowed, so a steady
            // run of fast taps stays blocked.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < 500) {
                    lastTime = currentTime;
                    return true;
                }
                lastTime = currentTime;
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * onEtTextChanged fires while the code is incomplete; onVerifyCodeFinish fires once all boxes
     * are filled.
     */
    public interface OnVerifyCodeFinishListener {
        void onVerifyCodeFinish(String code);

        void onEtTextChanged();
    }
}

/*
 * Keeps a clear icon in the end compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a finger lifts over that icon. The constructor chooses the icon
 * once and stores it in cleanDrawable. The focus listener and the text watcher both call
 * updateCleanIcon, which puts that icon into the end slot or removes it. onTouchEvent reads
 * whatever sits in the end slot to find where taps land, then clears the text and calls the
 * callback given to setCleanCallback.
 */
package com.sylanix.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sylanix.lib.uikit.R;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text. Tapping the icon
 * empties the field and calls the {@link CleanCallback}.
 */
public class CleanEditText extends AppCompatEditText {

    /** Told when the text was cleared with the icon. */
    public interface CleanCallback {
        void onClean();
    }

    private Drawable cleanDrawable;
    private CleanCallback cleanCallback;

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative array is the end slot. A drawable set there in XML becomes the
        // icon and keeps its own size; otherwise the library close picture is used.
        Drawable end = getCompoundDrawablesRelative()[2];
        cleanDrawable = end != null ? end : ContextCompat.getDrawable(context, R.drawable.lib_common_dialog_close);
        if (cleanDrawable != null && end == null) {
            // The default icon is sized from the text, so a 40px text size gives 48px square
            // bounds.
            int size = (int) (getTextSize() * 1.2f);
            cleanDrawable.setBounds(0, 0, size, size);
        } else if (cleanDrawable != null) {
            // setCompoundDrawablesRelative draws a drawable with the bounds it already has, so
            // bounds must be set here or the icon would not show.
            cleanDrawable.setBounds(0, 0, cleanDrawable.getIntrinsicWidth(), cleanDrawable.getIntrinsicHeight());
        }
        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and the icon then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateCleanIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCleanIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once during construction so that an end drawable from XML stays hidden until the
        // field has focus and text.
        updateCleanIcon();
    }

    public void setCleanCallback(CleanCallback cleanCallback) {
        this.cleanCallback = cleanCallback;
    }

    private void updateCleanIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] ds = getCompoundDrawablesRelative();
        // Only the end slot changes; start, top and bottom drawables are passed back unchanged. A
        // null end slot makes onTouchEvent ignore taps at that edge.
        setCompoundDrawablesRelative(ds[0], ds[1], show ? cleanDrawable : null, ds[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lift of the finger is checked; down and move events go to the superclass as
        // usual.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int iconStart = getWidth() - getPaddingEnd() - end.getBounds().width();
            // In LTR, with width 300, paddingEnd 10 and an icon 24 wide, iconStart is 266 and any
            // x of 266 or more hits the icon. In RTL the icon sits at the left, so with
            // paddingStart 10 the hit area is x up to 34.
            boolean onIcon = rtl ? x <= getPaddingStart() + end.getBounds().width() : x >= iconStart;
            if (onIcon) {
                setText("");
                if (cleanCallback != null) {
                    cleanCallback.onClean();
                }
                // Consuming the event keeps super.onTouchEvent from also handling this lift.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

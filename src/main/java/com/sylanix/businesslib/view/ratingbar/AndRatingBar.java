/*
 * Rating bar that defaults to whole-star steps and wraps the framework change listener so that
 * callers receive this view typed as AndRatingBar.
 */
package com.sylanix.businesslib.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar (whole stars by default) whose listener receives this class, not the framework
 * RatingBar.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser);
    }

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies only when the layout gives no android:stepSize, so an XML value still wins;
        // views built in code always get 1.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "stepSize") == null) {
            setStepSize(1f);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener(null);
            return;
        }
        // This replaces the framework listener, so only one of the two listener styles is active
        // at a time.
        setOnRatingBarChangeListener((RatingBar bar, float rating, boolean fromUser) ->
                listener.onRatingChanged(AndRatingBar.this, rating, fromUser));
    }
}

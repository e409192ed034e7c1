/*
 * Image view that reports when a long press starts and when the finger lifts afterwards. It
 * registers itself as its own long-click listener, notifies onTouchDown and sets a flag once the
 * press is recognized, and its touch handler calls onTouchUp on the next up or cancel event while
 * that flag is set.
 */
package com.sylanix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class LongTouchImageView extends AppCompatImageView implements View.OnLongClickListener {

    public interface OnLTouchListener {

        void onTouchDown(View v);

        void onTouchUp();

    }

    private OnLTouchListener mOnLTouchListener;

    private boolean isOnLongClick;

    public LongTouchImageView(Context context) {
        this(context, null);
    }

    public LongTouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A later setOnLongClickListener call on this view replaces this registration, so neither
        // onTouchDown nor onTouchUp will fire after it.
        setOnLongClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventResult = super.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (isOnLongClick) {
                if (mOnLTouchListener != null) {
                    mOnLTouchListener.onTouchUp();
                    isOnLongClick = false;
                }
            }
        }
        return eventResult;
    }


    public void setOnLTouchListener(OnLTouchListener onLTouchListener) {
        this.mOnLTouchListener = onLTouchListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnLTouchListener != null)
            mOnLTouchListener.onTouchDown(v);
        isOnLongClick = true;
        // Returning true consumes the long click, so lifting the finger afterwards does not also
        // deliver a normal click.
        return true;
    }
}

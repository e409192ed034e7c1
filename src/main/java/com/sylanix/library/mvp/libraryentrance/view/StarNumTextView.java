package com.sylanix.library.mvp.libraryentrance.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StarNumTextView extends AppCompatTextView {

    private final int minDuration = 1000;
    private final int maxDuration = 2000;
    private ValueAnimator animator;

    public StarNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }


    /**
     * Counts the text from startNum to endNum over 1000 ms plus 100 ms per step, capped at 2000.
     * So 3 to 8 takes 1500 ms and 0 to 15 takes 2000. A drop counts its steps the same way, so
     * 20 to 5 takes 2000.
     */
    public void startAnim(int startNum, int endNum) {
        int duration = Math.min(minDuration + Math.abs(endNum - startNum) * 100, maxDuration);
        if (animator == null) {
            animator = new ValueAnimator();
        }

        // A call made while a count is running is ignored, not retargeted.
        if (animator.isRunning()) {
            return;
        }

        animator.setIntValues(startNum, endNum);
        animator.setDuration(duration);
        // The animator is reused, so old listeners are cleared to avoid setting the text twice per
        // frame.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                StarNumTextView.this.setText(animation.getAnimatedValue().toString());
            }
        });

        animator.start();

    }
}

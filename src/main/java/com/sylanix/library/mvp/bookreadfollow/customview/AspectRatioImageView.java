/*
 * Image view that, once given a non-zero aspect ratio (width over height), forces one side of its
 * measure spec to an exact size derived from the other before normal measuring. A ratio of 0
 * leaves measuring unchanged.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

    private float mRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio != 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            float current = (float) width * 1f / height;

            // Example: ratio 1.5 with a 300 x 400 spec gives current 0.75, so height becomes
            // exactly 200; with 600 x 200, current is 3, so width becomes 300. A height size of 0
            // makes current infinite or NaN, which takes the width branch.
            if (current < mRatio) {
                // 宽的太多 需要多测量一下高度
                int newHeight = (int) (width / mRatio);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);
            } else {
                // 太高了 需要多测量一下宽度
                int newWidth = (int) (height * mRatio);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable speed. smoothScrollToPosition
 * builds a LinearSmoothScroller that reads MILLISECONDS_PER_INCH as its per-pixel cost.
 * setSpeedSlow and setSpeedFast rewrite that field from the screen density.
 */
package com.garrora.studyflow.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {




    /**
     * Divided by density in calculateSpeedPerPixel; the default 0.1 on a density-3 screen gives
     * about 0.033 ms per pixel.
     */
    private float MILLISECONDS_PER_INCH = 0.1f;
    private Context contxt;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        contxt = context;
    }

    @Override


    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to LinearLayoutManager so the scroller knows in which
                        // direction the target lies.
                        return ScrollSpeedLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The field is read here, so a speed set earlier applies to the scrollers
                        // built afterwards.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                        //返回滑动一个pixel需要多少毫秒
                    }

                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow() {
        // When both densities match, density cancels out. On a density-3 screen this stores 2.4,
        // and 2.4 / 3 gives 0.8 ms per pixel; setSpeedFast likewise gives 0.03 ms per pixel.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.8f;

    }

    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;

    }
}

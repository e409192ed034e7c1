/*
 * Makes RecyclerView's smoothScrollToPosition move at a fixed, slower pace. It does this by
 * starting its own LinearSmoothScroller, whose time per pixel comes from MILLISECONDS_PER_INCH.
 */
package com.sylanix.game.mvp;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * 控制速度，MILLISECONDS_PER_INCH越小移动越快，否则越慢
     */
    private float MILLISECONDS_PER_INCH = 500f;
    private Context contxt;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //LinearSmoothScroller 线性平滑滚动
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Time per pixel is milliseconds-per-inch divided by screen dpi. At 480 dpi, 500/480 ≈
            // 1.04 ms per pixel, so a 1000 px scroll takes about a second, against 25 ms per inch
            // in the stock scroller.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回：滑过1px时经历的时间(ms)。
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        }; linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

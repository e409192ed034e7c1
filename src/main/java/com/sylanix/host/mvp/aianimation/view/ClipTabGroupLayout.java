/*
 * Frame layout that clips its children to a rounded rectangle with 15dp corners. onLayout rebuilds
 * the outline path from the current width and height, and dispatchDraw applies it before drawing
 * the children, so the path is only valid after the first layout pass.
 */
package com.sylanix.host.mvp.aianimation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sylanix.lib_common.utils.sys.DensityUtils;

public class ClipTabGroupLayout extends FrameLayout {
    public ClipTabGroupLayout(Context context) {
        super(context);
    }

    public ClipTabGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipTabGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClipTabGroupLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    final Path path = new Path();
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), DensityUtils.dp2px(getContext(), 15) , DensityUtils.dp2px(getContext(), 15), Path.Direction.CW);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only child drawing is clipped; the layout's own background is drawn before dispatchDraw
        // and keeps square corners.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}

// Stand-in for TileView 2.x's MarkerLayout (com.qozix.tileview.markers): lays marker views out at
// their map coordinates times the scale, offset by their anchor (a fraction of their own size),
// and finds the marker under a tap.
package com.qozix.tileview.markers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class MarkerLayout extends ViewGroup {

    public interface MarkerTapListener {
        void onMarkerTap(View view, int x, int y);
    }

    private float scale = 1f;
    private float anchorX;
    private float anchorY;
    private MarkerTapListener listener;

    public MarkerLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    public View addMarker(View view, double x, double y, Float anchorX, Float anchorY) {
        LayoutParams params = view.getLayoutParams() != null
                ? new LayoutParams(view.getLayoutParams())
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.x = x;
        params.y = y;
        params.anchorX = anchorX;
        params.anchorY = anchorY;
        addView(view, params);
        return view;
    }

    public void removeMarker(View view) {
        removeView(view);
    }

    public void setAnchors(Float anchorX, Float anchorY) {
        this.anchorX = anchorX == null ? 0f : anchorX;
        this.anchorY = anchorY == null ? 0f : anchorY;
        requestLayout();
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    public void setMarkerTapListener(MarkerTapListener listener) {
        this.listener = listener;
    }

    /** Reports the topmost marker containing the point (in this layout's coordinates). */
    public boolean tapAt(int x, int y) {
        Rect hit = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(hit);
            if (child.getVisibility() == VISIBLE && hit.contains(x, y)) {
                if (listener != null) {
                    listener.onMarkerTap(child, x, y);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthSpec, int parentHeightSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        child.measure(spec(lp.width), spec(lp.height));
    }

    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            float ax = lp.anchorX != null ? lp.anchorX : anchorX;
            float ay = lp.anchorY != null ? lp.anchorY : anchorY;
            int left = (int) (lp.x * scale + child.getMeasuredWidth() * ax);
            int top = (int) (lp.y * scale + child.getMeasuredHeight() * ay);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        double x;
        double y;
        Float anchorX;
        Float anchorY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

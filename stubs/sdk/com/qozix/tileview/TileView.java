// Stand-in for TileView 2.x (com.qozix.tileview.TileView): not served by a registry. A scrollable,
// scalable view of a map of a given size that places marker views at map coordinates and reports
// taps on them; detail levels (the tile images) are kept but no tiles are drawn.
package com.qozix.tileview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.qozix.tileview.markers.MarkerLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class TileView extends FrameLayout {

    private int baseWidth;
    private int baseHeight;
    private float scale = 1f;
    private float minScale = 0f;
    private float maxScale = 1f;
    private boolean scaleToFit = true;
    private boolean loopScale;
    private boolean renderWhilePanning;
    private boolean paused;
    private final Map<Float, Object> detailLevels = new LinkedHashMap<>();
    private final MarkerLayout markerLayout;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public TileView(Context context) {
        super(context);
        markerLayout = new MarkerLayout(context);
        addView(markerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollTo(getScrollX() + (int) dx, getScrollY() + (int) dy);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return markerLayout.tapAt((int) e.getX() + getScrollX(), (int) e.getY() + getScrollY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float next = scale * 2;
                if (next > maxScale) {
                    next = loopScale ? minScale : maxScale;
                }
                setScale(next);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /** The map's size at scale 1, in pixels. */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        setScale(scale);
    }

    /** Registers the tile source of a detail level (a pattern of tile file names). */
    public void addDetailLevel(float detailScale, Object data) {
        detailLevels.put(detailScale, data);
    }

    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    public void setShouldScaleToFit(boolean shouldScaleToFit) {
        scaleToFit = shouldScaleToFit;
        setScale(scale);
    }

    public void setShouldLoopScale(boolean shouldLoopScale) {
        loopScale = shouldLoopScale;
    }

    public void setShouldRenderWhilePanning(boolean shouldRender) {
        renderWhilePanning = shouldRender;
    }

    public void setScale(float newScale) {
        scale = Math.max(effectiveMinScale(), Math.min(maxScale, newScale));
        markerLayout.setScale(scale);
        scrollTo(getScrollX(), getScrollY());
    }

    public float getScale() {
        return scale;
    }

    /** Scrolls so that the map point (x, y) at scale 1 is in the middle of the view. */
    public void scrollToAndCenter(double x, double y) {
        scrollTo((int) (x * scale) - getWidth() / 2, (int) (y * scale) - getHeight() / 2);
    }

    /** The scroll stays inside the scaled map. */
    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, (int) (baseWidth * scale) - getWidth());
        int maxY = Math.max(0, (int) (baseHeight * scale) - getHeight());
        super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
    }

    public View addMarker(View view, double x, double y, Float anchorX, Float anchorY) {
        return markerLayout.addMarker(view, x, y, anchorX, anchorY);
    }

    public void removeMarker(View view) {
        markerLayout.removeMarker(view);
    }

    public void setMarkerAnchorPoints(Float anchorX, Float anchorY) {
        markerLayout.setAnchors(anchorX, anchorY);
    }

    public void setMarkerTapListener(MarkerLayout.MarkerTapListener listener) {
        markerLayout.setMarkerTapListener(listener);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        paused = true;
        detailLevels.clear();
        markerLayout.removeAllViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setScale(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || scaled;
    }

    /** With scale-to-fit, the map is never smaller than the view: it covers it in both directions. */
    private float effectiveMinScale() {
        if (!scaleToFit || baseWidth <= 0 || baseHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return minScale;
        }
        float fit = Math.max(getWidth() / (float) baseWidth, getHeight() / (float) baseHeight);
        return Math.max(minScale, Math.min(fit, maxScale));
    }
}

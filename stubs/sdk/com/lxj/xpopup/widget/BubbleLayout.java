// Stand-in for XPopup (com.lxj.xpopup.widget.BubbleLayout): a frame that paints a rounded bubble
// in its colour, with an arrow on the side of its target (at arrowOffset along that side).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public int arrowOffset = -1;
    public int bgColor = Color.WHITE, arrowWidth, arrowHeight, radius, shadowColor, shadowSize, shadowX, shadowY;
    public boolean arrowOnTop = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setShadowX(int x) { shadowX = x; invalidate(); }

    public void setShadowY(int y) { shadowY = y; invalidate(); }

    /** Pads the content so that the arrow has room on the target's side. */
    public void place(boolean onTop) {
        arrowOnTop = onTop;
        setPadding(0, onTop ? arrowHeight : 0, 0, onTop ? 0 : arrowHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = arrowOnTop ? arrowHeight : 0, bottom = getHeight() - (arrowOnTop ? 0 : arrowHeight);
        if (shadowSize > 0) paint.setShadowLayer(shadowSize, shadowX, shadowY, shadowColor);
        paint.setColor(bgColor);
        path.reset();
        path.addRoundRect(new RectF(0, top, getWidth(), bottom), radius, radius, Path.Direction.CW);
        float x = arrowOffset >= 0 ? arrowOffset : getWidth() / 2f;
        float y = arrowOnTop ? top : bottom, tip = arrowOnTop ? 0 : getHeight();
        path.moveTo(x - arrowWidth / 2f, y);
        path.lineTo(x, tip);
        path.lineTo(x + arrowWidth / 2f, y);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

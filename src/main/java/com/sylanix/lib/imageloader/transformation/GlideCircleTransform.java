/*
 * Glide transformation that cuts a bitmap to a square, draws it as a circle and can stroke a ring
 * over the circle's edge. Every public constructor delegates to one private constructor, which
 * converts the border width from dp to pixels. transform picks the square, paints the circle
 * through a shifted shader, then adds the ring. equals, hashCode and updateDiskCacheKey each cover
 * every setting, so instances that draw differently are never treated as equal.
 */
package com.sylanix.lib.imageloader.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a circle and draws a border ring around it. The border is one colour, or a
 * top-to-bottom gradient between two colours. With {@code alignTop} the square that is cut to a
 * circle is taken from the top of the image instead of its centre (for portraits).
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Starts both the hashCode string and the disk-cache key, tying each to this class as well as
     * to its settings.
     */
    private static final String ID = "com.sylanix.lib.imageloader.transformation.GlideCircleTransform";

    /**
     * In pixels; zero or less means no ring is drawn.
     */
    private final float borderWidth;
    private final int borderColor;
    private final boolean alignTop;
    /**
     * When true, the ring uses gradientColorFrom at the top and gradientColorTo at the bottom
     * instead of borderColor.
     */
    private final boolean gradient;
    private final int gradientColorFrom;
    private final int gradientColorTo;

    public GlideCircleTransform(Context context, float borderWidthDP, int borderColor) {
        this(context, borderWidthDP, borderColor, false, false, 0, 0);
    }

    public GlideCircleTransform(Context context, float borderWidthDP, int borderColor, boolean alignTop) {
        this(context, borderWidthDP, borderColor, alignTop, false, 0, 0);
    }

    public GlideCircleTransform(Context context, float borderWidthDP, int borderColor,
                                int gradientColorFrom, int gradientColorTo) {
        // borderColor is still stored and compared, though the gradient ring never draws it.
        this(context, borderWidthDP, borderColor, false, true, gradientColorFrom, gradientColorTo);
    }

    private GlideCircleTransform(Context context, float borderWidthDP, int borderColor, boolean alignTop,
                                 boolean gradient, int gradientColorFrom, int gradientColorTo) {
        // Example: 2 dp at density 3.0 gives 6 px; the context is read here and not kept.
        this.borderWidth = borderWidthDP * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
        this.alignTop = alignTop;
        this.gradient = gradient;
        this.gradientColorFrom = gradientColorFrom;
        this.gradientColorTo = gradientColorTo;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output side is the shorter source side; outWidth and outHeight are not used. Example
        // 300x500: size 300, x 0, y 100, or y 0 with alignTop.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = alignTop ? 0 : (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the corners outside the circle stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so the chosen square's top-left corner lands at the canvas origin;
        // with y 100, source row 100 is drawn at row 0.
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        // The radius is cut by half the border so the ring, stroked on the same radius, covers the
        // image edge and ends exactly at r. Example size 300, border 6: image radius 147, ring
        // from 144 to 150.
        canvas.drawCircle(r, r, r - borderWidth / 2f, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            if (gradient) {
                borderPaint.setShader(new LinearGradient(0, 0, 0, size, gradientColorFrom, gradientColorTo,
                        Shader.TileMode.CLAMP));
            } else {
                borderPaint.setColor(borderColor);
            }
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        // Any new setting must also go into hashCode and updateDiskCacheKey, or instances that
        // differ only in that setting would be treated as the same.
        return borderWidth == other.borderWidth && borderColor == other.borderColor && alignTop == other.alignTop
                && gradient == other.gradient && gradientColorFrom == other.gradientColorFrom
                && gradientColorTo == other.gradientColorTo;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + borderColor + alignTop + gradient + gradientColorFrom + gradientColorTo).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Commas keep adjacent numbers apart, so colours 12 and 3 cannot produce the same key as 1
        // and 23.
        String key = ID + borderWidth + "," + borderColor + "," + alignTop + "," + gradient + ","
                + gradientColorFrom + "," + gradientColorTo;
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }
}

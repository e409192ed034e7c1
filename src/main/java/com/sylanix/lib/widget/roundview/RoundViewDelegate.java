/*
 * Builds the background of the Round* views from the rv_* values. It uses two reusable
 * GradientDrawables for the normal and pressed looks, combined in a StateListDrawable, or a
 * RippleDrawable when ripple is on and a pressed colour is set. The constructor reads the
 * attributes once; each setter stores its value and calls setBgSelector() to rebuild and reapply
 * the background, and the owning views call it after every layout too. Integer.MAX_VALUE marks a
 * pressed colour that was never set, and the normal colour stands in for it. The width and
 * half-height flags are read only by the owning views.
 */
package com.sylanix.lib.widget.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sylanix.lib.uikit.R;

/**
 * Draws the background of the Round* views: a rounded rectangle with a fill colour, an optional
 * stroke, per-corner radii and pressed colours, read from the rv_* attributes and changeable in
 * code. Radii and stroke width passed to the setters are dp; the attributes take dimensions.
 */
public class RoundViewDelegate {
    private final View view;
    private final Context context;
    /**
     * Reused on every rebuild; setDrawable overwrites their colour, radii and stroke each time.
     */
    private final GradientDrawable gdBackground = new GradientDrawable();
    private final GradientDrawable gdBackgroundPress = new GradientDrawable();
    private int backgroundColor;
    private int backgroundPressColor;
    private int cornerRadius;
    private int cornerRadius_TL;
    private int cornerRadius_TR;
    private int cornerRadius_BL;
    private int cornerRadius_BR;
    private int strokeWidth;
    private int strokeColor;
    private int strokePressColor;
    private int textPressColor;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;
    private boolean isRippleEnable;
    /**
     * Eight entries, an x/y pair per corner in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radiusArr = new float[8];

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        obtainAttributes(context, attrs);
    }

    /**
     * recycle() must follow the last read, since the TypedArray cannot be used after it.
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        // Integer.MAX_VALUE is the not-set value that setBgSelector tests for, so a colour with
        // exactly that value is treated as unset.
        backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, Integer.MAX_VALUE);
        // The attributes are read straight into px by getDimensionPixelSize, unlike the dp
        // setters.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        strokePressColor = ta.getColor(R.styleable.RoundView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = ta.getColor(R.styleable.RoundView_rv_textPressColor, Integer.MAX_VALUE);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
        cornerRadius_TL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TL, 0);
        cornerRadius_TR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_TR, 0);
        cornerRadius_BL = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BL, 0);
        cornerRadius_BR = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius_BR, 0);
        isRippleEnable = ta.getBoolean(R.styleable.RoundView_rv_isRippleEnable, false);
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        // Takes dp: 8 at density 2 stores 16 px.
        this.cornerRadius = dp2px(cornerRadius);
        setBgSelector();
    }

    /** Sets the radius in px (used for rv_isRadiusHalfHeight). */
    void setCornerRadiusPx(int cornerRadiusPx) {
        this.cornerRadius = cornerRadiusPx;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp2px(strokeWidth);
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        setBgSelector();
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        setBgSelector();
    }

    /**
     * Only redraws; the owning view applies the flag at its next onLayout.
     */
    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        setBgSelector();
    }

    /**
     * The owning view reads this flag in its next onMeasure; this call does not request a layout.
     */
    public void setIsWidthHeightEqual(boolean isWidthHeightEqual) {
        this.isWidthHeightEqual = isWidthHeightEqual;
        setBgSelector();
    }

    public void setCornerRadius_TL(int cornerRadius_TL) {
        this.cornerRadius_TL = dp2px(cornerRadius_TL);
        setBgSelector();
    }

    public void setCornerRadius_TR(int cornerRadius_TR) {
        this.cornerRadius_TR = dp2px(cornerRadius_TR);
        setBgSelector();
    }

    public void setCornerRadius_BL(int cornerRadius_BL) {
        this.cornerRadius_BL = dp2px(cornerRadius_BL);
        setBgSelector();
    }

    public void setCornerRadius_BR(int cornerRadius_BR) {
        this.cornerRadius_BR = dp2px(cornerRadius_BR);
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundPressColor() {
        return backgroundPressColor;
    }

    /** The radius in px. */
    public int getCornerRadius() {
        return cornerRadius;
    }

    /** The stroke width in px. */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokePressColor() {
        return strokePressColor;
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public int getCornerRadius_TL() {
        return cornerRadius_TL;
    }

    public int getCornerRadius_TR() {
        return cornerRadius_TR;
    }

    public int getCornerRadius_BL() {
        return cornerRadius_BL;
    }

    public int getCornerRadius_BR() {
        return cornerRadius_BR;
    }

    /**
     * Rounds to the nearest px: 3 dp at density 2.75 is 8.25, plus 0.5 is 8.75, truncated to 8.
     */
    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void setDrawable(GradientDrawable gd, int color, int strokeColor) {
        gd.setColor(color);
        // Any non-zero corner radius switches to per-corner mode, where cornerRadius is ignored
        // and corners left at 0 stay square, e.g. TL = 12 with the rest 0 rounds only the
        // top-left.
        if (cornerRadius_TL > 0 || cornerRadius_TR > 0 || cornerRadius_BR > 0 || cornerRadius_BL > 0) {
            radiusArr[0] = cornerRadius_TL;
            radiusArr[1] = cornerRadius_TL;
            radiusArr[2] = cornerRadius_TR;
            radiusArr[3] = cornerRadius_TR;
            radiusArr[4] = cornerRadius_BR;
            radiusArr[5] = cornerRadius_BR;
            radiusArr[6] = cornerRadius_BL;
            radiusArr[7] = cornerRadius_BL;
            gd.setCornerRadii(radiusArr);
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        gd.setStroke(strokeWidth, strokeColor);
    }

    /** Rebuilds the background (and pressed text colour) from the current values. */
    public void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        // Here the pressed look is a ripple in the pressed colour over the normal shape; the
        // pressed stroke colour is not used in this branch.
        if (isRippleEnable && backgroundPressColor != Integer.MAX_VALUE) {
            setDrawable(gdBackground, backgroundColor, strokeColor);
            RippleDrawable ripple = new RippleDrawable(
                    ColorStateList.valueOf(backgroundPressColor), gdBackground, null);
            view.setBackground(ripple);
        } else {
            setDrawable(gdBackground, backgroundColor, strokeColor);
            bg.addState(new int[]{-android.R.attr.state_pressed}, gdBackground);
            // A pressed entry is added only when a pressed fill or stroke colour was set; the one
            // not set takes its normal value, e.g. only rv_strokePressColor given keeps the normal
            // fill with the new stroke.
            if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
                setDrawable(gdBackgroundPress,
                        backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                        strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor);
                bg.addState(new int[]{android.R.attr.state_pressed}, gdBackgroundPress);
            }
            view.setBackground(bg);
        }

        // Applies only to TextViews; the unpressed colour is the current default text colour, so
        // the text looks the same until pressed.
        if (view instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            ColorStateList textColors = ((TextView) view).getTextColors();
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                    new int[]{textColors.getDefaultColor(), textPressColor});
            ((TextView) view).setTextColor(colorStateList);
        }
    }
}

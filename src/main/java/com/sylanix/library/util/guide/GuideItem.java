/*
 * Holds the settings for one guide overlay step: a hint resource id, a step type, an optional
 * cutout rectangle, and how that cutout is drawn (circle or rounded corners, radius, padding,
 * background tint). Each shorter constructor forwards to the next one and adds one default. The
 * chain ends at the full constructor, so a two-argument item has no rectangle, a non-circular
 * cutout, radius 4, the default tint and padding 4. All fields except the rectangle can be changed
 * later through setters.
 */
package com.sylanix.library.util.guide;

import android.graphics.Color;
import android.graphics.Rect;

public class GuideItem {
    private int hintId;
    /**
     * The rectangle is null when the two-argument constructor is used, and it has no setter, so it
     * is fixed at construction.
     */
    private Rect hollowRect;
    private GuideType type;
    private boolean hollowOutIsCircle;
    private int hollowOutRadius;
    private int guideBgColor;
    private int hollowPadding;
    /**
     * The value is ARGB: alpha B3 is 179 of 255, which gives black at about 70% opacity.
     */
    private static final int BG_COLOR_DEFAULT = Color.parseColor("#B3000000");

    public GuideItem(int hintId, GuideType type) {
        this(hintId, null, type);
    }

    public GuideItem(int hintId, Rect hollowRect, GuideType type) {
        this(hintId, hollowRect, type, false);
    }

    public GuideItem(int hintId, Rect hollowRect, GuideType type, boolean hollowOutIsCircle) {
        // A corner radius of 4 is the default whenever a radius is not given.
        this(hintId, hollowRect, type, hollowOutIsCircle, 4);
    }

    public GuideItem(int hintId, Rect hollowRect, GuideType type, boolean hollowOutIsCircle, int hollowOutRadius) {
        this(hintId, hollowRect, type, hollowOutIsCircle, hollowOutRadius, BG_COLOR_DEFAULT);
    }

    public GuideItem(int hintId, Rect hollowRect, GuideType type, boolean hollowOutIsCircle, int hollowOutRadius, int guideBgColor) {
        // A padding of 4 is the default whenever a padding is not given.
        this(hintId, hollowRect, type, hollowOutIsCircle, hollowOutRadius, guideBgColor, 4);
    }

    public GuideItem(int hintId, Rect hollowRect, GuideType type, boolean hollowOutIsCircle, int hollowOutRadius, int guideBgColor, int hollowPadding) {
        this.hintId = hintId;
        this.hollowRect = hollowRect;
        this.type = type;
        this.hollowOutIsCircle = hollowOutIsCircle;
        this.hollowOutRadius = hollowOutRadius;
        this.guideBgColor = guideBgColor;
        this.hollowPadding = hollowPadding;
    }

    public int getHintId() {
        return hintId;
    }

    public void setHintId(int hintId) {
        this.hintId = hintId;
    }

    public Rect getHollowRect() {
        return hollowRect;
    }

    public GuideType getType() {
        return type;
    }

    public void setType(GuideType type) {
        this.type = type;
    }

    public boolean isHollowOutIsCircle() {
        return hollowOutIsCircle;
    }

    public void setHollowOutIsCircle(boolean hollowOutIsCircle) {
        this.hollowOutIsCircle = hollowOutIsCircle;
    }

    public int getHollowOutRadius() {
        return hollowOutRadius;
    }

    public void setHollowOutRadius(int hollowOutRadius) {
        this.hollowOutRadius = hollowOutRadius;
    }

    public int getGuideBgColor() {
        return guideBgColor;
    }

    public void setGuideBgColor(int guideBgColor) {
        this.guideBgColor = guideBgColor;
    }

    public int getHollowPadding() {
        return hollowPadding;
    }

    public void setHollowPadding(int hollowPadding) {
        this.hollowPadding = hollowPadding;
    }

    public static int getBgColorDefault() {
        return BG_COLOR_DEFAULT;
    }
}

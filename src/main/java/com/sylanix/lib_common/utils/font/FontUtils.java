/*
 * Loads typefaces from assets by font name into one static map and applies them to text views.
 * getTypeface is synchronized on the class, so the cache is read and filled under one lock.
 * changeFontTypeface skips null views and names that resolved to no font.
 */
package com.sylanix.lib_common.utils.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts, read once from assets/fonts/&lt;name&gt;.ttf (or .otf) and kept. A font that
 * isn't shipped leaves the text view's typeface as it is.
 */
public class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String fontName) {
        if (fontName == null || context == null) return null;
        // containsKey is used instead of a null test, so a font not found earlier (cached as null)
        // is answered at once without trying the assets again.
        if (CACHE.containsKey(fontName)) return CACHE.get(fontName);
        Typeface typeface = null;
        // The first extension that opens wins, so a font shipped as both .ttf and .otf loads the
        // .ttf.
        for (String ext : new String[]{".ttf", ".otf", ".TTF"}) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ext);
                break;
            } catch (RuntimeException e) {
                // try the next extension
            }
        }
        if (typeface == null) Log.w("FontUtils", "font not found: " + fontName);
        CACHE.put(fontName, typeface);
        return typeface;
    }

    public static void changeFontTypeface(String fontName, TextView... views) {
        if (views == null) return;
        for (TextView view : views) {
            if (view == null) continue;
            Typeface typeface = getTypeface(view.getContext(), fontName);
            if (typeface != null) view.setTypeface(typeface);
        }
    }

    public static void changeFontTypeface(TextView view, String fontName) {
        changeFontTypeface(fontName, view);
    }
}

package com.sylanix.businesslib.eyeprotect;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylanix.businesslib.data.DataManager;

/**
 * Blue-light filter: while the user has it on (DataManager.isBulueLight), every page gets a
 * translucent warm layer over its content that lets touches through; switching it off removes the
 * layer. Called when a page resumes and when the setting changes.
 */
public class EyeProtectHelper {

    /** Warm amber at about 20% opacity. */
    private static final int FILTER_COLOR = Color.argb(0x33, 0xFF, 0x9F, 0x1A);
    private static final String LAYER_TAG = "eye_protect_layer";

    public static void controlLayer(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return;
        ViewGroup root = (ViewGroup) decor;
        View layer = root.findViewWithTag(LAYER_TAG);
        if (DataManager.isBulueLight()) {
            if (layer == null) {
                layer = new View(activity);
                layer.setTag(LAYER_TAG);
                layer.setBackgroundColor(FILTER_COLOR);
                layer.setClickable(false);
                layer.setFocusable(false);
                root.addView(layer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            layer.bringToFront();
        } else if (layer != null) {
            root.removeView(layer);
        }
    }
}

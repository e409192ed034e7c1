package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Helpers for dialogs shown over the full-screen (immersive) pages.
 */
public class DialogUtil {

    /**
     * Keeps the navigation bar hidden while the dialog shows: the window is made not focusable
     * for the first draw (so showing it does not bring the bars back), the immersive flags are
     * set on its decor view, and focus is given back once it is on screen. Call before show().
     */
    public static void hideNavigationBar(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.post(() -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
    }
}

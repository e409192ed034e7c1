package com.sylanix.library.mvp.bookreadfollow.manager;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a callback on each layout pass of a view until the callback reports that it is done.
 */
public class ViewRenderHelper {

    public static void addGlobalListener(View view, GlobalListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listener.callback(view)) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public interface GlobalListener {
        /** Returns true once its work is done; then it is called no more. */
        boolean callback(View view);
    }
}

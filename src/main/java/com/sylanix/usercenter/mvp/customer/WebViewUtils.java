/*
 * Resizes the first child of an activity's content frame to follow the visible window area.
 * assistActivity hooks a global layout listener. Whenever the visible height changes, the listener
 * sets the child's height to the visible height if more than a quarter of the root view is
 * covered, and to the full root height otherwise.
 */
package com.sylanix.usercenter.mvp.customer;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WebViewUtils {
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new WebViewUtils(activity);
    }

    private WebViewUtils(Activity activity) {
        // setContentView must already have run, since the child is read once here and
        // getChildAt(0) would otherwise be null.
        this.mChildOfContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                WebViewUtils.this.possiblyResizeChildOfContent();
            }
        });
        // The cast holds because the child's parent is the content FrameLayout.
        this.frameLayoutParams = (FrameLayout.LayoutParams) this.mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != this.usableHeightPrevious) {
            int rootViewHeight = this.mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // For example, a root of 2000 px with 1200 px visible gives a difference of 800, which
            // is above 500, so the height becomes 1200. With 1900 px visible the difference is
            // 100, so the height stays at 2000.
            if (heightDifference > rootViewHeight / 4) {
                this.frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                this.frameLayoutParams.height = rootViewHeight;
            }
            this.mChildOfContent.requestLayout();
            this.usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        this.mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}

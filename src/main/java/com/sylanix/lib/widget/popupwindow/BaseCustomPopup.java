/*
 * Wraps a PopupWindow whose content is either a layout id, inflated when the window is built, or a
 * ready view. Settings wait in fields until createPopup() builds the window; width, height and the
 * focus flag are also pushed to an existing window, while new content only takes effect on the
 * next createPopup(). The show methods build the window on first use through requirePopup().
 * Because this object is the window's dismiss listener, onPopupWindowDismiss() runs on every
 * dismissal.
 */
package com.sylanix.lib.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's drop-down popups. A subclass (or caller) sets the content layout and size,
 * calls {@link #createPopup()}, which inflates the layout, runs {@link #initAttributes()} and
 * {@link #initViews(View)} once, and then shows the popup with showAsDropDown / showAtLocation.
 * {@link #onPopupWindowDismiss()} runs whenever the popup goes away.
 */
public abstract class BaseCustomPopup implements PopupWindow.OnDismissListener {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    /**
     * Read only when createPopup() builds the window; WRAP_CONTENT sizes it to its content.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Defaults to true, so a new popup takes focus and closes on an outside tap unless this is
     * turned off first.
     */
    private boolean focusAndOutsideEnable = true;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    /**
     * Called from createPopup() after the window exists and before initViews, so getPopupWindow()
     * already returns it here.
     */
    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public Context getContext() {
        return context;
    }

    /**
     * Clears any view set before, so the next createPopup() inflates this layout.
     */
    public BaseCustomPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        this.width = width;
        this.height = height;
        return setContentView(layoutId);
    }

    public BaseCustomPopup setContentView(View view) {
        this.contentView = view;
        // Zero means no layout, so createPopup() uses this view and does not inflate.
        this.layoutId = 0;
        return this;
    }

    public BaseCustomPopup setWidth(int width) {
        this.width = width;
        if (popupWindow != null) {
            popupWindow.setWidth(width);
        }
        return this;
    }

    public BaseCustomPopup setHeight(int height) {
        this.height = height;
        if (popupWindow != null) {
            popupWindow.setHeight(height);
        }
        return this;
    }

    /** Focusable, and dismissed by a tap outside or the back key. */
    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        if (popupWindow != null) {
            applyFocus();
        }
        return this;
    }

    public BaseCustomPopup createPopup() {
        // A view set directly wins; otherwise the layout is inflated with no parent, so its root's
        // layout params are dropped and the size comes from width and height.
        if (contentView == null) {
            if (layoutId == 0) {
                throw new IllegalStateException("setContentView must be called before createPopup");
            }
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        // Each call makes a new window and runs initAttributes and initViews again on the same
        // content view.
        popupWindow = new PopupWindow(contentView, width, height);
        // A fully transparent background drawable; the content layout draws its own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        applyFocus();
        popupWindow.setOnDismissListener(this);
        initAttributes();
        initViews(contentView);
        return this;
    }

    private void applyFocus() {
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
    }

    /**
     * Lets the show methods work without an explicit createPopup(); like createPopup(), it throws
     * if no content was set.
     */
    private PopupWindow requirePopup() {
        if (popupWindow == null) {
            createPopup();
        }
        return popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAsDropDown(View anchor) {
        requirePopup().showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        requirePopup().showAsDropDown(anchor, offsetX, offsetY);
    }

    public void showAtLocation(View parent, int gravity, int offsetX, int offsetY) {
        requirePopup().showAtLocation(parent, gravity, offsetX, offsetY);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Forwards every dismissal, whether by dismiss(), an outside tap or the back key when focus is
     * enabled.
     */
    @Override
    public void onDismiss() {
        onPopupWindowDismiss();
    }

    /** Called after the popup is dismissed. */
    protected void onPopupWindowDismiss() {
    }
}

/*
 * Base class for the business dialogs. It builds on BizDialog and supplies IPopupPriority with a
 * tag taken from the wrapped dialog's hash code and a fixed priority of 0. Each show() sets a
 * dismiss listener, so every later dismissal of the native dialog is forwarded to the optional
 * DialogCallback.
 */
package com.sylanix.businesslib.dialog;

import android.content.DialogInterface;

import com.sylanix.lib_common.base.BizDialog;

public abstract class AbsDialog<T extends BizDialog> extends BizDialog<T> implements IPopupPriority {

    protected DialogCallback dialogCallback;

    @Override
    public String getTag() {
        // Stays empty when reading the hash code throws, for example when dialog is still null.
        String tag = "";
        try {
            tag = String.valueOf(dialog.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    @Override
    public void show() {
        super.show();
        // This replaces any earlier dismiss listener on each show. removeDismissListener clears
        // it, so later dismissals skip dismissCallback.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissCallback();
                }
            });
        }
    }

    public boolean isShowing() {
        return super.isShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void removeDismissListener() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
    }

    public void dismissCallback() {
        if (dialogCallback != null) {
            dialogCallback.dismissCallback();
        }
    }

    /**
     * Returns this for chaining. Passing null turns the callback off.
     */
    public AbsDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    public interface DialogCallback {
        void dismissCallback();
    }
}

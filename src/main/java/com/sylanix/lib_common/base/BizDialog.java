package com.sylanix.lib_common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

/**
 * Base of the app's dialogs. A subclass builds its Dialog in createDialog from positional
 * params; create() keeps it, show()/dismiss() drive it. showInstance/show build a dialog by class
 * name, so a module can open another module's dialog without depending on it.
 */
public abstract class BizDialog<T extends BizDialog> {

    private static final String TAG = "BizDialog";

    protected Dialog dialog;
    protected Context mContext;

    protected abstract Dialog createDialog(Context context, Object... params);

    @SuppressWarnings("unchecked")
    public T create(Context context, Object... params) {
        mContext = context;
        dialog = createDialog(context, params);
        return (T) this;
    }

    public void show() {
        if (dialog == null || isShow()) return;
        Activity activity = findActivity(dialog.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public String getTag() {
        return getClass().getName();
    }

    /**
     * Builds the dialog class named by className with the given params and shows it. Returns the
     * dialog, or null if the class can't be built.
     */
    public static BizDialog showInstance(String className, Context context, Object... params) {
        try {
            BizDialog bizDialog = (BizDialog) Class.forName(className).getDeclaredConstructor().newInstance();
            bizDialog.create(context, params);
            bizDialog.show();
            return bizDialog;
        } catch (Exception e) {
            Log.e(TAG, "showInstance " + className + " failed", e);
            return null;
        }
    }

    public static BizDialog show(String className, Context context, Object... params) {
        return showInstance(className, context, params);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

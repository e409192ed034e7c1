package com.sylanix.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.sylanix.lib.uikit.R;

/**
 * Base of the layout-based dialogs: no title, transparent window so the layout draws its own
 * background, dimmed behind. Subclasses call setContentView themselves.
 */
public class BaseDialogNew extends Dialog {

    public BaseDialogNew(Context context) {
        this(context, R.style.CommonRemindDialog);
    }

    public BaseDialogNew(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** Whether a touch outside and the back key close the dialog. */
    public void setCanceledOnTouchOutsideAndKeyBack(boolean touchOutside, boolean keyBack) {
        setCanceledOnTouchOutside(touchOutside);
        setCancelable(keyBack);
    }
}

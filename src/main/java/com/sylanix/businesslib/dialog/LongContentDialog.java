/*
 * Shows a single string, fixed when the object is constructed, as the content of a CommonDialog
 * with the shared background, a top close icon and 0.6 width and height settings.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;

public class LongContentDialog extends AbsDialog {

    private String mContent;

    /**
     * The text is captured once here, and createDialog reads mContent each time it runs, so every
     * dialog built from this instance shows the same string.
     */
    public LongContentDialog(String content) {
        mContent=content;
    }

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        CommonDialog.Builder builder = new CommonDialog.Builder();
        CommonDialog.TextItem content=new CommonDialog.TextItem(mContent);
        content.maxLine=-1;
        Dialog dialog = builder
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setHeight(0.6f)
                .setWidth(0.6f)
                .setContent(content)
                .create(context);
        return dialog;
    }
}

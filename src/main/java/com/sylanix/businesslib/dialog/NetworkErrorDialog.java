/*
 * Builds a network-error CommonDialog whose content is the hint_network_error string with optional
 * extra text appended, plus a single sure button and no top close icon. Clicking the button
 * dismisses the dialog and then tries to call an OnButtonListener taken from the arguments.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.CommonDialog;

public class NetworkErrorDialog extends AbsDialog<NetworkErrorDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        // The empty default means that with no arguments or a non-String first argument, only the
        // hint string is shown. For example, objects = {" (retry)"} gives the hint followed by "
        // (retry)".
        String extra = "";
        try {
            extra = (String) objects[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        Dialog dialog = new CommonDialog
                .Builder()
                .setDialogBg(com.sylanix.lib.uikit.R.drawable.dialog_background)
                .isShowTopCloseIcon(false)
                .setHeight(0.6f)
                .setWidth(0.6f)
                .setContent(context.getString(R.string.hint_network_error)+(!TextUtils.isEmpty(extra)?extra:""))
                .addBottomBtn(new CommonDialog.ButtonItem(context.getString(R.string.sure)), (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // Any failure here is silently ignored, such as an empty argument array or
                        // an argument that is not an OnButtonListener, so the button still just
                        // dismisses.
                        try {
                            ((OnButtonListener) objects[0]).cliked();
                        } catch (Exception e) {
                        }
                    }
                }))
                .create(context);
        return dialog;
    }

    public interface OnButtonListener{
        void cliked();
    }
}

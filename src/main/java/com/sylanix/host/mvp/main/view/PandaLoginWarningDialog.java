package com.sylanix.host.mvp.main.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylanix.host.R;

/**
 * Shown on a Panda pad whose launcher has no logged-in account (or whose pad login failed): it
 * tells the user to sign in on the pad first. Its one button dismisses the dialog and runs the
 * listener, which LaunchActivity uses to open the pad launcher's login page.
 */
public class PandaLoginWarningDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener mLis;

    public PandaLoginWarningDialog setLis(OnConfirmListener lis) {
        this.mLis = lis;
        return this;
    }

    public Dialog create(Context context) {
        Dialog dialog = new Dialog(context, R.style.PrivacyDialogStyle);
        dialog.setContentView(R.layout.dialog_panda_login_warning);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView confirm = dialog.findViewById(R.id.panda_login_confirm);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mLis != null) {
                mLis.onConfirm();
            }
        });
        return dialog;
    }
}

package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.CommonDialog;

/**
 * Shown when the server says the login is no longer valid (codes 900, 2004, 308, or an
 * EventLogout). The only way out is its button, which opens the home page with from_logout, where
 * the user is cleared and sent to login.
 */
public class LoginStatusErrorDialog extends AbsDialog<LoginStatusErrorDialog> {

    /**
     * Public because LogoutInterceptor builds the dialog once and shows it again later; the built
     * dialog is kept so show() and isShowing() work on it.
     */
    @Override
    public Dialog createDialog(Context context, Object... objects) {
        Dialog built = new CommonDialog
                .Builder()
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(false)
                .setHeight(0.6f)
                .setWidth(0.6f)
                .setContent(context.getString(R.string.login_status_error_content))
                .addBottomBtn(new CommonDialog.ButtonItem(context.getString(R.string.login_status_error_relogin)), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        ARouter.getInstance()
                                .build("/study/main_page")
                                .withBoolean("from_logout", true)
                                .navigation(context);
                    }
                })
                .create(context);
        built.setCancelable(false);
        built.setCanceledOnTouchOutside(false);
        dialog = built;
        return built;
    }
}

package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.CommonDialog;

/**
 * Told to a guest who scans a login QR code: the code can't be used until they sign in. Args:
 * objects[0] a View.OnClickListener run by "go to login" (before the login page opens),
 * objects[1] a CommonDialog.OnDialogIvCloseListener run by the close icon. Either may be missing.
 */
public class QrcodeExpireDialog extends AbsDialog<QrcodeExpireDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        View.OnClickListener loginListener = null;
        CommonDialog.OnDialogIvCloseListener closeListener = null;
        if (objects != null) {
            if (objects.length > 0 && objects[0] instanceof View.OnClickListener) {
                loginListener = (View.OnClickListener) objects[0];
            }
            if (objects.length > 1 && objects[1] instanceof CommonDialog.OnDialogIvCloseListener) {
                closeListener = (CommonDialog.OnDialogIvCloseListener) objects[1];
            }
        }
        final View.OnClickListener onLogin = loginListener;
        final CommonDialog.OnDialogIvCloseListener onClose = closeListener;
        Dialog built = new CommonDialog
                .Builder()
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setCloseIvListener(v -> {
                    dismiss();
                    if (onClose != null) {
                        onClose.onCloseClick(v);
                    }
                })
                .setHeight(0.6f)
                .setWidth(0.6f)
                .setContent(context.getString(R.string.qrcode_expire_guest_content))
                .addBottomBtn(new CommonDialog.ButtonItem(context.getString(R.string.business_login)), v -> {
                    dismiss();
                    if (onLogin != null) {
                        onLogin.onClick(v);
                    }
                    ARouter.getInstance().build("/login/loginactivity_new_version").navigation(context);
                })
                .create(context);
        built.setCancelable(false);
        return built;
    }
}

package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.CommonDialog;

/**
 * Tells a user whose membership has run out that it has expired; "renew" opens the store.
 * objects[0] (Boolean, default true) says whether back and outside taps may close it; the close
 * icon always can.
 */
public class VipExpireDialog extends AbsDialog<VipExpireDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        boolean cancelable = true;
        if (objects != null && objects.length > 0 && objects[0] instanceof Boolean) {
            cancelable = (Boolean) objects[0];
        }
        Dialog built = new CommonDialog
                .Builder()
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setCloseIvListener(v -> dismiss())
                .setHeight(0.6f)
                .setWidth(0.6f)
                .setContent(context.getString(R.string.vip_expire_content))
                .addBottomBtn(new CommonDialog.ButtonItem(context.getString(R.string.vip_expire_renew)), v -> {
                    dismiss();
                    ARouter.getInstance().build("/payment/main").navigation(context);
                })
                .create(context);
        built.setCancelable(cancelable);
        built.setCanceledOnTouchOutside(cancelable);
        return built;
    }
}

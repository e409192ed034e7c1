/*
 * Builds a dialog with two action buttons and a close icon, and passes each tap to an optional
 * ClickCallBack. createDialog inflates the layout, limits the window width to 400dp or the screen
 * width, whichever is smaller, loads an optional background image from config data and attaches
 * the listeners. The listeners read cbk only when a view is tapped, so setCallBackLis works
 * whether it is called before or after the dialog is built. The left and right buttons call
 * dismiss before notifying, while the close icon notifies first and then dismisses.
 */
package com.sylanix.payment.mvp.order.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.bumptech.glide.Glide;

public class PaymentExitFuliDialog extends AbsDialog {
    private ClickCallBack cbk;

    /**
     * Returns this so the call can be chained while the dialog is being set up.
     */
    public PaymentExitFuliDialog setCallBackLis(ClickCallBack callBack) {
        this.cbk = callBack;
        return this;
    }

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(com.sylanix.payment.R.layout.payment_fuli_exit_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = null;
        if (null != window) {
            lp = window.getAttributes();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Worked example: at density 2, 400dp is 800px, so on a 720px-wide screen the width is
        // reduced to 720. If the WindowManager is null, the 400dp value is kept unchanged.
        int width = DensityUtils.dp2px(context,400);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixel1 = dm.widthPixels;
            if (width > widthPixel1) {
                width = widthPixel1;
            }
        }

        if (lp != null) {
            // -1 equals MATCH_PARENT, so the window takes the full height while its width stays
            // capped.
            lp.height = -1;
            lp.width = width;
        }

        String url = DataManager.getConfigData().pay_exit_dialog_bg_url;
        // A null or empty URL skips Glide, and the layout's own background for img_dialog_bg stays
        // in place.
        if(!TextUtils.isEmpty(url)) {
            ImageView bg_item = dialog.findViewById(com.sylanix.payment.R.id.img_dialog_bg);
            Glide.with(AppContext.get()).load(url).into(bg_item);
        }
        ImageView img_close = dialog.findViewById(com.sylanix.payment.R.id.payment_close);
        TextView tv_pay = dialog.findViewById(com.sylanix.payment.R.id.button_left);
        TextView tv_cancel = dialog.findViewById(com.sylanix.payment.R.id.button_right);
        tv_pay.setOnClickListener(view -> {
            dismiss();
            if(cbk!=null){
                cbk.onLeftClick();
            }
        });
        tv_cancel.setOnClickListener(view -> {
            dismiss();
            if(cbk!=null) cbk.onRightClick();
        });
        img_close.setOnClickListener(view -> {
            if(cbk!=null) cbk.onCloseClick();
            dismiss();}
        );
        return dialog;
    }

    public interface ClickCallBack{
        void onLeftClick();
        void onRightClick();
        void onCloseClick();
    }
}

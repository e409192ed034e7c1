/*
 * Builds the dialog that AbsDialog shows: a full-height window 400 dp wide, laid out from
 * fm_warning_vip, that touches outside it cannot cancel. The action button runs the caller's
 * callback and then dismisses the dialog; the exit button only dismisses it.
 */
package com.sylanix.fm.mvp.fmentrance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class FmVipWarningDialog extends AbsDialog<FmVipWarningDialog> {

    public interface ClickCallback {
        void btnClick();
    }

    /**
     * Expects params[0] to be a ClickCallback. The cast runs only when the button is tapped, so a
     * missing or wrong argument surfaces at that tap, not when the dialog is built.
     */
    @Override
    protected Dialog createDialog(final Context context, final Object... params) {
        final Dialog dlg = new Dialog(context, R.style.dialogStyle);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(com.sylanix.fm.R.layout.fm_warning_vip);
        final WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = DensityUtils.dp2px(context, 400f);
        }
        View btnView = dlg.findViewById(com.sylanix.fm.R.id.fm_vip_warning_btn_iv);
        View exitView = dlg.findViewById(com.sylanix.fm.R.id.fm_vip_warning_exit_iv);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClickCallback) params[0]).btnClick();
                dismiss();
            }
        });
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dlg;
    }
}

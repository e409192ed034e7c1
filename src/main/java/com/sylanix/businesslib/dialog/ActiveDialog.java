/*
 * Builds a full-screen promotional dialog from three positional params: an image URL String, an
 * Integer close flag and a button label String. The close icon and the label button each dismiss
 * the dialog and then notify the optional ClickCallback. Touching outside never cancels it.
 * Back-press cancel is allowed only when the close flag is 1.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.uikit.R;

public class ActiveDialog extends AbsDialog {

    /**
     * Stays null unless setClickCallback is called; clicks then only dismiss.
     */
    private ClickCallback clickCallback = null;

    public ActiveDialog setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    @Override
    protected Dialog createDialog(Context context, Object... params) {

        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(com.sylanix.businesslib.R.layout.dialog_active_general);

        Window window = dialog.getWindow();// 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();

        // The attributes may be null, so both dimensions are set to MATCH_PARENT only when they
        // exist.
        if (wl != null) {
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        try {
            ImageView img = dialog.findViewById(com.sylanix.businesslib.R.id.dialog_active_img);
            // params[0] must be a String. A wrong type or a params array that is too short throws
            // here, so everything after it in the block is skipped.
            ImageLoaderManager.getInstance().loadImage((String) params[0],
                    com.sylanix.businesslib.R.mipmap.ic_placeholder_active_dialog, img);

            // params[1] must unbox to an int. Only 1 shows the close icon and allows cancel. Any
            // other value, for example 0, leaves the icon's layout visibility as it is and makes
            // the dialog non-cancelable.
            int isCanClose = (int) params[1];
            if (isCanClose == 1) {
                View closeIcon = dialog.findViewById(com.sylanix.businesslib.R.id.dialog_active_close);
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (clickCallback != null) {
                            clickCallback.close();
                        }
                    }
                });
                dialog.setCancelable(true);
            } else {
                dialog.setCancelable(false);
            }

            TextView txt = dialog.findViewById(com.sylanix.businesslib.R.id.dialog_active_look);
            // params[2] becomes the label; a null here sets empty text.
            String title = (String) params[2];
            txt.setText(title);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clickCallback != null) {
                        clickCallback.goLook();
                    }
                }
            });
        } catch (Exception e) {
            // Failures are written to statistics and printed. The dialog is still returned,
            // possibly without its image, label or listeners.
            new StatisticsRecord("ActiveDialog : " + e.getMessage()).write();
            e.printStackTrace();
        }

        return dialog;
    }

    public interface ClickCallback {
        void close();

        void goLook();
    }
}

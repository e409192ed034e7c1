/*
 * Builds the same promotional dialog as ActiveDialog, with the same three params and the same
 * click handling, but caps its width. The width is the smaller of 400dp and the screen width,
 * while the height fills the parent. Touching outside never cancels it. Back-press cancel is
 * allowed only when the close flag is 1.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class CommonActiveDialog extends AbsDialog {

    private ClickCallback clickCallback = null;

    public CommonActiveDialog setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    @Override
    protected Dialog createDialog(Context context, Object... params) {

        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(com.sylanix.businesslib.R.layout.common_dialog_active_general);

        Window window = dialog.getWindow();// 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();

        // The width cap starts at 400dp in pixels. For example, at a density of 2 this is 800px. A
        // 720px-wide screen then gets 720px and a 1080px screen gets 800px.
        int max = DensityUtils.dp2px(context, 400f);

        // Without a WindowManager the 400dp cap is used unchanged.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            max = max > width ? width : max;
        }

        // Size is applied only when the window attributes exist.
        if (wl != null) {
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.width = max;
        }

        try {
            ImageView img = dialog.findViewById(com.sylanix.businesslib.R.id.dialog_active_img);
            // params[0] must be a String. A bad type or a params array that is too short jumps to
            // the catch, and the rest of the binding is skipped.
            ImageLoaderManager.getInstance().loadImage((String) params[0],
                    com.sylanix.businesslib.R.mipmap.ic_placeholder_active_dialog, img);

            // Only the value 1 shows the close icon and makes the dialog cancelable. Other values
            // make it non-cancelable and leave the icon as laid out.
            int isCanClose = (int) params[1];
            if (isCanClose == 1) {
                View closeIcon = dialog.findViewById(com.sylanix.businesslib.R.id.dialog_active_close);
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss first and then call the matching ClickCallback
                        // method when one is set.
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
            // params[2] is the button label.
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
            // Errors are logged under the ActiveDialog prefix, the same one the other class uses.
            // The dialog is returned even if binding stopped partway.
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

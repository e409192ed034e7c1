package com.sylanix.usercenter.mvp.feedback.post;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylanix.businesslib.R;

/**
 * Bottom dialog offering camera (left callback) or photo album (right callback).
 */
public class ChooseImgDialog extends Dialog {

    private Activity mContext;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onLeftButtonClick();
        void onRightButtonClick();
    }

    private ClickListener clickListener;
    public ChooseImgDialog(Activity context) {
        super(context, R.style.bottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sylanix.usercenter.R.layout.layout_dialog_choose_img);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        // Anchored to the bottom at full width and content height. setAttributes is what applies
        // the changed params to the window.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        findViewById(com.sylanix.usercenter.R.id.dialog_choose_img_carmera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (clickListener != null) {
                    // Dismissed before the callback, so the dialog is already gone when the
                    // permission request or next screen appears.
                    dismiss();
                    clickListener.onLeftButtonClick();
                }
            }
        });

        findViewById(com.sylanix.usercenter.R.id.dialog_choose_img_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    dismiss();
                    clickListener.onRightButtonClick();
                }
            }
        });
    }

}

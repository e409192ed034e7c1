/*
 * Shows a warning dialog when a book is clicked, picking one of three layouts from the view type
 * passed as the first argument to createDialog. The close button and two action buttons each
 * notify the optional ClickCallback and then dismiss the dialog.
 */
package com.garrora.studyflow.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

/**
 * 点击书籍时的警告弹框
 * 如果用户是游客点击书籍提示
 * 如果用户是VIP点击需要VIP的书籍
 */
public class BookClickWarningDialog extends AbsDialog {

    /**
     * These values select the layout in createDialog; any other value sets no content view.
     */
    public static int VIEW_TYPE_LOGIN = 0x00;//需要登录
    public static int VIEW_TYPE_VIP = 0x01;//需要VIP
    public static int VIEW_TYPE_LOGIN_VIP = 0x02;//都需要

    /**
     * Keeps its previous value, initially login, when datas is empty, its first element is null or
     * not an Integer, since the exception is caught and only printed.
     */
    private int currentViewType = VIEW_TYPE_LOGIN;
    private ClickCallback clickCallback = null;


    /**
     * Returns this for chaining; the listeners read the field at click time, so it can be set
     * before or after the dialog is created.
     */
    public BookClickWarningDialog setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public interface ClickCallback {
        void onLeftClick();
        void onRightClick();
        void onCloseClick();
    }

    @Override
    protected Dialog createDialog(Context context, Object... datas) {
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        try {
            currentViewType = (int) datas[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentViewType == VIEW_TYPE_LOGIN) { //需要登录
            dialog.setContentView(com.garrora.studyflow.R.layout.flow_book_click_warning_dialog_login);
        } else if (currentViewType == VIEW_TYPE_VIP) { //需要VIP
            dialog.setContentView(com.garrora.studyflow.R.layout.flow_book_click_warning_dialog_vip);
        } else if (currentViewType == VIEW_TYPE_LOGIN_VIP) { //都需要
            dialog.setContentView(com.garrora.studyflow.R.layout.flow_book_click_warning_dialog_login_vip);
        }


        // The width is 400 dp converted to pixels for the device density, and the height fills the
        // window.
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        if (attr != null) {
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            attr.width = DensityUtils.dp2px(context, 400);
        }
        // Each of the three layouts must contain all three ids, or setOnClickListener below is
        // called on null.
        View leftBtn = dialog.findViewById(com.garrora.studyflow.R.id.book_click_warning_left_btn);
        View rightBtn = dialog.findViewById(com.garrora.studyflow.R.id.book_click_warning_right_btn);
        View exitImageview = dialog.findViewById(com.garrora.studyflow.R.id.book_click_warning_exit_iv);
        // The callback runs before dismiss, so it is notified while the dialog is still showing.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback!=null) {
                    clickCallback.onLeftClick();
                }
                dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback!=null) {
                    clickCallback.onRightClick();
                }
                dismiss();
            }
        });

        exitImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback!=null) {
                    clickCallback.onCloseClick();
                }
                dismiss();
            }
        });

        return dialog;
    }
}

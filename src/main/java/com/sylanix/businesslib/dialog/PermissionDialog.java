/*
 * Shows a permission request built with setCancelable(false) and no close icon, so the two bottom
 * buttons are the only dismiss path set up here. Arguments are positional: objects[0] is the
 * title, objects[1] the content, objects[2] the deny click listener, and objects[3] the allow
 * listener. Each button calls its listener first and then dismisses.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class PermissionDialog extends AbsDialog<PermissionDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {

        // Title and content stay null when they are missing or not Strings. The failure is
        // swallowed, and the TextItems are built with null text.
        String title = null;
        try {
            title = (String) objects[0];
        } catch (Exception e) {
        }

        String content = null;
        try {
            content = (String) objects[1];
        } catch (Exception e) {
        }

        CommonDialog.TextItem dialogTitle=new CommonDialog.TextItem(title);
        dialogTitle.textSize=15;
        CommonDialog.TextItem dialogContent=new CommonDialog.TextItem(content);

        CommonDialog.TopViewParam topViewParam=new CommonDialog.TopViewParam();
        // The 20 dp value, converted to pixels, spaces the content below the title. This param is
        // attached to the content item rather than added as a top view.
        topViewParam.topMargin= DensityUtils.dp2px(context,20);
        dialogContent.viewParam=topViewParam;
        dialogContent.textSize=13;
        dialogContent.maxLine=5;
        // Top-start alignment keeps text at the top: on the left in left-to-right layouts and on
        // the right in right-to-left ones.
        dialogContent.gravity= Gravity.TOP | Gravity.START;

        CommonDialog.ButtonItem permissionItem=new CommonDialog.ButtonItem("允许");
        permissionItem.textColor=R.color.clr_ffffff;
        permissionItem.img=com.sylanix.businesslib.R.mipmap.btn_mainbutton_big2;

        CommonDialog.ButtonItem cancelItem=new CommonDialog.ButtonItem("禁止");
        cancelItem.bgImg=R.drawable.ic_ui_button_1;
        cancelItem.img=com.sylanix.businesslib.R.mipmap.btn_mainbutton_big;
        cancelItem.textColor=R.color.clr_ffffff;

        Dialog dialog = new CommonDialog
                .Builder()
                .isShowTopCloseIcon(false)
                .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
                .setCancelable(false)
                .setWidth(0.6f)
                .setHeight(0.6f)
                .setTitle(dialogTitle)
                .setContent(dialogContent)
                .addBottomBtn(cancelItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing or wrong listener at index 2 only prints a stack trace, and
                        // the deny button still dismisses.
                        try {
                            ((View.OnClickListener) objects[2]).onClick(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                })
                .addBottomBtn(permissionItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ((View.OnClickListener) objects[3]).onClick(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                })
                .create(context);
        return dialog;
    }
}

/*
 * Builds a one-button CommonDialog from positional arguments: objects[0] is the content,
 * objects[1] the button label, objects[2] a View.OnClickListener, and objects[3] whether to show
 * the top close icon. Each value is read in its own try block, so a missing or mis-typed argument
 * falls back to its own default alone.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class OneButtonDialog extends AbsDialog<OneButtonDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        // For example, objects = {"Saved"} gives content Saved. Reading the label then throws
        // ArrayIndexOutOfBoundsException, so the default label is kept, and the icon stays shown.
        // A null first argument casts without error and yields null content.
        String content="未设置";
        try {
            content=(String)objects[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        String buttonText="确认";
        try {
            buttonText=(String)objects[1];
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean isShowCloseIcon=true;
        try {
            // This unboxes a Boolean. A null here throws NullPointerException, which is caught, so
            // the value stays true.
            isShowCloseIcon=(boolean) objects[3];
        }catch (Exception e){
            e.printStackTrace();
        }

        CommonDialog.TextItem textItem=new CommonDialog.TextItem(content);
        textItem.textSize=15;
        textItem.textFont="fzruisyjw_zhong";

        CommonDialog.ButtonItem buttonItem=new CommonDialog.ButtonItem(buttonText);
        buttonItem.bgImg= R.drawable.ic_ui_button;
        buttonItem.textColor=R.color.clr_ffffff;

        Dialog dialog = new CommonDialog
                .Builder()
                .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
                .isShowTopCloseIcon(isShowCloseIcon)
                .setContent(textItem)
                .setWidth(DensityUtils.dp2px(context,360))
                .setHeight(DensityUtils.dp2px(context,250))
                .addBottomBtn(buttonItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The caller's listener runs before dismiss(). If it is absent or throws,
                        // the error is printed and the dialog still closes.
                        try {
                            ((View.OnClickListener) objects[2]).onClick(view);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                })
                .create(context);
        return dialog;
    }
}

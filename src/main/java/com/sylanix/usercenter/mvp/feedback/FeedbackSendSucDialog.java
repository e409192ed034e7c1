/*
 * Builds the confirmation dialog shown after feedback is submitted, with a fixed title, thank-you
 * text and one confirm button.
 */
package com.sylanix.usercenter.mvp.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.widget.CommonDialog;

public class FeedbackSendSucDialog extends AbsDialog {
    @Override
    protected Dialog createDialog(final Context context, Object... objects) {

        CommonDialog.Builder builder = new CommonDialog.Builder();
        // The caller may pass a View.OnClickListener as the first extra argument to handle the
        // confirm button; with no arguments the button gets a null listener, and any other type in
        // that slot fails the cast with ClassCastException.
        View.OnClickListener listener = null;
        if ((null != objects) && (objects.length > 0)) {
            listener = (View.OnClickListener) objects[0];
        }
        return builder
                .setDialogBg(com.sylanix.lib.uikit.R.drawable.dialog_background)
                .isShowTopCloseIcon(false)
                .setWidth((float) 0.6)
                .setHeight((float) 0.6)
                .setCancelable(false)
                .setTitle("提交成功！")
                .setContent("感谢您的反馈，我们将尽快根据您的反馈进行回复哦～")
                .addBottomBtn(new CommonDialog.ButtonItem(context.getString(R.string.sure)), listener)
                .create(context);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

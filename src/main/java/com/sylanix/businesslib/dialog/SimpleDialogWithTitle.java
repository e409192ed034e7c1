/*
 * Builds a one-button CommonDialog with a title and a body from a positional Object array, reading
 * each slot in its own try block so a missing or mistyped value falls back to default text. The
 * button runs the caller's listener and then dismisses; dismissCallback forwards to the inherited
 * dialogCallback when one is set.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;

public class SimpleDialogWithTitle extends AbsDialog<SimpleDialogWithTitle> {
    @Override
    protected Dialog createDialog(Context context, Object... params) {
        // Slots are 0 title, 1 content, 2 button text, 3 button listener. contentStr is preset so
        // that a failed read of slot 1 keeps the fallback text.
        String contentStr = "未设置";
        String titleStr;
        try {
            titleStr = (String) params[0];
        } catch (Exception e) {
            e.printStackTrace();
            titleStr = "未设置";
        }

        CommonDialog.TextItem title = new CommonDialog.TextItem(titleStr);
        title.textSize = 20;
        title.textFont = "fzruisyjw_zhong";
        try {
            contentStr = (String) params[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonDialog.TextItem content = new CommonDialog.TextItem(contentStr);
        content.textSize = 15;
        content.textFont = "fzruisyjw_zhong";
        String rightTextStr;
        try {
            rightTextStr = (String) params[2];
        } catch (Exception e) {
            e.printStackTrace();
            rightTextStr = "确认";
        }
        CommonDialog.ButtonItem rightTextBtn = new CommonDialog.ButtonItem(rightTextStr);
        rightTextBtn.textColor = R.color.clr_ffffff;

        // Unlike SimpleDialog, the close icon is always shown and no close listener is attached
        // here.
        return new CommonDialog.Builder()
                .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setTitle(title)
                .setContent(content)
                .setWidth(0.6F)
                .setHeight(0.6F)
                .addBottomBtn(rightTextBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((View.OnClickListener) params[3]).onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached even when slot 3 is missing or not a listener, since that
                        // failure is caught just above.
                        dismiss();
                    }
                })
                .create(context);
    }

    @Override
    public void dismissCallback() {
        // The null check lets the dialog be used without a callback registered.
        if (dialogCallback != null) {
            dialogCallback.dismissCallback();
        }
    }
}

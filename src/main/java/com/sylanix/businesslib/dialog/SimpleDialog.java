/*
 * Builds a two-button CommonDialog from a positional Object array passed to createDialog, with an
 * optional title and a top close icon. Each slot is read in its own try block, so a missing slot
 * or a value of the wrong type is logged and replaced by a default instead of failing the whole
 * dialog. Each of the three click handlers runs the caller's listener from the array and then
 * dismisses, even when that listener is absent or throws.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;

public class SimpleDialog extends AbsDialog<SimpleDialog> {


    /**
     * Returns the inherited dialog only when it is a CommonDialog, so callers get null before
     * creation and also if the base holds some other Dialog type.
     */
    public CommonDialog getDialog() {
        if (null != dialog && dialog instanceof CommonDialog) {
            return (CommonDialog) dialog;
        } else {
            return null;
        }
    }

    @Override
    protected Dialog createDialog(Context context, Object... params) {
        // Slot layout of params: 0 content, 1 left button text, 2 left listener, 3 right button
        // text, 4 right listener, 5 close-icon flag, 6 close listener, 7 title. For example,
        // passing only {"Hi", "OK"} gives the fallback right text, a visible close icon and no
        // title.
        String contentStr;
        try {
            contentStr = (String) params[0];
        } catch (Exception e) {
            e.printStackTrace();
            contentStr = "未设置";
        }
        CommonDialog.TextItem content = new CommonDialog.TextItem(contentStr);
        content.textSize = 16;
        content.textFont = "fzruisyjw_zhong";
        String leftTextStr;
        try {
            leftTextStr = (String) params[1];
        } catch (Exception e) {
            e.printStackTrace();
            leftTextStr = "确认";
        }
        CommonDialog.ButtonItem leftTextBtn = new CommonDialog.ButtonItem(leftTextStr);
        leftTextBtn.textColor = R.color.clr_ffffff;

        String rightTextStr;
        try {
            rightTextStr = (String) params[3];
        } catch (Exception e) {
            e.printStackTrace();
            rightTextStr = "取消";
        }
        CommonDialog.ButtonItem rightTextBtn = new CommonDialog.ButtonItem(rightTextStr);
        rightTextBtn.textColor = R.color.clr_ffffff;
        rightTextBtn.bgImg = R.drawable.ic_ui_button_1;

        // Defaults to true; a null in slot 5 fails unboxing and is caught, so the icon still
        // shows.
        boolean isShowTopCloseIcon = true;
        try {
            isShowTopCloseIcon = (boolean) params[5];
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title;
        try {
            title = (String) params[7];
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }

        // The right button is added before the left one; the on-screen order is decided by
        // CommonDialog.
        CommonDialog.Builder builder = new CommonDialog.Builder()
                .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
                .isShowTopCloseIcon(isShowTopCloseIcon)
                .setContent(content)
                .setWidth(0.65F)
                .setHeight(0.6F)
                .addBottomBtn(rightTextBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((View.OnClickListener) params[4]).onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the listener's try block, so the dialog closes even when slot
                        // 4 is null or not a listener.
                        dismiss();
                    }
                })
                .addBottomBtn(leftTextBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((View.OnClickListener) params[2]).onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                })
                .setCloseIvListener(new CommonDialog.OnDialogIvCloseListener() {
                    @Override
                    public void onCloseClick(View v) {
                        try {
                            ((View.OnClickListener) params[6]).onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                });
        // An empty or failed title read leaves the builder without a title rather than setting an
        // empty one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create(context);
    }
}

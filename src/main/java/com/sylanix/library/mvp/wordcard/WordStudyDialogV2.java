/*
 * Builds a confirm-to-leave dialog from a positional params array. Index 0 is the leave button's
 * click listener, 1 the message text, 2 the second button's listener, 3 the close icon's listener,
 * and 4 a flag that picks the second button's label. Each entry is read inside its own try block,
 * so a missing or wrongly typed entry is printed and then either replaced by a default or leaves
 * that action without a callback.
 */
package com.sylanix.library.mvp.wordcard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.base.BizDialog;

public class WordStudyDialogV2 extends BizDialog<WordStudyDialogV2> {

    @Override
    protected Dialog createDialog(Context context, final Object... params) {
        String content = null;
        try {
            // An index past the array's end or a non-String value lands in the catch and leaves
            // content null, so the default message below is used.
            content = (String) params[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content == null) {
            content = "你还没有完成单词的学习，确认退出吗？";
        }

        boolean hasMore;
        try {
            // A null or non-Boolean value, or an array shorter than five, throws here and falls
            // back to false, which selects the continue-studying label.
            hasMore = (boolean) params[4];
        } catch (Exception e) {
            e.printStackTrace();
            hasMore = false;
        }
        CommonDialog.TextItem textItem = new CommonDialog.TextItem(content);
        textItem.textSize = 15;
        textItem.textFont = "fzruisyjw_zhong";
        CommonDialog.ButtonItem leaveBtn = new CommonDialog.ButtonItem(" 残忍离开 ");
        leaveBtn.bgImg = R.drawable.ic_ui_button_1;
        leaveBtn.textColor = R.color.clr_ffffff;
        CommonDialog.ButtonItem continueBtn = new CommonDialog.ButtonItem(hasMore ? " 提交成绩 " : " 继续学习 ");
        continueBtn.textColor = R.color.clr_ffffff;
        return new CommonDialog.Builder()
                .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setCloseIvListener(new CommonDialog.OnDialogIvCloseListener() {
                    @Override
                    public void onCloseClick(View v) {
                        // The close icon only forwards the click to its listener; unlike the two
                        // bottom buttons, this handler calls no dismiss().
                        try {
                            View.OnClickListener onClickListener = (View.OnClickListener) params[3];
                            onClickListener.onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setContent(textItem)
                .setWidth(0.65F)
                .setHeight(0.6F)
                .addBottomBtn(leaveBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            View.OnClickListener onClickListener = (View.OnClickListener) params[0];
                            onClickListener.onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the listener whether or not the listener succeeded, so the
                        // leave button always dismisses the dialog.
                        dismiss();
                    }
                })
                .addBottomBtn(continueBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            View.OnClickListener onClickListener = (View.OnClickListener) params[2];
                            onClickListener.onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                }).create(context);
    }
}

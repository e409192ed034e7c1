/*
 * Builds the confirmation dialog shown when a user tries to leave word study before finishing,
 * using the CommonDialog builder. The varargs params are read by position: index 0 is the
 * leave-button listener, 1 the optional message, 2 the continue-button listener and 3 the
 * close-icon listener. Every cast and call on an entry is wrapped in try/catch, so a short array
 * or a wrong type only prints a stack trace. The two bottom buttons dismiss the dialog after their
 * callback, while the close-icon handler only forwards to params[3].
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.base.BizDialog;

public class WordStudyDialog extends BizDialog<WordStudyDialog> {

  @Override
  protected Dialog createDialog(Context context, Object... params) {
    String content = null;
    // Falls back to the default prompt when index 1 is missing, null or not a String.
    try {
      content = (String) params[1];
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (content == null) {
      content = "你还没有完成单词的学习，确认退出吗？";
    }
    CommonDialog.TextItem contentItem = new CommonDialog.TextItem(content);
    // Font size and the named font resource are applied only to the message text, not to the
    // buttons.
    contentItem.textSize = 15;
    contentItem.textFont = "fzruisyjw_zhong";
    CommonDialog.ButtonItem leaveBtn = new CommonDialog.ButtonItem(" 残忍离开 ");
    // Only the leave button gets a background image; the continue button keeps the builder's
    // default background.
    leaveBtn.bgImg = R.drawable.ic_ui_button_1;
    leaveBtn.textColor = R.color.clr_ffffff;
    CommonDialog.ButtonItem continueBtn = new CommonDialog.ButtonItem(" 继续学习 ");
    continueBtn.textColor = R.color.clr_ffffff;
    return new CommonDialog.Builder()
        .setDialogBg(com.sylanix.businesslib.R.drawable.dialog_background)
        .isShowTopCloseIcon(true)
        .setCloseIvListener(
            new CommonDialog.OnDialogIvCloseListener() {
              @Override
              public void onCloseClick(View v) {
                // params is captured by the listener, so the lookup happens at click time; a
                // missing index 3 throws there and is swallowed.
                try {
                  ((View.OnClickListener) params[3]).onClick(v);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            })
        .setContent(contentItem)
        .setWidth(0.65f)
        .setHeight(0.6f)
        .addBottomBtn(
            leaveBtn,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                try {
                  ((View.OnClickListener) params[0]).onClick(v);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // Runs even when the callback threw, because the catch above swallows the
                // exception, so the dialog always closes on this button.
                dismiss();
              }
            })
        .addBottomBtn(
            continueBtn,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                try {
                  ((View.OnClickListener) params[2]).onClick(v);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // Same as the leave button: dismissal does not depend on params[2] being present.
                dismiss();
              }
            })
        .create(context);
  }
}

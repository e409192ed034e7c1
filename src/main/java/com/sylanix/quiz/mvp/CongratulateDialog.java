/*
 * Builds a congratulation dialog through CommonDialog.Builder, ignoring any params passed in. An
 * image view sits at the top with a negative bottom margin. An empty title and a fixed message
 * follow, both in the same custom font. It has one close button. The dialog cannot be cancelled
 * and has no top close icon, so the bottom button is the only way to dismiss it.
 */
package com.sylanix.quiz.mvp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.quiz.R;

public class CongratulateDialog extends BizDialog<CongratulateDialog> {

    @Override
    protected Dialog createDialog(Context context, Object... params) {
        ImageView topImage = new ImageView(context);
        topImage.setImageResource(R.mipmap.bg_quiz_top);
        CommonDialog.TopViewParam topViewParam = new CommonDialog.TopViewParam();
        // The 70 dp value is converted to pixels for the device and negated, so it becomes a
        // negative bottom margin for the top image.
        topViewParam.bottomMargin = -DensityUtils.dp2px(context, 70);
        topViewParam.topMargin = 0;

        // The title text is empty; only its font and size are set.
        CommonDialog.TextItem title = new CommonDialog.TextItem("");
        title.textFont = "fzruisyjw_zhong";
        title.textSize = 18;

        CommonDialog.TextItem content = new CommonDialog.TextItem("～恭喜您～ \n 您答对了所有题目！太完美了！\n 为你疯狂打call");
        content.textFont = "fzruisyjw_zhong";
        content.textSize = 15;

        CommonDialog.ButtonItem btnItem1 = new CommonDialog.ButtonItem("关闭");
        return new CommonDialog.Builder()
                .isShowTopCloseIcon(false)
                .setCancelable(false)
                .setDialogBg(R.mipmap.bg_quiz_dialog)
                .addTopView(topImage,topViewParam)
                .setTitle(title)
                .setContent(content)
                .setWidth(0.6f)
                .setHeight(-1.0f)
                .addBottomBtn(btnItem1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls this BizDialog's dismiss, which, with cancelling off and the top
                        // close icon hidden, is the only way the dialog closes.
                        dismiss();

                    }
                })
                .create(context);
    }
}

/*
 * Builds a CommonDialog that asks the parent to log in before giving feedback. It shows a title
 * image, a text body and an image-only button, sized to 0.55 of the width and 0.7 of the height. A
 * click runs the View.OnClickListener passed as params[0], then routes to the login activity in
 * feedback mode, then dismisses.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.lib.widget.CommonDialog;

public class FeedbackDialog extends AbsDialog {

    @Override
    protected Dialog createDialog(Context context, Object... params) {

        ImageView topView = new ImageView(context);
        topView.setImageResource(R.mipmap.ic_dialog_title_login);

        CommonDialog.TopViewParam topViewParam = new CommonDialog.TopViewParam();
        // The negative margin of the dp_27 dimension pulls the following content up under the top
        // image.
        topViewParam.bottomMargin = -context.getResources().getDimensionPixelSize(R.dimen.dp_27);

        // The label is empty because the button shows only its image.
        CommonDialog.ButtonItem btnItem = new CommonDialog.ButtonItem("");
        btnItem.img = R.mipmap.ic_dialog_button_gologin;
        return new CommonDialog.Builder()
                .addTopView(topView, topViewParam)
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setHeight(0.7f).setWidth(0.55f)
                .setContent(new CommonDialog.TextItem(getSpan(context)))
                .addBottomBtn(btnItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing or wrong-type params[0] is caught here, so routing and dismiss
                        // still run.
                        try {
                            View.OnClickListener onClickListener = (View.OnClickListener) params[0];
                            onClickListener.onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        RouteDelegate.build("/login/loginactivity")
                                .withString("mode", "feedback")
                                .jump();
                        dismiss();
                    }
                }).create(context);
    }

    /**
     * Returns plain text with no spans attached. The newline splits it into two lines.
     */
    private SpannableString getSpan(Context context) {
        SpannableString spannableString = new SpannableString("家长您好，为了更高效的帮您解决问题\n并及时通知您，建议您登陆账号");
        return spannableString;
    }

}

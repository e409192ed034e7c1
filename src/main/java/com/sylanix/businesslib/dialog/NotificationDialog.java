/*
 * Asks the user to enable a permission and sends them to this app's system details screen. A top
 * image view and a bold, styled text item are placed into a CommonDialog that shows a close icon.
 * Its single bottom button dismisses the dialog and then starts the settings activity. No entries
 * of objects are read.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.CommonDialog;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class NotificationDialog extends AbsDialog {
    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        ImageView imageView= new ImageView(context);
        imageView.setImageResource(R.mipmap.ic_dialog_title_notify);
        CommonDialog.TopViewParam viewParam=new CommonDialog.TopViewParam();
        // The dimension is negated, so the top view gets a negative bottom margin. If dp_26
        // resolves to 52 px, bottomMargin becomes -52.
        viewParam.bottomMargin=-context.getResources().getDimensionPixelSize(R.dimen.dp_26);

        CommonDialog.TextItem textItem=new CommonDialog.TextItem("小主，你忘记开启通知权限了T T\n开启后，可享受专属服务哦～");
        textItem.textSize=16;
        textItem.textColor=R.color.clr_953821;
        textItem.lineSpacingMultiplier=1.4f;
        textItem.textFont="bold";

        CommonDialog.ButtonItem buttonItem=new CommonDialog.ButtonItem("立即开启");

        Dialog dialog = new CommonDialog
                .Builder()
                .addTopView(imageView,viewParam)
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(true)
                .setHeight(0.75f)
                .setWidth(DensityUtils.dp2px(context,360))
                .setContent(textItem)
                .addBottomBtn(buttonItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();

                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // This flag is required when the Context is not an Activity, because
                        // starting an activity from any other Context without a new task throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The package: URI selects this app's own details page rather than a
                        // settings list.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .create(context);
        return dialog;
    }
}

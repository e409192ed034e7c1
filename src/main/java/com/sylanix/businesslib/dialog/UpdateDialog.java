/*
 * Shows an app-update prompt built with CommonDialog from an UpdateInfoBean, with an image above
 * the dialog and a single image button. Tapping the button hands the bean to
 * UpdateCallback.updateApp without dismissing, and the dialog cannot be cancelled by back press or
 * an outside touch. changeBtnText can later swap the bottom button for a text one on the
 * CommonDialog kept by createDialog, while dismissCallback and getPriority plug into the AbsDialog
 * base.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.lib.widget.CommonDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateDialog extends AbsDialog {

    private ConfigResponse.UpdateInfoBean updateInfoBean;
    private UpdateCallback updateCallback;

    public UpdateDialog(ConfigResponse.UpdateInfoBean updateInfoBean, UpdateCallback updateCallback) {
        this.updateInfoBean = updateInfoBean;
        this.updateCallback = updateCallback;
    }

    /**
     * Hides any inherited field named dialog, so getDialog and changeBtnText see only the instance
     * stored by createDialog; both see null before it runs.
     */
    private CommonDialog dialog;

    public CommonDialog getDialog() {
        return dialog;
    }

    @Override
    protected Dialog createDialog(Context context, Object... params) {
        ImageView topImage = new ImageView(context);
        topImage.setImageResource(R.mipmap.ic_dialog_title_update);
        CommonDialog.TopViewParam topViewParam = new CommonDialog.TopViewParam();
        // The pixel size is negated, so the top image gets a negative bottom margin of dp_27 and
        // the next part of the dialog is pulled up against it.
        topViewParam.bottomMargin = -context.getResources().getDimensionPixelSize(R.dimen.dp_27);

        // Empty text because the button's look comes from the img resource set next.
        CommonDialog.ButtonItem rightTextBtn = new CommonDialog.ButtonItem("");
        rightTextBtn.img = R.mipmap.ic_dialog_button_goupdate;
        // The close icon is hidden only when updateType equals 2; any other value shows it.
        CommonDialog commonDialog = (CommonDialog) new CommonDialog.Builder()
                .addTopView(topImage, topViewParam)
                .setDialogBg(R.drawable.dialog_background)
                .isShowTopCloseIcon(updateInfoBean.updateType != 2)
                .setContent(new CommonDialog.TextItem(getSpan(context)))
                .setHeight(0.7F)
                .setWidth(0.55F)
                .setCancelable(false)
                .addBottomBtn(rightTextBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (updateCallback != null) {
                            updateCallback.updateApp(updateInfoBean);
                        }
                    }
                })
                .create(context);
        dialog = commonDialog;
        return commonDialog;
    }


    private SpannableString getSpan(Context context) {
        return new SpannableString(updateInfoBean.updateTip);
    }

    /**
     * Rebuilds the bottom row: non-empty text gives one plain text button wired to updateApp,
     * while null or empty text passes an empty map to setBottomBtns. Does nothing before
     * createDialog has run.
     */
    public void changeBtnText(String text) {
        if (dialog != null) {
            Map<CommonDialog.ButtonItem, View.OnClickListener> linkedHashMap = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(text)) {
                linkedHashMap.put(new CommonDialog.ButtonItem(text), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (updateCallback != null) {
                            updateCallback.updateApp(updateInfoBean);
                        }
                    }
                });
            }
            dialog.setBottomBtns(linkedHashMap);
        }
    }

    @Override
    public void dismissCallback() {
        if (updateCallback != null) {
            updateCallback.dismissCallback();
        }
    }

    @Override
    public int getPriority() {
        // Returns a fixed 200 as this dialog's priority for the base class.
        return 200;
    }

    public interface UpdateCallback {
        void updateApp(ConfigResponse.UpdateInfoBean updateInfoBean);

        void dismissCallback();
    }
}

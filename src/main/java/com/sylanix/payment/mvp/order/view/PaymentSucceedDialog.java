/*
 * Payment-success dialog whose texts, visible buttons and callback routing depend on the kind of
 * product bought. setCallBackLis must run first: it caches flags from the product, which
 * createDialog reads when AbsDialog builds a window at most 400dp wide and full height. Branches
 * are tried in order: ZRPD, AI animation lessons, the 348 VIP plus product, real goods, then the
 * default virtual-goods layout. Every button handler dismisses the dialog before reporting to
 * ClickCallBack.
 */
package com.sylanix.payment.mvp.order.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.businesslib.dialog.AbsDialog;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.payment.mvp.order.data.ProductBean;

public class PaymentSucceedDialog extends AbsDialog {

    private ClickCallBack cbk;
    private boolean realGoods;
    private boolean isAiAnimationLessons;
    private ProductBean.Product product;
    private boolean isZRPD;
    private boolean isSVIP;

    /**
     * product must be non-null. realGoods, isAiAnimationLessons and isSVIP are cached here, while
     * is348VipPlus2 and title are read from product when the dialog is built.
     */
    public PaymentSucceedDialog setCallBackLis(ClickCallBack cbk, ProductBean.Product product, boolean isZRPD) {
        this.realGoods = product.checkRealSubstance();
        this.cbk = cbk;
        this.product = product;
        this.isAiAnimationLessons = product.isAiAnimationLessons();
        this.isZRPD = isZRPD;
        this.isSVIP = product.isSVIP();
        LogUtil.e(product.toString());
        return this;
    }

    @Override
    protected Dialog createDialog(Context ctx, Object... params) {
        final Dialog dialog = new Dialog(ctx, R.style.dialogStyle);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(com.sylanix.payment.R.layout.payment_suceed_dialog);

        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        // Width is the smaller of 400dp and the screen width. At density 2, 400dp is 800px, so a
        // 720px-wide screen gives 720. Without a WindowManager, 400dp is used as is.
        int designWidth = DensityUtils.dp2px(ctx, 400);
        int realWidth = designWidth;
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(d);
            int tempWidth = d.widthPixels;
            realWidth = designWidth > tempWidth ? tempWidth : designWidth;
        }
        if (wl != null) {
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.width = realWidth;
        }

        ImageView exitBtn = dialog.findViewById(com.sylanix.payment.R.id.exit_btn);
        TextView button_left = dialog.findViewById(com.sylanix.payment.R.id.button_left);
        TextView button_right = dialog.findViewById(com.sylanix.payment.R.id.button_right);
        TextView warning_tv2 = dialog.findViewById(com.sylanix.payment.R.id.warning_tv2);
        TextView warning_tv1 = dialog.findViewById(com.sylanix.payment.R.id.warning_tv_1);


        // ZRPD takes precedence over every other flag: no exit icon and no left button, and the
        // single confirm button calls onButtonClick.
        if (isZRPD) {
            exitBtn.setVisibility(View.GONE);
            warning_tv1.setText(com.sylanix.payment.R.string.tips_pay_success_real);
            button_left.setVisibility(View.GONE);
            button_right.setText(com.sylanix.payment.R.string.button_content_ok);
            warning_tv2.setText(com.sylanix.payment.R.string.tips_pay_success_tip1);
            button_right.setOnClickListener(v -> {
                dismiss();
                if (cbk != null) {
                    cbk.onButtonClick();
                }
            });
        } else {
            if (isAiAnimationLessons) {
                exitBtn.setVisibility(View.GONE);
                warning_tv1.setText(com.sylanix.payment.R.string.tips_pay_success_real);
                button_right.setText(com.sylanix.payment.R.string.button_content_ok);
                button_left.setVisibility(View.GONE);
                warning_tv2.setText("快去观看伴读动画吧");
                button_right.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onButtonClick();
                    }
                });
            } else if (product != null && product.is348VipPlus2()) {
                // In this branch and the default one, the right button reports onLeftButtonClick
                // and the left button reports onButtonClick. Here the exit icon keeps its
                // visibility from the layout.
                warning_tv1.setText("权益开通成功!");
                button_left.setText("开始阅读");
                button_right.setText("邀请好友");
                warning_tv2.setText("快来开启你的阅读之旅吧~！");
                button_right.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onLeftButtonClick();
                    }
                });
                button_left.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onButtonClick();
                    }
                });
            } else if (realGoods) {
                // Real goods get one confirm button that calls onButtonClick.
                warning_tv1.setText(com.sylanix.payment.R.string.tips_pay_success_real);
                button_right.setText(com.sylanix.payment.R.string.button_content_ok);
                button_left.setVisibility(View.GONE);
                warning_tv2.setText("物流信息会通过收件人电话号码短信发送给您，请留意短信消息");
                button_right.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onButtonClick();
                    }
                });
            } else {
                // The default virtual-goods layout shows both buttons and the exit icon, with the
                // same button routing as the 348 branch.
                button_left.setVisibility(View.VISIBLE);
                exitBtn.setVisibility(View.VISIBLE);
                button_left.setText("开始阅读");
                button_right.setText("邀请好友");
                // Uses the product title in a formatted string when present. Otherwise it falls
                // back to the SVIP or the regular virtual-goods message.
                warning_tv1.setText(TextUtils.isEmpty(product.title) ? ctx.getString(isSVIP ? com.sylanix.payment.R.string.tips_pay_success_virtual_svip : com.sylanix.payment.R.string.tips_pay_success_virtual) : ctx.getString(com.sylanix.payment.R.string.payment_pay_sku, product.title));
                warning_tv2.setText(com.sylanix.payment.R.string.tips_pay_success_tip1);
                button_right.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onLeftButtonClick();
                    }
                });
                button_left.setOnClickListener(v -> {
                    dismiss();
                    if (cbk != null) {
                        cbk.onButtonClick();
                    }
                });
            }
        }
        // The exit icon, whenever it is visible, dismisses the dialog and reports onCloseClick in
        // every branch.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cbk != null) {
                    cbk.onCloseClick();
                }
            }
        });

        return dialog;
    }

    /**
     * Each callback fires after the dialog has been dismissed. Which button triggers which
     * callback depends on the branch chosen in createDialog.
     */
    public interface ClickCallBack {
        void onButtonClick();

        void onLeftButtonClick();

        void onCloseClick();
    }
}

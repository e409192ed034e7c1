/*
 * Shows a skinnable coin-reward dialog. createDialog binds the views, the coin text and two click
 * listeners into fields. show() then plays a SkinManager-supplied Lottie intro, and when it ends,
 * applies the skin's coin resources and reveals the coin group. dismiss() cancels the animation.
 * show() skips the intro and styling when lottie is null, so the group stays as laid out.
 */
package com.sylanix.businesslib.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.sylanix.businesslib.skin.SkinManager;
import com.sylanix.lib.uikit.R;
import com.airbnb.lottie.LottieAnimationView;

public class HomeSkinCoinDialog extends AbsDialog {

    /**
     * These fields are set in createDialog and read later by show() and dismiss().
     */
    private LottieAnimationView lottie;
    private Group group;
    private View bg, btnClick;
    private TextView tvCoin;

    @Override
    protected Dialog createDialog(Context context, Object... params) {
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(com.sylanix.businesslib.R.layout.dialog_home_skin_coin);

        lottie = dialog.findViewById(com.sylanix.businesslib.R.id.lottie_dialog_pre);
        group = dialog.findViewById(com.sylanix.businesslib.R.id.coin_group);
        bg = dialog.findViewById(com.sylanix.businesslib.R.id.bg_coin);
        btnClick = dialog.findViewById(com.sylanix.businesslib.R.id.btn_get_coin);
        View btnClose = dialog.findViewById(com.sylanix.businesslib.R.id.btn_close);
        this.tvCoin = dialog.findViewById(com.sylanix.businesslib.R.id.tv_coin);

        // The params are [0] the coin text String, [1] the get-coin listener and [2] the close
        // listener. A null listener leaves that button without a handler. A type mismatch or a
        // short array stops binding at that point.
        try {
            tvCoin.setText((String) params[0]);
            View.OnClickListener l1 = (View.OnClickListener) params[1];
            View.OnClickListener l2 = (View.OnClickListener) params[2];
            if (l1 != null) {
                btnClick.setOnClickListener(l1);
            }
            if (l2 != null) {
                btnClose.setOnClickListener(l2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void show() {
        // The animation is started after super.show(), using the lottie view captured in
        // createDialog.
        super.show();
        if (lottie != null) {
            SkinManager.getInstance().setHomeLottieDialogPreRes(lottie, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The skin array needs more than three entries. [0] is the background image,
                    // and 0 keeps the current one. [1] hides the background when it is 0. [2] is
                    // the button image and [3] is the coin text color. For example, {bg, 0, btn,
                    // color} sets the background, then hides it.
                    int[] homeSkinDialogCoinRes = SkinManager.getInstance().getStrategy().getHomeSkinDialogCoinRes();
                    if (homeSkinDialogCoinRes != null && homeSkinDialogCoinRes.length > 3) {
                        if (homeSkinDialogCoinRes[0] != 0) {
                            SkinManager.getInstance().setImageRes(bg, homeSkinDialogCoinRes[0]);
                        }
                        if (homeSkinDialogCoinRes[1] == 0) {
                            bg.setVisibility(View.INVISIBLE);
                        }
                        SkinManager.getInstance().setImageRes(btnClick, homeSkinDialogCoinRes[2]);
                        SkinManager.getInstance().setTextColor(tvCoin, homeSkinDialogCoinRes[3]);
                    }
                    // The group is revealed even when the skin array is null or too short.
                    group.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the intro animation when the dialog goes away.
        if (lottie != null) {
            lottie.cancelAnimation();
        }
    }
}

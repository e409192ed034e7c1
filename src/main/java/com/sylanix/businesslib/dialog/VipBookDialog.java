/*
 * Supplies the AbsDialog base with a tip dialog built by the nested Builder, which createDialog
 * expects as its first parameter. The Builder starts from string-resource defaults, shows both the
 * left button and the close button, and left-aligns the content. Its chained setters override
 * those defaults. create() inflates the layout, fills in the texts, and wires each button to
 * dismiss the dialog before calling its optional listener.
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sylanix.businesslib.R;
import com.sylanix.lib_common.utils.LogUtil;

public class VipBookDialog extends AbsDialog {

    private Builder mBuilder;

    @Override
    protected Dialog createDialog(Context mContext, Object... params) {
        try {
            // An empty params array throws ArrayIndexOutOfBoundsException and a non-Builder throws
            // ClassCastException. Both are caught below, only the message is logged, and the
            // inherited dialog field is returned unchanged.
            mBuilder = (Builder) params[0];
            dialog = mBuilder.create();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return dialog;
    }

    public static class Builder {
        private Context mContext;
        private String title;
        private String content;
        private String leftButton;
        private String rightButton;
        private boolean showLeftButton;
        private boolean showCloseButton;
        private View.OnClickListener closeListener;
        private View.OnClickListener vipButtonListener;
        private View.OnClickListener loginListener;

        private int gravity;

        public Builder(Context context) {
            mContext = context;
            // Defaults are resolved from resources when the Builder is constructed, so a later
            // setter call replaces them.
            title = mContext.getString(R.string.business_vip_book);
            leftButton = mContext.getString(R.string.business_login);
            rightButton = mContext.getString(R.string.business_buy_vip);
            content = mContext.getString(R.string.business_vip_tips_content);
            showLeftButton = true;
            showCloseButton = true;
            // Applies only to the content text view in create().
            gravity = Gravity.LEFT;
        }

        public Builder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setLoginListener(View.OnClickListener loginListener) {
            this.loginListener = loginListener;
            return this;
        }
        public Builder setVipButtonListener(View.OnClickListener vipButtonListener) {
            this.vipButtonListener = vipButtonListener;
            return this;
        }

        public Builder setShowLeftButton(boolean showLeftButton) {
            this.showLeftButton = showLeftButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The int overloads take a string resource id and resolve it right away through the
         * Builder's context.
         */
        public Builder setTitle(int title) {
            this.title = mContext.getString(title);
            return this;
        }

        public Builder setLeftButton(String leftButton) {
            this.leftButton = leftButton;
            return this;
        }

        public Builder setLeftButton(int leftButton) {
            this.leftButton = mContext.getString(leftButton);
            return this;
        }

        public Builder setRightButton(String rightButton) {
            this.rightButton = rightButton;
            return this;
        }

        public Builder setRightButton(int rightButton) {
            this.rightButton = mContext.getString(rightButton);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(int content) {
            this.content = mContext.getString(content);
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be used in a call chain.
         */
        public void setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
        }

        public Dialog create() {
            // Uses the dialog style from the uikit library, not this module's R.
            Dialog dialog = new Dialog(mContext, com.sylanix.lib.uikit.R.style.dialogStyle);
            dialog.setContentView(R.layout.dialog_vip_book_tip);

            TextView title = dialog.findViewById(R.id.tv_title);
            title.setText(this.title);
            // When hidden, the close view is GONE and no click listener is attached to it.
            if (showCloseButton) {
                dialog.findViewById(R.id.iv_dialog_top_close).setOnClickListener(v -> {
                    dialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                });
            } else {
                dialog.findViewById(R.id.iv_dialog_top_close).setVisibility(View.GONE);
            }

            TextView confirm = dialog.findViewById(R.id.tv_login);
            confirm.setText(leftButton);
            // Only the left button can be hidden; the right button is always shown.
            confirm.setVisibility(showLeftButton ? View.VISIBLE : View.GONE);
            confirm.setOnClickListener(v -> {
                // Dismissing first means the dialog is already closing when the listener runs; a
                // null listener just closes it.
                dialog.dismiss();
                if (loginListener != null) {
                    loginListener.onClick(v);
                }
            });

            TextView cancel = dialog.findViewById(R.id.tv_bay_vip);
            cancel.setText(rightButton);
            // The right button is stored in a local named cancel but calls vipButtonListener.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (vipButtonListener != null) {
                    vipButtonListener.onClick(v);
                }
            });

            TextView contentTv = dialog.findViewById(R.id.tv_dialog_content);
            contentTv.setText(content);
            contentTv.setGravity(gravity);
            return dialog;
        }
    }
}

/*
 * Shows a full-screen XPopup dialog whose title, body, button text, close-icon visibility and icon
 * all come from a LiveSubscribeDialogConfig. Each companion factory fills a config, builds the
 * dialog with back press and outside touches disabled, shows it, and returns it cast back to this
 * type. onCreate reads the config once, so changing it after that has no effect on the screen. The
 * confirm button, and the close icon when it is shown, each run their callback and then dismiss.
 */
package com.garrora.live.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R

class LiveSubscribeDialog(context: Context, val config: LiveSubscribeDialogConfig) :
    FullScreenPopupView(context) {

    /**
     * Each view is looked up on first access; onCreate is the first place that reads them.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvContent: TextView by lazy { findViewById(R.id.tv_content) }

    private val viewClose: View by lazy { findViewById(R.id.iv_close) }

    private val iconImageView: ImageView by lazy { findViewById(R.id.iv_icon) }
    private val tvButton: TextView by lazy { findViewById(R.id.tv_btn) }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_live_subscribe
    }

    override fun onCreate() {
        super.onCreate()

        tvTitle.text = config.title
        tvContent.text = config.content
        tvButton.text = config.buttonText

        //关闭按钮可见性
        if (!config.isCloseVisible) {
            viewClose.visibility = View.GONE
        } else {
            viewClose.visibility = View.VISIBLE
            // The callback runs before dismiss, and a null closeListener still dismisses.
            viewClose.onceClick {
                config.closeListener?.invoke()
                dismiss()
            }
        }

        //按钮设置
        tvButton.text = config.buttonText
        // The confirm button always closes the dialog, whether or not confirmListener is set.
        tvButton.onceClick {
            config.confirmListener?.invoke()
            dismiss()
        }

        //图片设置
        if (config.isPositive) {
            iconImageView.setImageResource(R.mipmap.flow_live_subscribe_dialog_positive_icon)
        } else {
            iconImageView.setImageResource(R.mipmap.flow_live_subscribe_dialog_negative_icon)
        }
    }

    companion object {

        /**
         * Permission-refused variant: negative icon, visible close icon, and separate callbacks
         * for the button and the close icon; both callbacks default to null.
         */
        fun showPermissionDecline(
            context: Context,
            buttonCallback: (() -> Unit)? = null,
            closeCallback: (() -> Unit)? = null
        ): LiveSubscribeDialog {
            //权限未授权
            //数据
            val config = LiveSubscribeDialogConfig()
            config.apply {
                title = context.getString(R.string.flow_grant_permission)
                content = context.getString(R.string.flow_permission_describe)
                buttonText = context.getString(R.string.flow_grant_now)
                isCloseVisible = true
                isPositive = false
                confirmListener = buttonCallback
                closeListener = closeCallback
            }

            // With back press and outside touches turned off, the button and close icon are the
            // only ways to dismiss. The cast holds because asCustom receives a
            // LiveSubscribeDialog.
            return (XPopup.Builder(context).isViewMode(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    LiveSubscribeDialog(context, config)
                )
                .show() as LiveSubscribeDialog)
        }

        fun showSubscribeSucceed(
            context: Context,
            name: String,
            buttonCallback: (() -> Unit)? = null
        ): LiveSubscribeDialog {
            //已经订阅
            val config = LiveSubscribeDialogConfig()
            config.apply {
                title = context.getString(R.string.flow_subscribe_succeed)
                // The localized template is filled with name through String.format, so a template
                // with one %s placeholder and name "Math" shows "Math" at that spot.
                content = String.format(context.getString(R.string.flow_subscribe_succeed_content), name)
                buttonText = context.getString(R.string.flow_confirm)
                // With no close icon, the confirm button is the only way out, so closeListener is
                // left null.
                isCloseVisible = false
                isPositive = true
                confirmListener = buttonCallback
                closeListener = null
            }

            return (XPopup.Builder(context).isViewMode(true).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(
                    LiveSubscribeDialog(context, config)
                )
                .show() as LiveSubscribeDialog)
        }
    }
}

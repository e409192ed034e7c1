/*
 * Full-screen notice with a left button and an optional re-login right button. It forwards both
 * clicks and its dismissal to an OnDialogListener held by the Builder. showDialog uses a default
 * Builder, so the re-login button is shown, and it turns off dismissal by outside touch and by
 * back press.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * @Description 另外一处登录跳转过来同时展示给用户
 */
class LoginOffLineTipDialog(val builder: Builder, context: Context) : FullScreenPopupView(context) {

    /**
     * hasReLogin is read in onCreate, so it must be set before the popup is shown.
     */
    class Builder {
        var hasReLogin = true
        var dialogListener: OnDialogListener? = null

        fun build(context: Context): LoginOffLineTipDialog {
            return LoginOffLineTipDialog(this, context)
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface OnDialogListener {
        fun onKnownClick() {}
        fun onReLoginClick() {}
        fun onDismiss() {}
    }

    private var btn_left: Button? = null
    private var btn_right: Button? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_offline_tip
    }

    override fun onCreate() {
        super.onCreate()
        btn_left = findViewById(R.id.btn_left)
        btn_right = findViewById(R.id.btn_right)
        btn_right?.visibility = if (builder.hasReLogin) View.VISIBLE else View.GONE
        // Neither button dismisses the popup itself. With outside touch and back press off in
        // showDialog, closing it is left to the listener or the caller.
        btn_left?.onceClick {
            builder.dialogListener?.onKnownClick()
        }

        btn_right?.onceClick {
            builder.dialogListener?.onReLoginClick()
        }
    }

    override fun show(): BasePopupView {
        return super.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the superclass has finished its own dismiss handling.
        builder.dialogListener?.onDismiss()
    }

    override fun destroy() {
        super.destroy()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {

        fun showDialog(activity: Activity, listener: OnDialogListener? = null): BasePopupView {
            return XPopup.Builder(activity)
                .isDestroyOnDismiss(false)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asCustom(Builder().apply { dialogListener = listener }.build(activity))
                .show()
        }
    }
}

/*
 * Shows a full-screen empty-or-error screen whose text, back button and callbacks come from a
 * Config. The companion builder creates and shows the popup, and onCreate then wires the views.
 * Each button first dismisses the popup and runs its callback only once dismissal has finished.
 */
package com.sylanix.businesslib.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

class EmptyOrErrorDialog(val config: Config, context: Context) : FullScreenPopupView(context) {
    private val backView by lazy { findViewById<View>(R.id.iv_back) }
    private val contentTextView by lazy { findViewById<TextView>(R.id.tv_content) }
    private val retryTextView by lazy { findViewById<TextView>(R.id.tv_retry) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_error_or_empty
    }

    override fun onCreate() {
        super.onCreate()

        backView.onceClick {
            // With no backViewCallBack the let yields null, so the popup just dismisses with
            // nothing to run afterwards.
            dismissWith(config.backViewCallBack?.let { callBack -> Runnable { callBack.invoke() } })
        }
        backView.visibility = if (config.showBackView) View.VISIBLE else View.GONE
        // Null or empty content falls back to the load-failed string resource, so the !! is only
        // reached with a non-empty value.
        contentTextView.text =
            if (TextUtils.isEmpty(config.content)) context.getString(R.string.business_load_failed_tips) else config.content!!

        retryTextView.onceClick {
            dismissWith(Runnable { config.retryCallback() })
        }
    }

    companion object {
        fun showAnswerResult(context: Context, config: Config): BasePopupView {
            // Because the popup is destroyed on dismiss, every call builds a fresh
            // EmptyOrErrorDialog here, with no shadow and no animation.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(EmptyOrErrorDialog(config, context))
                .show()
        }
    }
}

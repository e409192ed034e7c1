/*
 * Shows one image from a URL in a full-screen popup with a close control. Callers use show(),
 * which sets up the popup builder and displays a new dialog. onCreate then loads the image into
 * the layout's image view, showing a default picture until it loads. It also wires the close
 * control to run the optional callback and then dismiss the popup.
 */
package com.garrora.ai.tutor.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R

class LongPicDialog(
    context: Context,
    val url: String,
    val closeCallback: (() -> Unit)? = null,
) : FullScreenPopupView(context) {

    companion object {

        fun show(
            context: Context,
            url: String,
            listener: (() -> Unit)? = null,
        ): BasePopupView {
            // The popup is destroyed on dismiss and has no status bar, navigation bar, dim
            // background or animation, so each call builds a fresh dialog.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(LongPicDialog(context, url, listener))
                .show()
        }
    }

    private val longPicView: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_long_pic)
    }

    private val closeView: View by lazy {
        findViewById<View>(R.id.tv_close)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_long_pic
    }

    override fun onCreate() {
        super.onCreate()
        longPicView.load(url, R.mipmap.bg_image_default)
        closeView.onceClick {
            closeCallback?.invoke()
            dismiss()
        }
    }
}

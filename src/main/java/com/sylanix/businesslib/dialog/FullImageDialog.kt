/*
 * Shows one image full-screen, loaded by URL with Glide over a background colour, with a close
 * button and tap-to-dismiss handling. previewImage builds the popup, stores the URL and colour
 * through the setters, then hands the popup to XPopup to show. onCreate reads the config, URL and
 * colour once, so they must be set before the popup is shown. Every dismissal runs the matching
 * config callback only after the dismiss finishes.
 */
package com.sylanix.businesslib.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 描述：预览图片
 */
class FullImageDialog(context: Context, val config: FullImageDialogConfig, val dismissOnTouch:Boolean = true) :
    FullScreenPopupView(context) {

    private lateinit var picView: ImageView

    private lateinit var closeView: ImageView

    /**
     * When this is null or empty, no image is loaded and only the background colour is applied.
     */
    private var imgUrl: String? = null

    private var imgBgColor = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_image_preview

    fun setImageUrl(url: String?) {
        imgUrl = url
    }

    fun setBgColor(color: Int) {
        imgBgColor = color
    }

    override fun onCreate() {
        super.onCreate()

        picView = findViewById(R.id.img_preview_iv)
        picView.layoutParams.width = config.imageWidth
        picView.layoutParams.height = config.imageHeight

        closeView = findViewById(R.id.dialog_exit)
        closeView.visibility = if (config.isShowClose) View.VISIBLE else View.GONE

        // The close button dismisses whatever dismissOnTouch says. The callback's argument is the
        // clicked view, since dismissWith's block takes no parameter of its own.
        findViewById<View>(R.id.dialog_exit).setOnClickListener {
            dismissWith {
                config.closeButtonCallback(it)
            }
        }

        // With dismissOnTouch false, taps on the content area and on the image are ignored, so the
        // close button is the only in-view way out.
        findViewById<View>(R.id.content_lay).setOnClickListener {
            if(!dismissOnTouch){
                return@setOnClickListener
            }
            dismissWith {
                config.closeButtonCallback(it)
            }
        }

        picView.onceClick {
            if(!dismissOnTouch){
                return@onceClick
            }
            dismissWith {
                config.imageViewClickCallback(it)
            }
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .error(R.drawable.layer_panda_toto)
                .into(picView)
        }
        picView.setBackgroundColor(imgBgColor)

    }

    companion object {

        fun previewImage(
            imgUrl: String?,
            ctx: Context,
            config: FullImageDialogConfig = FullImageDialogConfig(),
            imgBgColor: Int = 0,
            isDismissOutside: Boolean = true
        ): BasePopupView {
            // isDismissOutside controls both the in-view tap handling and XPopup's outside-touch
            // dismissal. Destroy-on-dismiss means each call builds a fresh popup.
            return FullImageDialog(ctx, config,isDismissOutside).apply {
                setImageUrl(imgUrl)
                setBgColor(imgBgColor)
            }.let {
                XPopup.Builder(ctx)
                    .isDestroyOnDismiss(true)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(isDismissOutside)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(it)
                    .show()
            }

        }
    }

}

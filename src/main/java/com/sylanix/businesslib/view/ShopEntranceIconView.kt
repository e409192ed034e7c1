/*
 * Shows a shop entrance icon that is either a bundled default image, a remote still or GIF image
 * loaded with Glide, or a remote SVGA animation, chosen by a type string. The type and URL are
 * persisted in MMKVStore under keys that subclasses may override, so a new instance starts from
 * the last pair stored by setIcon. setIcon validates and stores the pair, then showIcon switches
 * the two child views and dispatches to the loader for that type. Every load failure falls back to
 * the default image. Subclasses can also swap the default icon resource and the default SVGA
 * asset.
 */
package com.sylanix.businesslib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.businesslib.R
import com.sylanix.lib.imageloader.GlideApp
import com.sylanix.lib_common.data.store.MMKVStore
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

open class ShopEntranceIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {


    /**
     * Holds the current type. It is forced to TYPE_DEFAULT whenever a fallback image is shown, and
     * the cache is not touched when that happens.
     */
    private var iconType = TYPE_DEFAULT

    private var iconUrl: String = ""

    private var svgaView: SVGAImageView? = null

    private var imageView: ImageView? = null

    private var svgaParser: SVGAParser? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.shop_entrance_icon_view_lay, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        svgaView = findViewById<SVGAImageView>(R.id.shop_entrance_svga_view)
        imageView = findViewById<ImageView>(R.id.shop_entrance_img_view)
        svgaParser = SVGAParser(context)

        // The views and the parser must be looked up before this point, because setIcon
        // immediately shows the cached icon through them.
        readValueFromCache()
        setIcon(iconType, iconUrl)
    }


    private fun readValueFromCache() {
        // The elvis fallbacks cover a null result from the store.
        iconType = MMKVStore.getValue(getTypeCacheKey(), TYPE_DEFAULT) ?: TYPE_DEFAULT
        iconUrl = MMKVStore.getValue(getUrlCacheKey(), "") ?: ""
    }

    /**
     * Rejects an empty type, a type outside ICON_TYPE_SET or an empty URL. In that case the cache
     * is reset to the defaults and read back, so the default image is shown. For example,
     * setIcon("webp", url) and setIcon("gif", "") both end on the default icon. A valid pair is
     * stored in the fields and in the cache before it is shown.
     */
    fun setIcon(iconType: String?, iconUrl: String?) {
        if (TextUtils.isEmpty(iconType) || !ICON_TYPE_SET.contains(iconType) || TextUtils.isEmpty(iconUrl)) {
            reset()
            readValueFromCache()
        } else {
            // Same icon already animating: nothing to do
            if (this.iconType == iconType && this.iconUrl == iconUrl && svgaView?.isAnimating == true) {
                // Only an SVGA icon can take this early return, since isAnimating is checked on
                // the SVGA view; image types always reload.
                return
            }
            this.iconType = iconType ?: TYPE_DEFAULT
            this.iconUrl = iconUrl ?: ""
            // Persisting here lets the next instance's init show this icon without another call.
            MMKVStore.setValue(getTypeCacheKey(), iconType)
            MMKVStore.setValue(getUrlCacheKey(), iconUrl)
        }
        showIcon()
    }

    private fun reset() {
        MMKVStore.setValue(getTypeCacheKey(), TYPE_DEFAULT)
        MMKVStore.setValue(getUrlCacheKey(), "")
    }

    private fun isSvgaType(): Boolean {
        return iconType.equals(TYPE_SVGA)
    }

    private fun isDefault(): Boolean {
        return iconType.equals(TYPE_DEFAULT)
    }

    private fun isImgType(): Boolean {
        // TYPE_DEFAULT counts as an image type, so the ImageView is also made visible for the
        // default icon.
        return iconType.equals(TYPE_IMG) || iconType.equals(TYPE_GIF) || iconType.equals(
            TYPE_DEFAULT
        )
    }

    private fun showIcon() {
        // For any type in ICON_TYPE_SET, exactly one of the two views ends up visible.
        svgaView?.visibility = if (isSvgaType()) View.VISIBLE else View.GONE
        imageView?.visibility = if (isImgType()) View.VISIBLE else View.GONE

        // The default check must come first because TYPE_DEFAULT also satisfies isImgType;
        // otherwise the default would be loaded from iconUrl through Glide.
        if (isDefault()) {
            showDefaultView()
        } else if (isSvgaType()) {
            showSVGAView(iconUrl)
        } else if (isImgType()) {
            showImageView()
        }
    }

    private fun showSVGAView(svgaUrl: String) {
        try {
            // URL() throws on a malformed string, and the catch turns that into the default image.
            // Parse errors and animations with zero frames reach the same fallback through the
            // callback.
            svgaParser?.decodeFromURL(
                URL(svgaUrl),
                object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (videoItem.frames == 0) {
                            showDefaultView()
                        } else {
                            svgaView?.setImageDrawable(
                                SVGADrawable(
                                    videoItem
                                )
                            )
                            svgaView?.startAnimation()
                        }
                    }

                    override fun onError() {
                        showDefaultView()
                    }

                })
        } catch (e: Exception) {
            Log.e("ShopEntranceIconView", "---ShopEntranceIconView---ecp", e)
            showDefaultView()
        }
    }

    private fun showDefaultView() {
        showDefaultImgView()
    }

    private fun showDefaultImgView() {
        // Only the fields and views change here. The cached type and URL keep their stored values,
        // so the next instance tries the same remote icon again.
        svgaView?.visibility = View.GONE
        imageView?.visibility = View.VISIBLE
        iconType = TYPE_DEFAULT
        imageView?.setImageResource(getDefaultIconRes())
    }

    private fun showDefaultSvga() {
        // Shows the default SVGA asset named by getDefaultSvgaName in place of the image view, and
        // also marks the type as default.
        svgaView?.visibility = View.VISIBLE
        imageView?.visibility = View.GONE
        iconType = TYPE_DEFAULT
        svgaParser?.decodeFromAssets(
            getDefaultSvgaName(),
            object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaView?.setImageDrawable(SVGADrawable(videoItem))
                    svgaView?.startAnimation()
                }

                override fun onError() {

                }

            })
    }

    private fun showImageView() {
        imageView?.apply {
            // Glide is tied to this view's lifecycle and loads iconUrl into the ImageView; GIF
            // URLs take the same path.
            GlideApp.with(this@ShopEntranceIconView).load(iconUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        showDefaultView()
                        Log.e(
                            "showImageView",
                            "---showImageView---onLoadFailed---threadId:${Thread.currentThread().id}",
                            e
                        )
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // apply its own error drawable over the default image just set.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on the ImageView.
                        return false
                    }

                })
                .into(this)
        }
    }

    /**
     * Overridable cache keys let a subclass keep a persisted icon separate from this one.
     */
    protected open fun getTypeCacheKey(): String {
        return SHOP_ENTRANCE_TYPE
    }

    protected open fun getUrlCacheKey(): String {
        return SHOP_ENTRANCE_URL
    }

    protected open fun getDefaultIconRes(): Int {
        return R.mipmap.shop_entrance_default_icon
    }

    protected open fun getDefaultSvgaName(): String {
        return "svga/main_shop_anim.svga"
    }

    companion object {

        const val SHOP_ENTRANCE_TYPE = "shop_entrance_type_key"

        const val SHOP_ENTRANCE_URL = "shop_entrance_url_key"

        const val TYPE_DEFAULT = "default"

        const val TYPE_IMG = "img"

        const val TYPE_GIF = "gif"

        const val TYPE_SVGA = "svga"

        /**
         * Used by setIcon to reject unknown type strings.
         */
        val ICON_TYPE_SET =
            hashSetOf(TYPE_DEFAULT, TYPE_IMG, TYPE_GIF, TYPE_SVGA)
    }

}

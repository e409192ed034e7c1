/*
 * Shows a list of image URLs as carousel pages. Each bound page loads its URL with Glide at full
 * size, then sizes its ImageView to the screen width minus 120 dp, keeping the bitmap's aspect
 * ratio, before Glide sets the bitmap with a center crop. CarouselViewHolder creates this adapter
 * and feeds it the padded URL list.
 */
package com.sylanix.payment.v6.footer

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

class BannerAdapter : BaseListAdapter<String, BannerViewHolder>(StringItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.paymentv6_banner_item, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A position with no item starts no image load.
        getItemByPosition(position)?.let {
            val mBannerView = holder.mBannerView
            loadImage(mBannerView, it)
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        val context = imageView.context
        // SIZE_ORIGINAL decodes the bitmap at its own size, so the listener sees its real width
        // and height.
        Glide.with(context).asBitmap().override(SIZE_ORIGINAL, SIZE_ORIGINAL).load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its usual failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val (width, height) = (resource?.width ?: 0) to (resource?.height ?: 0)
                    val imgParams = imageView.layoutParams
                    // The 120 dp matches the 60 dp padding that FooterAdapter gives the pager on
                    // each side.
                    imgParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 120f))
                    if (width > 0 && height > 0) {
                        // Height follows the aspect ratio with integer division. On a 1080 px
                        // screen where 120 dp comes to 360 px, the width is 720, so a 1200×600
                        // bitmap gets height 720 × 600 / 1200 = 360. A zero dimension keeps the
                        // current height.
                        imgParams.height = imgParams.width * height / width
                    }
                    imageView.layoutParams = imgParams
                    // Returning false lets Glide still place the bitmap into the view.
                    return false
                }
            }).transform(CenterCrop()).into(imageView)
    }
}

/*
 * Shows one image at full screen width and sizes its height from the loaded bitmap. When no URL is
 * given, bind shifts the image's top margin instead. The margin from the layout is saved once, so
 * a holder reused for a real URL gets it back.
 */
package com.sylanix.payment.mvp.paysuccess

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.sylanix.payment.v6.footer.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageViewHolder(val itemView: View) : BaseViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.image)

    /**
     * Read once, at construction, before any bind changes the margin. It is 0 if the params carry
     * no margins.
     */
    private val defaultTopMargin = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    fun bind(imageUrl: String? = "", itemCount: Int) {

        // SIZE_ORIGINAL loads the bitmap at its own pixel size, so its width and height give the
        // real aspect ratio. The placeholder shows while the load runs.
        Glide.with(imageView.context).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .placeholder(R.mipmap.payment_success_icon).load(imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    val width = resource?.width ?: 0
                    val height = resource?.height ?: 0
                    val params = imageView.layoutParams
                    val screenWidth = DensityUtils.getScreenWidth(imageView.context)
                    params.width = screenWidth
                    // Keep the image's aspect ratio at full screen width
                    if (width > 0 && height > 0) {
                        // Example: on a 1080 px wide screen, a 750x1500 bitmap gives 1080 * 1500 /
                        // 750 = 2160 px; integer division truncates. If either dimension is 0, the
                        // height from the layout is kept.
                        val wrapHeight = screenWidth * height / width
                        params.height = wrapHeight
                    }
                    imageView.layoutParams = params
                    // Returning false lets Glide go on to put the bitmap into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal target path.
                    return false
                }
            }).into(imageView)

        // This runs right after the load is started, not after it finishes.
        if (imageUrl.isNullOrEmpty()) {
            val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
            // With a single item, the image is moved down toward the middle: half the screen
            // height minus dp_140. For example, if the screen is 2400 px tall and dp_140 resolves
            // to 420 px, the margin is 1200 - 420 = 780 px.
            if (itemCount == 1) {
                val inner = DensityUtils.getScreenHeight(itemView.context) / 2
                params.topMargin = inner - itemView.context.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_140)
            } else {
                params.topMargin = itemView.context.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_148)
            }
            imageView.layoutParams = params
        } else {
            (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = defaultTopMargin
                imageView.layoutParams = it
            }
        }
    }
}

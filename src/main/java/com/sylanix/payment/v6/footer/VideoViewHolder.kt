/*
 * Holds a video footer item's cover image view. It can load a cover bitmap into that view, sized
 * to the screen width with the bitmap's aspect ratio, using the root view's context from
 * BaseViewHolder.
 */
package com.sylanix.payment.v6.footer

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

class VideoViewHolder(view: View) : BaseViewHolder(view) {

    val mCoverImgView: ImageView = view.findViewById(R.id.video_cover)

    fun bindVideo(url: String) {
        val context = view.context
        // Loads at original size so the listener gets the bitmap's true dimensions.
        Glide.with(context)
            .asBitmap()
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false keeps Glide's usual failure handling.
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
                    val imgParams = mCoverImgView.layoutParams
                    imgParams.width = (DensityUtils.getScreenWidth(context))
                    if (width > 0 && height > 0) {
                        // A 1280×720 bitmap on a 1080 px wide screen gets height 1080 × 720 / 1280
                        // = 607, truncated by integer division. A zero dimension leaves the height
                        // as laid out.
                        imgParams.height = imgParams.width * height / width
                    }
                    mCoverImgView.layoutParams = imgParams
                    // Returning false lets Glide still put the bitmap into the cover view.
                    return false
                }
            })
            .into(mCoverImgView)
    }
}

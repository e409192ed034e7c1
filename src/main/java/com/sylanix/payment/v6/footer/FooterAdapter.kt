/*
 * Renders the payment footer as a list of resource beans, each shown as a plain image, a video
 * cover or an image carousel depending on its type. The adapter picks a view type from the bean
 * and builds the matching holder. On bind it loads an image with Glide or passes the
 * comma-separated URLs to the carousel. Carousel holders are stopped on detach and restarted on
 * attach, so their timers and page callbacks run only while attached to the window.
 */
package com.sylanix.payment.v6.footer

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean
import com.sylanix.payment.v6.data.FooterType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

class FooterAdapter : BaseListAdapter<PaymentGoodsResourceBean, BaseViewHolder>(FooterPageDataCallback()) {

    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_IMAGE = 2
        const val TYPE_CAROUSEL = 3
    }

    override fun getItemViewType(position: Int): Int {
        return getItemByPosition(position)?.run {
            // The return inside run leaves the method directly, so the trailing default only
            // covers a missing item. Any type other than carousel or video also becomes
            // TYPE_IMAGE.
            return when(type) {
                FooterType.CAROUSEL.type -> TYPE_CAROUSEL
                FooterType.VIDEO.type -> TYPE_VIDEO
                else -> TYPE_IMAGE
            }
        } ?: TYPE_IMAGE
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts what onViewDetachedFromWindow released, as a cached holder comes back unbound.
        if (holder is CarouselViewHolder) {
            holder.onAttach()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CarouselViewHolder) {
            // Drops the page callback and the pending auto-scroll while the pager is off the
            // window.
            holder.onDestroy()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            TYPE_VIDEO -> {
                VideoViewHolder(inflater.inflate(R.layout.paymentv6_video_item, parent, false))
            }
            TYPE_CAROUSEL -> {
                val viewPager = ViewPager2(parent.context)
                viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                viewPager.clipToPadding = false
                viewPager.clipChildren = false
                // The 60 dp side padding, with clipping turned off, lets neighbouring pages show
                // inside the padding. The 4 dp bottom padding adds space below the pages.
                val pad = DensityUtils.dp2px(parent.context, 60f)
                val shadowHeight = DensityUtils.dp2px(parent.context, 4f)
                viewPager.setPadding(pad, 0, pad, shadowHeight)
                // One offscreen page keeps the neighbours laid out so they can appear at the
                // edges.
                viewPager.setOffscreenPageLimit(1)
                val offsetPx = DensityUtils.dp2px(parent.context, 10f)
                // Puts a 10 dp gap between pages.
                viewPager.setPageTransformer(MarginPageTransformer(offsetPx))
                CarouselViewHolder(viewPager)

            }
            else -> {
                // A bare ImageView is created here because ImageViewHolder casts its root view to
                // ImageView.
                ImageViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                })
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Returns before super when the position has no item.
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        when(holder) {
            is ImageViewHolder -> {
                val mImageView = holder.mImageView
                loadImage(mImageView, item.resource ?: "")
            }
            is VideoViewHolder -> {
                val mCoverImgView = holder.mCoverImgView
                loadImage(mCoverImgView, item.thumb ?: "")
            }
            is CarouselViewHolder -> {
                // A resource of "u1,u2,u3" gives the carousel three URLs; a null resource passes
                // null and gives an empty pager.
                holder.bindViewHolder(item.resource?.split(","))
            }
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        val context = imageView.context
        // The placeholder shows until the bitmap is ready; unlike BannerAdapter, no crop transform
        // is applied.
        Glide.with(context).asBitmap()
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .placeholder(com.sylanix.lib.uikit.R.mipmap.bg_image_default)
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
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
                    imgParams.width = DensityUtils.getScreenWidth(context)
                    if (width > 0 && height > 0) {
                        // Uses the full screen width and derives the height from the aspect ratio.
                        // A 750×1500 bitmap on a 1080 px screen gets height 1080 × 1500 / 750 =
                        // 2160. Zero dimensions keep the current height.
                        imgParams.height = imgParams.width * height / width
                    }
                    imageView.layoutParams = imgParams
                    // Returning false lets Glide set the bitmap into the view.
                    return false
                }

            }).into(imageView)
    }

}

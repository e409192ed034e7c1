package com.sylanix.ktx.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * [ImageView] 的Glide扩展函数
 *
 * @param url 图片的url
 * @param placeholder 占位图
 * @param error 异常占位图
 * @param isCircle 是否将图片加载成圆形
 * @param isCenterCrop 是否进行 CenterCrop 中心裁剪
 * @param roundRadius 四边圆角幅度。 此值为0时，不进行圆角设置
 * @param isCrossFade 是否使用交叉淡的转换效果
 * @param isForceOriginalSize 是否强制使用图片的原始大小
 * @param targetWidth 将图片的宽进行拉伸或压缩
 * @param targetHeight 将图片的高进行拉伸或压缩
 * @param onlyLoadImage 加载前preLoad还是直接into ImageView
 * @param onImageLoad 监听图片加载结果
 * @param onImageFail 图片加载失败回调，仅在设置了onImageLoad时生效
 * @param isRound 与 radius 一起使用；radius/cornerRadius/roundingDp 同 roundRadius（px），
 * placeHolderRes/defaultFailedRes 同 placeholder/error，successCall/errorCall 同 onImageLoad/onImageFail
 */
fun ImageView.load(
    url: Any?,
    placeholder: Int = 0,
    error: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    targetWidth: Int = 0,
    targetHeight: Int = 0,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null,
    // Other names callers use for the same settings: placeholder, error picture, corner radius in
    // px (radius / cornerRadius / roundingDp, isRound only marks it) and the two callbacks.
    placeHolderRes: Int = 0,
    defaultFailedRes: Int = 0,
    isRound: Boolean = false,
    radius: Int = 0,
    cornerRadius: Int = 0,
    roundingDp: Int = 0,
    successCall: ((Drawable) -> Unit)? = null,
    errorCall: (() -> Unit)? = null,
) {
    val placeholder = if (placeHolderRes != 0) placeHolderRes else placeholder
    val error = if (defaultFailedRes != 0) defaultFailedRes else error
    val roundRadius = intArrayOf(roundRadius, radius, cornerRadius, roundingDp).firstOrNull { it != 0 } ?: 0
    val onImageLoad = onImageLoad ?: successCall
    val onImageFail = onImageFail ?: errorCall
    // Placeholder, error and transforms go into these options and are applied to the Glide request
    // below.
    RequestOptions().placeholder(placeholder).error(error).apply {
        // Inside apply, scaleType resolves to the ImageView itself, since RequestOptions has none,
        // so the view's own scale type is changed.
        if (isCenterCrop && scaleType != ImageView.ScaleType.CENTER_CROP) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        when {
            // A circle takes precedence, so roundRadius is ignored when isCircle is true.
            isCircle -> transform(CircleCrop())
            roundRadius != 0 -> if (isCenterCrop) {
                // CenterCrop runs first, so the corners are rounded on the cropped bitmap.
                transforms(CenterCrop(), RoundedCorners(roundRadius))
            } else {
                transform(RoundedCorners(roundRadius))
            }
        }
        if (isForceOriginalSize) {
            override(Target.SIZE_ORIGINAL)
        }

        // Both sizes must be non-zero, and this replaces any SIZE_ORIGINAL set just above.
        if (targetWidth != 0 && targetHeight != 0) {
            override(targetWidth, targetHeight)
        }
        val context = context ?: return
        // Glide.with rejects a destroyed Activity, so the load is skipped instead.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        val requestBuilderLoadBitmap =
            Glide.with(context)
                .load(url)
                .apply(this)

        if (isCrossFade) {
            requestBuilderLoadBitmap.transition(DrawableTransitionOptions.withCrossFade())
        }

        // The listener is attached only with onImageLoad, so onImageFail alone is never called.
        if (onImageLoad != null) {
            requestBuilderLoadBitmap.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageFail?.invoke()
                    // Returning false lets Glide still show the error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageLoad.invoke(resource)
                    // Returning true marks the result as handled, so Glide does not set it on the
                    // view and onImageLoad must display it.
                    return true
                }

            })
        }

        if (!onlyLoadImage) {
            requestBuilderLoadBitmap.into(this@load)
        } else {
            // Fetches into Glide's cache without touching this view.
            requestBuilderLoadBitmap.preload()
        }
    }
}

/** Shows a control's picture for its state with the word for it (LabeledImageButton draws it). */
fun ImageView.show(picture: Int, word: Int) {
    contentDescription = context.getString(word)
    setImageResource(picture)
}

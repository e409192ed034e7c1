/*
 * Resource and toast helpers that read strings, colors and drawables through the application
 * context from AppContext.get(), so callers need no Context of their own. getDrawableFromResource
 * passes on ContextCompat's nullable result.
 */
@file:JvmName("AppReourceKtxKt")

package com.sylanix.ktx.extension

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext

fun getStringFromResource(@StringRes resourceId: Int): String =
    AppContext.get().getString(resourceId)

fun getColorFromResource(@ColorRes colorId: Int): Int =
    ContextCompat.getColor(AppContext.get(), colorId)

fun getDrawableFromResource(@DrawableRes drawableResId: Int): Drawable? =
    ContextCompat.getDrawable(AppContext.get(), drawableResId)

fun showToast(message: String) = ToastUtil.show(AppContext.get(), message)

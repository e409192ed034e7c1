/*
 * Shows short messages as a styled Snackbar in the middle of the screen instead of a system toast.
 * Every entry point ends in the three-argument showToastWithMessage. That method builds the
 * Snackbar on the given view, fixes its container at 200×60 dp in the centre, sets a background
 * image and restyles the text before showing it. showToast gets a view from a Context by taking
 * the Activity itself, or else the current top activity, and drops the message when neither
 * exists.
 */
package com.sylanix.ktx.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.google.android.material.snackbar.Snackbar

/**
 * toast 帮助类
 */
object ToastUtil {

    /**
     * 显示toast
     * @param context 上下文
     * @param message toast 消息
     */
    @Deprecated("use View.showToast(message) or Activity.showToast(message)")
    fun showToast(context: Context, message: String) {
        // A context that is not an Activity, such as the application, has no window, so the
        // current top activity is used instead.
        val activity = if (context is Activity) {
            context
        } else {
            ActivityUtil.getInstance().currentTopActivityOrNull()
        }
        activity?.let {
            // The window's decor view is its root, so it serves as the view the Snackbar starts
            // from to find a parent.
            showToastWithMessage(activity.window.decorView, message)
        }
    }

    /**
     * 使用布局显示toast
     * @param message toast 消息
     */
    fun showToastWithMessage(view: View, message: String) {
        showToastWithMessage(view, message, Snackbar.LENGTH_SHORT)
    }

    /**
     * 使用布局显示toast
     * @param message toast 消息
     * @param duration 显示时长
     */
    fun showToastWithMessage(view: View, message: String, duration: Int) {
        val snackbar = Snackbar.make(view, message, duration)
        val innerView = snackbar.view
        // The new params replace the Snackbar's own placement with a fixed 200×60 dp box centred
        // by gravity.
        innerView.layoutParams = FrameLayout.LayoutParams(
            DensityUtils.dp2px(view.context, 200f),
            DensityUtils.dp2px(view.context, 60f)
        ).apply {
            gravity = Gravity.CENTER
        }
        innerView.setBackgroundResource(R.mipmap.ui_backboard_toast)
        //设置snackbar文字
        val text =
            innerView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        text.setTextColor(view.resources.getColor(R.color.colortext))
        text.gravity = Gravity.CENTER
        text.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Padding is 4 dp on each side, none on top and ten times that (40 dp) at the bottom; at
        // density 2 that is 8 px and 80 px, which pushes the text up inside the 60 dp box.
        val padding = DensityUtils.dp2px(view.context, 4f)
        text.setPadding(
            padding, 0,
            padding,
            padding * 10
        )
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // The cap at the box width, together with two lines and an ending ellipsis, cuts long
        // messages short instead of letting the box grow.
        text.setMaxWidth(DensityUtils.dp2px(view.context, 200f))//设置最大宽度
        text.setMaxLines(2)//设置最大显示行数
        text.ellipsize = TextUtils.TruncateAt.END
        snackbar.show()
    }

    /**
     * 显示 toast
     * @param message toast 消息
     */
    fun View.showToast(message: String) {
        showToastWithMessage(this, message)
    }
}

/*
 * Shows a full-screen dialog with a transparent window, built from new_dialog_v6_layout, with a
 * close icon, an optional background image, a text body and a row of buttons. configDialog stores
 * the Builder, and updateViews applies it in one pass. The body and buttons reuse DialogV6's
 * ContentConfig and ButtonConfig, and the Builder's chained setters return the Builder itself.
 */
package com.sylanix.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * TODO: 简化dialog布局
 */
class NewDialogV6 @JvmOverloads constructor(
    context: Context
) : Dialog(context, R.style.CommonRemindDialog) {

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        setContentView(R.layout.new_dialog_v6_layout)
    }

    private var builder: Builder? = null

    fun configDialog(builder: Builder): NewDialogV6 {
        this.builder = builder
        updateViews()
        return this
    }

    private fun updateViews() {
        val builder = builder
        setCanceledOnTouchOutside(builder?.cancelOutside ?: true)
        // The safe call lets the layout omit the close icon. The listener reads the builder field
        // at click time, and the icon shows only when showClose is true.
        findViewById<ImageView>(R.id.dialog_close)?.apply {
            setOnClickListener {
                dismiss()
                this@NewDialogV6.builder?.closeCallback?.invoke()
            }
            this.visibility = if (builder?.showClose == true) View.VISIBLE else View.GONE
        }

        // A backgroundResId of 0, the Builder default, means no image and leaves the layout's
        // background as it is.
        builder?.backgroundResId?.takeIf { it != 0 }?.let { resId ->
            findViewById<ImageView>(R.id.dialog_bg).run {
                setImageResource(resId)
            }
        }

        val icon: Int? = builder?.backgroundResId
        if (icon != null && icon != 0) {
            findViewById<ImageView>(R.id.dialog_bg).run {
                setImageResource(icon)
            }

        }
        setOnDismissListener { this.builder?.onDismissCallback?.invoke() }
        builder?.contentConfig?.let {
            //弹窗内容
            val contentTv = findViewById<TextView>(R.id.dialog_content)
            contentTv?.let { tv ->
                tv.text = it.content
                val contentColor: Int? = it.contentTextColor
                // Without a contentTextColor, the text is set to the fixed #F08E0E colour rather
                // than left at the layout's colour.
                tv.setTextColor(contentColor ?: Color.parseColor("#F08E0E"))
                tv.gravity = it.gravity
            }
        }

        var buttons = findViewById<LinearLayout>(R.id.dialog_button_layout)
        // Unlike the other lookups, this one throws if the layout lacks the button row. Clearing
        // the row keeps repeated configDialog calls from stacking buttons.
        buttons!!.removeAllViews()
        builder?.buttons?.apply {
            this.forEachIndexed { index, buttonConfig ->
                val btn = TextView(
                    context
                ).let { textView ->
                    LinearLayout.LayoutParams(
                        when (buttonConfig.width) {
                            // A size of 0 picks the default of 136 by 48 dp. Non-zero values are
                            // used as pixels.
                            0 -> DensityUtils.dp2px(context, 136F)
                            else -> buttonConfig.width
                        },
                        when (buttonConfig.height) {
                            0 -> DensityUtils.dp2px(context, 48F)
                            else -> buttonConfig.height
                        }
                    ).also { layoutParams ->

                        textView.text = buttonConfig.text
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            buttonConfig.textSize
                        )
                        // Only a textStyle equal to Typeface.DEFAULT_BOLD makes the label bold,
                        // and the family stays the view's current one.
                        textView.setTypeface(
                            textView.typeface,
                            if (buttonConfig.textStyle == Typeface.DEFAULT_BOLD)
                                Typeface.BOLD else Typeface.NORMAL
                        )
                        textView.setTextColor(buttonConfig.textColor)
                        textView.gravity = Gravity.CENTER
                        textView.includeFontPadding = false

                        buttonConfig.backgroundResId?.apply {
                            textView.setBackgroundResource(this)
                        }

                        // Buttons after the first are spaced by a dp_28 left margin.
                        if (index != 0) {
                            layoutParams.leftMargin = context
                                .resources.getDimensionPixelSize(R.dimen.dp_28)
                        }

                        textView.layoutParams = layoutParams

                    }
                    // dismiss() is called first, which also leads to onDismissCallback, and
                    // clickCallback always receives false.
                    textView.setOnClickListener {
                        dismiss()
                        buttonConfig.clickCallback?.invoke(false)

                    }
                    return@let textView
                }
                buttons.addView(btn)
            }
        }
    }

    class Builder {
        //是否显示关闭按钮
        var showClose: Boolean = true
        var cancelOutside: Boolean = true
        //背景图片资源ID
        var backgroundResId: Int = 0
        //弹窗内容配置
        var contentConfig: DialogV6.ContentConfig? = null
        //按钮列表
        var buttons: List<DialogV6.ButtonConfig>? = null
        //回调方法
        var closeCallback: (() -> Unit)? = null
        var onDismissCallback: (() -> Unit)? = null
        @JvmSynthetic fun setShowClose(show: Boolean) = apply { showClose = show }
        @JvmSynthetic fun setCancelOutside(cancel: Boolean) = apply { cancelOutside = cancel }
        @JvmSynthetic fun setContentConfig(config: DialogV6.ContentConfig) = apply { contentConfig = config }
        @JvmSynthetic fun setButtons(list: List<DialogV6.ButtonConfig>) = apply { buttons = list }
        @JvmSynthetic fun setCloseCallback(callback: () -> Unit) = apply { closeCallback = callback }

        /**
         * Each call creates and configures a new dialog. The dialog is returned without being
         * shown, so the caller still has to call show().
         */
        fun build(context: Context): NewDialogV6 {
            return NewDialogV6(context).apply {
                configDialog(this@Builder)
            }
        }
    }
}

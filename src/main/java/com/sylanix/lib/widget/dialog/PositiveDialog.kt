/*
 * Builds and shows a modal dialog whose header image, background, message text and buttons are
 * described by plain config objects. A Builder collects these configs, and build creates the
 * dialog: the init block inflates the layout, then configDialog stores the Builder and applies
 * each part to the inflated views. The companion helper fills a two-button Builder, builds it and
 * shows it. Button taps and the close icon dismiss the dialog before running their own callbacks,
 * and any dismissal also triggers the builder's dismiss callback.
 */
package com.sylanix.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.sys.DensityUtils

class PositiveDialog(context: Context) :
    Dialog(context, R.style.CommonRemindDialog) {
    /**
     * A width or height of 0 makes updateButtons use its defaults of 136dp by 45dp. Any other
     * value is used as pixels, so width 300 with height 0 gives a button 300 px wide and 45dp
     * high.
     */
    class ButtonConfig {
        var text = ""
        var textSize = 20f
        var textStyle: Typeface = Typeface.DEFAULT_BOLD
        var textColor = Color.WHITE
        var clickCallback: (() -> Unit)? = null
        var backgroundResId: Int? = null
        var width: Int = 0
        var height: Int = 0
    }

    class ContentConfig {
        var content = ""
        var gravity = Gravity.CENTER
        var contentTextColor: Int? = null
    }

    /**
     * The header is shown whenever an ImageConfig is present and resId is non-null, and the
     * default of 0 counts as non-null. Width and height are written straight into the image's
     * layout params.
     */
    class ImageConfig {
        var resId: Int? = 0
        var width: Int = 0
        var height: Int = 0
    }

    class Builder {
        var imageConfig: ImageConfig? = null
        var contentConfig: ContentConfig? = null
        var backgroundResId: Int? = null
        var buttons: List<ButtonConfig>? = null
        /**
         * This default of false is what configDialog applies, because the true fallback in
         * updateViews only covers a missing builder.
         */
        var cancelOutside = false
        var closeCallback: (() -> Unit)? = null
        var onDismissCallback: (() -> Unit)? = null
        var showClose = true

        fun build(context: Context): PositiveDialog {
            val dialog = PositiveDialog(context)
            dialog.configDialog(this)
            return dialog
        }
    }

    companion object {
        /**
         * The negative button is listed first, so it sits on the left and only the positive button
         * gets the spacing margin. The returned dialog is already showing.
         */
        fun showNormalPositiveDialog(
            context: Context,
            content: String,
            positiveString: String = context.getString(R.string.sure),
            negativeString: String = context.getString(R.string.cancel),
            positiveCallback: () -> Unit = {},
            negativeCallback: () -> Unit = {},
        ): Dialog {
            return Builder().apply {
                contentConfig = ContentConfig().apply {
                    this.content = content
                }
                buttons = listOf(
                    ButtonConfig().apply {
                        text = negativeString
                        backgroundResId = R.drawable.uikit_dialog_btn_blue_bg
                        clickCallback = negativeCallback
                    },
                    ButtonConfig().apply {
                        text = positiveString
                        backgroundResId = R.drawable.uikit_dialog_btn_orange_bg
                        clickCallback = positiveCallback
                    }
                )
            }.build(context).apply {
                show()
            }
        }
    }

    private var builder: Builder? = null

    init {
        // A transparent window lets the layout's own background shape the dialog.
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.common_positive_dialog)
    }

    /**
     * Calling this again replaces the stored builder and reapplies everything. Buttons are rebuilt
     * from scratch rather than appended.
     */
    fun configDialog(builder: Builder): PositiveDialog {
        this.builder = builder
        updateViews()
        return this
    }

    private fun updateViews() {
        setCanceledOnTouchOutside(builder?.cancelOutside ?: true)
        // Because closing goes through dismiss, the dismiss listener also fires, so
        // onDismissCallback runs alongside closeCallback.
        findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
            builder?.closeCallback?.invoke()
        }
        builder?.backgroundResId?.let {
            findViewById<ImageView>(R.id.dialog_bg).setImageResource(it)
        }
        // The close icon is visible only when showClose is exactly true.
        findViewById<ImageView>(R.id.dialog_close).visibility =
            if (builder?.showClose == true) View.VISIBLE else View.GONE

        setOnDismissListener {
            builder?.onDismissCallback?.invoke()
        }

        updateHeader()
        updateContent()
        updateButtons()
    }

    private fun updateHeader() {
        builder?.imageConfig?.let { config ->
            config.resId?.let {
                val image = findViewById<ImageView>(R.id.dialog_header)
                image.visibility = View.VISIBLE
                val params = image.layoutParams
                params.width = config.width
                params.height = config.height
                image.layoutParams = params

                image.setImageResource(it)

                // The ribbon group appears only together with a header image.
                findViewById<View>(R.id.group_ribbon).visibility = View.VISIBLE
            }
        }
    }

    private fun updateContent() {
        val textView = findViewById<TextView>(R.id.dialog_content)
        // Without a contentConfig, the text view keeps whatever the layout gives it.
        builder?.contentConfig?.let {
            textView.text = it.content
            textView.gravity = it.gravity
            it.contentTextColor?.let { color ->
                textView.setTextColor(color)
            }
        }
    }

    private fun updateButtons() {
        val btnLayout = findViewById<LinearLayout>(R.id.dialog_button_container)
        // Clearing first stops repeated configDialog calls from duplicating buttons.
        btnLayout.removeAllViews()
        builder?.buttons?.forEachIndexed { index, item ->
            val textView = TextView(context)
            val params = LinearLayout.LayoutParams(
                if (item.width == 0) {
                    DensityUtils.dp2px(context, 136f)
                } else {
                    item.width
                }, if (item.height == 0) {
                    DensityUtils.dp2px(context, 45f)
                } else {
                    item.height
                }
            )
            textView.text = item.text
            textView.textSize = item.textSize
            textView.setTypeface(
                textView.typeface,
                if (item.textStyle == Typeface.DEFAULT_BOLD) {
                    Typeface.BOLD
                } else {
                    Typeface.NORMAL
                }
            )
            textView.setTextColor(item.textColor)
            textView.gravity = Gravity.CENTER
            textView.includeFontPadding = false
            item.backgroundResId?.let {
                textView.setBackgroundResource(it)
            }
            // The margin only separates buttons: with two buttons, only the second gets the dp_28
            // left margin.
            if (index != 0) {
                params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            }
            textView.layoutParams = params
            textView.setOnClickListener {
                // Every button tap dismisses the dialog, so onDismissCallback also runs in
                // addition to the button's own callback.
                dismiss()
                item.clickCallback?.invoke()
            }
            btnLayout.addView(textView)
        }
    }
}

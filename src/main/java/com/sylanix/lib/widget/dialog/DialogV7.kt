/*
 * Shows a full-screen dialog with a transparent window, built from the common_dialog_v7 layout and
 * filled from a Builder of nullable config objects. The constructor inflates the layout.
 * configDialog stores the Builder and runs updateViews, which sets close and dismiss behaviour,
 * then fills the header, title, content, checkbox and buttons in that order. A section is changed
 * only when its config is non-null, so otherwise the layout's own defaults show.
 */
package com.sylanix.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.sys.DensityUtils

class DialogV7 @JvmOverloads constructor(
    context: Context
) : Dialog(context, R.style.CommonRemindDialog) {
    
    /**
     * The window background and full-screen mode are set before setContentView, so every update
     * method can find the views afterwards.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        setContentView(R.layout.common_dialog_v7)
    }
    
    /**
     * Null until configDialog runs, and every update method reads it through safe calls, so a
     * missing config leaves that part of the layout as inflated.
     */
    private var builder: Builder? = null
    
    /**
     * Can be called more than once, and each call re-applies the whole Builder. The button row is
     * cleared first, so buttons are not stacked.
     */
    fun configDialog(builder: Builder): DialogV7 {
        this.builder = builder
        updateViews()
        return this
    }
    
    private fun updateViews() {
        val builder = builder

        // With no Builder the dialog stays cancelable by outside touches, matching the Builder's
        // own default of true.
        setCanceledOnTouchOutside(builder?.cancelOutside ?: true)

        findViewById<ImageView>(R.id.dialog_close).run {
            setOnClickListener {
                dismiss()
                // The field is read at click time, not the local copy, so a later configDialog
                // call changes which closeCallback runs.
                this@DialogV7.builder?.closeCallback?.invoke()
            }
        }

        // Only a non-null id replaces the image. Because backgroundResId is a mutable property,
        // the check does not smart-cast it, hence the !! below.
        if (null != builder?.backgroundResId) {
            findViewById<ImageView>(R.id.dialog_bg).run {
                setImageResource(builder.backgroundResId!!)
            }
        }

        findViewById<ImageView>(R.id.dialog_close).apply {
            // Hidden unless showClose is exactly true, so a null Builder also hides it.
            visibility = if (builder?.showClose == true) View.VISIBLE else View.GONE
        }

        setOnDismissListener { this.builder?.onDismissCallback?.invoke() }

        updateHeader()
        updateTitle()
        updateContent()
        updateCheckbox()
        updateButtons()
    }

    /**
     * The header image appears only when both headerConfig and its topRes are set. Its size then
     * comes from the config, which is 273 by 104 dp unless changed.
     */
    private fun updateHeader() {
        builder?.headerConfig?.let { config ->
            config.topRes?.let { resId ->
                findViewById<ImageView>(R.id.dialog_header).apply {
                    visibility = View.VISIBLE
                    val layoutParams = this.layoutParams.apply {
                        this.width = config.width
                        this.height = config.height
                    }
                    this.layoutParams = layoutParams

                    setImageResource(resId)
                }
            }
        }
    }

    private fun updateTitle() {
        builder?.titleConfig?.let { config ->
            findViewById<TextView>(R.id.dialog_title).apply {
                visibility = View.VISIBLE
                text = config.text
                // A title config always sets a background, bg_dialog_v6 by default, replacing the
                // layout's.
                setBackgroundResource(config.backgroundResId)
            }
        }
    }

    private fun updateContent() {
        val contentView = findViewById<TextView>(R.id.dialog_content)

        builder?.contentConfig?.let { config ->
            contentView.text = config.content
            contentView.gravity = config.gravity
            // The text colour is changed only when one is given; otherwise the layout's colour
            // stays.
            config.contentTextColor?.let { color ->
                contentView.setTextColor(color)
            }
        }
    }

    private fun updateCheckbox() {
        builder?.checkboxConfig?.let { config ->
            findViewById<LinearLayout>(R.id.dialog_checkbox_container).apply {
                visibility = View.VISIBLE

                val checkbox = this@DialogV7.findViewById<CheckBox>(R.id.dialog_checkbox).apply {
                    setBackgroundResource(config.checkboxBackgroundResId)
                    setOnCheckedChangeListener { _, isChecked ->
                        config.checkCallback?.invoke(isChecked)
                    }
                }

                // Tapping anywhere on the row toggles the box, which fires the checked listener
                // above, so checkCallback also runs for row taps.
                setOnClickListener {
                    checkbox.isChecked = !checkbox.isChecked
                }
            }
            findViewById<TextView>(R.id.dialog_checkbox_text).apply {
                text = config.text
            }
        }
    }

    private fun updateButtons() {
        findViewById<LinearLayout>(R.id.dialog_button_container).apply {
            removeAllViews()

            builder?.buttons?.apply {
                this.forEachIndexed { index, buttonConfig ->
                    addView(
                        TextView(context).let { textView ->
                            val layoutParams = LinearLayout.LayoutParams(
                                when (buttonConfig.width) {
                                    // A size of 0 means the default of 136 by 50 dp. Any other
                                    // value is taken as pixels, so a width of 300 gives a 300 px
                                    // button.
                                    0 -> DensityUtils.dp2px(context, 136F)
                                    else -> buttonConfig.width
                                },
                                when (buttonConfig.height) {
                                    0 -> DensityUtils.dp2px(context, 50F)
                                    else -> buttonConfig.height
                                }
                            )

                            textView.text = buttonConfig.text
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                buttonConfig.textSize
                            )
                            // Bold is applied only when textStyle equals Typeface.DEFAULT_BOLD.
                            // Any other Typeface gives normal weight in the view's current family.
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

                            // Every button after the first gets a dp_28 left margin, so three
                            // buttons have two gaps.
                            if (index != 0) {
                                layoutParams.leftMargin = context
                                    .resources.getDimensionPixelSize(R.dimen.dp_28)
                            }

                            textView.layoutParams = layoutParams

                            // dismiss() is called before the callback, so onDismissCallback is
                            // also triggered by button clicks. Without a checkbox config the
                            // callback gets true; with one, it gets the checkbox state read at
                            // click time.
                            textView.setOnClickListener {
                                dismiss()
                                if (builder?.checkboxConfig == null)
                                    buttonConfig.clickCallback?.invoke(true)
                                else
                                    buttonConfig.clickCallback?.invoke(
                                        this@DialogV7.findViewById<CheckBox>(R.id.dialog_checkbox).isChecked
                                    )

                            }

                            return@let textView
                        }
                    )
                }
            }
        }
    }

    class Builder {
        var showClose: Boolean = true
        var cancelOutside: Boolean = true
        var backgroundResId: Int? = null
        var headerConfig: HeaderConfig? = null
        var titleConfig: TitleConfig? = null
        var contentConfig: ContentConfig? = null
        var buttons: List<ButtonConfig>? = null

        var checkboxConfig: CheckboxConfig? = null

        var closeCallback: (() -> Unit)? = null
        var onDismissCallback: (() -> Unit)? = null

        fun build(context: Context): DialogV7 {
            return DialogV7(context).apply {
                configDialog(this@Builder)
            }
        }
    }

    class HeaderConfig {
        var topRes: Int? = null
        /**
         * These defaults are computed when the config is created, from AppContext.get() rather
         * than from the dialog's context.
         */
        var width: Int = DensityUtils.dp2px(AppContext.get(), 273F)
        var height: Int = DensityUtils.dp2px(AppContext.get(), 104F)
    }

    class TitleConfig {
        var text: String = ""
        var backgroundResId: Int = R.drawable.bg_dialog_v6
    }

    class ContentConfig {
        var contentTextColor: Int? = null
        var content: String = ""
        var gravity: Int = Gravity.CENTER
    }

    class ButtonConfig {
        var width: Int = 0
        var height: Int = 0
        var text: String = ""
        var textSize: Float = 20F
        var textStyle: Typeface = Typeface.DEFAULT_BOLD
        var textColor: Int = Color.WHITE
        var backgroundResId: Int? = null

        var clickCallback: ((Boolean) -> Unit)? = null
    }

    class CheckboxConfig {
        var text: String = ""
        var checkboxBackgroundResId: Int = R.drawable.dialogv6_checkbox

        var checkCallback: ((Boolean) -> Unit)? = null
    }
}

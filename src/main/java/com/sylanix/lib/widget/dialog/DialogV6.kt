/*
 * Shows a reminder dialog whose look and actions come from a Builder of nested config objects. The
 * layout is inflated in the constructor, so views can be looked up before the dialog is shown.
 * Calling configDialog stores the builder and runs updateViews, which wires the close button and
 * dismiss listener and then fills the header, title, content, checkbox and buttons in turn. show
 * resizes the background image for the current orientation after the window is shown. Click
 * handlers read the builder field when they fire, so a later configDialog call changes what they
 * invoke.
 */
package com.sylanix.lib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.sys.DensityUtils

/** 对话框v6 */
class DialogV6(context: Context) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Stays null until configDialog runs, and each update step does nothing for a config that is
     * null.
     */
    private var builder: Builder? = null

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        // Setting the content view here lets configDialog find views before show is ever called.
        setContentView(R.layout.common_dialog_v6)
    }

    /**
     * Can be called more than once; every call runs updateViews again against the new builder.
     */
    fun configDialog(builder: Builder): DialogV6 = apply {
        this.builder = builder
        updateViews()
    }

    override fun show() {
        super.show()
        // The width is set only after super.show(), and it uses the portrait or landscape
        // dimension for the orientation current at that moment.
        val dialogView = findViewById<ImageView>(R.id.dialog_bg)
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val dialogWidth = context.resources.getDimensionPixelSize(
            if (isPortrait) R.dimen.dp_336 else R.dimen.dp_356)
        LogUtil.e("DialogV6-----width:${dialogWidth}isPortrait:${isPortrait}")
        val params = dialogView.layoutParams
        params.width = dialogWidth
        dialogView.layoutParams = params
    }

    private fun updateViews() {

        //点击外部区域是否退出
        setCanceledOnTouchOutside(builder?.cancelOutside ?: true)

        //点击关闭按钮关闭
        findViewById<ImageView>(R.id.dialog_close).apply {
            setOnClickListener {
                // dismiss also fires the dismiss listener set below, so a close tap reaches both
                // closeCallback and onDismissCallback.
                dismiss()
                builder?.closeCallback?.invoke()
            }
        }

        //背景框
        builder?.backgroundResId?.let {
            findViewById<ImageView>(R.id.dialog_bg).setImageResource(it)
        }

        //关闭按钮
        findViewById<ImageView>(R.id.dialog_close).apply {
            // The close button is hidden only when showClose is false; it is also hidden when no
            // builder is set.
            this.visibility = if (builder?.showClose == true) View.VISIBLE else View.GONE
        }

        //消失监听
        setOnDismissListener {
            builder?.onDismissCallback?.invoke()
        }

        updateHeader()

        updateTitle()

        updateContent()

        updateCheckbox()

        updateButtons()

    }

    /** 顶部图 */
    private fun updateHeader() {
        builder?.headerConfig?.let { config ->
            if (config.topRes != null) {
                findViewById<ImageView>(R.id.dialog_header).apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    // These sizes are raw pixels; HeaderConfig defaults them to 273 by 104 dp
                    // converted when the config is created.
                    lp.width = config.width
                    lp.height = config.height
                    layoutParams = lp
                    setImageResource(config.topRes!!)
                }
            }
        }
    }

    /** 标题栏 */
    private fun updateTitle() {
        builder?.titleConfig?.let { config ->
            if (config.leftStyle) {
                findViewById<View>(R.id.dialog_split_line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_title_left).apply {
                    visibility = View.VISIBLE
                    text = config.text
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(this.context, 14f).toFloat())
                }
                findViewById<View>(R.id.dialog_title_left_tip).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.dialog_title).apply {
                    visibility = View.VISIBLE
                    text = config.text
                    setBackgroundResource(config.backgroundResId)
                }
            }
        }
    }

    /**内容*/
    private fun updateContent() {
        val tvContentMain = findViewById<TextView>(R.id.dialog_content)
        val tvContentLeft = findViewById<TextView>(R.id.dialog_content_left)
        builder?.contentConfig?.let { config ->
            //对齐方式
            tvContentMain.text = config.content
            tvContentMain.gravity = config.gravity
            //颜色
            config.contentTextColor?.let { tvContentMain.setTextColor(it) }

            // Only when the title uses left style, the default scroll area is hidden and the same
            // text, gravity and color go to the left content view; otherwise the centered content
            // view is used.
            builder?.titleConfig?.takeIf { it.leftStyle }?.let {
                findViewById<ScrollView>(R.id.dialog_content_scroll_default).visibility = View.GONE
                findViewById<ScrollView>(R.id.dialog_content_scroll_left).visibility = View.VISIBLE
                //按照文字排列的风格
                tvContentLeft.text = config.content
                tvContentLeft.text = config.content
                tvContentLeft.gravity = config.gravity
                //颜色
                config.contentTextColor?.let { tvContentLeft.setTextColor(it) }
            }
        }
    }

    /** 勾选框 */
    private fun updateCheckbox() {
        // When checkboxConfig is null the container is left as the layout defines it, and buttons
        // then report true.
        builder?.checkboxConfig?.let { config ->
            val checkboxContainer = findViewById<LinearLayout>(R.id.dialog_checkbox_container)
            checkboxContainer.visibility = View.VISIBLE
            //图标
            val checkbox = findViewById<CheckBox>(R.id.dialog_checkbox).apply {
                setBackgroundResource(config.checkboxBackgroundResId)
                // Fires on every change, including changes made by tapping the container below.
                setOnCheckedChangeListener { _, isChecked -> config.checkCallback?.invoke(isChecked) }
            }

            //点击勾选框的整个区域都可以触发勾选
            checkboxContainer.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }

            //文字
            findViewById<TextView>(R.id.dialog_checkbox_text).apply {
                text = config.text
            }
        }
    }

    /** 下方按钮 */
    private fun updateButtons() {

        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        val buttonContainer = findViewById<LinearLayout>(R.id.dialog_button_container)
        // Clears the buttons left by an earlier configDialog call so that calling it again does
        // not duplicate them.
        buttonContainer.removeAllViews()

        builder?.buttons?.forEachIndexed { index, config ->
            val button = TextView(this.context)
            // A width or height of 0 means use the default: 116 dp wide in portrait, 136 dp in
            // landscape, and 50 dp high; any other value is taken as pixels.
            val lp = LinearLayout.LayoutParams(if (config.width == 0) DensityUtils.dp2px(this.context, if (isPortrait) 116f else 136f) else config.width, if (config.height == 0) DensityUtils.dp2px(this.context, 50F) else config.height)
            button.apply {
                text = config.text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize)
                setTypeface(
                        typeface,
                        if (config.textStyle == Typeface.DEFAULT_BOLD) Typeface.BOLD else Typeface.NORMAL
                )
                setTextColor(config.textColor)
                gravity = Gravity.CENTER
                includeFontPadding = false
                config.backgroundResId?.let { setBackgroundResource(it) }
                if (index != 0) {
                    // Each button after the first gets a left margin; three buttons give margins
                    // on the second and third only.
                    lp.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_28)
                }
                layoutParams = lp
                setOnClickListener {
                    dismiss()
                    // Without a checkbox the callback always gets true; otherwise it gets the
                    // checkbox state at the moment of the click.
                    if (null == builder?.checkboxConfig) {
                        config.clickCallback?.invoke(true)
                    } else {
                        config.clickCallback?.invoke(
                                this@DialogV6.findViewById<CheckBox>(R.id.dialog_checkbox).isChecked
                        )
                    }
                }
            }
            buttonContainer.addView(button)
        }

    }

    /**
     * Holds plain settings only; nothing is read until build or configDialog runs updateViews.
     */
    class Builder {
        var closeCallback: (() -> Unit)? = null
        var cancelOutside = true
        var backgroundResId: Int? = null
        var showClose = true
        var headerConfig: HeaderConfig? = null
        var titleConfig: TitleConfig? = null
        var contentConfig: ContentConfig? = null
        var checkboxConfig: CheckboxConfig? = null
        var buttons: List<ButtonConfig>? = null
        var onDismissCallback: (() -> Unit)? = null

        // The builder-style calls of the Kotlin callers; Java callers use the property setters.
        @JvmSynthetic fun setHeaderConfig(config: HeaderConfig) = apply { headerConfig = config }
        @JvmSynthetic fun setTitleConfig(config: TitleConfig) = apply { titleConfig = config }
        @JvmSynthetic fun setContentConfig(config: ContentConfig) = apply { contentConfig = config }
        @JvmSynthetic fun setButtons(list: List<ButtonConfig>) = apply { buttons = list }
        @JvmSynthetic fun setCloseCallback(callback: () -> Unit) = apply { closeCallback = callback }
        @JvmSynthetic fun setBackgroundResId(resId: Int) = apply { backgroundResId = resId }
        @JvmSynthetic fun setShowClose(show: Boolean) = apply { showClose = show }
        @JvmSynthetic fun setCancelOutside(cancel: Boolean) = apply { cancelOutside = cancel }

        /**
         * Builds and configures a new dialog but does not show it; the caller must call show.
         */
        fun build(context: Context): DialogV6 {
            val dialog = DialogV6(context)
            return dialog.configDialog(this)
        }
    }

    class ButtonConfig {
        /**
         * 0 is a marker for the default size chosen in updateButtons.
         */
        var width: Int = 0
        var height: Int = 0
        var text: String = ""
        /**
         * Applied in sp units, unlike the title size, which is converted to pixels first.
         */
        var textSize = 20f
        var textStyle: Typeface = Typeface.DEFAULT_BOLD
        var textColor: Int = Color.WHITE
        var backgroundResId: Int? = null
        /**
         * Called after dismiss, with the checkbox state or true when no checkbox is configured.
         */
        var clickCallback: ((isChecked: Boolean) -> Unit)? = null

        @JvmSynthetic fun setText(text: String) = apply { this.text = text }
        @JvmSynthetic fun setBackgroundResId(resId: Int) = apply { backgroundResId = resId }
        @JvmSynthetic fun setClickCallback(callback: (isChecked: Boolean) -> Unit) = apply { clickCallback = callback }
    }

    class CheckboxConfig {
        var text: String = ""
        /**
         * Set as the checkbox background, so it serves as the check icon.
         */
        var checkboxBackgroundResId: Int = R.drawable.dialogv6_checkbox
        var checkCallback: ((isChecked: Boolean) -> Unit)? = null
    }

    class ContentConfig {
        var content: String = ""
        /**
         * Applied to whichever content view is shown, the centered one or the left one.
         */
        var gravity = Gravity.CENTER
        /**
         * When null the text color from the layout is kept.
         */
        var contentTextColor: Int? = null

        @JvmSynthetic fun setContent(content: String) = apply { this.content = content }
        @JvmSynthetic fun setContentTextColor(color: Int) = apply { contentTextColor = color }
    }

    class TitleConfig {
        var text: String = ""
        /**
         * Used only when leftStyle is false.
         */
        var backgroundResId: Int = R.drawable.bg_dialog_v6
        /**
         * Also decides which content scroll area updateContent shows.
         */
        var leftStyle: Boolean = false

        @JvmSynthetic fun setText(text: String) = apply { this.text = text }
        @JvmSynthetic fun setBackgroundResId(resId: Int) = apply { backgroundResId = resId }
    }

    class HeaderConfig {
        /**
         * Converted through the application context when the config is created, so it does not
         * follow a later density change.
         */
        var width: Int = DensityUtils.dp2px(AppContext.get(), 273F)
        var height: Int = DensityUtils.dp2px(AppContext.get(), 104F)
        /**
         * Must be non-null for the header image to be shown at all.
         */
        var topRes: Int? = null
    }

}

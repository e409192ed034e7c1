/*
 * Builds a settings row whose trailing controls depend on an integer mode attribute. Mode 0 shows
 * a go-to arrow, 1 a toggle switch, 2 an action area, and 3 a text with an arrow. init reads the
 * attributes, and onFinishInflate inflates uc_item_simple_view into this frame. It then fills in
 * the icon and label, shows or hides each trailing child by mode, and caches the switch, toggle
 * text and action views. The later setters and listener methods use those cached views, so they do
 * nothing until inflation has run.
 */
package com.sylanix.usercenter.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat

import com.sylanix.ktx.extension.onceClick
import com.sylanix.usercenter.R

class UcItemSimpleView : FrameLayout {

    private var text: String = ""
    private var mode: Int = 0
    /**
     * 1 shows the tips icon next to the title; any other value hides it.
     */
    private var title_tip_switch: Int = 0
    /**
     * 1 means the switch starts checked; any other value leaves it unchecked.
     */
    private var switcher: Int = 0
    private var icon: Drawable? = null
    private var iconWidth: Float? = null
    private var iconHeight: Float? = null

    /**
     * These match the integer values of the mode attribute. MODE_GOTO is 0, which is also what an
     * absent attribute reads as.
     */
    private val MODE_TOGGLE = 1
    private val MODE_ACTION = 2
    private val MODE_GOTO_SWITCH = 3
    private val MODE_GOTO = 0
    private var sw: SwitchCompat? = null
    private var toggleText: TextView? = null
    /**
     * Exposed read-only so callers can style these views; both are null until onFinishInflate
     * assigns them.
     */
    var actionText: TextView? = null
        private set
    var actionAction: ImageView? = null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UcItemSimpleView, defStyleAttr, 0)
        try {
            text = array.getString(R.styleable.UcItemSimpleView_uc_item_text) ?: ""
            icon = array.getDrawable(R.styleable.UcItemSimpleView_uc_item_icon)
            title_tip_switch = array.getInt(R.styleable.UcItemSimpleView_uc_item_title_tip, 0)
            mode = array.getInt(R.styleable.UcItemSimpleView_mode, 0)
            switcher = array.getInt(R.styleable.UcItemSimpleView_uc_item_switch, 0)
            iconHeight = array.getDimension(R.styleable.UcItemSimpleView_uc_item_icon_height, 0f)
            iconWidth = array.getDimension(R.styleable.UcItemSimpleView_uc_item_icon_width, 0f)
        } finally {
            array.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        context.let {
            LayoutInflater.from(it).inflate(R.layout.uc_item_simple_view, this, true)

            //item icon
            this.findViewById<ImageView>(R.id.uc_item_icon)?.apply {
                this.setImageDrawable(icon)
                // Both sizes must be positive; otherwise the layout's own icon size is kept.
                if (iconHeight != null && iconWidth != null && iconHeight!! > 0 && iconWidth!! > 0) {
                    layoutParams.height = iconHeight!!.toInt()
                    layoutParams.width = iconWidth!!.toInt()
                }
            }

            //item text
            this.findViewById<TextView>(R.id.uc_item_text)?.apply {
                this.text = this@UcItemSimpleView.text
            }

            // The switch is visible only in toggle mode, but its checked state is still set from
            // switcher in every mode.
            sw = findViewById(R.id.uc_item_toggle_switch)
            sw?.apply { this.visibility = if (mode == MODE_TOGGLE) VISIBLE else GONE }
            sw?.apply { this.isChecked = switcher == 1 }

            // Only go-to mode also hides the switch container; other modes leave it as the layout
            // declares. Example: mode 2 hides the arrow and the switch, keeps the container and
            // shows the action area.
            if (mode == MODE_GOTO) {
                this.findViewById<ImageView>(R.id.uc_item_page_goto)?.apply {
                    this.visibility = View.VISIBLE
                }
                this.findViewById<LinearLayout>(R.id.uc_item_toggle_switch_container)?.apply {
                    this.visibility = View.GONE
                }
            } else {
                this.findViewById<ImageView>(R.id.uc_item_page_goto)?.apply {
                    this.visibility = View.GONE
                }
            }

            this.findViewById<LinearLayout>(R.id.uc_item_action)?.apply {
                this.visibility = if (mode == MODE_ACTION) VISIBLE else GONE}
            actionText = this.findViewById(R.id.uc_item_action_tips)
            toggleText = this.findViewById<TextView>(R.id.uc_item_switch_text)?.apply {
                visibility = if (mode == MODE_GOTO_SWITCH) VISIBLE else GONE
            }
            this.findViewById<ImageView>(R.id.uc_item_switch_action).visibility =
                    if (mode == MODE_GOTO_SWITCH) VISIBLE else GONE
            actionAction = this.findViewById<ImageView>(R.id.uc_item_action_action)
            this.findViewById<ImageView>(R.id.uc_item_text_tips).visibility = if (title_tip_switch == 1) {View.VISIBLE} else {View.GONE}
        }
    }

    /**
     * If this changes the checked state, any listener set by onSwitchToggle is called.
     */
    fun setSwitchStatus(enable: Boolean) {
        sw?.apply { this.isChecked = enable }
    }

    /**
     * Applies in any mode, so a toggle or action row that calls this becomes clickable as a whole.
     */
    fun onGotoClick(lis: () -> Unit) {
        // Registers on the whole row, not on a child view.
        this.onceClick {
            lis()
        }
    }

    /**
     * Attaches even when the tips icon is hidden because title_tip_switch is not 1.
     */
    fun onTipsClick(lis: () -> Unit) {
        this.findViewById<ImageView>(R.id.uc_item_text_tips)?.onceClick {
            lis()
        }
    }

    /**
     * Replaces any earlier listener on the switch.
     */
    fun onSwitchToggle(lis: (Boolean) -> Unit) {
        sw?.apply {
            this.setOnCheckedChangeListener { _, isChecked ->
                lis(isChecked)
            }
        }
    }

    /**
     * The toggle text is only visible in MODE_GOTO_SWITCH, so text set in other modes stays
     * hidden.
     */
    fun setToggleText(text: String) {
        toggleText?.text = text
    }

    fun setActionText(text: String) {
        actionText?.text = text
    }

    /**
     * Looked up on every call; returns null when the row holds no view with that id.
     */
    fun getCacheButton(): AppCompatButton? = findViewById(R.id.uc_clear_cache)

}

/*
 * Builds a compound widget made of an icon, a label, an optional switch and a red dot. Styled XML
 * attributes are read into fields by init during construction. onFinishInflate then inflates the
 * uc_text_icon layout into this frame and applies those values to its image, background container,
 * label and switch. A value of 0 counts as "not set", so the layout's own size, text size or
 * colour stays in place. The public methods find the same children by id afterwards, so before
 * inflation their lookups return null and they do nothing.
 */
package com.sylanix.usercenter.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.sylanix.ktx.extension.onceClick
import com.sylanix.usercenter.R

class UcIconView : FrameLayout {
    /**
     * Attribute values captured once by init and consumed once in onFinishInflate; dimensions are
     * already in pixels as returned by getDimension.
     */
    private var mText: String = ""
    private var icon: Drawable? = null
    private var iconWidth: Float? = null
    private var iconHeight: Float? = null
    private var iconBg: Drawable? = null
    private var iconPaddingStart: Float? = null
    private var iconPaddingEnd: Float? = null
    private var iconPaddingTop: Float? = null
    private var iconPaddingBottom: Float? = null
    private var iconSwitch: Boolean? = null
    private var switchWidth: Float? = null
    private var switchHeight: Float? = null
    private var mTextSize: Int? = null
    private var mTextColor: Int? = null
    private var mTextBg: Drawable? = null

    private var mIconImage: AppCompatImageView? = null
    /**
     * Mirrors the argument of the last setIconState call and starts true; it is not read back from
     * the image's actual filter.
     */
    var mIconState = true

    /**
     * This constructor skips init, so every attribute field keeps its initial value: empty text
     * and nulls.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * defStyleAttr lets a theme default style supply values, with no fallback style resource.
     * Absent dimensions come back as 0f rather than null, so after init the nullable fields are
     * filled and only the 0 checks in onFinishInflate matter.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UcIconView, defStyleAttr, 0)
        try {
            mText = array.getString(R.styleable.UcIconView_uc_text) ?: ""
            icon = array.getDrawable(R.styleable.UcIconView_uc_icon)
            iconWidth = array.getDimension(R.styleable.UcIconView_uc_icon_width, 0f)
            iconHeight = array.getDimension(R.styleable.UcIconView_uc_icon_height, 0f)
            iconBg = array.getDrawable(R.styleable.UcIconView_uc_icon_bg)
            iconPaddingStart = array.getDimension(R.styleable.UcIconView_uc_icon_bg_padding_start, 0f)
            iconPaddingEnd = array.getDimension(R.styleable.UcIconView_uc_icon_bg_padding_end, 0f)
            iconPaddingTop = array.getDimension(R.styleable.UcIconView_uc_icon_bg_padding_top, 0f)
            iconPaddingBottom = array.getDimension(R.styleable.UcIconView_uc_icon_bg_padding_bottom, 0f)
            iconSwitch = array.getBoolean(R.styleable.UcIconView_uc_icon_switch, false)
            switchHeight =
                    array.getDimension(R.styleable.UcIconView_uc_icon_switch_height, 0f)
            switchWidth = array.getDimension(R.styleable.UcIconView_uc_icon_switch_width, 0f)

            mTextSize = array.getDimensionPixelSize(R.styleable.UcIconView_uc_text_size, 0)
            mTextColor = array.getColor(R.styleable.UcIconView_uc_text_color, 0)
            mTextBg = array.getDrawable(R.styleable.UcIconView_uc_text_bg)
        } finally {
            // Recycling in finally returns the TypedArray even when a getter throws.
            array.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaching to this frame is what lets the later findViewById calls on this view find the
        // layout's ids.
        LayoutInflater.from(context).inflate(R.layout.uc_text_icon, this, true)

        mIconImage =
                this.findViewById<AppCompatImageView>(R.id.uc_text_icon_img)?.apply {
                    this.setImageDrawable(icon)
                    // Both sizes must be non-zero before either is applied. For example, width
                    // 24dp with height 0 leaves both layout params untouched. toInt truncates, so
                    // 36.75px becomes 36.
                    if (iconHeight != null && iconWidth != null && iconHeight != 0f && iconWidth != 0f) {
                        layoutParams.height = iconHeight!!.toInt()
                        layoutParams.width = iconWidth!!.toInt()
                    }
                }

        findViewById<LinearLayout>(R.id.uc_text_icon_bg)?.apply {
            // Background and padding are applied together and only when a background drawable was
            // given. Any padding not set is 0.
            iconBg?.let {
                this.background = it
                this.setPadding(
                        iconPaddingStart?.toInt() ?: 0,
                        iconPaddingTop?.toInt() ?: 0,
                        iconPaddingEnd?.toInt() ?: 0,
                        iconPaddingBottom?.toInt() ?: 0
                )
            }
        }

        findViewById<TextView>(R.id.uc_text_icon_text)?.apply {
            this.text = mText
            // getDimensionPixelSize already converted the size to pixels, so COMPLEX_UNIT_PX
            // applies it without scaling it a second time. A size of 0 keeps the layout's own text
            // size.
            val textSize = mTextSize?.toFloat() ?: 0f
            if (textSize != 0f) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            // A colour of 0, which is fully transparent black, is treated as unset, and the
            // layout's colour remains.
            if (mTextColor != null && mTextColor != 0) {
                this.setTextColor(mTextColor!!)
            }
            if (mTextBg != null) {
                this.background = mTextBg
            }
        }

        findViewById<TextView>(R.id.uc_text_icon_img_switch)?.apply {
            // The switch is hidden unless the attribute is true. Its size is changed only when it
            // is shown and both dimensions are non-zero.
            this.visibility = if (iconSwitch == true) View.VISIBLE else View.GONE
            if (iconSwitch == true &&
                    switchHeight != null &&
                    switchWidth != null &&
                    switchHeight != 0f &&
                    switchWidth != 0f) {
                layoutParams.height = switchHeight!!.toInt()
                layoutParams.width = switchWidth!!.toInt()
            }
        }
    }


    /**
     * Disabling draws the icon in greyscale through a colour matrix with saturation 0. Enabling
     * clears the filter entirely, which removes any other filter on the image too. Before
     * inflation only the flag changes.
     */
    fun setIconState(enable: Boolean) {
        if (enable) {
            mIconState = true
            mIconImage?.apply { colorFilter = null }
         } else {
            mIconState = false
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val cf = ColorMatrixColorFilter(cm)
            mIconImage?.apply { colorFilter = cf }
        }
    }

    /**
     * The argument is a colour resource id that ContextCompat resolves, not a packed ARGB value.
     */
    fun textColor(color: Int) {
        findViewById<TextView>(R.id.uc_text_icon_text)?.apply {
            this.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun needNewMsg(show: Boolean) {
        findViewById<View>(R.id.uc_text_icon_red_dot)?.apply {
            this.visibility = if (show) VISIBLE else GONE
        }
    }

    fun setSwitchState(enable: Boolean) {
        findViewById<SwitchCompat>(R.id.uc_text_icon_img_switch)?.apply { this.isChecked = enable }
    }

    /**
     * Replaces any earlier listener. The callback also fires when setSwitchState changes the
     * checked state, not only on user taps.
     */
    fun switchChange(lis: (Boolean) -> Unit) {
        findViewById<SwitchCompat>(R.id.uc_text_icon_img_switch)?.apply {
            this.setOnCheckedChangeListener { _, isChecked ->
                lis(isChecked)
            }
        }
    }

    /**
     * The handler goes on the whole widget, not on the icon or the switch.
     */
    fun click(lis: () -> Unit) {
        this.onceClick { lis() }
    }
}

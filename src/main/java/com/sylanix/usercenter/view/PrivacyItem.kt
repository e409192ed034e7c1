/*
 * Inflates a row holding two TextViews into itself, paints a rounded, partly transparent
 * background, and fills both texts from the left_txt and right_txt XML attributes. The title
 * setters write through to the TextViews, so code can change rightTitle after construction and the
 * row updates at once.
 */
package com.sylanix.usercenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.usercenter.R

class PrivacyItem : LinearLayout {

    private var leftTv: TextView? = null
    /**
     * The setter pushes the text to leftTv when that view exists; before the view lookup, only the
     * field is stored.
     */
    private var leftTitle: String = ""
        set(value) {
            field = value
            this.leftTv?.text = value
        }

    private var rightTv: TextView? = null
    var rightTitle: String = ""
        set(value) {
            field = value
            this.rightTv?.text = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        View.inflate(context, R.layout.user_center_item_privacy, this)
        val radius = context.resources.getDimension(com.sylanix.businesslib.R.dimen.dp_20)
        // The #CC prefix is the alpha byte of the #AARRGGBB form that parseColor accepts; all four
        // corners get the same dp_20 radius.
        val background = createRectangleWithCorner(Color.parseColor("#CC" + "FBF3E6"), radius, radius, radius, radius)
        setBackground(background)

        this.leftTv = findViewById(R.id.left_tv)
        this.rightTv = findViewById(R.id.right_tv)

        // The views must be found before this point so that the title assignments reach them; an
        // absent attribute yields null, which is replaced by an empty string.
        val dt = context.obtainStyledAttributes(attrs, R.styleable.PrivacyItem)
        this.leftTitle = dt.getString(R.styleable.PrivacyItem_left_txt) ?: ""
        this.rightTitle = dt.getString(R.styleable.PrivacyItem_right_txt) ?: ""
        dt.recycle()
    }

    private fun createRectangleWithCorner(color: Int, leftTopRadius: Float, rightTopRadius: Float, rightBottomRadius: Float, leftBottomRadius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left;
        // repeating each radius gives circular corners.
        val radii = floatArrayOf(leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius)
        drawable.cornerRadii = radii
        return drawable
    }
}

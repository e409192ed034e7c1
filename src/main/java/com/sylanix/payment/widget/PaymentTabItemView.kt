/*
 * A tab item view that inflates its own icon-and-title layout and takes the parent's full width
 * with its content's height. Callers set the icon and the title, then call setSelect to switch the
 * selected state. The icon shows only while the tab is selected.
 */
package com.sylanix.payment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylanix.payment.R

class PaymentTabItemView constructor(context: Context, attr: AttributeSet? = null,
                                     defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    /**
     * Lazy lookups run on first access, which comes after init has inflated the layout holding
     * these ids.
     */
    private val mIconView by lazy { findViewById<ImageView>(R.id.payment_tab_icon) }

    private val mTitleView by lazy { findViewById<TextView>(R.id.payment_tab_title) }

    init {
        inflate(context, R.layout.payment_tab_layout, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setIcon(iconRes: Int) {
        mIconView.setImageResource(iconRes)
    }

    fun setTitle(title: String) {
        mTitleView.text = title
    }

    fun setSelect(isSelect: Boolean) {
        isSelected = isSelect
        mTitleView.isSelected = isSelect
        // GONE rather than INVISIBLE, so an unselected tab frees the icon's space.
        mIconView.visibility = if (isSelect) View.VISIBLE else View.GONE
    }

}

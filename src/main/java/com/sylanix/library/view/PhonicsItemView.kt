/*
 * List row for a phonics item showing an index, a type icon, a title and a progress count. The
 * child views are looked up after inflation, and each property setter then writes its value into
 * the matching view. The init block reads the index, icon and title from XML attributes and
 * assigns them through these setters, so the views are filled in before the view is first used.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.library.R

class PhonicsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These references are null until init runs findViewById, so the setters use safe calls.
     */
    private var indexTv: TextView? = null
    private var typeIv: ImageView? = null
    private var titleTv: TextView? = null
    private var subNumTv: TextView? = null
    private var totalNumTv: TextView? = null

    var index: String = ""
        set(value) {
            field = value
            indexTv?.text = value
        }

    var typeRes: Int = R.mipmap.icon_abc_learning
        set(value) {
            field = value
            typeIv?.setImageResource(value)
        }

    var title: String = ""
        set(value) {
            field = value
            titleTv?.text = value
        }

    /**
     * The value is split across two views. For example, Pair(3, 10) shows "3/" in one view and
     * "10" in the other. The initial Pair(0, 0) is not shown until this property is assigned.
     */
    var numValue: Pair<Int, Int> = Pair(0, 0)
        set(value) {
            field = value
            subNumTv?.text = value.first.toString() + "/"
            totalNumTv?.text = value.second.toString()
        }

    init {
        // Inflation must come before the attribute assignments below. Otherwise their setters
        // would find null views and silently drop the values.
        View.inflate(context, R.layout.phonics_item_view, this)
        indexTv = this.findViewById(R.id.index_tv)
        typeIv = this.findViewById(R.id.phonics_type_iv)
        titleTv = this.findViewById(R.id.title_tv)
        subNumTv = this.findViewById(R.id.sub_num_tv)
        totalNumTv = this.findViewById(R.id.total_num_tv)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PhonicsItemView)
        // A missing attribute falls back to "01" here, not to the property's empty-string default.
        index = typeArray.getString(R.styleable.PhonicsItemView_phonics_index) ?: "01"
        typeRes = typeArray.getResourceId(R.styleable.PhonicsItemView_type_res, R.mipmap.icon_abc_learning)
        title = typeArray.getString(R.styleable.PhonicsItemView_phonics_title) ?: ""
        // Recycled once all three attributes have been read, so no attribute read may follow this
        // line.
        typeArray.recycle()
    }
}

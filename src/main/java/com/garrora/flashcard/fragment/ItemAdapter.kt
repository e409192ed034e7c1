/*
 * Binds a list of integers into level picker rows, each row's text view showing the number as text
 * in one fixed color.
 */
package com.garrora.flashcard.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.flashcard.R

class ItemAdapter(
    context: Context,
    mData: MutableList<Int>
) : CommonAdapter<Int>(context, R.layout.flashcard_item_level_picker1, mData) {
    override fun convert(holder: ViewHolder, t: Int, position: Int) {
        val tv = holder.getView<View>(R.id.date_picker_tv) as TextView
        tv.setTextColor(Color.parseColor("#ff685942"))
        tv.text = t.toString() + ""
    }
}

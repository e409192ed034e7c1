/*
 * Binds dictionary entries into level picker rows, each row's text view showing the entry in one
 * fixed color.
 */
package com.garrora.flashcard.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.R

class ItemCountAdapter(
    context: Context,
    mData: MutableList<DictData>
) : CommonAdapter<DictData>(context, R.layout.flashcard_item_level_picker, mData) {
    override fun convert(holder: ViewHolder, t: DictData, position: Int) {
        val tv = holder.getView<View>(R.id.date_picker_tv) as TextView
        tv.setTextColor(Color.parseColor("#ff685942"))
        // Name, fixed label, then word count in parentheses, e.g. dictName "A" and wordNum 12 give
        // "A绘本单词(12)".
        tv.text = t.dictName + "绘本单词(" + t.wordNum + ")"
    }
}

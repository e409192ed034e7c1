/*
 * Fills each textbook-label tag on the word-card details page with the label's name, text color
 * and background color.
 */
package com.sylanix.library.new_version.adapter

import android.content.Context
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.new_version.entity.WordLabelName

/**
 * 词卡详情页面-教材标签 适配器
 */
class WordsDetailsTagAdapter(
    ctx: Context, data: MutableList<WordLabelName>
) : CommonAdapter<WordLabelName>(ctx, R.layout.layout_words_tag_item, data) {
    override fun convert(holder: ViewHolder, t: WordLabelName, position: Int) {
        // Looks the item up again by position; if that lookup returns null, the tag keeps its
        // earlier text and colors.
        val item = getItemData(position)
        val tag = holder.getView<RoundTextView>(R.id.tag_a)
        item?.let {
            tag.text = it.labelName
            tag.setTextColor(it.getSafeTypefaceColor())
            tag.delegate.backgroundColor = it.getSafeBackgroundColor()
        }
    }
}

/*
 * Binds a list of Words into rows of the item_book_guide_view_v3 layout, putting each entry's word
 * text into tv_word.
 */
package com.garrora.studyflow3.view

import android.content.Context
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.mvp.corewords.data.Words
import com.garrora.studyflow.R

class BookGuideViewV3RecycleAdapter(context: Context, words: List<Words?> = mutableListOf()) :
    CommonAdapter<Words>(context, R.layout.item_book_guide_view_v3, words) {

    var context: Context = context

    val words: List<Words?> = words

    override fun convert(holder: ViewHolder?, t: Words?, position: Int) {
        // Reads the entry from the words field by position rather than from t, so a null entry
        // passes a null word to setText.
        holder?.setText(R.id.tv_word, words[position]?.word)
    }
}

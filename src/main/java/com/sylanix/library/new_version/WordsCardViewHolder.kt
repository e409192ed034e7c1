/*
 * Holds one word-card item view for a RecyclerView; the binding is created from itemView only when
 * it is first read.
 */
package com.sylanix.library.new_version

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.library.databinding.ItemCardWordNewV31Binding

/**
 * 词卡ViewHolder
 */
class WordsCardViewHolder(val view: View): RecyclerView.ViewHolder(view) {

    val binding: ItemCardWordNewV31Binding by lazy { ItemCardWordNewV31Binding.bind(itemView) }

}

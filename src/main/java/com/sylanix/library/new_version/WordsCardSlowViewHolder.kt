/*
 * Holds one word-card item view for a RecyclerView and creates its layout binding from itemView on
 * first access.
 */
package com.sylanix.library.new_version

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.library.databinding.ItemCardWordNewV3SlowBinding

/**
 * 词卡ViewHolder
 */
class WordsCardSlowViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val binding by lazy { ItemCardWordNewV3SlowBinding.bind(itemView) }
}

/*
 * Looks up the word label and dismiss icon of one selected-word chip once, when the holder is
 * created, so binding doesn't search the view tree again.
 */
package com.garrora.flashcard.ai.words.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.flashcard.R

/**
 *
 * Func:已选单词列表
 */
class AiSelectWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val wordText: TextView = itemView.findViewById(R.id.select_word)

    val wordDismiss: ImageView = itemView.findViewById(R.id.select_word_dismiss)
}

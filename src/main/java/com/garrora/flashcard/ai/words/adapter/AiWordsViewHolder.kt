/*
 * Looks up the card root, whose selected state the adapter sets, along with the picture and word
 * label of one word card, once per holder.
 */
package com.garrora.flashcard.ai.words.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.flashcard.R

class AiWordsViewHolder(itemView: View) : BaseAiWordViewHolder(itemView) {
    val rootView = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
    val wordIcon: ImageView = itemView.findViewById(R.id.word_icon)
    val wordText: TextView = itemView.findViewById(R.id.word_text)
}

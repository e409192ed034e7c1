/*
 * Looks up the four views of the word card once, so WordAdapter can fill them on each bind without
 * searching again. The children of tagLayout serve as label chips by index, and only TextView
 * children get a label.
 */
package com.garrora.flashcard.words.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.flashcard.R

class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val wordName: AppCompatTextView = itemView.findViewById(R.id.word_text)
    val wordIcon: ImageView = itemView.findViewById(R.id.word_icon)
    val learnTag: AppCompatImageView = itemView.findViewById(R.id.word_learned)
    val tagLayout: LinearLayout = itemView.findViewById(R.id.word_tag_container)
}

/*
 * Holds the shelf image row, which has no child views to bind.
 */
package com.garrora.flashcard.ai.words.adapter

import android.view.View

class AiWordsShelfViewHolder(itemView: View) : BaseAiWordViewHolder(itemView) {
}

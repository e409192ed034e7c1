/*
 * Shared holder type that lets one adapter return both word-card and shelf holders.
 */
package com.garrora.flashcard.ai.words.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseAiWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/*
 * Holds a level row's name text and suggestion image, looked up once so an adapter can rebind them
 * without searching again.
 */
package com.sylanix.learningplan.level

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.learningplan.R

class LevelItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val mNameTv: TextView
    val mSuggestIv: ImageView

    init {
        mNameTv = itemView.findViewById(R.id.level_item_name)
        mSuggestIv = itemView.findViewById(R.id.level_item_suggestion)
    }
}

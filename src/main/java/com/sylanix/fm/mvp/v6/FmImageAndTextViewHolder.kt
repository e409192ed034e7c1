/*
 * Holds the cover image and text views of one row, looked up once when the holder is created.
 */
package com.sylanix.fm.mvp.v6

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R

class FmImageAndTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mImage = itemView.findViewById<ImageView>(R.id.image_src)
    val mWordSrcTv = itemView.findViewById<TextView>(R.id.words_src)
}

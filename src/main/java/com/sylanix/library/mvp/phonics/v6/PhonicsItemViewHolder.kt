/*
 * Holds the cover, name, tag and completed-marker views of one list row, each found once by id, so
 * that binding never searches the layout again.
 */
package com.sylanix.library.mvp.phonics.v6

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.library.R

class PhonicsItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val mIconIv = view.findViewById<ImageView>(R.id.icon)
    val mNameTv = view.findViewById<AppCompatTextView>(R.id.name)
    val mTagIv = view.findViewById<ImageView>(R.id.tag)
    val mReadStateIv = view.findViewById<ImageView>(R.id.complete)
}

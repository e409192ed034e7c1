/*
 * Holds the four views of one book cell: selection overlay, cover, title and check icon, each
 * looked up once when the holder is created.
 */
package com.sylanix.fm.mvp.v6.selection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.pop.BasePopViewHolder

class FmSelectionItemViewHolder(view: View) : BasePopViewHolder(view) {
    val bgIv = view.findViewById<ImageView>(R.id.selection_bg)
    val coverIv = view.findViewById<ImageView>(R.id.book_cover)
    val bookName = view.findViewById<TextView>(R.id.book_name)
    val selectIv = view.findViewById<ImageView>(R.id.book_selection)
}

/*
 * Wraps a list row whose root view must itself be a TextView; the init cast throws otherwise.
 */
package com.sylanix.library.new_version

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class BookDetailShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView:TextView

    init {
        textView = itemView as TextView
    }

}

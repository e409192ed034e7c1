/*
 * Caches a list row's name TextView, found once at construction, so binding can set its text
 * without another lookup.
 */
package com.sylanix.learningplan.level

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.learningplan.R

internal class LevelBirthdayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name = itemView.findViewById<TextView>(R.id.name)
}

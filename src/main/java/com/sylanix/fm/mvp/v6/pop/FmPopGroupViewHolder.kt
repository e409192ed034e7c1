/*
 * Holds the TextView that PopMoreAdapter builds for a group caption row.
 */
package com.sylanix.fm.mvp.v6.pop

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FmPopGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

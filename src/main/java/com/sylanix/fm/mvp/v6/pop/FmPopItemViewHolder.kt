/*
 * Holds the fixed-size TextView that PopMoreAdapter builds for an option cell.
 */
package com.sylanix.fm.mvp.v6.pop

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FmPopItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

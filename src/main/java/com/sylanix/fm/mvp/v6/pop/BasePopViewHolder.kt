/*
 * Plain view holder that adds nothing, shared by both pop-up list adapters.
 */
package com.sylanix.fm.mvp.v6.pop

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BasePopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}

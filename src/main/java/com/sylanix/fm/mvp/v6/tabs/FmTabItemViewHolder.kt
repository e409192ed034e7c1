/*
 * Holds the views of one play-list row, looked up once from the row layout so binding does not
 * search the tree again. Each property is non-null, so a missing id fails when the holder is
 * built.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.opensource.svgaplayer.SVGAImageView

class FmTabItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val musicSvgaIv: SVGAImageView = itemView.findViewById(R.id.pl_music)
    val suquenceTv: TextView = itemView.findViewById(R.id.pl_sequence)
    val titleTv: TextView = itemView.findViewById(R.id.pl_title)
    val levelTv: TextView = itemView.findViewById(R.id.pl_level)
    val vipTv: TextView= itemView.findViewById(R.id.pl_vip)
    val moveIv: View = itemView.findViewById(R.id.pl_move)
    val selectIv: View = itemView.findViewById(R.id.pl_selection)
}

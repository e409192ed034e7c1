/*
 * Supplies one fixed header row inflated from the rank head layout; binding passes an empty string
 * to a bind method with an empty body, so the header shows only what the layout holds.
 */
package com.sylanix.daily.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.daily.R

class RankHeaderAdapter : RecyclerView.Adapter<RankHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.daily_rank_head_layout, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * Always exactly one item, whatever the rank list holds.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind("")
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * 绑定数据
         *
         * @param data 头部数据
         */
        fun bind(data: String) {
        }
    }
}

/*
 * Binds score records into RecyclerView rows, optionally followed by one load-more footer row. A
 * single footer flag drives getItemCount and getItemViewType, so the footer is always the last
 * position while it is shown. setFooterView and removeFooterView toggle the flag and notify that
 * position. A footer tap goes to whatever LoadMoreClick is registered, and records arrive through
 * the constructor or setData.
 */
package com.sylanix.daily.ui.rank

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.daily.R
import com.sylanix.ktx.extension.onceClick

import java.text.SimpleDateFormat
import java.util.Date

class GoldBillAdapter(data: List<GoldBillItem> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_FOOTER = 1
    }
    private var isFooterView = false

    private var mLoadMoreClick: LoadMoreClick? = null

    /**
     * Stored as the given reference, so a caller that changes that list and then calls a notify
     * method sees the new rows.
     */
    private var mData: List<GoldBillItem>? = data

    interface LoadMoreClick {
        fun onLoadMoreClicked()
    }

    fun setLoadMoreClick(mLoadMoreClick: LoadMoreClick) {
        this.mLoadMoreClick = mLoadMoreClick
    }

    /**
     * The early return avoids announcing a second insert. Setting the flag first makes itemCount
     * include the footer, so with 10 records the insert is at position 10.
     */
    fun setFooterView() {
        if (isFooterView) return
        isFooterView = true
        notifyItemInserted(itemCount - 1)
    }

    fun removeFooterView() {
        if (!isFooterView) return
        isFooterView = false
        // With the flag already cleared, itemCount equals the record count, which is the footer's
        // old index, for example 10 when there are 10 records.
        notifyItemRemoved(itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooterView && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            var footView = LayoutInflater.from(parent.context).inflate(R.layout.daily_item_rv_footview, parent, false)
            FootViewHolder(footView)
        } else {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.daily_item_gold_details, parent, false)
            ItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FootViewHolder) {
            holder.tvLoadMore.text = "加载更多"
            holder.tvLoadMore.onceClick {
                // The listener is read when the tap happens, so one registered after binding still
                // receives it.
                mLoadMoreClick?.onLoadMoreClicked()
            }
        } else if (holder is ItemHolder) {
            mData?.let {
                // Positions index the list directly because the footer, when shown, comes after
                // every record.
                var item = it.get(position)
                item?.let {
                    // create_time is read as seconds and scaled to milliseconds, so 60 becomes
                    // 60000.
                    holder.tvDate.text = stampToDate(it.create_time * 1000)

                    holder.tvName.text = it.extra ?: it.msg ?: ""

                    // Only positive scores get a plus sign, so 5 shows as +5. Zero and negative
                    // scores print as they are, so -3 shows as -3.
                    if (it.score > 0) {
                        holder.tvCoinCount.text = String.format("+%d", it.score)
                        holder.tvCoinCount.setTextColor(Color.parseColor("#EE5733"))
                    } else {
                        holder.tvCoinCount.text = it.score.toString()
                        holder.tvCoinCount.setTextColor(Color.parseColor("#7BC73D"))
                    }
                }
            }
        }
    }

    fun setData(list: List<GoldBillItem>) {
        mData = list
        notifyDataSetChanged()
    }

    // The footer takes one extra slot, and is shown alone when there is no data.
    override fun getItemCount(): Int {

        if (mData.isNullOrEmpty() && !isFooterView) {
            return 0
        }

        if (mData.isNullOrEmpty() && isFooterView) {
            return 1
        }

        return if (isFooterView && mData.isNullOrEmpty().not()) {
            mData!!.size + 1
        } else {
            mData!!.size
        }
    }

    inner class FootViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLoadMore: TextView = view.findViewById(R.id.tv_load_more)
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgType: ImageView = view.findViewById(R.id.img_type)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvCoinCount: TextView = view.findViewById(R.id.tv_coin_count)
    }

    private fun stampToDate(timeMillis: Long): String {
        // Builds a new formatter on each call, using the device's default locale and time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(timeMillis))
    }
}

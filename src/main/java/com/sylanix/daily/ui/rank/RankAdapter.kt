/*
 * Shows a ranked list of users as rows from one shared layout, with each row's background chosen
 * by its position. getItemViewType maps a position to one of five types, onCreateViewHolder sets
 * the matching background once per new holder, and onBindViewHolder fills in the rank, name,
 * avatar and score. The background is tied to the view type rather than set on bind, so a recycled
 * holder only comes back for positions of the same type and its background still fits.
 */
package com.sylanix.daily.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.daily.R
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.lib.imageloader.ImageLoaderManager

class RankAdapter : BaseListAdapter<RankUiBean, RankAdapter.ViewHolder>(RankBeanDiffCallback()) {

    /**
     * View type codes returned by getItemViewType and read in onCreateViewHolder; SINGLE marks
     * even positions and DOUBLE marks odd ones.
     */
    companion object {
        const val FIRST_P = 1
        const val END_SINGLE_P = 2
        const val END_DOUBLE_P = 3
        const val NORMAL_SINGLE_P = 4
        const val NORMAL_DOUBLE_P = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.daily_rv_item_rank, parent, false)
        when (viewType) {
            FIRST_P -> {
                inflate.setBackgroundResource(R.drawable.daily_bg_rank_first_p)
            }
            END_SINGLE_P -> {
                inflate.setBackgroundResource(R.drawable.daily_bg_rank_end_single_p)
            }
            END_DOUBLE_P -> {
                inflate.setBackgroundResource(R.drawable.daily_bg_rank_end_double_p)
            }
            NORMAL_SINGLE_P -> {
                inflate.setBackgroundResource(R.drawable.daily_bg_rank_normal_single_p)
            }
            NORMAL_DOUBLE_P -> {
                inflate.setBackgroundResource(R.drawable.daily_bg_rank_normal_double_p)
            }
        }
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItemByPosition(position)
        // If no item is found for the position, binding stops and the recycled holder keeps
        // whatever it showed before.
        data ?: return
        // The rank shown comes from data.index, so tied entries share a rank.
        val rank = data.index
        holder.indexTv.text = "$rank"
        // Ranks of three or less show a medal image in place of the number; a rank of zero or
        // below also lands here and gets the third-place icon.
        if (rank <= 3) {
            holder.threeTopTagIv.visibility = View.VISIBLE
            holder.indexTv.visibility = View.GONE
            when (rank) {
                1 -> holder.threeTopTagIv.setImageResource(R.mipmap.daily_icon_rank_first)
                2 -> holder.threeTopTagIv.setImageResource(R.mipmap.daily_icon_rank_second)
                3 -> holder.threeTopTagIv.setImageResource(R.mipmap.daily_icon_rank_third)
                else -> holder.threeTopTagIv.setImageResource(R.mipmap.daily_icon_rank_third)
            }
        } else {
            holder.threeTopTagIv.visibility = View.GONE
            holder.indexTv.visibility = View.VISIBLE
        }
        holder.nameTv.text = if (data.name.isEmpty()) "宝贝" else data.name
        ImageLoaderManager.getInstance().loadCircleImage(data.headImg, R.mipmap.daily_home_default_header, holder.avatarIv)
        val rankValue = data.rankValue
        holder.goldNumTv.text = "${rankValue}"
        // The view's width is not known until layout, so the size is worked out just before the
        // next draw; the listener removes itself first so it runs once, and returning true lets
        // that draw go ahead.
        holder.goldNumTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                holder.goldNumTv.viewTreeObserver.removeOnPreDrawListener(this)
                holder.goldNumTv.calculateSuitableTextSize(holder.goldNumTv.width, "$rankValue", 12F)
                return true
            }
        })
    }

    /**
     * Position 0 is always FIRST_P, even in a one-item list; the last position gets an END type
     * and all others a NORMAL type, chosen by parity. For five items: FIRST, NORMAL_DOUBLE,
     * NORMAL_SINGLE, NORMAL_DOUBLE, END_SINGLE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                FIRST_P
            }
            currentList.size - 1 -> {
                if (position % 2 == 0) {
                    END_SINGLE_P
                } else {
                    END_DOUBLE_P
                }
            }
            else -> {
                if (position % 2 == 0) {
                    NORMAL_SINGLE_P
                } else {
                    NORMAL_DOUBLE_P
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val indexTv: TextView = view.findViewById(R.id.index_tv)
        val nameTv: TextView = view.findViewById(R.id.name_tv)
        val goldNumTv: TextView = view.findViewById(R.id.gold_num_tv)
        val avatarIv: ImageView = view.findViewById(R.id.avatar_iv)
        val threeTopTagIv: ImageView = view.findViewById(R.id.three_top_tag_iv)
    }
}

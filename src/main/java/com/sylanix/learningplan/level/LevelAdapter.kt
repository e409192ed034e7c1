/*
 * Binds LevelListItem entries into rows inflated from level_config_level_item. Each row is styled
 * from the item's isCurrent, isSuggested and isSelected flags. BaseListAdapter handles list
 * diffing through LevelListItemDiffCallback and supplies items by position.
 */
package com.sylanix.learningplan.level

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.learningplan.R
import com.sylanix.learningplan.new_version.entity.LevelListItem

class LevelAdapter : BaseListAdapter<LevelListItem, LevelItemViewHolder>(LevelListItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelItemViewHolder {
        return LevelItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.level_config_level_item, parent, false))
    }

    override fun onBindViewHolder(holder: LevelItemViewHolder, position: Int) {
        // When there is no item at this position, nothing is bound, so a recycled row keeps its
        // earlier styling and text.
        getItemByPosition(position)?.run {
            super.onBindViewHolder(holder, position)
            // The badge shows when the item is current or suggested. Current takes priority for
            // the image, so an item that is both shows level_config_cur_level.
            holder.mSuggestIv.visibility = if (isSuggested || isCurrent) View.VISIBLE else View.GONE
            if (isCurrent) {
                holder.mSuggestIv.setImageResource(R.mipmap.level_config_cur_level)
            } else {
                holder.mSuggestIv.setImageResource(R.mipmap.level_config_suggest)
            }
            // The params object is edited in place and reassigned at the end, so the view picks up
            // the new width and height.
            val lp = holder.mNameTv.layoutParams
            // A selected row is drawn larger (160x60 dp, 25 sp orange text) than an unselected one
            // (150x50 dp, 20 sp blue text).
            if (isSelected) {
                lp.width = holder.itemView.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_160)
                lp.height = holder.itemView.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_60)
                holder.mNameTv.setBackgroundResource(R.mipmap.level_config_item_select)
                holder.mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                holder.mNameTv.setTextColor(holder.itemView.resources.getColor(R.color.color_E67608))
            } else {
                lp.width = holder.itemView.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_150)
                lp.height = holder.itemView.resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_50)
                holder.mNameTv.setBackgroundResource(R.mipmap.level_config_item_normal)
                holder.mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                holder.mNameTv.setTextColor(holder.itemView.resources.getColor(R.color.color_73C2FA))
            }
            // lowerLevelDesc is formatted into the level_config_level string.
            holder.mNameTv.text = holder.itemView.resources.getString(R.string.level_config_level, lowerLevelDesc)
            holder.mNameTv.layoutParams = lp
        }
    }
}

package com.sylanix.learningplan.level

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.learningplan.R

/**
 * Shows integer items as text rows: each row is the number followed by the unit given at
 * construction. For example, 6 with unit "x" displays "6 x".
 */
internal class LevelBirthdayAdapter(private val unit: String) : BaseListAdapter<Int, LevelBirthdayViewHolder>(LevelBirthdayDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelBirthdayViewHolder {
        return LevelBirthdayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.level_birthday_item, parent, false))
    }

    override fun onBindViewHolder(holder: LevelBirthdayViewHolder, position: Int) {
        // The base binding runs before the item lookup, so it still happens when no item exists at
        // the position.
        super.onBindViewHolder(holder, position)
        getItemByPosition(position)?.run {
            holder.name.text = "${this} $unit"
        }
    }
}

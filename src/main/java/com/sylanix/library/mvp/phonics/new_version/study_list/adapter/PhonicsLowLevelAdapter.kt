/*
 * Adapter for the strip of levels. It inflates rows and binds each item that exists through
 * LowLevelViewHolder. It also lets the caller switch every current item between short and full
 * names in one step.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeCallback

class PhonicsLowLevelAdapter : BaseListAdapter<PhonicsHomeBean, LowLevelViewHolder>(PhonicsHomeCallback()) {

    var showShort: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                currentList.forEach {
                    it.showShortName = value ?: true
                }
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LowLevelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.phonics_low_level_item, parent, false)
        return LowLevelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LowLevelViewHolder, position: Int) {
        val itemByPosition = getItemByPosition(position)
        // Positions that return no item leave before the base bind and bindData are called.
        if (itemByPosition == null) return
        super.onBindViewHolder(holder, position)
        holder.bindData(itemByPosition)
    }
}

/*
 * Shows one level entry from the phonics home data as a list row. It sets the row width, picks the
 * short or full category name, shows the read and total counts, and copies the selection flag onto
 * the row and both labels.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean

class LowLevelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val cateName = view.findViewById<TextView>(R.id.level_name)

    val levelCount = view.findViewById<TextView>(R.id.level_count)

    fun bindData(bean: PhonicsHomeBean) {
        // The width is written into the row's current layout params. Short names get the 130
        // dimension and full names the wider 200 one.
        val layoutParams = itemView.layoutParams
        if (bean.showShortName) {
            layoutParams.width = view.context.resources.getDimensionPixelSize(R.dimen.dp_130)
        } else {
            layoutParams.width = view.context.resources.getDimensionPixelSize(R.dimen.dp_200)
        }
        cateName.text = if (bean.showShortName) bean.shortCatName else bean.cat_name
        levelCount.text = "${bean.readNum}/${bean.bookNum}"

        // The row and both labels all take isSelect, so one flag drives the selected look of every
        // part.
        itemView.isSelected = bean.isSelect
        cateName.isSelected = bean.isSelect
        levelCount.isSelected = bean.isSelect
    }
}

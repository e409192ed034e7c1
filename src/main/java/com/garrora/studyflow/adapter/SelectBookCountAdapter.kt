/*
 * Shows plan count options and styles each row from the shared PlanConfigEntity.configInstance: a
 * tip label per row, a text colour, and a remote background that differs for selected rows. Every
 * config lookup is null-safe, so a missing config gives a hidden tip, white text and the local
 * background images.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.ConfigPlanEntity

class SelectBookCountAdapter(context: Context, data: MutableList<ConfigPlanEntity>) : CommonAdapter<ConfigPlanEntity>(context, R.layout.flow_item_select_book_count, data) {
    override fun convert(holder: ViewHolder?, item: ConfigPlanEntity, position: Int) {
        val configInstance = PlanConfigEntity.configInstance

        //主要的文本内容 例如每天学习一个
        holder?.setText(R.id.tvTxt, item.content)

        //顶部的标签
        val layoutPosition = holder?.layoutPosition
        val string = when (layoutPosition) {
            0 -> {
                configInstance?.page_conf?.set_page?.number_item_label?.label_text_1
            }
            1 -> {
                configInstance?.page_conf?.set_page?.number_item_label?.label_text_2
            }
            2 -> {
                configInstance?.page_conf?.set_page?.number_item_label?.label_text_3
            }
            3 -> {
                configInstance?.page_conf?.set_page?.number_item_label?.label_text_4
            }
            else -> {
                ""
            }
        }
        if (string.isNullOrEmpty()) {
            holder?.setVisible(R.id.tvTip, false)
        } else {
            holder?.setVisible(R.id.tvTip, true)
            holder?.setText(R.id.tvTip, string)
        }

        // An unparsable colour string throws, and the catch prints it and leaves the text colour
        // unchanged.
        try {
            holder?.setTextColor(R.id.tvTxt, Color.parseColor(configInstance?.page_conf?.set_page?.number_item_text_color?:"#FFFFFF"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        //背景
        val ivBg = holder?.getView(R.id.ivBg) as ImageView?
        //对号
        val ivHook = holder?.getView(R.id.ivHook) as ImageView?

        if (item.isSelected) {
            ivBg?.let {
                Glide.with(mContext).load(configInstance?.page_conf?.set_page?.number_item_selected_pic).error(R.mipmap.flow_bg_item_plan_count_selected).diskCacheStrategy(DiskCacheStrategy.DATA).into(it)
            }
            ivHook?.visibility = View.VISIBLE
        } else {
            ivBg?.let {
                Glide.with(mContext).load(configInstance?.page_conf?.set_page?.number_item_normal_pic).error(R.mipmap.flow_bg_item_plan_count_unselected).diskCacheStrategy(DiskCacheStrategy.DATA).into(it)
            }
            ivHook?.visibility = View.GONE
        }
    }
}

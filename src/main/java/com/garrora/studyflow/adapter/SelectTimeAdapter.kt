/*
 * Binds each ConfigPlanEntity to a row in a time-choice list. Each row gets the item's text, a
 * text color and a background picture, all read from the shared PlanConfigEntity.configInstance
 * page settings. Selected rows load the configured selected picture and show ivHook. Other rows
 * load the normal picture and hide ivHook. Glide falls back to bundled mipmaps when a picture
 * fails to load.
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

class SelectTimeAdapter(context: Context, data: MutableList<ConfigPlanEntity>) :
    CommonAdapter<ConfigPlanEntity>(context, R.layout.flow_item_select_time, data) {
    override fun convert(holder: ViewHolder?, item: ConfigPlanEntity, position: Int) {
        val configInstance = PlanConfigEntity.configInstance
        holder?.setText(R.id.tvTxt, item.content)
        // Color.parseColor throws on a malformed string, so a bad configured color keeps the
        // layout's default text color instead of crashing the bind.
        try {
            holder?.setTextColor(
                R.id.tvTxt,
                Color.parseColor(
                    configInstance?.page_conf?.set_page?.time_item_text_color ?: "#FFFFFF"
                )
            )
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        val bgImg: ImageView? = holder?.getView(R.id.ivBg)
        val hookImg: ImageView? = holder?.getView(R.id.ivHook)
        if (item.isSelected) {
            bgImg?.let {
                // DATA caches the downloaded source bytes on disk. A failed load shows the bundled
                // selected background.
                Glide.with(mContext).load(configInstance?.page_conf?.set_page?.time_item_selected_pic)
                    .error(R.mipmap.flow_bg_item_plan_selected)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(it)
            }
            // Rows are recycled, so both branches must set ivHook's visibility.
            hookImg?.visibility = View.VISIBLE
        } else {
            bgImg?.let {
                Glide.with(mContext).load(configInstance?.page_conf?.set_page?.time_item_normal_pic)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.flow_bg_item_plan_unselected).into(it)
            }
            hookImg?.visibility = View.GONE
        }
    }
}

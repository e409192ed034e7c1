/*
 * Lists task levels and highlights the one whose index is in currentSelected. Changing that index
 * rebinds only the old and new rows. convert sets the background and both text colors in either
 * branch, so a recycled row never keeps another row's style.
 */
package com.garrora.ai.tutor.task

import android.content.Context
import android.view.View
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.ai.tutor.data.TaskLevel

class TaskLeveListAdapter(context: Context, list: List<TaskLevel>) :
    CommonAdapter<TaskLevel>(context,
        com.garrora.studyflow.R.layout.flow_item_ai_level_list, list) {

    /**
     * Index into the list; setting the same value does nothing, otherwise a change such as 0 to 2
     * redraws rows 0 and 2.
     */
    var currentSelected: Int = 0
        set(value) {
            if (value != field) {
                val current = field
                field = value
                notifyItemChanged(current)
                notifyItemChanged(field)
            }
        }

    override fun convert(holder: ViewHolder, t: TaskLevel, position: Int) {
        if (position == currentSelected) {
            holder.getView<View>(com.garrora.studyflow.R.id.layout_root)
                .setBackgroundResource(com.garrora.studyflow.R.drawable.flow_ai_task_level_selected_bg)
            holder.setTextColorRes(com.garrora.studyflow.R.id.tv_level, com.garrora.studyflow.R.color.white)
            holder.setTextColorRes(com.garrora.studyflow.R.id.tv_level_name, com.garrora.studyflow.R.color.color_FFFEBA)
        } else {
            holder.getView<View>(com.garrora.studyflow.R.id.layout_root)
                .setBackgroundResource(com.garrora.studyflow.R.drawable.flow_ai_task_level_normal_bg)
            holder.setTextColorRes(com.garrora.studyflow.R.id.tv_level, com.garrora.studyflow.R.color.color_644632)
            holder.setTextColorRes(com.garrora.studyflow.R.id.tv_level_name, com.garrora.studyflow.R.color.color_F7BE23)
        }
        holder.setText(com.garrora.studyflow.R.id.tv_level, t.level)
        holder.setText(com.garrora.studyflow.R.id.tv_level_name, t.desc)
        // icon is used as a drawable resource id.
        holder.setImageResource(com.garrora.studyflow.R.id.iv_level_icon, t.icon)
    }
}

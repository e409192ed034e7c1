/*
 * Binds TaskDetail items into task rows, styled by whether each task is completed. For each row,
 * convert picks one of two shared style sources. It applies that source's session and button
 * backgrounds, text colors and button text, toggles the completion tag and loads the cover image.
 */
package com.garrora.ai.tutor.task

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.ai.tutor.data.TaskDetail
import com.garrora.studyflow.R

class AiTaskListAdapter(context: Context, dataList: List<TaskDetail>) : CommonAdapter<TaskDetail>(context,
    R.layout.flow_item_ai_task_list, dataList) {

    private val normalItemSource: NormalItemSource = NormalItemSource()
    private val completedItemSource: CompletedItemSource = CompletedItemSource()

    override fun convert(holder: ViewHolder, t: TaskDetail, position: Int) {
        val source: ItemSource = getItemSource(t)
        holder.setText(R.id.tv_title, t.title)

        holder.getView<TextView>(R.id.tv_session).apply {
            setBackgroundResource(source.sessionBg)
            setTextColor(context.resources.getColor(source.sessionTextColor))
            // The session label comes from the list position, not the task, so the first row reads
            // Session 1 and the fifth reads Session 5.
            text = "Session ${position + 1}"
        }

        holder.getView<TextView>(R.id.tv_go).apply {
            setBackgroundResource(source.buttonBg)
            setTextColor(context.resources.getColor(source.buttonTextColor))
            text = source.buttonText
        }

        holder.setVisible(R.id.v_tag, source.showCompletion())

        holder.getView<View>(R.id.iv_cover).apply {
            (this as ImageView).load(t.cover, R.mipmap.bg_image_default)
        }
    }

    // Tasks with a completion time use the completed style
    private fun getItemSource(t: TaskDetail): ItemSource {
        // A complete_time of exactly 0 counts as not completed; any other value, even a negative
        // one, picks the completed style.
        return if (t.complete_time != 0L) completedItemSource else normalItemSource
    }

}

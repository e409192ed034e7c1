/*
 * Single-choice list of report reasons. currentSelection starts at -1, so no check icon shows at
 * first. A tap stores that row's position, passes it to the listener and redraws every row, so
 * only the tapped row shows its check. Every row except the last gets a divider.
 */
package com.sylanix.library.new_version.sharev2.adapter

import android.content.Context
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R

class AudioReportListAdapter(ctx: Context, reportReasonList: MutableList<String>) : CommonAdapter<String>(ctx, R.layout.library_audio_report_reason_item, reportReasonList) {
    private var listener: ((itemPosition: Int) -> Unit)? = null
    private var currentSelection = -1

    override fun convert(holder: ViewHolder?, t: String, position: Int) {
        holder?.let {
            it.setText(R.id.report_reason_tv, t)
            it.setVisible2(R.id.report_reason_check_iv, currentSelection == position)
            // With 3 items, rows 0 and 1 show a divider and row 2 does not.
            it.setVisible2(R.id.report_reason_divider, position != itemCount - 1)
            it.itemView.onceClick {
                currentSelection = position
                listener?.invoke(position)
                notifyDataSetChanged()
            }
        }
    }

    fun setSelectionChangedListener(listener: (itemPosition: Int) -> Unit) {
        this.listener = listener
    }
}

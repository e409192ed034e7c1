/*
 * Shows study results as rows of a grid: each outer row gets a nested RecyclerView with
 * rowItemCount columns (4 by default) and a new StudyResultRowRecAdapter over that row's works.
 * rowItemCount is read on each bind, so it must be set before binding.
 */
package com.sylanix.library.mvp.libraryentrance.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.data.StudyResultRowBean

class StudyResultAdapter(ctx: Context, data: MutableList<StudyResultRowBean>) :
    CommonAdapter<StudyResultRowBean>(ctx, R.layout.library_item_study_result_row_shelf, data) {
    var rowItemCount: Int = 4

    override fun convert(holder: ViewHolder?, t: StudyResultRowBean, position: Int) {
        holder?.apply {
            val recyclerView = this.getView<RecyclerView>(R.id.row_recycler_view)
            // The manager and adapter are rebuilt on every bind, so a recycled row shows the new
            // row's data.
            recyclerView.layoutManager = GridLayoutManager(mContext, rowItemCount)
            val adapter = StudyResultRowRecAdapter(mContext, t.rowData)
            recyclerView.adapter = adapter
        }
    }
}

/*
 * Lists level entries and shows each entry's dictName in a one-text row.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.studyflow.R
import com.garrora.studyflow.http.resp.BookConfigRes

class LevelTitleAdapter(context: Context, data: MutableList<BookConfigRes.Data>) : CommonAdapter<BookConfigRes.Data>(context, R.layout.flow_item_level_layout, data) {
    /**
     * Both holder and item may be null, and a null holder skips the row.
     */
    override fun convert(holder: ViewHolder?, item: BookConfigRes.Data?, position: Int) {
        holder?.setText(R.id.tvLevelName, item?.dictName)
    }
}

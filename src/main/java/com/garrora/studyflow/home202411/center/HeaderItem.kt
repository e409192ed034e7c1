package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.data.MainPageLevelRes
import com.garrora.studyflow.R
import com.garrora.studyflow.home202411.MainPageContext

/**
 * 表示header
 */

class HeaderItem(view: View, private val mainContext: MainPageContext) : RecyclerView.ViewHolder(view), MainItemInterface {
    override fun getMainContext(): MainPageContext {
        return mainContext
    }

    /**
     * The header is a fixed layout; neither data nor position is used.
     */
    override fun bindData(data: MutableList<MainPageLevelRes.Challenge>, position: Int) {
    }

    companion object {
        fun create(context: MainPageContext, parent: ViewGroup): HeaderItem {
            // Inflated with the page context's activity, not parent.context, and not attached to
            // parent.
            val view = LayoutInflater.from(context.mainPageActivityContext.activity).inflate(R.layout.flow_item_level_start_202411, parent, false)
            return HeaderItem(view, context)
        }
    }
}

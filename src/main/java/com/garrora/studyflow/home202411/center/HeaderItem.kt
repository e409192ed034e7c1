/*
 * Provides the holder for the top of the level list: create inflates the start layout with the
 * activity taken from mainContext, and bindData ignores the list and position, so the row always
 * shows that layout unchanged.
 */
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

class HeaderItem(view: View, override val mainContext: MainPageContext) : RecyclerView.ViewHolder(view), MainItemInterface {
    override fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int) {
    }

    companion object {
        fun create(context: MainPageContext, parent: ViewGroup): HeaderItem {
            val view = LayoutInflater.from(context.mainPageActivityContext.getActivity()).inflate(R.layout.flow_item_level_start_202411, parent, false)
            return HeaderItem(view, context)
        }
    }
}

/*
 * Binds the row at the bottom of a level list, which shows the next level's name and moves the
 * page on to that level when tapped. The name and the level limit come from static fields on
 * BaseHomeActivity. The current level position is held on the activity context and the scroll flag
 * on the fragment context, and both are reached through mainContext. A tap must pass the
 * double-click, maximum-level and scroll-in-progress checks before it sets mIsScrolled, increments
 * the position and asks the activity to change level.
 */
package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.home202411.MainPageContext

/**
 * 关卡列表底部，显示下一等级
 */

class EndItem(view: View, override val mainContext: MainPageContext) : RecyclerView.ViewHolder(view), MainItemInterface {
    var tvNextLevel: TextView? = view.findViewById(R.id.tvNextLevel)

    override fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int) {
        // With no next level name the whole row is hidden instead of showing a bare "Level "
        // label.
        if(BaseHomeActivity.mNextLevelName.isNullOrEmpty()){
            itemView.visibility = View.GONE
        }else{
            itemView.visibility = View.VISIBLE
            tvNextLevel?.text = "Level " + BaseHomeActivity.mNextLevelName
        }
    }

    override fun clickItem(data: List<MainPageLevelRes.Challenge>, position: Int) {
        super.clickItem(data, position)
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        val context = mainContext.mainPageActivityContext
        // A position already at or past mBookLevelMaxSize has no further level to move to.
        if(context.mCurrentShowLevelPosition >= BaseHomeActivity.mBookLevelMaxSize){
            return
        }
        if(mainContext.mainPageFragmentContext.mIsScrolled){
            return
        }
        // Set before changLevel so that further taps are ignored while mIsScrolled stays true;
        // nothing in this class clears it.
        mainContext.mainPageFragmentContext.mIsScrolled = true
        val activity = mainContext.getActivity()
        if(activity != null){
            context.mCurrentShowLevelPosition += 1
            activity.changLevel(context.mCurrentShowLevelPosition, true)
        }
    }

    companion object {
        fun create(context: MainPageContext, parent: ViewGroup): EndItem {
            val view = LayoutInflater.from(context.mainPageActivityContext.getActivity()).inflate(R.layout.flow_item_level_next_202411, parent, false)
            return EndItem(view, context)
        }
    }
}

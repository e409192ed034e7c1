/*
 * View holder for the level test row: binding only makes its image visible, and a click records a
 * statistics event and then routes to the exercise screen. The clicked position picks the
 * challenge that supplies the ids sent along. If no challenge exists at that index, nothing is
 * tracked or opened.
 */
package com.garrora.studyflow.home202411.center

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.MainPageLevelRes
import com.garrora.studyflow.R
import com.garrora.studyflow.home202411.MainPageContext

class MainTestItem(view: View, override val mainContext: MainPageContext) :
    RecyclerView.ViewHolder(view), MainItemInterface {

    var ivTest: ImageView? = null

    init {
        ivTest = view.findViewById(R.id.ivTest)
    }

    companion object {
        fun create(context: MainPageContext, parent: ViewGroup): MainTestItem {
            val view = LayoutInflater.from(context.getActivity()).inflate(
                R.layout.flow_item_level_test_202411,
                parent,
                false
            )
            return MainTestItem(view, context)
        }
    }

    override fun clearSVGA() {
        super.clearSVGA()
    }

    override fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int) {
        ivTest?.visibility = View.VISIBLE
    }

    override fun clickItem(data: List<MainPageLevelRes.Challenge>, position: Int) {
        super.clickItem(data, position)
        // position是从1 开始的，题库集合的索引是从0开始的
        data.getOrNull(position - 1)?.let { levelInfo ->
            StatisticsHelper.getHelper()
                .customEventTrack(
                    "homPageGradingClick", "首页升级测试点击",
                    mapOf("book_level" to mainContext.mainPageFragmentContext.dictName)
                )
            // The route extras carry the challenge's book id and id, the current cid from the page
            // context, and the dictionary name as levelName. The data extra is always 1 and
            // showNewDialog is always true.
            RouteDelegate.build("/study/exercise")
                .withString("from", "首页其他")
                .withBoolean("showNewDialog", true)
                .withInt("data", 1)
                .withInt("data_more_1", levelInfo.bookId)
                .withInt("data_more_2", levelInfo.id)
                .withInt("data_more_3", mainContext.mainPageFragmentContext.mCurrentCid)
                .withString("levelName", mainContext.mainPageFragmentContext.dictName)
                .jump()
        }
    }


}

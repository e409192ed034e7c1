/*
 * A LinearLayout that inflates the lp_config_time_picker layout and shows TimeChooseBean rows in a
 * RecyclerView picker wheel driven by a PickerLayoutManager. Each row shows the bean's content
 * text plus one of two markers chosen by its recommendState. setDateData rewrites the list shared
 * with the adapter and refreshes it, while the selected index, jumps and selection events go
 * through the layout manager and recycler.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.learningplan.R
import com.sylanix.learningplan.planconfig.bean.RecommendState
import com.sylanix.learningplan.planconfig.bean.TimeChooseBean
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class LpConfigTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(
    context, attrs
) {

    private lateinit var pickerManager :PickerLayoutManager
    private var daterecycler: RecyclerView? = null
    private lateinit var recAdapter: RecAdapter
    /**
     * Shared with RecAdapter by reference, so it is only cleared and refilled.
     */
    private val contentList = ArrayList<TimeChooseBean>()

    init {
        initView()
    }

    //初始化
    private fun initView() {
        // Inflate returns this view after attaching the layout, so findViewById finds the recycler
        // inside it.
        daterecycler = LayoutInflater.from(context).inflate(R.layout.lp_config_time_picker, this)
            .findViewById(R.id.lp_date_recycler)
        recAdapter = RecAdapter(contentList)
        // Built after inflation because it takes the recycler as an argument.
        pickerManager = PickerLayoutManager(
            context, daterecycler,
            1, false,4,0.4f,true
        )
        daterecycler?.layoutManager = pickerManager
        daterecycler?.adapter = recAdapter
    }

    fun setDateData(dateList:List<TimeChooseBean>){
        contentList.clear()
        // Copies the items, so later edits to dataList do not show until the next call.
        contentList.addAll(dateList)
        recAdapter.notifyDataSetChanged()
    }

    // 当前显示是index
    fun getSnapPosition():Int = pickerManager.getSnapPosition()

    // 滑动到哪个位置
    fun setCurrentPosition(position:Int){
        daterecycler?.scrollToPosition(position)
    }

    // 监听mRecycler滑动
    fun setOnScroll(listener:PickerLayoutManager.OnSelectedViewListener){
        pickerManager.setOnSelectedViewListener(listener)
    }


    inner class RecAdapter(data: List<TimeChooseBean>) : CommonAdapter<TimeChooseBean>(
        context, R.layout.lp_config_time_picker_item, data
    ) {
        override fun convert(holder: ViewHolder?, t: TimeChooseBean?, position: Int) {
            holder?.setText(
                R.id.time_tv,
                t?.content.toString()
            )
            // At most one marker is visible: RECOMMEND shows this one, NOT_RECOMMEND shows the
            // other, and any other state or a null item hides both.
            holder?.setVisible(R.id.iv_recommend,t?.recommendState == RecommendState.RECOMMEND)
            holder?.setVisible(R.id.iv_not_commend,t?.recommendState == RecommendState.NOT_RECOMMEND)

        }


    }

}

/*
 * Shows IParamPopItem rows as a vertical picker in which three rows fill the view and the middle
 * slot holds the selection. A row is picked either by setData or when a scroll finishes.
 * setCurrentPosition then stores it in currentSelectPosition, rebinds all rows so the adapter can
 * recolor them, and scrolls the row to one third of the height. A LinearSnapHelper settles each
 * fling on the row nearest the center; when scrolling goes idle, that row becomes the selection
 * and is reported to onSnapPositionChangeListener. contentList is handed to the adapter once and
 * afterwards is only cleared and refilled.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanParamChooseV3ViewBinding
import com.sylanix.learningplan.study_plan.view.bean.IParamPopItem
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class LpConfigParamChooseV3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding = LpStudyPlanParamChooseV3ViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var dataAdapter: ChooseDataAdapter? = null

    //列表数据
    private val contentList = ArrayList<IParamPopItem>()
    //衔接 recyclerview 滚动的辅助工具
    private lateinit var snapHelper: LinearSnapHelper
    //当前所选位置
    var currentSelectPosition = -1

    var onSnapPositionChangeListener: OnSnapPositionChangeListener? = null

    /**
     * Returns 0 when currentSelectPosition is outside the list, for example after clear() empties
     * it.
     */
    fun getContentValue(): Int {
        val size = contentList.size
        return if (currentSelectPosition in 0 until size) {
            contentList[currentSelectPosition].getContentValue()
        } else {
            0
        }
    }

    fun getSelectValue(): IParamPopItem? {
        return contentList.getOrNull(currentSelectPosition)
    }

    /**
     * The new position is applied only if it indexes the new list; otherwise currentSelectPosition
     * keeps its earlier value.
     */
    fun setData(mSelectPosition: Int, data: List<IParamPopItem>) {
        contentList.clear()
        contentList.addAll(data)
        dataAdapter?.notifyDataSetChanged()
        refreshContent(mSelectPosition)
    }

    /**
     * refreshContent(-1) does nothing, so currentSelectPosition keeps its old value while the list
     * is empty.
     */
    fun clear() {
        contentList.clear()
        dataAdapter?.notifyDataSetChanged()
        refreshContent(-1)
    }

    private fun setCurrentPosition(position: Int) {
        //控制选中项
        currentSelectPosition = position
        dataAdapter?.notifyDataSetChanged()

        if (position in 0 until contentList.size) {
            val layoutManager = binding.rvPlanChooseData.layoutManager as LinearLayoutManager
            // With a height of 900 and offset 3, rows are 300 tall and this row is placed 300 from
            // the top, which is the middle of the three slots.
            layoutManager.scrollToPositionWithOffset(
                position,
                binding.rvPlanChooseData.height / offset
            )
        }
    }


    private fun refreshContent(position: Int) {
        if (position in 0 until contentList.size) {
            setCurrentPosition(position)
        }
    }

    /**
     * This runs before the offset initializer below, so offset is still 0 here; initRecycleView
     * may read offset only inside callbacks that run after construction.
     */
    init {
        initRecycleView()
    }

    /**
     * Rows per screen: row height, edge padding and scroll offset are each the RecyclerView height
     * divided by this value.
     */
    private var offset = 3

    private fun initRecycleView() {
        val recyclerView = binding.rvPlanChooseData
        val context = recyclerView.context
        //设置适配器
        dataAdapter = ChooseDataAdapter(context, contentList)
        //设置布局管理器
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Padding the first row above and the last row below by one row height lets both of them
        // reach the middle slot.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == 0) {
                    outRect.top =  binding.rvPlanChooseData.height / offset
                } else  if (adapterPosition == contentList.size - 1) {
                    outRect.bottom =  binding.rvPlanChooseData.height / offset
                }

            }

        })

        snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    maybeNotifySnapPositionChange(recyclerView)
                }
            }
        })
        recyclerView.adapter = dataAdapter
    }

    /**
     * Returns the adapter position of the child that the snap helper aligns, or
     * RecyclerView.NO_POSITION when there is no layout manager or no snap view.
     */
    private fun getSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    /**
     * The position is stored before refreshContent runs, so a NO_POSITION result sets it to -1,
     * skips the scroll and is still passed to the listener.
     */
    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        val snapPosition = getSnapPosition(recyclerView)
        val snapPositionChanged = (currentSelectPosition != snapPosition)
        if (snapPositionChanged) {
            currentSelectPosition = snapPosition
            refreshContent(snapPosition)
            onSnapPositionChangeListener?.onSnapPositionChange(snapPosition)
        }
    }

    interface OnSnapPositionChangeListener {
        fun onSnapPositionChange(position: Int)
    }


    inner class ChooseDataAdapter(ctx: Context, infoDataList: List<IParamPopItem>) :
        CommonAdapter<IParamPopItem>(ctx, R.layout.lp_study_plan_param_choose_item, infoDataList) {
        override fun convert(holder: ViewHolder?, t: IParamPopItem?, position: Int) {
            holder?.setText(R.id.rtv_study_plan_choose_name, t
                ?.getContentShow())
            var color = Color.parseColor("#645E9A")
            // The highlight depends on currentSelectPosition, so a selection change needs a full
            // rebind to clear the old row.
            if (currentSelectPosition == position) {
                color = Color.parseColor("#41220F")
            }

            holder?.setTextColor(R.id.rtv_study_plan_choose_name, color)
            holder?.setVisible(R.id.iv_study_plan_recommend, t
                ?.isRecommend() ?: false)
        }

        override fun onViewHolderCreated(holder: ViewHolder?, itemView: View?) {
            // 　重设自定义的item高度，一屏只显示 3 个数据
            if (holder != null && holder?.itemView != null) {
                val recyclerView = binding.rvPlanChooseData
                // Row height comes from the RecyclerView's height when the row is created, so rows
                // are sized correctly only once the list has been measured.
                val height = recyclerView.height / offset

                itemView?.layoutParams = itemView?.layoutParams?.apply {
                    this.height = height
                }
            }

        }


    }
}

/*
 * Horizontal strip of activity names with one entry highlighted. setActivityNameList copies the
 * names, sets the selected index and installs a new adapter. Each bound row takes its colour and
 * background from currentSelection. A tap moves the selection, rebinds all rows, scrolls toward
 * the item and then reports its index to the listener.
 */
package com.garrora.studyflow.view.taskprogress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.studyflow.R
import com.garrora.studyflow.layoutmanager.CenterLayoutManager

class ClockTaskActivityNameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var taskNameRv: RecyclerView
    private var onActivityNameClickListener: OnActivityNameClickListener? = null
    /**
     * Owned copy of the names, cleared and refilled on each setActivityNameList call, so later
     * edits to the caller's list do not show here.
     */
    private var activityNameList = arrayListOf<String>()

    interface OnActivityNameClickListener {
        fun onActivityNameClick(clickIndex: Int)
    }

    fun setClickListener(listener: OnActivityNameClickListener) {
        onActivityNameClickListener = listener
    }

    init {
        inflate(context, R.layout.flow_task_activity_name_view, this)
        taskNameRv = findViewById(R.id.flow_activity_name_rv)
        taskNameRv.layoutManager = CenterLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
    }

    private fun makeTestData() {
        setActivityNameList(arrayListOf("30天打卡赢大奖，但是说的话","toto夏令营","熊猫博士夏令营","sdfdsfsdfdsfds"))
    }

    /**
     * Index of the highlighted row, compared with each row's position when it is bound.
     */
    private var currentSelection = 0;
    private fun selectTab(index:Int){
        // Out-of-range indexes are ignored, so the selection and scroll stay unchanged.
        if (index>=0 && index < activityNameList.size) {
            currentSelection = index
            // A full rebind is needed because both the old and the new selected rows change colour
            // and background alpha.
            taskNameRv.adapter?.notifyDataSetChanged()
            taskNameRv.smoothScrollToPosition(index)
        }
    }

    fun setActivityNameList(nameList:List<String>,currentSelection:Int = 0){
        // Unlike in selectTab, this index is not range-checked.
        this.currentSelection = currentSelection
        activityNameList.clear()
        activityNameList.addAll(nameList)
        taskNameRv.adapter = RvAdapter(activityNameList)

        taskNameRv.scrollToPosition(currentSelection)
    }

    inner class RvAdapter(nameList:List<String>): CommonAdapter<String>(context,R.layout.flow_task_activity_name_item_view,nameList){

        private val txtColorFocus = Color.parseColor("#F08E0E")
        private val txtColorNormal = Color.parseColor("#CCFFFFFF")

        override fun convert(holder: ViewHolder?, t: String?, position: Int) {
            val tvName = holder?.getView<TextView>(R.id.activity_name_item_tv)
            val selectBg = holder?.getView<View>(R.id.activity_name_item_bg)

            if (currentSelection == position) tvName?.setTextColor(txtColorFocus)
            else tvName?.setTextColor(txtColorNormal)

            tvName?.text = t

            selectBg?.alpha = if (currentSelection == position) 1F else 0F

            // The listener is set again on each bind, using that bind's position. selectTab runs
            // first, so the callback already sees the updated selection.
            holder?.itemView?.setOnClickListener{
                selectTab(position)
                onActivityNameClickListener?.onActivityNameClick(position)
            }
        }

    }


}

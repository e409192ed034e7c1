/*
 * Shows a list of integers as text items in a RecyclerView that a PickerLayoutManager lays out,
 * inside a FrameLayout that inflates its own layout when it is built. Callers fill it through
 * setContentList, which refills the one list the adapter holds. They read the settled item with
 * getSnapPosition, move it with setCurrentPosition, and use setOnScroll to hand a selection
 * listener to the layout manager.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.learningplan.R
import com.sylanix.learningplan.planconfig.view.PickerLayoutManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class LpHourMinutePickerView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null):
    FrameLayout(context, attrs)
{

    private var daterecycler:RecyclerView? = null
    /**
     * The adapter holds this same list object, so it is only changed in place and never
     * reassigned.
     */
    private val contentList = mutableListOf<Int>()
    private lateinit var recAdapter: RecAdapter
    private lateinit var pickerManager: PickerLayoutManager

    init{
        // Runs during construction, so the lateinit adapter and layout manager are set before any
        // public method can touch them.
        initView()
    }

    private fun initView() {

        daterecycler = LayoutInflater.from(context).inflate(R.layout.lp_week_day_time_picker, this).
                findViewById<RecyclerView?>(R.id.lp_date_recycler)

        recAdapter = RecAdapter(contentList)
        pickerManager = PickerLayoutManager(context, daterecycler, 1, false, 3, 1.0f, true)

        daterecycler?.layoutManager = pickerManager
        daterecycler?.adapter = recAdapter
    }

    fun setContentList(dateList: MutableList<Int>) {
        // Clearing first means the new list replaces the old content instead of being appended to
        // it.
        contentList.clear()
        contentList.addAll(dateList)
        // A full refresh is used because both the size and every item may have changed.
        recAdapter.notifyDataSetChanged()
    }

    fun getSnapPosition():Int {
        return pickerManager.snapPosition
    }

    fun setCurrentPosition(position:Int){
        daterecycler?.smoothScrollToPosition(position)
    }


    inner class RecAdapter(data: List<Int>) : CommonAdapter<Int>(context, R.layout.lp_time_notify_item_view, data) {
        protected override fun convert(holder: ViewHolder?, t: Int, position: Int) {
            // Each number is shown as plain decimal text, so 5 becomes "5".
            holder?.setText(R.id.lp_time_notify_content_tv, "${t}")
        }
    }

    fun setOnScroll(listener: PickerLayoutManager.OnSelectedViewListener) {
        // The listener goes straight to the layout manager, which decides when to call it.
        pickerManager.setOnSelectedViewListener(listener)
    }
}

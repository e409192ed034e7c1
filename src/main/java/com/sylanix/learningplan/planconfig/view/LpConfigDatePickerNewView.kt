/*
 * A LinearLayout that inflates a layout holding a RecyclerView and turns it into a scrolling
 * picker wheel of text labels driven by a PickerLayoutManager. During init it fills the wheel with
 * placeholder labels and then wires the recycler, layout manager and adapter together. setDateData
 * and setData replace the shared contentList in place and refresh the adapter, which reads that
 * same list. Callers then read the snapped index with getSnapPosition, jump with
 * setCurrentPosition and observe selection through setOnScroll, all of which rely on initView
 * having run during construction.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.learningplan.R
import com.sylanix.learningplan.planconfig.bean.DateType
import com.sylanix.learningplan.planconfig.bean.PickerDateBean
import com.sylanix.learningplan.planconfig.util.CalendarUtil
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

/**
 *
 * @Descripttion: 输入日期
 */
class LpConfigDatePickerNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(
    context, attrs
) {

    private lateinit var pickerManager :PickerLayoutManager
    private var daterecycler: RecyclerView? = null
    private lateinit var recAdapter: RecAdapter
    /**
     * The adapter holds this same list object, so it must be cleared and refilled, never
     * reassigned, or the wheel would stop seeing new data.
     */
    private val contentList = ArrayList<String>()

    init {
        // 0..20 is inclusive, so the wheel starts with 21 identical placeholder labels until real
        // data is set.
        for (i in 0..20) {
            contentList.add("1990年")
        }
        initView()
    }

    //初始化
    private fun initView() {
        // With this view as root, inflate attaches the layout and returns this view, so
        // findViewById searches the newly attached children.
        daterecycler = LayoutInflater.from(context).inflate(R.layout.lp_config_date_picker_new, this)
            .findViewById(R.id.lp_date_recycler)
        recAdapter = RecAdapter(contentList)
        // The recycler is passed in, so it must already be inflated before the layout manager is
        // built.
        pickerManager = PickerLayoutManager(
            context, daterecycler,
            1, false,4,0.4f,true
        )
        daterecycler?.layoutManager = pickerManager
        daterecycler?.adapter = recAdapter

    }

    //根据年月日的标准绑定数据
    fun setDateData(dateList:List<PickerDateBean>){
        contentList.clear()
        dateList.forEach {
            // The when is used as a value, so each DateType must map to a label; for example a
            // YEAR bean with year 2024 becomes "2024年".
            contentList.add( when(it.type){
                DateType.YEAR ->  "${it.year}年"
                DateType.MONTH ->  "${CalendarUtil.getMonth(it.month)}月"
                DateType.DAY ->  "${it.dayOfMonth}日"
            } )
        }
        // A full refresh is needed because the whole list was replaced, not individual items.
        recAdapter.notifyDataSetChanged()
    }

    //和上面区别是给个默认的扩展 比如给固定个数
    fun setData(dataList:List<String>){
        contentList.clear()
        // The elements are copied into contentList, so later changes to the caller's list do not
        // reach the wheel until setData is called again.
        contentList.addAll(dataList)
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


    inner class RecAdapter(data: List<String>) : CommonAdapter<String>(
        context, R.layout.lp_config_date_picker_item, data
    ) {
        /**
         * The label is read from contentList by position rather than from t, which gives the same
         * value because the adapter was built on that list.
         */
        override fun convert(holder: ViewHolder?, t: String?, position: Int) {
            holder?.setText(
                R.id.date_picker_tv,
                contentList[position]
            )
        }
        override fun getItemCount(): Int {
           return super.getItemCount()
        }

    }

}

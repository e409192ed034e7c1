/*
 * Lets the user pick which weekdays and what time of day a study reminder fires, taking its
 * starting state from the activity-scoped StudyPlanV2Vm and writing each change back to it.
 * Construction copies the vm's weekdays, hour and minute into local fields, inflates the binding,
 * then splits the seven day cells across two grids served by MyAdapter. Tapping a cell toggles its
 * index in weekDaySelectionSet through refreshSetData, which pushes the whole set to the vm.
 * Tapping the time text opens LpTimeNotifyPopup, whose callback updates the fields, the labels and
 * the vm.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpPlanWeekDayChooseV3ViewBinding
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class LpPlanWeekDayChooseV3View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * The cast means the view must be created with an AppCompatActivity context, or init throws a
     * ClassCastException on its first vm access; the vm is then shared with the rest of that
     * activity.
     */
    val vm by lazy {
        ViewModelProvider(context as AppCompatActivity).get(StudyPlanV2Vm::class.java)
    }

    private var currentSelectHour = 20


    /**
     * 选中的标识，默认
     */
    private var weekDaySelectionSet = hashSetOf<Int>(0, 1, 2, 3, 4, 5, 6)

    private val enList: ArrayList<String> =
        arrayListOf<String>("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    private val cnList: ArrayList<String> =
        arrayListOf<String>("一", "二", "三", "四", "五", "六", "日")

    /**
     * Pairs the two lists by position, so index 0 is Mon/一 and index 6 is Sun/日; an index is the
     * key used in weekDaySelectionSet.
     */
    private val weekBeans: List<WeekBean> by lazy {
        val data: ArrayList<WeekBean> = arrayListOf()
        cnList.forEachIndexed { index, s ->
            data.add(WeekBean(s, enList[index], index))
        }
        data
    }
    private var currentSelectMinute: Int = 0
    private var weekDayClickLis: WeekDayClickListener? = null

    private lateinit var vb: LpPlanWeekDayChooseV3ViewBinding

    /**
     * The vm values are copied before inflation so the first bind and the time labels already show
     * the saved state; the closing refreshSetData() call toggles nothing and only pushes the set
     * and sets the hint visibility.
     */
    init {
        weekDaySelectionSet.clear()
        weekDaySelectionSet.addAll(vm.remindWeekDays)
        currentSelectHour = vm.remindHour
        currentSelectMinute = vm.remindMinute

        vb = LpPlanWeekDayChooseV3ViewBinding.inflate(LayoutInflater.from(context), this, true)
        vb.rvWeekDayViewOne.apply {
            // Mon to Thu go in the first grid of four columns and Fri to Sun in the second of
            // three; both adapters read the one shared selection set.
            adapter = MyAdapter(weekBeans.subList(0, 4))
            layoutManager = GridLayoutManager(context, 4)
        }

        vb.rvWeekDayViewTwo.apply {
            adapter = MyAdapter(weekBeans.subList(4, 7))
            layoutManager = GridLayoutManager(context, 3)
        }

        setClickListener()
        refreshSelectedHourMinuteView()
        refreshSetData()
    }


    fun setSwitchMessageGuideState(isShow: Boolean) {
        vb.pointAnim.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The logic is inverted: the switch group is hidden, keeping its space, while notifications
     * are open.
     */
    fun refreshViewAboutNotify(notifyOpen: Boolean) {
        vb.weekDaySwitchGroup.visibility = if (notifyOpen) View.INVISIBLE else View.VISIBLE
    }


    fun setWeekDayClickLis(lis: WeekDayClickListener) {
        weekDayClickLis = lis
    }


    private fun refreshSelectedHourMinuteView() {
        vb.weekDayRemindTimeHourTv.text = formatIntToStr(currentSelectHour)
        vb.weekDayRemindTimeMinuteTv.text = formatIntToStr(currentSelectMinute)
    }

    /**
     * With a bean it toggles that day; removing the only selected day shows a toast and returns
     * before the vm is updated. The hint shows below five days, e.g. three selected days make it
     * VISIBLE and five hide it.
     */
    private fun refreshSetData(weekBean: WeekBean? = null) {
        weekBean?.let {
            if (weekDaySelectionSet.contains(it.index)) {
                if (weekDaySelectionSet.size == 1) {
                    ToastUtil.show(context, "至少选择1天")
                    return
                }
                weekDaySelectionSet.remove(it.index)
            } else {
                weekDaySelectionSet.add(it.index)
            }
        }
        vm.refreshWeekDayData(weekDaySelectionSet)
        vb.lpWeekDaySuggestTv.visibility = if (weekDaySelectionSet.size < 5) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Pads to two digits, so 7 becomes "07" and 20 stays "20".
     */
    private fun formatIntToStr(iValue: Int): String {
        return if (iValue >= 10) "${iValue}" else "0${iValue}"
    }


    private fun setClickListener() {
        vb.weekDayRemindTimeTv.setOnClickListener {
            showHourMinuteChooseView()
        }

        vb.lpWeekDaySwitchBg.onceClick {
            weekDayClickLis?.onSettingGuideClick()
        }

        // Forwards to the switch background so both share its listener.
        vb.pointAnim.onceClick {
            vb.lpWeekDaySwitchBg.performClick()
        }
    }

    /**
     * The popup is seeded with the current hour and minute, and its callback stores the new ones
     * both locally and in the vm.
     */
    private fun showHourMinuteChooseView() {
        val popup = LpTimeNotifyPopup(context)
        popup.setDataChangeListener(object : LpTimeNotifyPopup.DataChangeListener {
            override fun onDataChange(hour: Int, minute: Int) {
                currentSelectHour = hour
                currentSelectMinute = minute
                refreshSelectedHourMinuteView()
                vm.remindHour = currentSelectHour
                vm.remindMinute = currentSelectMinute
            }
        })
        popup.setDefaulteData(currentSelectHour, currentSelectMinute)
        // Anchored under hourMinutePopAnchor and destroyed on dismiss, so each tap builds a new
        // popup.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .isViewMode(true)
            .hasNavigationBar(false)
            .isDestroyOnDismiss(true)
            .atView(vb.hourMinutePopAnchor)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .isCenterHorizontal(true)
            .asCustom(popup)
            .show()
    }

    inner class MyAdapter(dataList: List<WeekBean>) :
        CommonAdapter<WeekBean>(context, R.layout.lp_plan_week_day_rec_v3_item, dataList) {

        var dataList: List<WeekBean> = dataList

        override fun convert(holder: ViewHolder?, t: WeekBean) {
            super.convert(holder, t)

        }

        /**
         * The selected state gives the select background, light orange English text, white Chinese
         * text and a visible tick, while other cells keep the unselected look.
         */
        override fun convert(holder: ViewHolder?, weekBean: WeekBean, position: Int) {
            holder?.let {
                val rootView = it.getView<ConstraintLayout>(R.id.lpg_week_day_item_rcl)
                var drawableBg = resources.getDrawable(R.drawable.shape_plan_week_day_item_unselect_bg)
                var enTextColor = Color.parseColor("#F08E0E")
                var cnTextColor = Color.parseColor("#845441")
                val ivSelect = it.getView<ImageView>(R.id.iv_study_plan_select)
                if (weekDaySelectionSet.contains(weekBean.index)) {
                    drawableBg = resources.getDrawable(R.drawable.shape_plan_week_day_item_select_bg)
                    enTextColor = Color.parseColor("#FFCD6B")
                    ivSelect.visibility = View.VISIBLE
                    cnTextColor = Color.WHITE
                } else {
                    ivSelect.visibility = View.GONE
                }
                rootView.background = drawableBg

                // en
                it.getView<TextView>(R.id.lpg_week_day_item_en_tv).apply {
                    text = weekBean.en
                    setTextColor(enTextColor)
                }

                it.getView<TextView>(R.id.lpg_week_day_item_cn_tv).apply {
                    text = "周${weekBean.cn}"
                    setTextColor(cnTextColor)
                }

                // Position is the index within this adapter's sublist, so only the tapped cell is
                // redrawn; it is redrawn even when the last-day toast blocked the change.
                it.itemView.setOnClickListener { _ ->
                    refreshSetData(weekBean)
                    notifyItemChanged(position)
                }
            }
        }
    }


    /**
     * Index ties a cell to its slot in weekDaySelectionSet and in the vm data.
     */
    data class WeekBean(
        var cn: String,
        var en: String,
        var index: Int, //0-6 ,默认全部选中
    )

    /**
     * Called when the switch background or its animated point is clicked.
     */
    interface WeekDayClickListener {
        fun onSettingGuideClick()
    }


}

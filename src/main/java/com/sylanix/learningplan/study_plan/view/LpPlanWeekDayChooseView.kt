/*
 * A FrameLayout for choosing the weekdays and the time of day of a study reminder. It starts from
 * the days, hour and minute already stored in StudyPlanV2Vm and writes every change straight back
 * to it. Weekday cells sit in a seven-column grid and toggle indices 0 to 6 in a set. Tapping the
 * time opens an LpTimeNotifyPopup, whose callback updates both the label and the vm. Whether the
 * time row or the switch row is shown depends on the system notification setting. The host context
 * must be an AppCompatActivity.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpPlanWeekDayChooseViewBinding
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.utils.AppContext
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class LpPlanWeekDayChooseView : FrameLayout {

    /**
     * Resolved lazily against the hosting activity, so it is the activity-scoped instance that
     * other views of that activity share. The cast throws if the view is inflated with any other
     * kind of context.
     */
    val vm: StudyPlanV2Vm by lazy {
        ViewModelProvider(context as AppCompatActivity).get(StudyPlanV2Vm::class.java)
    }

    /**
     * Local copy of the reminder time in 24-hour form. The constructor replaces these defaults
     * with the vm's values.
     */
    private var currentSelectHour = 20
    private var currentSelectMinute = 0

    //默认所有
    private val weekDaySelectionSet = hashSetOf(0, 1, 2, 3, 4, 5, 6)

    /**
     * Index i in both lists is the same day, 0 being Monday and 6 Sunday. These are the same
     * indices stored in weekDaySelectionSet and used as adapter positions.
     */
    private val enList = arrayListOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    private val cnList = arrayListOf("一", "二", "三", "四", "五", "六", "日")

    private var weekDayClickLis: WeekDayClickListener? = null
    private lateinit var vb: LpPlanWeekDayChooseViewBinding

    interface WeekDayClickListener {
        fun onSettingGuideClick()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        //进来的时候，去掉之前的设置
        weekDaySelectionSet.clear()
        // The stored selection and time are loaded before inflation and adapter setup, so the
        // first bind and the first refreshSetData already see them.
        weekDaySelectionSet.addAll(vm.remindWeekDays)
        currentSelectHour = vm.remindHour
        currentSelectMinute = vm.remindMinute
        vb = LpPlanWeekDayChooseViewBinding.inflate(LayoutInflater.from(context), this, true)
        vb.weekDayRecView.layoutManager = GridLayoutManager(context, 7)
        vb.weekDayRecView.adapter = MyAdapter(enList)
        setClickListener()
        refreshSelectedHourMinuteView()
        // Called without a position, so nothing is toggled. It only pushes the loaded set to the
        // vm and sets the suggestion label.
        refreshSetData()
        refreshViewAboutNotify()
    }

    /**
     * When notifications are enabled, the time row is shown and the switch row hidden; otherwise
     * the reverse. It is public so the host can run it again after the setting may have changed.
     */
    fun refreshViewAboutNotify() {
        val weekEnable = isNotificationEnable()
        vb.weekDayTimeRemindGroup.visibility = if (weekEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        vb.weekDaySwitchGroup.visibility = if (weekEnable) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setWeekDayClickLis(lis: WeekDayClickListener) {
        weekDayClickLis = lis
    }

    private fun isNotificationEnable(): Boolean {
        return NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled()
    }

    private fun refreshSelectedHourMinuteView() {
        vb.weekDayRemindTimeHourTv.text = formatIntToStr(currentSelectHour)
        vb.weekDayRemindTimeMinuteTv.text = formatIntToStr(currentSelectMinute)
    }

    /**
     * @param clickPos 当前点击Item的position
     */
    private fun refreshSetData(clickPos: Int? = null) {
        // Tapping a selected day removes it, unless it is the only one left. For example, with the
        // set {2}, tapping 2 shows a toast and returns before the vm is updated, so the set stays
        // {2}.
        clickPos?.let {
            if (weekDaySelectionSet.contains(it)) {
                //防止为空
                if (weekDaySelectionSet.size == 1) {
                    ToastUtil.show(context, "至少选择1天")
                    return
                }
                //已经存在则移除
                weekDaySelectionSet.remove(it)
            } else {
                weekDaySelectionSet.add(it)
            }
        }
        vm.refreshWeekDayData(weekDaySelectionSet)
        // The suggestion label is hidden only when 6 or 7 days are chosen, and shown for 5 or
        // fewer.
        vb.lpWeekDaySuggestTv.visibility = if (weekDaySelectionSet.size > 5) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    /**
     * Pads single digits to two characters: 5 becomes "05", 20 stays "20".
     */
    private fun formatIntToStr(iValue: Int): String {
        return if (iValue >= 10) {
            "$iValue"
        } else {
            "0$iValue"
        }
    }

    private fun setClickListener() {
        vb.weekDayRemindTimeTv.setOnClickListener { showHourMinuteChooseView() }
        // onceClick wraps the tap on the guide animation; with no listener set, the tap does
        // nothing.
        onceClick(vb.pointAnim) { weekDayClickLis?.onSettingGuideClick() }
    }

    private fun showHourMinuteChooseView() {
        val hourNotifyPopupView = LpTimeNotifyPopup(context)
        hourNotifyPopupView.setDataChangeListener(object : LpTimeNotifyPopup.DataChangeListener {
            // The popup calls this on every wheel scroll, so the label and the vm follow each
            // intermediate value, not only the final one.
            override fun onDataChange(hour: Int, minute: Int) {
                currentSelectHour = hour
                currentSelectMinute = minute
                refreshSelectedHourMinuteView()
                vm.remindHour = currentSelectHour
                vm.remindMinute = currentSelectMinute
            }
        })

        // Must run before show(): it fills the popup's lists and indices, which its onCreate later
        // uses to position the wheels.
        hourNotifyPopupView.setDefaulteData(
            hour = currentSelectHour,
            minute = currentSelectMinute
        )

        // isDestroyOnDismiss means each tap builds and attaches a fresh popup, centred
        // horizontally under hourMinutePopAnchor.
        val popupView = XPopup.Builder(context).hasShadowBg(false)
            .hasStatusBar(false)
            .isViewMode(true)
            .hasNavigationBar(false)
            .isDestroyOnDismiss(true)
            .atView(vb.hourMinutePopAnchor)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .isCenterHorizontal(true)
            .asCustom(hourNotifyPopupView)
        popupView.show()
    }

    inner class MyAdapter(dataList: List<String>) :
        CommonAdapter<String>(context, R.layout.lp_plan_week_day_rec_item, dataList) {
        override fun convert(holder: ViewHolder?, t: String?) {
            super.convert(holder, t)
        }

        override fun convert(holder: ViewHolder?, bean: String?, position: Int) {
            holder?.let {
                // Labels come from enList and cnList by layoutPosition rather than from the bound
                // item. The adapter's data is enList itself, so the two agree.
                it.setText(R.id.lpg_week_day_item_en_tv, enList[it.layoutPosition])
                val selectTv = holder.getView<RoundTextView>(R.id.lpg_week_day_item_cn_tv).also { weekDayTv ->
                    weekDayTv.text = cnList[it.layoutPosition]
                }
                var textColor = Color.parseColor("#9696A0")
                var backgroundColor = Color.parseColor("#E5E5E5")
                //判断当前加入set的天
                if (weekDaySelectionSet.contains(position)) {
                    textColor = Color.WHITE
                    backgroundColor = Color.parseColor("#0AD5A8")
                }
                selectTv.delegate.setBackgroundColor(backgroundColor)
                selectTv.setTextColor(textColor)

                // Toggles through refreshSetData, then rebinds only this cell. When the last-day
                // toggle is refused, the rebind just redraws the same colours.
                holder.itemView.setOnClickListener { this@LpPlanWeekDayChooseView.refreshSetData(position);notifyItemChanged(position) }
            }
        }
    }

}

/*
 * Renders calendar day cells for a study plan in a RecyclerView list adapter. onCreateViewHolder
 * sizes each square cell from the parent width and caches it, together with two dimension sizes,
 * in fields that every later cell reuses. onBindViewHolder dispatches on the item's dayState to
 * one update method. Each update method sets the date text and colour, the background, and the
 * visibility of the lock, button, finish and flag views. setTodayAndStudyNumber must run before
 * binding so that the check-in count has its total.
 */
package com.garrora.studyflow.plan.adapter

import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.calculateSuitableTextSize2
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanMonthOrWeek
import com.garrora.studyflow.plan.data.PlanState
import com.garrora.studyflow.plan.view.CalendarItemView

class PlanDiffAdapter(
    itemCallback: DiffUtil.ItemCallback<PlanListItem>,
    itemClickListener: BaseListAdapter.OnListItemClickListener? = null
) : BaseListAdapter<PlanListItem, PlanDateItemViewHolder>(itemCallback, itemClickListener) {

    /**
     * 今天
     */
    private var today = 0L
    /**
     * Total shown next to done_num in the check-in button text; it is set only through
     * setTodayAndStudyNumber and stays 0 until then.
     */
    private var study_num = 0
    /**
     * Cell side in pixels; 0 means not yet measured, so onCreateViewHolder keeps retrying until
     * the parent has a width.
     */
    private var itemWidth = 0
    private var defBgWidth = 0
    /**
     * Space kept around the background image; the background is narrowed to itemWidth minus this
     * value when that result is below defBgWidth.
     */
    private var bgGap = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDateItemViewHolder {
        // If the parent has not been laid out, its width is 0, the result stays 0 and the next
        // call tries again. Once a nonzero value is stored, later changes to the parent width are
        // not picked up.
        if (itemWidth == 0) {
            itemWidth = parent.width / PlanMonthOrWeek.WEEK.count
        }
        if (defBgWidth == 0) {
            defBgWidth = parent.context.resources.getDimensionPixelSize(R.dimen.dp_50)
        }
        if (bgGap == 0) {
            bgGap = parent.context.resources.getDimensionPixelSize(R.dimen.dp_10)
        }
        val itemView = CalendarItemView(parent.context).apply {
            // Cells are square, itemWidth on each side.
            layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            // Narrows the background only when the cell is too small. For example, itemWidth 55
            // and bgGap 10 give 45, which is under a defBgWidth of 50, so the background becomes
            // 45 wide; itemWidth 100 keeps the default width.
            if (itemWidth - bgGap < defBgWidth) {
                getBg().layoutParams = getBg().layoutParams?.apply {
                    width = itemWidth - bgGap
                }
            }
        }
        return PlanDateItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlanDateItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A missing item returns early and leaves the recycled holder showing its previous day.
        val planListItem = getItemByPosition(position) ?: return
        // Each branch sets all four overlays (mLock, mCarry, mFinish, mRest) visible or gone,
        // because a recycled holder still carries the last day's state. Any state not listed falls
        // to the empty else and changes nothing.
        when (planListItem.dayState) {
            PlanDayState.OVERDUE -> updateOverdue(holder, planListItem.date)
            PlanDayState.FINISH -> updateFinish(holder, planListItem.date)
            PlanDayState.CHECK_IN -> updateCheckIn(holder, planListItem)
            PlanDayState.UNCLAIMED -> updateUnClaimed(holder, planListItem.date)
            PlanDayState.LOCK -> updateLock(holder, planListItem.date)
            PlanDayState.BEFORE_REST,
            PlanDayState.AFTER_REST -> updateRest(holder, planListItem.date, planListItem.dayState)
            PlanDayState.TODAY -> updateToday(
                holder,
                planListItem.date,
                planListItem.dayState,
                planListItem.is_take
            )
            PlanDayState.FINAL_DAY -> updateFinal(
                holder,
                planListItem.date,
                planListItem.is_take
            )
            else -> {
            }
        }
    }

    /**
     * Stores values that are read at bind time but does not refresh rows, so cells already bound
     * keep the old study_num until they are bound again.
     */
    fun setTodayAndStudyNumber(today: Long, study_num: Int) {
        this.today = today
        this.study_num = study_num
    }

    private fun setDateColorAndText(colorInt: Int, holder: PlanDateItemViewHolder, date: Long) {
        holder.mDate.setTextColor(colorInt)
        // An eight-digit value is read as its last two digits for the day, e.g. 12345628 shows 28;
        // any other length shows 01.
        if (date.toString().length == 8) {
            holder.mDate.text = date.toString().substring(6, 8)//取后两位作为日
        } else {
            holder.mDate.text = "01"
        }
    }

    private fun setBackground(@DrawableRes resId: Int, holder: PlanDateItemViewHolder) {
        holder.mIconBg.setImageResource(resId)
    }

    /**
     * 跨月
     */
    private fun updateOverdue(holder: PlanDateItemViewHolder, date: Long) {
        //日期处理
        setDateColorAndText(
            AppContext.get().resources.getColor(R.color.color_D3D3D3),
            holder,
            date
        )
        //backdrop
        setBackground(R.mipmap.ic_check_in_other_month, holder)
        holder.mLock.gone()
        holder.mCarry.gone()
        holder.mFinish.gone()
        holder.mRest.gone()
    }

    /**
     * 已过
     */
    private fun updateFinish(holder: PlanDateItemViewHolder, date: Long) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getPastTextColor(), holder, date)
        setBackground(R.mipmap.ic_check_in_rest_or_not_check, holder)
        holder.mLock.gone()
        holder.mCarry.gone()
        holder.mFinish.visible()
        holder.mRest.gone()
    }

    /**
     * 进行中 待打卡
     */
    private fun updateCheckIn(holder: PlanDateItemViewHolder, planItem: PlanListItem) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getPlacingTextColor(), holder, planItem.date)
        //backdrop
        PlanCalendarItemFactory.loadPlacingBg(holder.mIconBg)
        holder.mLock.gone()
        //打卡按钮
        holder.mCarry.visible()
        // When the item's status matches PLACING, done_num and study_num are formatted into
        // flow_check_count; any other status shows the go-check-in label.
        val text = if (PlanState.PLACING.status == planItem.status) {
            holder.itemView.resources.getString(
                R.string.flow_check_count,
                planItem.done_num,
                study_num
            )
        } else {
            holder.itemView.resources.getString(R.string.flow_go_check_in)
        }
        holder.mCarry.text = text
        // Passes the cell width less dp_30 as the available width, 10 as the starting size and 4
        // as minTextSize.
        holder.mCarry.calculateSuitableTextSize2(
            itemWidth - holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_30),
            text,
            10f, minTextSize = 4f
        )
        holder.mCarry.setTextColor(PlanCalendarItemFactory.getPlacingBtnTextColor())
        PlanCalendarItemFactory.loadPlacingBtnBg(holder.mCarry)
        holder.mFinish.gone()
        holder.mRest.gone()
    }

    private fun updateUnClaimed(holder: PlanDateItemViewHolder, date: Long) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getPlacingTextColor(), holder, date)
        //backdrop
        PlanCalendarItemFactory.loadPlacingBg(holder.mIconBg)
        holder.mLock.gone()
        //打卡按钮
        holder.mCarry.visible()
        val text = holder.itemView.resources.getString(R.string.flow_collect)
        holder.mCarry.text = text
        holder.mCarry.calculateSuitableTextSize2(
            itemWidth - holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_30),
            text,
            10f, minTextSize = 4f
        )
        holder.mCarry.setTextColor(PlanCalendarItemFactory.getPlacingBtnTextColor())
        holder.mFinish.gone()
        holder.mRest.gone()
    }

    private fun updateLock(holder: PlanDateItemViewHolder, date: Long) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getFutureTextColor(), holder, date)
        //backdrop
        PlanCalendarItemFactory.loadFutureBg(holder.mIconBg)
        // Only locked days show the lock icon.
        holder.mLock.visible()
        PlanCalendarItemFactory.loadFutureLock(holder.mLock)
        //打卡按钮
        holder.mCarry.gone()
        holder.mFinish.gone()
        holder.mRest.gone()
    }

    /**
     * Serves both BEFORE_REST and AFTER_REST; updateRestOrToday then picks the flag text from
     * dayState.
     */
    private fun updateRest(holder: PlanDateItemViewHolder, date: Long, dayState: PlanDayState) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getRestTextColor(), holder, date)
        //backdrop
        setBackground(R.mipmap.ic_check_in_rest_or_not_check, holder)
        holder.mLock.gone()
        //打卡按钮
        holder.mCarry.gone()
        holder.mFinish.gone()
        holder.mRest.visible()

        updateRestOrToday(holder, dayState)
    }

    private fun updateToday(
        holder: PlanDateItemViewHolder,
        date: Long,
        dayState: PlanDayState,
        isTake: Boolean
    ) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getTodayTextColor(), holder, date)
        //backdrop
        PlanCalendarItemFactory.loadTodayBg(holder.mIconBg)
        holder.mLock.gone()
        //打卡按钮
        holder.mCarry.gone()
        // mFinish follows is_take, so a taken day shows the finish mark over the today background.
        if (isTake) {
            holder.mFinish.visible()
        } else {
            holder.mFinish.gone()
        }
        //今天
        holder.mRest.visible()
        updateRestOrToday(holder, dayState)
    }

    /**
     * Sets text, colour and size on every call because recycled views keep their previous values;
     * the today label uses size 10 and the rest label size 12.
     */
    private fun updateRestOrToday(holder: PlanDateItemViewHolder, dayState: PlanDayState) {
        if (PlanDayState.isToday(dayState)) {
            holder.mRest.text = holder.itemView.context.getString(R.string.flow_today)
            holder.mRest.setTextColor(PlanCalendarItemFactory.getTodayTextFlagColor())
            holder.mRest.textSize = 10f
        } else {
            holder.mRest.text = holder.itemView.context.getString(R.string.flow_rest)
            holder.mRest.setTextColor(PlanCalendarItemFactory.getRestFlagTextColor())
            holder.mRest.textSize = 12f
        }
    }

    /**
     * Works like updateToday, but the flag always shows the final prize label in the today flag
     * colour at size 10, without calling updateRestOrToday.
     */
    private fun updateFinal(holder: PlanDateItemViewHolder, date: Long, isTake: Boolean) {
        //日期处理
        setDateColorAndText(PlanCalendarItemFactory.getTodayTextColor(), holder, date)
        //backdrop
        PlanCalendarItemFactory.loadTodayBg(holder.mIconBg)
        holder.mLock.gone()
        //打卡按钮
        holder.mCarry.gone()
        if (isTake) {
            holder.mFinish.visible()
        } else {
            holder.mFinish.gone()
        }
        //最终奖励
        holder.mRest.visible()
        holder.mRest.text = holder.itemView.context.getString(R.string.flow_final_prize)
        holder.mRest.setTextColor(PlanCalendarItemFactory.getTodayTextFlagColor())
        holder.mRest.textSize = 10f
    }
}

/*
 * Binds each plan history entry to a row that shows its name, reward, date range and a reward
 * button. The button's text, style and click handling depend on is_take, is_online and can_take.
 * Rows come from the list submitted to the BaseListAdapter base, compared by the given diff
 * callback, and are read back with getItemByPosition. Clickable buttons get the base class's
 * onClickListener and keep their position in the view tag.
 */
package com.garrora.studyflow.plan.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.ktx.base.BaseListAdapter
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.history.data.PlanHistoryBean
import java.text.SimpleDateFormat

class PlanHistoryDiffAdapter(itemDiffCallback: DiffUtil.ItemCallback<PlanHistoryBean>, itemListClickListener: OnListItemClickListener? = null) : BaseListAdapter<PlanHistoryBean, PlanHistoryViewHolder>(itemDiffCallback, itemListClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.flow_plan_history_item_layout, parent, false)
        return PlanHistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlanHistoryViewHolder, position: Int) {
        val itemBean = getItemByPosition(position)

        itemBean?.apply {
            // Even positions get color_FBFBFB and odd ones get color_F0F0F0, so rows 0 and 1
            // differ. The color is set on every bind because holders are reused.
            if (position % 2 == 0) {
                holder.rootView.setBackgroundColor(holder.rootView.context.resources.getColor(R.color.color_FBFBFB))
            } else {
                holder.rootView.setBackgroundColor(holder.rootView.context.resources.getColor(R.color.color_F0F0F0))
            }
            holder.mTheme.text = plan_name
            holder.mReward.text = final_reward_name
            holder.mPeriod.text = getPeriod(start_time, end_time)

            val context = holder.rootView.context

            // Each branch sets the listener, background and text color again, because a recycled
            // holder may still carry another row's state.
            if (is_take) {
                holder.mTake.setOnClickListener(null)
                holder.mTake.background = null
                holder.mTake.text = context.getString(R.string.flow_reward_taken)
                holder.mTake.setTextColor(context.resources.getColor(R.color.color_B4B4B4))
            } else {
                // Processing rows and takeable rows both stay clickable. The activity's listener
                // tells them apart and either shows a toast or starts collection.
                if (is_online && !can_take) {
                    holder.mTake.setOnClickListener(this@PlanHistoryDiffAdapter.onClickListener)
                    holder.mTake.tag = position
                    holder.mTake.setBackgroundResource(R.drawable.flow_history_take_bg)
                    holder.mTake.text = context.getString(R.string.flow_reward_processing)
                    holder.mTake.setTextColor(context.resources.getColor(android.R.color.white))
                } else if (can_take && !is_take) {
                    holder.mTake.setOnClickListener(this@PlanHistoryDiffAdapter.onClickListener)
                    holder.mTake.tag = position
                    holder.mTake.setBackgroundResource(R.drawable.flow_history_take_bg)
                    holder.mTake.text = context.getString(R.string.flow_reward_to_take)
                    holder.mTake.setTextColor(context.resources.getColor(android.R.color.white))
                } else if (!is_online && !can_take) {
                    holder.mTake.setOnClickListener(null)
                    holder.mTake.background = null
                    holder.mTake.text = context.getString(R.string.flow_reward_not_completed)
                    holder.mTake.setTextColor(context.resources.getColor(R.color.color_B4B4B4))
                } else {
                    holder.mTake.text = ""
                }
            }
        }

    }

    private fun getPeriod(start_time: Long, end_time: Long): String {
        // Start and end times are in seconds and are multiplied by 1000 to get milliseconds, so
        // 86400 becomes 86400000. The result is two yyyy.MM.dd strings joined by "~".
        val start = start_time * 1000
        val end = end_time * 1000
        return timeToString(start) + "~" + timeToString(end)
    }

    private fun timeToString(time: Long): String {
        // A new formatter is created for each call, and it uses the device's default locale and
        // time zone.
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(time)
    }

}

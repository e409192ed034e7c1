/*
 * Holds the views of one plan history row, looked up by id once when the holder is created, so
 * binding does not search the layout again.
 */
package com.garrora.studyflow.plan.history.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.studyflow.R

class PlanHistoryViewHolder(val itemView: View): RecyclerView.ViewHolder(itemView) {
    val rootView = itemView
    val mPeriod = itemView.findViewById<AppCompatTextView>(R.id.his_period)
    val mTheme = itemView.findViewById<AppCompatTextView>(R.id.his_theme)
    val mReward = itemView.findViewById<AppCompatTextView>(R.id.his_reward)
    val mTake = itemView.findViewById<AppCompatTextView>(R.id.his_take)
}

/*
 * Holds a calendar date cell's child views, fetched once from its CalendarItemView getters, so
 * binding code can reach the background, date, rest, finish, carry and lock views directly.
 */
package com.garrora.studyflow.plan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.studyflow.plan.view.CalendarItemView

class PlanDateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mIconBg: ImageView
    val mDate: TextView
    val mRest: TextView
    val mFinish: ImageView
    val mCarry: TextView
    val mLock: ImageView

    init {
        // Construction fails with IllegalArgumentException for any other item view type. After
        // this check, itemView is smart-cast, so the getter calls below compile.
        if (itemView !is CalendarItemView) {
            throw IllegalArgumentException("the itemview must be CalendarItemView.")
        }
        mIconBg = itemView.getBg()
        mDate = itemView.getDateTv()
        mRest = itemView.getRestTv()
        mFinish = itemView.getFinishIv()
        mCarry = itemView.getCarryIv()
        mLock = itemView.getLockIv()
    }

}

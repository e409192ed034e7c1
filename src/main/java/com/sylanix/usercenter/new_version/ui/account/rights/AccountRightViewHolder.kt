/*
 * Holds the level-name and days TextViews of an account_right_item row, looked up once per holder
 * so that AccountRightAdapter can set them on every bind without searching again.
 */
package com.sylanix.usercenter.new_version.ui.account.rights

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.usercenter.R

class AccountRightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mLevelName: TextView = itemView.findViewById(R.id.level_name)
    val mLeftDays: TextView = itemView.findViewById(R.id.left_days)

}

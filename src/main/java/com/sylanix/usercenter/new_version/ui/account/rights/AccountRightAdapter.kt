/*
 * Binds MemberRecord rows into views inflated from account_right_item, with list diffing handled
 * by BaseListAdapter through MemberRecordDiffCallback. Rows whose cid is 0 get larger text and an
 * orange days color, and all other rows get smaller text and a green days color.
 */
package com.sylanix.usercenter.new_version.ui.account.rights

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.usercenter.R
import com.sylanix.usercenter.new_version.ui.account.data.MemberRecord
import com.sylanix.usercenter.new_version.ui.account.data.MemberRecordDiffCallback

class AccountRightAdapter : BaseListAdapter<MemberRecord, AccountRightViewHolder>(MemberRecordDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountRightViewHolder {
        return AccountRightViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.account_right_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AccountRightViewHolder, position: Int) {
        // getItemByPosition can return null, and in that case the row is left untouched, so a
        // recycled holder keeps whatever text and style it showed before.
        val item = getItemByPosition(position)
        if (item != null) {
            // Both branches set size and color because holders are reused, and setting them in
            // only one branch would let a recycled row keep the other branch's style. For example,
            // a row with cid 0 shows 20sp text, and the next bound row with cid 5 drops back to
            // 17sp.
            if (item.cid == 0) {
                holder.mLevelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
                holder.mLeftDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
                holder.mLeftDays.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FF741C))
            } else {
                holder.mLevelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                holder.mLeftDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                holder.mLeftDays.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_37C6A3))
            }
            holder.mLevelName.text = item.level_name
            // left_days is passed as the format argument of the account_right_left_days string
            // resource.
            holder.mLeftDays.text = holder.itemView.context.getString(R.string.account_right_left_days, item.left_days)
        }
    }
}

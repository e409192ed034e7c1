/*
 * Lets DiffUtil match MemberRecord rows across list updates and find which fields changed.
 */
package com.sylanix.usercenter.new_version.ui.account.data

import androidx.recyclerview.widget.DiffUtil

class MemberRecordDiffCallback: DiffUtil.ItemCallback<MemberRecord>() {
    /**
     * Records with the same cid count as the same entry, so an edited record is updated in place.
     */
    override fun areItemsTheSame(oldItem: MemberRecord, newItem: MemberRecord): Boolean =
            oldItem == newItem || (oldItem.cid == newItem.cid)

    /**
     * String fields are compared case-sensitively, and two nulls count as equal.
     */
    override fun areContentsTheSame(oldItem: MemberRecord, newItem: MemberRecord): Boolean =
            oldItem.cid == newItem.cid
                    && oldItem.level_name.equals(newItem.level_name, false)
                    && oldItem.left_days == newItem.left_days
                    && oldItem.start_time.equals(newItem.start_time, false)
                    && oldItem.end_time.equals(newItem.end_time, false)
}

/*
 * Holds a user's membership summary and lets Android pass it as a Parcel. The summary is a type
 * code, days left for four memberships, and an optional list of MemberRecord periods for each.
 * writeToParcel writes the five ints and then the four lists in constructor order.
 * CREATOR.createFromParcel reads the same sequence back by position and hands each record to
 * MemberRecord's own parcel code. Adding or reordering a field means changing both methods
 * together.
 */
package com.sylanix.usercenter.new_version.ui.account.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class UserVipInfo(
        var vip_type: Int = 0,
        var vip_left_days: Int = 0,
        var ai_lesson_left_days: Int = 0,
        var phonics_left_days: Int = 0,
        var ai_tutor_left_days: Int = 0,
        var member_record: List<MemberRecord>? = null,
        var ai_lesson_record: List<MemberRecord>? = null,
        var phonics_record: List<MemberRecord>? = null,
        var ai_tutor_record: List<MemberRecord>? = null
): Parcelable {

    companion object CREATOR: Parcelable.Creator<UserVipInfo> {

        // Each list is stored as a presence flag (0 = null), then its size, then its records
        override fun createFromParcel(parcel: Parcel): UserVipInfo = UserVipInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The size comes right after the presence flag. Each record is then read in
                    // turn from the same parcel, so MemberRecord's layout must match what
                    // writeToParcel wrote.
                    val size = parcel.readInt()
                    ArrayList<MemberRecord>(size).apply {
                        repeat(size) { add(MemberRecord.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<MemberRecord>(size).apply {
                        repeat(size) { add(MemberRecord.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<MemberRecord>(size).apply {
                        repeat(size) { add(MemberRecord.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<MemberRecord>(size).apply {
                        repeat(size) { add(MemberRecord.CREATOR.createFromParcel(parcel)) }
                    }
                }
        )

        override fun newArray(size: Int): Array<UserVipInfo?> = arrayOfNulls(size)
    }

    /**
     * A value of 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(vip_type)
        dest.writeInt(vip_left_days)
        dest.writeInt(ai_lesson_left_days)
        dest.writeInt(phonics_left_days)
        dest.writeInt(ai_tutor_left_days)
        // let returns the Unit from forEach, which is non-null, so the trailing writeInt(0) runs
        // only for a null list. An empty list writes 1 and then 0, and it reads back as empty, not
        // null.
        member_record?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { record->
                record.writeToParcel(dest, flags)
            }
        }?: dest.writeInt(0)
        ai_lesson_record?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { record->
                record.writeToParcel(dest, flags)
            }
        }?: dest.writeInt(0)
        phonics_record?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { record->
                record.writeToParcel(dest, flags)
            }
        }?: dest.writeInt(0)
        ai_tutor_record?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { record->
                record.writeToParcel(dest, flags)
            }
        }?: dest.writeInt(0)

    }

}

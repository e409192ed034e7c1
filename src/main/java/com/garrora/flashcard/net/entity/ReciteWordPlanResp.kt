/*
 * Holds a recitation plan's counters as Ints and moves them through a Parcel, which reads them
 * back in the exact order they are written. Two derived properties turn plan_finish into a
 * completion flag, and the studied and total counts for plan_cid into a one-decimal percentage
 * string.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

import com.sylanix.lib_common.utils.LogUtil

data class ReciteWordPlanResp(
    val cid_all_words_count: Int,
    val cid_has_study_count: Int,
    val has_study_count_all: Int,
    // 学习的天数
    val persist_days: Int,
    val plan_cid: Int,
    val plan_count: Int,
    // 是否完成计划
    val plan_finish: Int,
    val plan_id: Int,
    val sub_num: Int
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cid_all_words_count)
        parcel.writeInt(cid_has_study_count)
        parcel.writeInt(has_study_count_all)
        parcel.writeInt(persist_days)
        parcel.writeInt(plan_cid)
        parcel.writeInt(plan_count)
        parcel.writeInt(plan_finish)
        parcel.writeInt(plan_id)
        parcel.writeInt(sub_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 是否完成当前任务
     */
    val isLevelFinished: Boolean get() {
        // Only the value 1 counts as finished; any other value reads as not finished.
        return plan_finish == 1
    }

    /**
     * 获取当前完成的百分比
     */
    val studiedPercent: String get() {
        var p = 0
        try {
            // Scaling by 1000 lets integer division keep one decimal: 37 of 120 gives 37*1000/120
            // = 308, and 308/10.0f gives "30.8". A zero total throws ArithmeticException, which is
            // logged and leaves p at 0, so the result is "0.0".
            p = (cid_has_study_count * 1000 / cid_all_words_count)
        }catch (e: java.lang.ArithmeticException){
            LogUtil.e(e.message,e)
        }
        return (p / 10.0f).toString()
    }

    companion object CREATOR : Parcelable.Creator<ReciteWordPlanResp> {
        override fun createFromParcel(parcel: Parcel): ReciteWordPlanResp {
            return ReciteWordPlanResp(parcel)
        }

        override fun newArray(size: Int): Array<ReciteWordPlanResp?> {
            return arrayOfNulls(size)
        }
    }
}

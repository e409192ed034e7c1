/*
 * Describes a study plan, with an optional reading plan nested inside it.
 */
package com.sylanix.businesslib.data

import android.text.TextUtils

data class PlanInfo(
    val beyond_people: Double,
    val books_per_day: Int,  //每天多少本
    val current_level: String?, // 当前等级
    val next_level: String,
    val next_level_desc: String,
    val next_level_stage_challenge: Int,
    val study_day_to_next: Int,
    val study_process: Double,
    val study_time: Int,
    val study_week_day: Int,
    val target_level: String,
    val target_study_day: Int,
    val next_level_cid: Int,
    val current_level_cid: Int,
    val read_plan: ReadPlan? = null
) {
    /**
     * A plan counts as present only when current_level is non-null and non-empty, and no other
     * field is checked.
     */
    fun hasPlan(): Boolean {
        return !TextUtils.isEmpty(current_level)
    }

    fun hasReadPlan(): Boolean {
        return read_plan != null
    }

    /**
     * Its fields are mutable and nullable, and each defaults to a zero value.
     */
    class ReadPlan{
        //书籍总数
         var book_nums:Float?=0.0f
         var year:Int?=0
         var cid :Int?= 0
    }
}

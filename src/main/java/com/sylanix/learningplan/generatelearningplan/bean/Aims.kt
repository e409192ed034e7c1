/*
 * Gson-mapped response that wraps a nullable list of AimLevel entries with fields describing the
 * user's current category and any old plan. Every property, and each list element, may be null.
 */
package com.sylanix.learningplan.generatelearningplan.bean

import com.google.gson.annotations.SerializedName

data class Aims(
    @SerializedName("aim_level_list")
    val aimLevelList: List<AimLevel?>?,
    @SerializedName("is_have_old_plan")
    val isHaveOldPlan: Int?,
    @SerializedName("old_plan_level")
    val oldPlanLevel: Int?,
    @SerializedName("recommend_aim")
    val recommendAim: String?,
    @SerializedName("user_curr_catename")
    val userCurrCatename: String?,
    @SerializedName("user_curr_cid")
    val userCurrCid: Int?
)

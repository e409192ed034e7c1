/*
 * Gson-mapped record for one selectable aim level; each property is filled from the JSON key in
 * its SerializedName annotation.
 */
package com.sylanix.learningplan.generatelearningplan.bean

import com.google.gson.annotations.SerializedName

/**
 * canSelected is the only non-nullable property, so Gson leaves it 0 when the key is absent.
 */
data class AimLevel(
        @SerializedName("aim_intro")
        val aimIntro: String?,
        @SerializedName("box_pic")
        val boxPic: String?,
        @SerializedName("can_selected")
        val canSelected: Int,
        @SerializedName("cat_name")
        val catName: String?,
        @SerializedName("cid")
        val cid: Int?,
        @SerializedName("is_recommend_aim")
        val isRecommendAim: Int?,
        @SerializedName("need_study")
        val needStudy: String?
)

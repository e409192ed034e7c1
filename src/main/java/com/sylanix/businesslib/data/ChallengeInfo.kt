/*
 * Holds challenge counts: total sections, read-plan rate and read-plan section number.
 */
package com.sylanix.businesslib.data

data class ChallengeInfo(
    //共几节
    var number: Int? = null,
    //读计划比例
    var readPlanRate: Int? = null,
    //读计划多少节
    var readPlanNum: Int? = null
)

/*
 * Contract for items exposing a recommended flag, display text and integer value.
 */
package com.sylanix.learningplan.study_plan.view.bean

interface IParamPopItem {

    fun isRecommend(): Boolean

    fun getContentShow(): String

    fun getContentValue(): Int
}

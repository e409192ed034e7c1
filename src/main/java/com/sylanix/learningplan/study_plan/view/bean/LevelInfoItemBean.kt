/*
 * Mutable data pair of type and content strings, both empty by default.
 */
package com.sylanix.learningplan.study_plan.view.bean

data class LevelInfoItemBean(var type: String = "", var content: String = "")

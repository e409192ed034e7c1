/*
 * Mutable holder for optional text, a selection flag, two background URLs, color and value.
 */
package com.garrora.studyflow.entity

data class ConfigPlanEntity(
    var content: String? = null,
    var isSelected: Boolean = false,
    var unSelectBgUrl: String = "",
    var selectBgUrl: String = "",
    var textColor: String = "#FFFFFFFF",
    var value: Int = 0,
)

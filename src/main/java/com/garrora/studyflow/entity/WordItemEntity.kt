/*
 * Pairs an id and Option with two flags, initially unselected and moving.
 */
package com.garrora.studyflow.entity

data class WordItemEntity(
        val id: Int,
        var selector: Boolean = false,
        var option: Option,
        var isMoving: Boolean = true
)

/*
 * One selectable level from the level list, with mutable UI state flags kept outside the
 * data-class equality fields.
 */
package com.sylanix.learningplan.new_version.entity

data class LevelData(
    val check_point_num: Int,
    val desc: String,
    val level: String,
    val sort: Int
) {
    var disable: Boolean = false
    var selected: Boolean = false
    var currentLevel: Boolean = false
}

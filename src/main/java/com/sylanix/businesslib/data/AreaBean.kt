/*
 * Holds one area record, with nullable code, name, parent link and timestamps.
 */
package com.sylanix.businesslib.data

data class AreaBean(
    val id: Int?,
    val code: Int?,
    val name: String?,
    val first_letter: String?,
    val parent_id: Int?,
    val create_time: Int?,
    val update_time: Int?
)

/*
 * Plain holder for an area id and area name, both mutable and nullable.
 */
package com.sylanix.usercenter.new_version.sharev2

class ChangeLocationEntry(
    var area_id: Long?,
    var area_name: String?
)

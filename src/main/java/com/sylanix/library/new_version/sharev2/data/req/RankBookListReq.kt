/*
 * Request parameters for a ranked list of book works; uid defaults to the current member's id, or
 * 0 when no user info exists.
 */
package com.sylanix.library.new_version.sharev2.data.req

import com.sylanix.businesslib.data.DataManager

class RankBookListReq(
    val uid: Int = DataManager.getUserInfo()?.member_id ?: 0,
    val book_id: Int? = 0,
    val time_type: Int? = null,
    val area_id: Int? = null,
    val size: Int = 50,
    val opus_id: Long? = null
)

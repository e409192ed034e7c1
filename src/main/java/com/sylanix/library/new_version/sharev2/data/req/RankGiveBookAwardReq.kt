/*
 * Carries only the uid: the current member's id, or 0.
 */
package com.sylanix.library.new_version.sharev2.data.req

import com.sylanix.businesslib.data.DataManager

class RankGiveBookAwardReq(
    val uid: Int = DataManager.getUserInfo()?.member_id ?: 0
)

/*
 * Settlement request for one book; book_id has no default, so callers must always supply it.
 */
package com.sylanix.library.new_version.sharev2.data.req

import com.sylanix.businesslib.data.DataManager

class StudyBookSettlementReq(
    var uid: Int = DataManager.getUserInfo()?.member_id ?: 0,   //用户id
    var book_id: Int    //结算的书本id
)

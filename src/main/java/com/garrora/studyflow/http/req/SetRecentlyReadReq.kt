package com.garrora.studyflow.http.req

import com.sylanix.businesslib.data.DataManagerV5

/**
 *
 * @property bookId 书籍id
 * @property uid 小孩id
 */
data class SetRecentlyReadReq(val bookId: Int, val uid: Int = DataManagerV5.memberId)

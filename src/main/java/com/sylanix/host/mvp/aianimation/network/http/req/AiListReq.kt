/*
 * Request body for getAiAnimatonsV5; uid defaults to DataManagerV5.getMemberId(), read each time
 * an instance is built.
 */
package com.sylanix.host.mvp.aianimation.network.http.req

import com.sylanix.businesslib.data.DataManagerV5

data class AiListReq(
    var cid: Int = 0,
    var current:Int = 0,
    var size:Int = 20,
    var uid:Int = DataManagerV5.getMemberId(),
)

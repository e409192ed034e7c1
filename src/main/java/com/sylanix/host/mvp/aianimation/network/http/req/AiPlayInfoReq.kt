/*
 * Request body for getAIAnimationPlayInfoV5; both uid and book_id must be given.
 */
package com.sylanix.host.mvp.aianimation.network.http.req

data class AiPlayInfoReq(
    var uid:Int,
    var book_id:Int,
)

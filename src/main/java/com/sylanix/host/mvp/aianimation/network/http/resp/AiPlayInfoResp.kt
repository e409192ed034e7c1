/*
 * Payload of getAIAnimationPlayInfoV5; every String field defaults to null and every Int field to
 * 0.
 */
package com.sylanix.host.mvp.aianimation.network.http.resp

class AiPlayInfoResp {
    var bookId = 0
    var playAuth:String? = null
    var coverUrl:String? = null
    var region:String? = null
    var isFree:Int = 0
    var videoId:String? = null
    var lowerLevel:Int = 0
    var stage:Int = 0
}

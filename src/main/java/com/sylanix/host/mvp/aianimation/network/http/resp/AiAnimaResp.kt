/*
 * Payload of getAiAnimatonsV5: current, pages, size and total describe the page, and records holds
 * one RecordsDTO per lesson entry.
 */
package com.sylanix.host.mvp.aianimation.network.http.resp

class AiAnimaResp{

    var current:Int = 0
    var pages:Int = 0
    var size:Int = 0
    var total:Int = 0
    /**
     * Stays null unless the response fills it, so callers must null-check before iterating.
     */
    var records:List<RecordsDTO>? = null

    class RecordsDTO{
        var bookId = 0
        var videoId:String? = null
        var bookName:String? = null
        var cover:String? = null
        //        状态，1.开放，0.未开放，默认1
        var bookStatus:Int = 1
        var bookUnlock:Int = 0
        var isFree:Int = 0
        var stageDesc:String? = null
        var lowerLevel:Int = 0
        var lowerLevelDesc:String? = null
        //        非课程是0，课程从1开始
        var stage:Int = 0
        //        权益，1 已学，0未学
        var unlock:Int = 0
    }
}

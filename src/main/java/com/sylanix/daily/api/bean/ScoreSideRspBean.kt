/*
 * Holds one user's head image, name, uid, and total and weekly ranks and scores.
 */
package com.sylanix.daily.api.bean

/**
 * Both rank checks pass only for a rank in 1..100: null, 0 or 101 give false, while 100 gives
 * true.
 */
data class ScoreSideRspBean(val head_img:String,val name:String,val total_rank:Int?,
                            val total_score_num:Int,val uid:Int,val week_rank:Int?,val week_score_num:Int){
    // 是否为自己总榜单
    fun totalRankIsNotEmpty() = total_rank!=null && total_rank>0 && total_rank <=100
    // 是否为自己周榜单
    fun weekRankIsNotEmpty() = week_rank!=null && week_rank>0 && week_rank <= 100
}

/*
 * Holds a pet's status values, timestamps and per-status decay settings, and computes how a status
 * value falls over elapsed time.
 */
package com.garrora.studyflow.entity

import kotlin.math.max

class FeedHomeInfo {
    /**
     * 当前时间
     */
    var current_time:Long = 0

    /**
     * 上次喂食时间
     */
    var last_feed_time:Long=0

    /**
     * 上次去污时间
     */
    var last_wash_time:Long=0

    /**
     * 上次玩耍时间
     */
    var last_play_time:Long=0

    /*饱食度*/
    var feed_rate:Int=0
    /*快乐度*/
    var play_rate:Int=0
    /*洁净度*/
    var wash_rate:Int = 0
    var exp_rate:Int=0
    /*feed衰减方案*/
    var feed_conf:StatusConf?=null
    /*play衰减方案*/
    var play_conf:StatusConf?=null
    /*wash衰减方案*/
    var wash_conf:StatusConf?=null

    var toto_form:Int=0

    var toto_level = 0

    var user_coin = 0

    companion object{
        /** 蛋 */
        const val TOTO_FORM_EGG = 1
        /** 孵化中 */
        const val TOTO_FORM_HATCH_ING = 2
        /** 孵化完毕 */
        const val TOTO_FORM_HATCH_ED = 3
    }



    val realFeedRate:Int
     get() {return  feed_rate}

    val realPlayRate:Int
    get() = play_rate

    /**
     * 计算当前属性值
     */
    private fun calculateCurrentRate(rate:Int, limitTime:Long, curTime:Long,reduce_conf: ReduceConf?=null):Int {
        var totalRate = rate
        val first = reduce_conf?.reduce_time_first ?:0
        val last = reduce_conf?.reduce_time_last ?:0

        // Decay applies only when limitTime is not after curTime and both step times are positive;
        // otherwise the rate comes back unchanged.
        if(limitTime<=curTime && first>0 && last>0){
            //先算在50以上的时间段
            var reduceTime = curTime-limitTime
            if( totalRate -50>0 ){
                // This is the time needed to fall from rate to 50 at one point per first units;
                // for example, rate 70 with first 10 gives 200.
                val firstRange = (totalRate-50)*first
                if( firstRange>reduceTime ){
                    //50的某个值--》curRate
                    totalRate = rate-(reduceTime/first).toInt()
                }else{
                    // Elapsed time covers the whole above-50 span, so the value drops to 50 and
                    // the rest of the time costs one point per last units, floored at 0. For
                    // example, rate 70, first 10, last 20 and elapsed 300 gives 50 - 100/20 = 45.
                    totalRate = 50
                    //减去50以上时间
                    reduceTime -= firstRange
                    //50以下计算
                    totalRate = max( totalRate-(reduceTime/last).toInt() , 0)
                }
            }else{
                //50以下计算
                totalRate = max( totalRate-(reduceTime/last).toInt() , 0)
            }

        }

        return totalRate
    }

    /**
     * Wraps one optional ReduceConf, which supplies the two step times used by the decay
     * calculation.
     */
    class StatusConf{
        var reduce_conf:ReduceConf?=null



    }

    class ReduceConf{
        /**
         * >50     多久-1
         */
        var reduce_time_first:Int =0
        /**
         * <50     多久-1
         */
        var reduce_time_last:Int =0
    }

}

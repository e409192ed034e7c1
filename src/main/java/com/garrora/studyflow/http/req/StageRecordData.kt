/*
 * Holds one stage's answer counts and derives the whole-number percentage of true results.
 */
package com.garrora.studyflow.http.req

/**
 *  每个阶段的答题信息
 */
data class StageRecordData(
    var cost_time: Int, //花费的时间
    var eval_list: MutableList<Pair<Int, String>>,// List<第几题，评分>
    var true_num : Int, //true的次数
    var false_num : Int //false的次数
){
    /**
     * @description : 获取评分为true的占比
     */
    fun getTrueProportion(): Int{
        // With no results at all this returns 0 instead of dividing by zero.
        if (true_num == 0  && false_num == 0){
            return 0
        }else{
            // Integer division truncates: 2 true and 1 false gives 200/3 = 66.
            return true_num*100/(
                    true_num + false_num
            )
        }

    }
}

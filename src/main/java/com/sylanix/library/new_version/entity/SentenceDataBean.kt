/*
 * Tracks one sentence's latest recording result and its best-scoring one; updateAll keeps both in
 * step.
 */
package com.sylanix.library.new_version.entity

data class SentenceDataBean(
    val sentence: String, //每一句什么
    var topScore: RecordDataBean? = null, //最高分
    var newestScore: RecordDataBean? = null//最新结果
) {

    /**
     * Always replaces newestScore, even with null; topScore changes only for non-null input, e.g.
     * with top 80, a new 80 becomes top while 79 does not.
     */
    fun updateAll(dataBean: RecordDataBean?) {
        newestScore = dataBean
        if (dataBean != null) {
            if (topScore != null) {
                if (dataBean!!.score >= topScore!!.score) {
                    //当前最新结果分数大于等于最高分 更新最高分
                    topScore = dataBean
                }
            } else {
                topScore = dataBean
            }
        }

    }
}

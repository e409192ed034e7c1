/*
 * Holds one score record, and the adapter reads its create_time as seconds.
 */
package com.sylanix.daily.ui.rank

data class GoldBillItem(val create_time: Long,
                        val extra: String?,
                        val left_score: Int,
                        val msg: String?,
                        val score: Int,
                        val score_type: Int
                        )

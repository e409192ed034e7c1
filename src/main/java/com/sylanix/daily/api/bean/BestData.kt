/*
 * Response record for one ranked entry: rank type, value, position and praise count.
 */
package com.sylanix.daily.api.bean

data class BestData(
    val extra: String,
    val head_img: String,
    val id: Int,
    val name: String,
    val praise_num: Int,
    val rank_type: Int,
    val rank_value: Int,
    val ranking: Int,
    val uid: Int
)

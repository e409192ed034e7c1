/*
 * Ranking list entry with the same fields as BestData, except that it has is_praised and has no
 * ranking.
 */
package com.sylanix.daily.api.bean

data class RankItem(
    val extra: String,
    val head_img: String,
    val id: Int,
    val is_praised: Boolean,
    val name: String,
    val praise_num: Int,
    val rank_type: Int,
    val rank_value: Int,
    val uid: Int
)

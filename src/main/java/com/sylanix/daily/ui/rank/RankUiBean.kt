package com.sylanix.daily.ui.rank

/**
 * 排行榜用户数据
 *
 * @param id ID
 * @param name 名称
 * @param headImg 头像
 * @param rankValue 分值
 * @param index 排名
 */
class RankUiBean(
    val id: Int,
    val name: String,
    val headImg: String,
    val rankValue: Int,
    val index: Int
)

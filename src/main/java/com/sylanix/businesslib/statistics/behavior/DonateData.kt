package com.sylanix.businesslib.statistics.behavior

/**
 * 行为数据
 * @param chapters 单元/版权
 * @param extra 扩展字段
 */
data class DonateData(val bookId: String?,
                      val bookName: String?,
                      val bookImage: String?,
                      val startTime: Long?,
                      val endTime: Long?,
                      val chapters: Int = 0,
                      val extra: Map<String, Any>?)

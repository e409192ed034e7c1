package com.sylanix.library.new_version.bookdetail

/**
 * 缓存原有的数据实体类
 */
data class CacheDataBean(val data: List<LongSentencePageData>)

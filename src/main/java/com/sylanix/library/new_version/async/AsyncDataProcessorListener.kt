package com.sylanix.library.new_version.async

import com.sylanix.library.new_version.bookdetail.LongSentencePageData

/**
 * 异步数据处理监听
 */
interface AsyncDataProcessorListener {

    /**
     * 处理任务数量发送变化
     * @param count 字段含义就是还未处理的任务数 （处理中的任务+等待处理的任务）
     */
    fun processTaskCountChanged(count: Int)

    /**
     * 某一项数据处理失败
     * @param data
     */
    fun onItemPrecessFailed(data: LongSentencePageData, error: Throwable)
}

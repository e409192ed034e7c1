/*
 * Callbacks a task fires as it starts, is cancelled, finishes or fails.
 */
package com.sylanix.library.new_version.async

/**
 * 数据处理进度监听
 */
interface DataProgressListener<T> {

    // 开始加工数据
    fun onProgress(data: T)

    // 取消数据
    fun onProgressCancel(data: T)

    fun onProgressFinish(data: T)

    fun onProgressError(data: T, error: Throwable)
}

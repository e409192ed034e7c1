/*
 * Base for runnable jobs on one item. run skips cancelled tasks, calls process, and reports finish
 * only when process returns true. A false return is left for subclasses that finish
 * asynchronously.
 */
package com.sylanix.library.new_version.async

import java.io.IOException

abstract class DataProgressTask<T>(
    private val data: T,
    taskListener: DataProgressListener<T>?
) : Runnable {

    protected var taskListener: DataProgressListener<T>? = taskListener

    var isCanceled: Boolean = false
        private set(value) {
            field = value
            // Each cancel call fires onProgressCancel, even a repeated one.
            if (value) {
                taskListener?.onProgressCancel(data)
            }
        }

    override fun run() {
        if (isCanceled) {
            return  // 这里如果开放一个自定义取消的回调也是可以的
        }
        taskListener?.onProgress(data)
        try {
            val isFinish = process(data)
            if (isFinish) { // 返回false时等待异步结果
                taskListener?.onProgressFinish(data)
            }
        } catch (e: Throwable) { // 捕获所有异常，交给监听处理
            taskListener?.onProgressError(data, e)
        }
    }

    fun setListener(listener: DataProgressListener<T>) {
        this.taskListener = listener
    }

    fun cancel(){
        isCanceled = true
    }

    @Throws(IOException::class)
    abstract fun process(data: T): Boolean

}

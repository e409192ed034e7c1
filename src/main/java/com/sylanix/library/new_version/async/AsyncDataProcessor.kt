/*
 * Schedules one merge-and-upload task per page on a private handler thread, keyed by pageId, with
 * a one-second delay, and keeps a map of tasks that have not yet finished. Calling process again
 * for the same page cancels and replaces the pending task, so rapid repeats run once. Tasks report
 * back through taskListener, which removes their entry, and every add or remove pushes the new map
 * size to the outside listener. Map access is guarded by the monitor of the tag string.
 */
package com.sylanix.library.new_version.async

import android.os.Handler
import android.os.HandlerThread
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.library.new_version.bookdetail.LongSentencePageData
import com.tencent.bugly.crashreport.CrashReport

/**
 * 异步数据处理器 相当于音频拼接处理器
 */
class AsyncDataProcessor {

    private val tag = "AsyncDataProcessor"

    /**
     * 延时一秒再执行
     */
    private val delayTime: Long = 1_000L

    /**
     * Holds tasks that are waiting or running, keyed by pageId; its size is the count sent through
     * processTaskCountChanged.
     */
    private val taskMap = HashMap<String, DataProgressTask<LongSentencePageData>>()

    private val audioUploader: IAudioUploader by lazy {
        AudioUploaderImpl()
    }

    private var listener: AsyncDataProcessorListener? = null

    /**
     * Shared by all tasks. Finish, cancel and error each remove the page's entry, so for an upload
     * the entry goes when the asynchronous result arrives, not when run returns.
     */
    private val taskListener = object : DataProgressListener<LongSentencePageData> {
        override fun onProgressFinish(data: LongSentencePageData) {
            removeTaskFromMap(data)
        }

        override fun onProgress(data: LongSentencePageData) {
        }

        override fun onProgressCancel(data: LongSentencePageData) {
            removeTaskFromMap(data)
        }

        override fun onProgressError(data: LongSentencePageData, error: Throwable) {
            listener?.onItemPrecessFailed(data, error)
            removeTaskFromMap(data)

            //失败上报
            StatisticsRecord("$tag ,failed but throwable = ${error.message}").write()
            CrashReport.postCatchedException(Throwable("$tag,message = ${error.message}"))
        }

    }

    /**
     * Each processor starts its own handler thread, so tasks run one at a time after their delay,
     * until release quits the looper.
     */
    private val threadHandler: Handler =
        Handler(HandlerThread(tag).apply { start() }.looper)


    private fun addTaskToMap(data: LongSentencePageData, task: DataProgressTask<LongSentencePageData>) {
        addTaskToMap(data.pageId,task)
    }

    private fun addTaskToMap(idKey: String, task: DataProgressTask<LongSentencePageData>) {
        synchronized(tag) {
            taskMap[idKey] = task
            listener?.processTaskCountChanged(taskMap.size)
            (tag as Object).notifyAll()
        }
    }

    private fun removeTaskFromMap(data: LongSentencePageData) {
        removeTaskFromMap(data.pageId)
    }

    private fun removeTaskFromMap(key: String) {
        synchronized(tag) {
            taskMap.remove(key)
            listener?.processTaskCountChanged(taskMap.size)
            (tag as Object).notifyAll()
        }
    }

    fun process(data: LongSentencePageData){
        synchronized(tag) {
            // Cancelling the old task fires onProgressCancel, which removes the entry on this same
            // thread, since the monitor is reentrant, before the new task is added. A task that is
            // already running is not stopped by removeCallbacks; it checks isCanceled instead.
            taskMap[data.pageId]?.let {
                it.cancel()
                threadHandler.removeCallbacks(it)
            }
            val task = MergeAudioAndUploadTask(data, audioUploader, taskListener)
            addTaskToMap(data,task)
            threadHandler.postDelayed(task, delayTime)
        }
    }

    /**
     * 取消当前的任务
     * @param data
     */
    fun cancel(data: LongSentencePageData) {
        cancel(data.pageId)
    }

    private fun cancel(key: String){
        // Only the lookup is locked. A missing key skips straight to the removal below.
        synchronized(tag) { taskMap[key] }?.let {
            it.cancel()
            threadHandler.removeCallbacks(it)
        }
        removeTaskFromMap(key)  // 需要手动移除
    }

    fun setListener(listener: AsyncDataProcessorListener?){
        this.listener = listener
        threadHandler.postDelayed({
            synchronized(tag) {
                // 延时通知当前的任务数
                this.listener?.processTaskCountChanged(taskMap.size)
                (tag as Object).notifyAll()
            }
        }, 2000L)
    }

    /**
     * Runs on the handler thread. Unlike process, it skips pages that already have a task, so
     * pending tasks are neither restarted nor delayed again.
     */
    fun addAllTask(dataList: List<LongSentencePageData>){
        threadHandler.post(Runnable{
            dataList.forEach {
                synchronized(tag) {
                    if(taskMap[it.pageId] == null){
                        val task = MergeAudioAndUploadTask(it, audioUploader, taskListener)
                        addTaskToMap(it, task)
                        threadHandler.postDelayed(task, delayTime)
                    }
                }
            }
        })
    }

    fun cancelAll(){
        // 取消时会从taskMap中移除，所以遍历一份拷贝
        val keySet = synchronized(tag) { taskMap.keys.toList() }
        keySet.forEach(fun ( value: String){
            cancel(value)
        })
    }

    fun release(){
        // cancelAll runs first, so tasks that are mid-upload see isCanceled and ignore their
        // results.
        cancelAll()
        threadHandler.looper.quit()
    }

}

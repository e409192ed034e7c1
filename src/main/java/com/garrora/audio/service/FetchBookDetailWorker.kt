/*
 * WorkManager coroutine worker that reads a book id from its input data and requests that book's
 * details from the server through FmBookDetailManager. It hands the result to MediaCache and
 * returns success with the same id in its output data. Each step is written to the statistics
 * record, and also to logcat in debug builds.
 */
package com.garrora.audio.service

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.ktx.net.await
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.garrora.audio.mediasession.MediaCache

class FetchBookDetailWorker(
    context: Context,
    val workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * If the "book_id" key is missing, the id is 0, and 0 is still used for the request and the
     * output.
     */
    private val bookId: Int by lazy {
        workerParameters.inputData.getInt("book_id", 0)
    }

    override suspend fun doWork(): Result {
        recordLog("FetchBookDetailWorker: fetch book detail, bookId: $bookId")
        val response = FmBookDetailManager.fetchBookDetail(bookId)
        // The callback only records the code and message. The nullable result goes to MediaCache
        // without a check, and the worker reports success either way.
        val details: BookDetails? = response.await { ex, code, message ->
            recordLog("FetchBookDetailWorker: fetch book detail failed, bookId: $bookId, code: $code, message: $message")
        }
        MediaCache.addBookDetails(details)
        return ListenableWorker.Result.success(
            Data.Builder().putInt("book_id", bookId).build()
        )
    }

    /**
     * Every message goes to the statistics record; logcat output happens only when
     * BuildConfig.DEBUG is true.
     */
    private fun recordLog(log: String) {
        StatisticsRecord(log).write()
        if (BuildConfig.DEBUG) {
            Log.e("FetchBookDetailWorker", log)
        }
    }

}

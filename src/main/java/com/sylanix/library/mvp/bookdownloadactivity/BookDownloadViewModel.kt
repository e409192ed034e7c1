/*
 * Downloads one file over OkHttp on the IO dispatcher and streams it to a local path in 2 KB
 * chunks. Percent progress and a final true/false result go to observers through LiveData. Each
 * stage is reported to a debug log, custom events, an AliYun log and Sensor points. Call
 * setBookInfo before downloadFile so the Sensor points carry the book fields. cancelDownload only
 * raises a flag, which the copy loop checks before writing each chunk.
 */
package com.sylanix.library.mvp.bookdownloadactivity

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.utils.AppDiskCacheManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil
import com.sylanix.lib_common.aliyunLog.bean.PDDownload
import com.sylanix.lib_common.data.network.AliYunLogInterceptor
import com.sylanix.library.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class BookDownloadViewModel : BaseViewModel<BaseRepository>() {
    /**
     * Values run from 0 to 100 and are posted from the IO thread. The value is reset to 0 when the
     * HTTP response is not successful.
     */
    val downloadProgress = MutableLiveData<Int>()

    /**
     * False on an unsuccessful response or an exception, and true when the copy loop ends
     * normally. Nothing is posted on cancel, on an empty URL or path, or on a null body.
     */
    val downloadResult = MutableLiveData<Boolean>()

    /**
     * Read by the copy loop between chunks; once true, the next iteration deletes the partial file
     * and exits.
     */
    internal var isCancelDownload = false

    /**
     * Set before the empty-input check, so addPointAliLog attaches the URL even to the address
     * error log.
     */
    private var downloadUrl: String? = null

    /**
     * Empty until setBookInfo fills them; getBasePointData copies them into each Sensor point.
     */
    private var bookId = ""
    private var bookLevel = ""
    private var bookName = ""

    override fun initRepository(): BaseRepository = BaseRepository()

    /**
     * 下载文件到本地
     * @param downloadUrl
     * @param saveLocalFilePath
     */
    fun downloadFile(downloadUrl: String, saveLocalFilePath: String) {
        // Exceptions from the cache cleanup are swallowed, so the download still goes ahead when
        // the cleanup fails.
        try {
            AppDiskCacheManager.getInstance().clearForEnoughSpace()
        } catch (e: Exception) {
        }

        this.downloadUrl = downloadUrl
        // This early return posts nothing, so observers get no result for empty input.
        if (downloadUrl.isEmpty() || saveLocalFilePath.isEmpty()) {
            addPointAliLog("地址异常 downloadFile=$downloadUrl or saveLocalFilePath=$saveLocalFilePath")
            writeLog("downloadUrl = $downloadUrl or saveLocalFilePath = $saveLocalFilePath is empty")
            return
        }

        //先将目标文件删除
        deleteFile(saveLocalFilePath)

        // Declared outside the coroutine so that both the cancel branch and the closing steps
        // after runCatching can close the same streams.
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null

        report("bookdownload_start", "开始下载")
        addPointAliLog("开始下载")
        this.dispatchLaunch {
            writeLog("start download file from $downloadUrl to $saveLocalFilePath")
            // Runs the blocking execute() call and the file writes off the main thread. Each
            // return@withContext leaves only this block.
            withContext(Dispatchers.IO) {

                // A new client with the AliYun interceptor is built for every download.
                var okHttpClient = OkHttpClient().newBuilder().apply {
                    addInterceptor(AliYunLogInterceptor())
                }.build()

                val request = Request.Builder().url(downloadUrl).build()

                SensorStatisticsHelper.addPoint(SensorPoints.bookLoadingStart, getBasePointData())
                val startTime = System.currentTimeMillis()

                val response = okHttpClient.newCall(request).execute()
                writeLog("downLoadFile: response code = ${response.code}, length = " + response.body?.contentLength().toString())

                // On a non-2xx code, progress goes back to 0, the failure is reported with its
                // duration, and the response is closed before returning.
                if (!response.isSuccessful) {
                    writeLog("downLoadFile: download failed.")
                    downloadProgress.postValue(0)
                    downloadResult.postValue(false)
                    report("bookdownload_fail", "下载失败-code=${response.code}")
                    addPointAliLog("下载失败-code=${response.code}", response.message)
                    SensorStatisticsHelper.addPoint(SensorPoints.bookLoadingFail, getBasePointData().apply {
                        put("duration", System.currentTimeMillis() - startTime)
                        put("fail_reason", response.message)
                    })
                    response.close()
                    return@withContext
                }

                // If the body is null, the whole copy is skipped.
                response.body?.run {
                    val nowLength = this.contentLength()

                    inputStream = this.byteStream()
                    writeLog("downLoadFile: inputStream--available:${inputStream?.available()}")
                    val buffer = ByteArray(2048)
                    var sumLength = 0L
                    var readLength: Int

                    // runCatching is inline, so the cancel branch's return@withContext leaves the
                    // whole block and skips onFailure, onSuccess and the closing steps below. That
                    // is why the cancel branch closes the streams itself.
                    runCatching {
                        fileOutputStream = FileOutputStream(File(saveLocalFilePath))
                        // A null stream reads as -1, which ends the loop at once and counts as
                        // success.
                        readLength = inputStream?.read(buffer) ?: -1
                        while (readLength != -1) {
                            //若在下载的时候取消下载
                            if (isCancelDownload) {
                                fileOutputStream?.close()
                                inputStream?.close()
                                // Passing a reason makes deleteFile log "cancel download" instead
                                // of "already exist".
                                deleteFile(saveLocalFilePath, "cancel download")
                                writeLog("downLoadFile: download cancel.")
                                addPointAliLog("取消下载")
                                report("bookdownload_fail", "取消下载-cancel")
                                return@withContext
                            }
                            try {
                                fileOutputStream?.write(buffer, 0, readLength)
                                sumLength += readLength
                                // Multiplying before dividing keeps precision: 4096 of 8192 bytes
                                // gives 409600 / 8192 = 50. Dividing first would give 0. A body of
                                // unknown length (-1) posts no progress.
                                if (nowLength > 0) {
                                    downloadProgress.postValue((sumLength * 100 / nowLength).toInt())
                                }
                            } catch (err: Exception) {
                                addPointAliLog("文件读写异常", err.message.toString())
                                // Rethrown after the AliYun log so that onFailure still records
                                // the failure and posts false.
                                throw err
                            }
                            readLength = inputStream?.read(buffer) ?: -1
                        }
                    }.onFailure {
                        downloadResult.postValue(false)
                        writeLog("downLoadFile: download error ${it.cause}")
                        report("bookdownload_fail", "下载失败-异常")
                        addPointAliLog("下载失败-异常", it.message.toString())
                        SensorStatisticsHelper.addPoint(SensorPoints.bookLoadingFail, getBasePointData().apply {
                            put("duration", System.currentTimeMillis() - startTime)
                            put("fail_reason", it.message.toString())
                        })
                    }.onSuccess {
                        // The result is posted here, before the flush and close below run.
                        downloadResult.postValue(true)
                        writeLog("downLoadFile: download finish timecost:${System.currentTimeMillis() - startTime} ")
                        report("bookdownload_success", "下载成功")
                        addPointAliLog("下载成功")
                        SensorStatisticsHelper.addPoint(SensorPoints.bookLoadingSuccess, getBasePointData().apply {
                            put("duration", System.currentTimeMillis() - startTime)
                        })
                    }

                    // Runs after both success and failure, but not after a cancel.
                    fileOutputStream?.flush()
                    fileOutputStream?.close()
                    inputStream?.close()
                }
            }
        }
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        // Takes effect only when the copy loop next checks the flag. The chunk already read at
        // that point is not written.
        isCancelDownload = true
    }

    /**
     * 删除指定的文件
     * @param filePath
     */
    internal fun deleteFile(filePath: String, log: String = "") {
        // Only a file that exists is deleted and logged. A blank reason logs "already exist", as
        // in the cleanup before a download.
        File(filePath).takeIf { it.exists() }?.apply {
            delete()
            writeLog(
                "file $this ${
                    if (log.isEmpty()) {
                        "already exist"
                    } else {
                        log
                    }
                }, then delete it."
            )
        }
    }

    /**
     * Every event is tagged with the download page name. The outcome text goes in button_name.
     */
    internal fun report(eventId: String, buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            eventId,
            "绘本下载页",
            mapOf("button_name" to buttonName)
        )
    }

    /**
     * Logcat output appears only in debug builds, while StatisticsRecord writes every message.
     */
    fun writeLog(log: String) {
        if (BuildConfig.DEBUG) {
            Log.e("BookDownloadingActivity", log)
        }
        StatisticsRecord(log).write()
    }

    /**
     * Messages are filed under the book download category. The URL is added only once downloadFile
     * has stored it.
     */
    fun addPointAliLog(vararg message: String) {
        AliYunLogUtil.create(PDDownload.DOWNLOAD_BOOK)
            .addMessage(*message)
            .apply {
                downloadUrl?.run { addUrl(this) }
            }
            .report()
    }

    /**
     * Null arguments become empty strings, so getBasePointData never puts a null into its
     * Map<String, Any>.
     */
    fun setBookInfo(bookId: String?, bookLevel: String?, bookName: String?) {
        this.bookId = bookId ?: ""
        this.bookLevel = bookLevel ?: ""
        this.bookName = bookName ?: ""
    }

    /**
     * Builds a new map on each call, so adding duration or fail_reason to one event leaves other
     * events unchanged.
     */
    fun getBasePointData(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map.put("book_id", bookId)
        map.put("book_level", bookLevel)
        map.put("book_name", bookName)
        return map
    }
}

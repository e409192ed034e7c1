/*
 * Downloads a PDF into PrintHelper's PDF directory and reports progress through the base view
 * model's loading and toast LiveData. It turns loading on when the task starts and off when it
 * finishes, then publishes the file's absolute path on success. On error it shows a toast and logs
 * the URL, connectivity and exception message. Each started task is kept so onCleared can cancel
 * it.
 */
package com.sylanix.library.mvp.print.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AbcDownLoadManager
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.mvp.print.PrintHelper
import com.sylanix.library.mvp.print.PrintTracker
import com.liulishuo.okdownload.DownloadTask
import java.io.File

class PrintPreviewVm : BaseViewModel<BaseRepository>() {
    private val downloadTaskList = ArrayList<DownloadTask>()

    private val _pdfDownloadLiveData = MutableLiveData<String>()
    val pdfDownloadLiveData: LiveData<String>
        get() = _pdfDownloadLiveData

    override fun initRepository() = BaseRepository()

    fun downloadPdf(url: String) {
        // The path is computed before the callback is built, so the finish handler publishes
        // exactly the file the task wrote.
        val pdfFile = File(PrintHelper.getPdfDir(), PrintHelper.getPrintPileName("字母临摹"))
        val task = AbcDownLoadManager.dowload(
            url,
            pdfFile,
            object : AbcDownLoadManager.DownloadCallBack {
                override fun process(currentOffset: Long, totalLength: Long) {

                }

                override fun start() {
                    defUI.loadingLiveData.value = true
                }

                override fun fnish(status: AbcDownLoadManager.EndTaskCause?, ex: Exception?) {
                    defUI.loadingLiveData.value = false
                    // Any status other than COMPLETED or ERROR, including null, only clears the
                    // loading state.
                    when (status) {
                        AbcDownLoadManager.EndTaskCause.COMPLETED -> {
                            _pdfDownloadLiveData.value = pdfFile.absolutePath
                        }
                        AbcDownLoadManager.EndTaskCause.ERROR -> {
                            defUI.toastLiveData.value = "下载失败，请重试"
                            PrintTracker.trackError(
                                "DOWNLOAD_PDF_FILE_FAILED",
                                "url=$url isConnect=${NetworkUtils.isConnected()}, ex=${ex?.message}"
                            )

                        }
                        else -> {
                        }
                    }
                }

            })
        // The list grows by one on each call and is emptied only in onCleared.
        downloadTaskList.add(task!!)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling running tasks when the view model is cleared stops their callbacks from
        // writing to LiveData nobody observes any more.
        downloadTaskList.forEach {
            it.cancel()
        }
        downloadTaskList.clear()
    }
}

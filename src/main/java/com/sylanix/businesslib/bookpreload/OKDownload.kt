/*
 * Downloads a URL synchronously to a local file and reports success as a Boolean. downLoadFile
 * blocks on execute, so it has to run off Android's main thread. A response outside 200..299
 * returns false at once. Otherwise the body is copied in 2048-byte chunks to localPath, replacing
 * any existing file. Copy errors are logged and yield false, while exceptions from execute itself
 * reach the caller.
 */
package com.sylanix.businesslib.bookpreload

import android.util.Log

import com.sylanix.lib_common.data.network.OkHttpCertificatePinner

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

class OKDownload {

    fun downLoadFile(fileUrl: String, localPath: String): Boolean {
        logger("downLoadFile: start fileUrl:$fileUrl,localPath:$localPath")
        val timeStart = System.currentTimeMillis()
        var isSuccess = false

        // A new client is built on every call with the shared certificate pinner, so a host that
        // fails the pins makes execute throw.
        val okHttpClient =
            OkHttpClient.Builder().certificatePinner(OkHttpCertificatePinner.okHttpCertificatePinner)
                .build()
        val request = Request.Builder().url(fileUrl).build()
        val response = okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            return false
        }

        // A null body skips the copy and leaves isSuccess false.
        response.body?.run {
            val inputStream = byteStream()
            logger("downLoadFile: inputStream--available:${inputStream.available()}")
            var outputStream: FileOutputStream? = null
            val downloadStatus = kotlin.runCatching {
                val file = File(localPath)
                outputStream = FileOutputStream(file)
                val bs = ByteArray(2048)
                var len: Int
                while (inputStream.read(bs).also { len = it } != -1) {
                    outputStream?.write(bs, 0, len)
                }
            }

            downloadStatus.exceptionOrNull()?.run {
                logger("downLoadFile: download error $cause")
            }

            downloadStatus.onSuccess {
                val timeCost = System.currentTimeMillis() - timeStart
                logger("downLoadFile: download finish timecost:$timeCost ")
                isSuccess = true
            }
            // The streams are flushed and closed after either outcome. If opening the file fails,
            // outputStream stays null and only the input is closed.
            outputStream?.flush()
            outputStream?.close()
            inputStream.close()
        }

        return isSuccess
    }

    private fun logger(msg: String) {
        Log.d("OKDownload", "---OKDownload--BookPreLoadManager-msg:$msg")
    }
}

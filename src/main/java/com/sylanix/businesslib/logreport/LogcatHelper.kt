/*
 * Dumps the logcat buffer with "logcat -d" and keeps only lines stamped within the last five
 * hours. It writes them to logcat.log in the app cache directory, replacing the file's contents on
 * each run. The caller is blocked until the work finishes, and the callback then receives the
 * file.
 */
package com.sylanix.businesslib.logreport

import com.sylanix.lib_common.utils.AppContext
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *
 * 描述： 用来把App的logcat写入文件， 方便上传查看
 *
 */
object LogcatHelper {
    private val file: File by lazy {
        File(AppContext.get().cacheDir.absolutePath + "/logcat.log")
    }

    fun captureLastHourLog(callBack: (logFile: File) -> Unit) {
        var logFileOutStream: FileOutputStream? = null
        var p: Process? = null
        var reader: BufferedReader? = null
        try {
            logFileOutStream = FileOutputStream(file)
            p = Runtime.getRuntime().exec("logcat -d")
            reader = BufferedReader(InputStreamReader(p.inputStream))
            var str: String?
            val formatter = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
            // Lines are kept by comparing strings against this cutoff. For example, at 12-31 14:00
            // the cutoff is 12-31 09:00:00.000, and a line starting 12-31 10:15:02.123 sorts after
            // it.
            val resultTime =
                formatter.format(Date(System.currentTimeMillis() - 5 * 60 * 60 * 1000)) //5小时
            while (reader.readLine().also { str = it } != null) {
                val line = str.orEmpty()
                // Eighteen characters is the length of the timestamp pattern. Shorter lines get an
                // empty stamp, which never sorts after the cutoff, so they are dropped.
                val logTime: String = if (line.length > 18) {
                    line.substring(0, 18)
                } else {
                    ""
                }
                //过滤掉5小时之前的记录
                if (logTime.compareTo(resultTime) > 0) {
                    logFileOutStream.write(("$str\n").toByteArray())
                }
            }
            reader.close()
            logFileOutStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try { reader?.close() } catch (e: IOException) { e.printStackTrace() }
            try { logFileOutStream?.close() } catch (e: IOException) { e.printStackTrace() }
            p?.destroy()
            // This runs in finally, so the callback fires even after an IOException, possibly with
            // a partial or empty file.
            callBack.invoke(file)
        }
    }
}

/*
 * Gathers local log files, zips them into one password-protected archive, uploads it through
 * QiNiuUploadManager and then records the uploaded address with the server. Control runs from
 * reportFromConfig or reportLog to uploadToOss, which collects the native statistics log, logcat
 * output, a Unity statistics file and files from LogExtraFilesHelper, then zips them next to the
 * native log. A successful zip is uploaded, and the upload result feeds recordAppLog, whose
 * successful response calls the optional callback with the address. The singleton keeps the member
 * id, the last requested log type and a once-only flag for config-triggered reports.
 */
package com.sylanix.businesslib.logreport

import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import com.sylanix.aoplib.aspect.statistics.StatisticsAgent
import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.zip.IZipCallback
import com.sylanix.lib_common.utils.zip.ZipManager
import com.google.gson.JsonObject
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 日志上报
 *
 */
object LogReportManager {

    /** 拉口子触发 */
    const val TYPE_CONFIG = 1

    /** 今日反馈 */
    const val TYPE_FEEDBACK = 2

    /** 用户上传 */
    const val TYPE_USER_UPLOAD = 3

    /** 科大讯飞语音评测错误上传日志 */
    const val TYPE_IFLYEvaluateError = 4

    /**
     * Set after the first config-triggered report and never cleared, so reportFromConfig reports
     * at most once for the life of this object.
     */
    private var configReportFlag: Boolean = false
    /**
     * Copied from DataManagerV5 on each reportLog call; a value of 0 stops the report.
     */
    private var memberId: Int = 0
    /**
     * Holds the last requested type; it is read when the upload finishes and passed to
     * recordAppLog.
     */
    private var logType: Int = TYPE_CONFIG
    /**
     * Resolved when the object is first used, so the application context must already be a
     * BaseApplication or the cast throws.
     */
    private val httpHelper: HttpHelper = (AppContext.get() as BaseApplication).appComponent.retrofitHelper()

    /**根据拉口子的结果决定是否上传日志*/
    fun reportFromConfig(cfg: ConfigResponse?) {
        // Example: a first config with upload_log 1 reports and sets the flag; a later config with
        // upload_log 1 does nothing; a null config or any other value does nothing.
        if (!configReportFlag && cfg != null && cfg.upload_log == 1) {
            reportLog(TYPE_CONFIG)
            configReportFlag = true
        }
    }

    /**
     * Delegates with a null callback, so the caller never gets the uploaded address.
     */
    fun reportLog(logType: Int = TYPE_CONFIG) {
        reportLog(logType, null)
    }

    fun reportLog(logType: Int = TYPE_CONFIG, callback: ((String) -> Unit)? = null) {
        // Stored before the member check, so even a report skipped for member id 0 changes
        // logType.
        this@LogReportManager.logType = logType
        memberId = DataManagerV5.memberId
        if (memberId == 0) {
            return
        }
        uploadToOss(callback)
    }

    /**
     * Collects each candidate file that exists as a regular file, zips the list, uploads the
     * archive and hands the resulting key to recordAppLog.
     */
    private fun uploadToOss(callback: ((String) -> Unit)?) {
        val filePaths = mutableListOf<File>()
        // This path also names the archive, which is the same path with .zip appended.
        val nativeLogPath = StatisticsFileUtil.fileSavePath
        val nativeLogFile = File(nativeLogPath)
        if (nativeLogFile.exists() && nativeLogFile.isFile) {
            filePaths.add(nativeLogFile)
            Log.d("LogReportManager", "uploadToOss nativeLogPath filePath = $nativeLogPath")
        }
        // Each file that the logcat helper hands back is added to the same list.
        LogcatHelper.captureLastHourLog {
            Log.d("LogReportManager", "uploadToOss logcat filePath = $it")
            filePaths.add(it)
        }
        // The Unity statistics file is looked for in the statistics log directory.
        val unityLogFile = File(StatisticsAgent.getLogFilePath(AppContext.get()), "unity_statistics")
        if (unityLogFile.exists() && unityLogFile.isFile) {
            filePaths.add(unityLogFile)
            Log.d("LogReportManager", "uploadToOss unityFile filePath = $unityLogFile")
        }
        val extraFileList: List<File> = LogExtraFilesHelper.files
        // Each extra file is checked on its own; an exception while checking one file only skips
        // that file.
        extraFileList.forEach {
            try {
                if (it.exists() && it.isFile) {
                    filePaths.add(it)
                }
            } catch (e: Exception) {
            }
        }
        val dest = "$nativeLogPath.zip"
        // With nothing gathered, no archive is made and nothing is uploaded.
        if (filePaths.isEmpty()) {
            return
        }
        // Deletes an archive left by an earlier report before zipping to the same path.
        if (FileUtils.isExists(dest)) {
            FileUtils.delete(dest)
        }
        ZipManager.zip(filePaths, dest, "ZIP_PASSWORD_PLACEHOLDER", object : IZipCallback {
            override fun onStart() {
                Log.d("LogReportManager", "压缩log start")
            }

            override fun onProgress(percentDone: Int) {
                Log.d("LogReportManager", "压缩log $percentDone")
            }

            // Upload is attempted only when compression succeeded, and the same dest path is sent.
            override fun onFinish(success: Boolean, tr: Throwable?) {
                Log.d("LogReportManager", "压缩log onFinish success = $success")
                if (!success) return
                // Hands the shared HTTP helper to the upload singleton before every upload.
                QiNiuUploadManager.getInstance().setHttpHelper(httpHelper)
                QiNiuUploadManager.getInstance().uploadBugLog(AppContext.get(), dest, object : QiNiuUploadManager.QiNiuUploadCallBack {
                    override fun onUploadFinish(filesPathMap: HashMap<String, String>?) {
                        Log.d("LogReportManager", "uploadToOss  日志上传成功 onUploadFinish")
                        // Only the first map value is used; for example, a map with the single
                        // entry a.zip to logs/a.zip gives logs/a.zip.
                        val logUrl: String? = if (!filesPathMap.isNullOrEmpty()) {
                            filesPathMap.values.first()
                        } else {
                            null
                        }
                        // A missing or empty key ends the report here, so neither recordAppLog nor
                        // the callback runs.
                        if (logUrl.isNullOrEmpty()) return
                        // The key is prefixed with the fixed log host to form the address recorded
                        // on the server.
                        val fullUrl = "https://log.example/$logUrl"
                        // Passes logType as the field holds it when the upload finishes, together
                        // with the caller's callback.
                        recordAppLog(logType, fullUrl, callback)
                    }

                    // An upload failure is only logged; recordAppLog and the callback do not run.
                    override fun onUploadFailed(error: String?) {
                        Log.d("LogReportManager", "uploadToOss  日志上传失败 onUploadFailed $error")
                    }

                    // Countdown and file-count progress updates are ignored.
                    override fun onUpCountDown(countDownTimer: CountDownTimer?, time: Long) {
                    }

                    override fun onUploadFileCountChange(totalCount: Long, remainCount: Long) {
                    }
                })
            }
        })
    }

    /**
     * Sends the uploaded URL with device and app details. The callback gets the URL from
     * onResponse only for a successful HTTP status; otherwise it is never
     * called.
     */
    internal fun recordAppLog(type: Int, url: String, callback: ((String) -> Unit)? = null) {
        Log.d("LogReportManager", "recordAppLog start")
        // Reads the member id from DataManagerV5 again rather than using the value cached in
        // reportLog.
        val request = RecordAppLogRequest(type, systemVersion, systemModel, appVersionName, appVersionCode, url,
            DataManagerV5.memberId)
        // If the service returns a null Call, enqueue is skipped and nothing is sent.
        httpHelper.create(LogReportService::class.java).recordAppLog(request)?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!response.isSuccessful) {
                    Log.d("LogReportManager", "recordAppLog 日志上报失败 ${response.code()}")
                    return
                }
                Log.d("LogReportManager", "recordAppLog 日志上报成功")
                callback?.invoke(url)
            }

            // A network failure is only logged.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d("LogReportManager", "recordAppLog 日志上报失败")
            }
        })
    }

    /**
     * These details are computed on first use and then reused; a null system or app value becomes
     * Unknown.
     */
    private val systemVersion: String by lazy {
        Build.VERSION.RELEASE ?: "Unknown"
    }

    private val systemModel: String by lazy {
        Build.MODEL ?: "Unknown"
    }

    private val appVersionName: String by lazy {
        AppUtil.getVersionName(AppContext.get()) ?: "Unknown"
    }

    /**
     * Has no fallback, so the helper's result is used as returned.
     */
    private val appVersionCode: Int by lazy {
        AppUtil.getVersionCode(AppContext.get())
    }
}

/*
 * Uploads local files to OSS object storage one at a time, in coroutines launched on the main
 * dispatcher. Each upload first asks the backend for the current endpoint and saves it in MMKV.
 * Then, on the IO dispatcher, it builds a fresh OSSClient from the saved endpoint, an STS
 * credential provider and a fixed client configuration, and puts the object. A single upload
 * reports back as an error string, where empty means success, and upload and uploadFiles turn that
 * into callback calls on the main thread.
 */
package com.sylanix.businesslib.osslite

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OssLiteManager(
    internal val ctx: Context
) {

    private val job = Job()
    /**
     * Parent of every coroutine launched by upload and uploadFiles; because the dispatcher is
     * Main, all callback methods run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * AppContext.get() must be a BaseApplication, or this cast throws as soon as the manager is
     * constructed.
     */
    private val httpHelper: HttpHelper = (AppContext.get() as BaseApplication).appComponent.retrofitHelper()


    /**
     * Used for both the connection and socket timeouts in getOssConfig, so each is 20 seconds.
     */
    companion object {
        //超时时间，单位 毫秒
        const val OSS_TIME_OUT = 20000
    }


    interface OssLiteUploadCallback {
        /**
         * Counts whole files finished, not bytes.
         */
        fun onProgress(finish: Int, total: Int)// 进度
        fun onSuccess()
        fun onFailure(err: String)
    }

    /**
     * Best effort: an exception or an unsuccessful response is only logged, and an empty endpoint
     * is not saved, so getEndPoint keeps returning the last saved value or its default.
     */
    private suspend fun refreshEndPoint() {
        ossLog("getGetEndPoint  start  ")
        //endPoint 获取后存到 Mmkv
        val rt = runCatching {
            val service = httpHelper.create(OssLiteService::class.java)
            // The request carries no query parameters.
            val paramMap = emptyMap<String, String>()
            service.getEndPoint(paramMap)
        }

        if (rt.isSuccess) {
            val httpRest = rt.getOrThrow()
            if (httpRest.isSuccess) {
                val ep = httpRest.data.EndPoint
                ossLog("getGetEndPoint got:$ep")
                if (!TextUtils.isEmpty(ep)) {
                    saveEndPoint(ep!!)
                }
            }
        }
        val err = rt.exceptionOrNull()
        if (err != null) {
            ossLog(" getGetEndPoint   err:${err.message}")
        }
        ossLog("getGetEndPoint  finish ")
    }

    fun uploadFiles(
        type: UploadType,
        fileList: List<OssLiteFileUploadData>,
        cbk: OssLiteUploadCallback
    ) {
        ossLog("uploadFiles  start")
        coroutineScope.launch {
            // Files go strictly in order; each uploadFile call is awaited before the next one
            // starts.
            fileList.forEachIndexed { index, file ->

                val rt: String = uploadFile(type, file)

                // The first non-empty error ends the whole coroutine: onFailure fires, later files
                // are skipped and onSuccess is never called.
                if (!TextUtils.isEmpty(rt)) {
                    cbk.onFailure(rt)
                    ossLog("uploadFiles  failure:${rt}")
                    return@launch
                } else {
                    //progress
                    val progress = index + 1
                    // Example: with 3 files, onProgress(2, 3) is reported once the second file
                    // succeeds.
                    ossLog("uploadFiles  progress:${progress}/${fileList.size}")
                    cbk.onProgress(progress, fileList.size)

                }
            }
            // Reached once every file has succeeded, or at once for an empty list, which gets no
            // progress calls.
            ossLog("uploadFiles  onSuccess")
            cbk.onSuccess()
        }
    }

    fun upload(
        type: UploadType,
        fileData: OssLiteFileUploadData,
        cbk: OssLiteUploadCallback
    ) {
        coroutineScope.launch {
            val rt: String = uploadFile(type, fileData)
            // An empty string from uploadFile means success.
            if (TextUtils.isEmpty(rt) ) {
                cbk.onSuccess()
            } else {
                cbk.onFailure(rt)
            }
        }
    }

    /**
     * 上传单个文件
     *
     * @return 错误信息，成功时为空字符串
     */
    internal suspend fun uploadFile(
        type: UploadType,
        fileData: OssLiteFileUploadData
    ): String {
        // Runs before every file, so a batch of N files makes N endpoint requests.
        refreshEndPoint()
        //需要在异步中
        var errMsg = ""
        withContext(Dispatchers.IO) {
            // Read after the refresh so that a newly saved endpoint takes effect for this same
            // upload.
            val ep = getEndPoint()
            ossLog("uploadFile  start endpoint:${ep} remote:${fileData.remoteRelativePath}")
            var noError = false
            // putObject blocks until the upload ends, which is why this runs in the IO context.
            val rt = runCatching {
                //需要每次都调用，从网络获取 sts
                OSSClient(
                    ctx, ep,
                    getOssCredentialProviderEx(),
                    getOssConfig()
                ).putObject(
                    createRequest(
                        type, fileData.remoteRelativePath,
                        fileData.localPath
                    )
                )
            }
            if (rt.isSuccess) {
                ossLog("uploadFile  success")
                noError = true
            }
            val err1 = rt.exceptionOrNull()
            if (err1 != null) {
                ossLog("uploadFile  err:${err1.message}")
                noError = false
                // An exception without a message falls back to a fixed text, so a failure never
                // yields the empty string that callers read as success.
                errMsg = err1.message ?: "上传失败"
            }
            noError
        }
        return errMsg
    }

    internal fun createRequest(
        type: UploadType,
        key: String,
        localFilePath: String
    ): PutObjectRequest {
        // The bucket is chosen from the upload type.
        val bucket = OssLiteHelper.getBucket(type)
        //若上传的remoteRelativePath为空,则用date(毫秒数)代替
        val objNameInService =
            if (TextUtils.isEmpty(key)) createDefaultKey() else key
        return PutObjectRequest(
            bucket, objNameInService,
            localFilePath
        ).apply {
            // Asks the SDK to check the upload with a CRC64 checksum.
            crC64 = OSSRequest.CRC64Config.YES
        }
    }

    internal fun getOssConfig(): ClientConfiguration {
        val conf = ClientConfiguration()
        // 连接超时
        conf.connectionTimeout = OSS_TIME_OUT
        // socket超时
        conf.socketTimeout = OSS_TIME_OUT
        // 最大并发请求数
        conf.maxConcurrentRequest = 5
        // 失败后最大重试次数
        conf.maxErrorRetry = 2
        // In debug builds this turns on the SDK's global log and caps its log file at 10 * 1024 *
        // 1024 = 10485760 bytes.
        if (BuildConfig.DEBUG) {
            //开启 OSS 日志
            OSSLog.enableLog()
            //log写文件的大小， 这里设置成10M
            conf.maxLogSize = 10L * 1024 * 1024
        }
        return conf
    }

    internal fun getOssCredentialProviderEx(): OSSCredentialProvider {
        // The STS server identifies the user through the member_id and token query parameters, and
        // the provider fetches credentials from this URL.
        val url = "${BuildConfig.API_HOST}/v2/api/api/ali-sts-server" +
                "?member_id=${DataManager.getMemberid()}" +
                "&token=${DataManager.getToken()}"
        return OSSAuthCredentialsProvider(url)
    }

    /**
     * Example: a millisecond value of 123456 gives the object name "123456".
     */
    private fun createDefaultKey() = System.currentTimeMillis().toString()

    private fun saveEndPoint(ep: String) {
        MMKVStore.setValue("MMKV_END_POINT", ep)
    }

    internal fun getEndPoint(): String {
        // Uses the built-in default both when nothing is stored and when the store returns null.
        return MMKVStore.getValue("MMKV_END_POINT", "https://oss-cn-beijing.aliyuncs.com")
            ?: "https://oss-cn-beijing.aliyuncs.com"
    }

    /**
     * Messages are logged in debug builds only, at error level, under the OSS_LITE tag.
     */
    internal fun ossLog(msg: String) {
        if (BuildConfig.DEBUG) {
            Log.e("OSS_LITE", "OSS_LITE_${msg}")
        }
    }
}

/*
 * Uploads a local audio file to OSS as a multipart upload under a generated object key and reports
 * the outcome through IAudioUploaderCallback. The OSS client is built once per instance in init,
 * with fixed timeouts, concurrency, retries and a credentials provider. uploadAudioFile rejects a
 * missing, empty or non-file path at once on the calling thread; otherwise the result arrives
 * later from the OSS callback.
 */
package com.sylanix.library.new_version.async

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.qiniu.OSSAuthCredentialsProviderEx
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.lib_common.utils.AppContext
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

class AudioUploaderImpl: IAudioUploader {

    private val ossClient: OSSClient

    init {
        // 创建ClientConfiguration实例
        val conf = ClientConfiguration()
        // 设置连接超时时间
        conf.connectionTimeout = 60 * 1000 * 1
        // 设置socket超时时间
        conf.socketTimeout = 60 * 1000 * 1
        // 设置最大并发请求的数量
        conf.maxConcurrentRequest = 5
        // 设置失败请求的重试次数
        conf.maxErrorRetry = 2
         // 初始化OSSClient
         val cp = OSSAuthCredentialsProviderEx()
         ossClient = OSSClient(AppContext.get(), QiNiuUploadManager.getEndPoint(), cp, conf)
    }

    override fun uploadAudioFile(filePath: String, callback: IAudioUploaderCallback) {
        if(!isFileValid(filePath)){ // 判断文件是否存在
            callback.onUploadFailed("file is not exist")
            return
        }
        val request = generateRequest(filePath)
        ossClient.asyncMultipartUpload(request, object :
            OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
            override fun onSuccess(
                request: MultipartUploadRequest<*>?,
                result: CompleteMultipartUploadResult?
            ) {
                if(request == null){
                    callback.onUploadFailed("request is null in onSuccess")
                    return
                }
                // The value passed on as url is the object key built in generateRequest, not a
                // full address.
                val url = request.objectKey
                callback.onUploadSuccess(filePath,url)
            }

            override fun onFailure(
                request: MultipartUploadRequest<*>?,
                cException: ClientException?,
                sException: ServiceException?
            ) {
                // 请求异常。
                if(cException != null){
                    // 本地异常如网络异常等。
                    CrashReport.postCatchedException(Throwable("OSS上传文件失败 clientException，uid = ${DataManager.getMemberid()}",cException))
                }
                if(sException != null){
                    // 服务异常。
                    CrashReport.postCatchedException(Throwable("OSS上传文件失败 clientException，uid = ${DataManager.getMemberid()}",sException))
                }
                // Failure is reported even when both exceptions are null; each non-null one is
                // first sent to the crash reporter.
                callback.onUploadFailed("serviceException = $sException,clientException = $cException")
            }

        })
    }

    private fun isFileValid(filePath: String): Boolean {
        return if(TextUtils.isEmpty(filePath)) {
            false
        }else{
            val file = File(filePath)
            // A zero-length file counts as invalid, so an empty merge result ends in
            // onUploadFailed.
            file.exists() && file.isFile && file.length() > 0
        }
    }

    private fun generateRequest(filePath: String): MultipartUploadRequest<MultipartUploadRequest<*>> {
        // Member id plus current milliseconds; for example, member 42 at millisecond 1234 gives
        // oss_audio_42_1234.wav.
        val uploadFileName = "oss_audio_${DataManager.getMemberid()}_${System.currentTimeMillis()}.wav"
        // Arguments are bucket name, object key and local file path.
        return MultipartUploadRequest("evdania-audio", uploadFileName, filePath)
    }
}

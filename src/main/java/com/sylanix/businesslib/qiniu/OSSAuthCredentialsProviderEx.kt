/*
 * Supplies the Alibaba Cloud OSS SDK with temporary STS credentials that come from the app's own
 * server. When the SDK asks for a token, getFederationToken calls getAuthDataSynchronized. That
 * method blocks the calling thread with runBlocking while the request runs on the IO dispatcher. A
 * response whose status is 200 is copied into an OSSFederationToken. Every failure path reports a
 * log entry under PDUpload.audio and reaches the SDK as a ClientException.
 */
package com.sylanix.businesslib.qiniu

import com.sylanix.businesslib.bridgewrapper.impl.WebHttpHelperKt
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.OssStsToken
import com.sylanix.businesslib.data.SuspendCommonApiServiceNew
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil
import com.sylanix.lib_common.aliyunLog.bean.PDLogLevel
import com.sylanix.lib_common.aliyunLog.bean.PDUpload
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 获取阿里云Sts Token
 */
class OSSAuthCredentialsProviderEx : OSSFederationCredentialProvider() {
    /**
     * Returns null without any request when memberid or token is null or empty. A request
     * exception also yields null, so the caller cannot tell the two cases apart.
     */
    private fun getAuthDataSynchronized(): OssStsToken? {
        val mid = DataManager.memberid
        val token = DataManager.token
        var resp: OssStsToken? = null

        if (mid != null && mid?.length!!>0 && token != null && token?.length!!>0) {
            //此处是调用自己地服务端方法得到 阿里云的 accessKeyId, accessKeySecret, securityToken
            runBlocking {
                try {
                    // The call runs on Dispatchers.IO inside runBlocking, so the SDK's calling
                    // thread waits until resp is set or the catch below runs.
                    withContext(Dispatchers.IO) {
                        resp = WebHttpHelperKt.http
                            .create(SuspendCommonApiServiceNew::class.java).getOssToken(mid, token)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    AliYunLogUtil.create(PDUpload.audio).setLevel(PDLogLevel.REPORT)
                        .addMessage("获取StsToken 请求异常:${e.message} ").report()

                    resp = null
                }
            }
        }

        return resp
    }

    @Throws(ClientException::class)
    override fun getFederationToken(): OSSFederationToken {

        try {
            //获取Auth Token 同步锁 http阻塞式方法
            val data = getAuthDataSynchronized()

            AliYunLogUtil.create(PDUpload.audio).setLevel(PDLogLevel.REPORT)
                .addMessage("获取StsToken Data :  statusCode: ${data?.StatusCode}  expiration: ${data?.Expiration}").report()

            // Success needs a non-null response whose StatusCode converts to exactly 200. A null
            // response or a null StatusCode falls to the else branch, which logs null error
            // fields.
            return if (null != data && data.StatusCode != null && data.StatusCode!!.toInt() == 200) {
                //把请求回来的相关参数赋值给 OSSFederationToken
                return OSSFederationToken(
                    data.AccessKeyId, data.AccessKeySecret,
                    data.SecurityToken, data.Expiration)

            } else {

                AliYunLogUtil.create(PDUpload.audio).setLevel(PDLogLevel.REPORT)
                    .addMessage("获取StsToken 异常: errorCode：${data?.ErrorCode}   ErrorMessage: ${data?.ErrorMessage}  ").report()


                // This ClientException is caught by the catch below and wrapped again, so the SDK
                // receives a ClientException whose cause is this one.
                throw ClientException(
                    "ErrorCode: " + data?.ErrorCode
                            + " | ErrorMessage: " + data?.ErrorMessage)
            }
        } catch (e:Exception){
            // Catches both request-handling errors and the ClientException from the else branch,
            // so a failure from that branch is reported twice.
            AliYunLogUtil.create(PDUpload.audio).setLevel(PDLogLevel.REPORT)
                .addMessage("StsToken代码执行异常 捕获: Exception：${e.message} ").report()

            throw ClientException(e)
        }

    }
}

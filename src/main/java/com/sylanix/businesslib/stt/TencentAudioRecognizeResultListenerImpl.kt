/*
 * Receives the speech SDK's AudioRecognizeResultListener callbacks and passes them on to
 * TencentSttImp's listeners. Partial slice and segment texts are stored in the shared resMap by
 * sequence number. For each update the whole map is rebuilt into one string. The final result is
 * posted to the given Handler's thread. Failures cancel the pending stop timeout and may also
 * notify the handler.
 */
package com.sylanix.businesslib.stt

import android.os.Handler
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.utils.LogUtil
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult

class TencentAudioRecognizeResultListenerImpl(
    val listener: TencentSttImp.TencentGetListener?,
    val handler: Handler,
    private val stopTimeoutRunnable: Runnable,
    private val resMap: LinkedHashMap<String, String>,
    private val resultListener: TencentSttImp.TencentResultListener
) :
    AudioRecognizeResultListener {
    val tag = "TencentSttImp"

    override fun onSliceSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, seq: Int) {
        LogUtil.d("$tag onSliceSuccess:$seq=${result.text}")
        StatisticsRecord("${tag} onSliceSuccess:$seq=${result.text}").write()

        // A later callback with the same seq overwrites the text but keeps its first position in
        // the LinkedHashMap, so revised text does not reorder the output.
        resMap[seq.toString()] = result.text
        val msg = buildMessage(resMap)
        //实时的分片结果
        listener?.listener?.onResult(msg, false, false)
    }

    override fun onSegmentSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, seq: Int) {
        LogUtil.d("$tag onSegmentSuccess:$seq=${result.text}")
        StatisticsRecord("${tag} onSegmentSuccess:$seq=${result.text}").write()

        // Segments share the map with slices, so a segment replaces the slice text stored under
        // the same seq.
        resMap[seq.toString()] = result.text
        val msg = buildMessage(resMap)
        //实时的分段结果
        listener?.listener?.onResult(msg, false)
    }

    override fun onSuccess(request: AudioRecognizeRequest, result: String) {
        // Posted so resultListener runs on the handler's looper thread.
        handler.post {
            resultListener.onResult(result)
            LogUtil.d("$tag onSuccess:$result")
            StatisticsRecord("${tag} onSuccess:$result").write()
        }
    }

    override fun onFailure(
        request: AudioRecognizeRequest?,
        clientException: ClientException?,
        serverException: ServerException?,
        response: String?
    ) {
        // The pending stop-timeout is removed first so it does not also run after this failure.
        handler.removeCallbacks(stopTimeoutRunnable)
        val msg =
            "client error message :${clientException?.message},\n servers error message :${serverException?.message} \n response:$response"
        LogUtil.e("${tag} :$msg")
        StatisticsError(clientException).write()
        StatisticsError(serverException).write()

        //服务端返回 code=4002 时通知 handler
        val statusIndex = serverException?.toString()?.indexOf("code=4002") ?: -1
        if (statusIndex > -1) {
            handler.sendMessage(handler.obtainMessage(100))
        }
        listener?.listener?.onError(RuntimeException(msg))
    }

    private fun buildMessage(msg: Map<String, String>): String {
        // Example: {"0":"hello","1":"world"} yields "hello\r\nworld\r\n" in insertion order, and
        // an empty map yields an empty string.
        val sb = StringBuffer()
        for ((_, text) in msg) {
            sb.append(text + "\r\n")
        }
        return sb.toString()
    }
}

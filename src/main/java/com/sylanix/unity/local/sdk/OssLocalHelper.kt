/*
 * Uploads audio files that Unity names to OSS and reports the outcome back to Unity.
 * uploadAudioList parses a JSON path list and builds one upload entry and one result entry for
 * each file that has a local path. It then starts the upload with this object as the callback. On
 * success it sends the results kept in completeList, and failures and progress go out as separate
 * messages. Each message reaches Unity only after registerCbk has set a handler.
 */
package com.sylanix.unity.local.sdk

import android.content.Context
import android.text.TextUtils

import com.sylanix.businesslib.osslite.OssLiteFileUploadData
import com.sylanix.businesslib.osslite.OssLiteManager
import com.sylanix.businesslib.osslite.UploadType
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.local.LocalServiceTool.localServicePrint
import com.sylanix.unity.local.protocol.IMessageToUnity
import com.sylanix.unity.message.other.OSSMessage
import com.sylanix.unity.message.other.OssMessageWrapper
import com.sylanix.unity.message.other.OssProgress

import java.util.UUID

/**
 * Oss upload from unity
 */
class OssLocalHelper(private val ctx: Context) : OssLiteManager.OssLiteUploadCallback {
    private val ossListerManager = OssLiteManager(ctx)

    /**
     * Holds the result entries of the latest request for onSuccess to send, and is cleared at the
     * start of each request.
     */
    private val completeList: MutableList<OSSMessage> = mutableListOf()

    private var msgHandler: IMessageToUnity? = null

    fun registerCbk(msgToUnity: IMessageToUnity) {
        msgHandler = msgToUnity
    }

    fun uploadAudioList(fileMsg: String) {
        localServicePrint("uploadAudioList fileMsg:${fileMsg}")
        val ossListBean = GsonUtil.GsonToBean(fileMsg, OssMessageWrapper::class.java)
        val paths: List<OSSMessage> = ossListBean?.paths ?: listOf()
        val list: MutableList<OssLiteFileUploadData> = mutableListOf()
        completeList.clear()
        paths.forEach {
            val temp = OSSMessage()
            val ossItem = OssLiteFileUploadData()
            // Entries with a null or empty local path are skipped and appear in neither list.
            if (!TextUtils.isEmpty(it.localPath)) {
                ossItem.localPath = it.localPath ?: ""
            } else return@forEach
            ossItem.remoteRelativePath = it.ossPath ?: ""

            if (TextUtils.isEmpty(it.ossPath)) {
                // A missing remote path gets a random UUID name ending in .mp3.
                ossItem.remoteRelativePath = "oss_unity_${getRandomUid()}.mp3"
            }
            temp.id = it.id
            temp.localPath = it.localPath
            // The result reports the remote path behind a fixed CDN prefix, built before the
            // upload runs.
            temp.ossPath = "https://audio-cdn.example/${ossItem.remoteRelativePath}"
            completeList.add(temp)
            list.add(ossItem)
        }
        ossListerManager.uploadFiles(UploadType.AUDIO, list, this)
    }

    /**
     * Every message goes to Unity's NativeUIHandler object, and with no handler registered the
     * message is dropped.
     */
    private fun msgToUnity(funName: String, msg: String?) {
        msgHandler?.onMessageToUnityPlayer("NativeUIHandler", funName, msg)
    }


    private fun getRandomUid(): String {
        return UUID.randomUUID().toString()
    }


    override fun onSuccess() {
        val wrapper = OssMessageWrapper()
        wrapper.paths.clear()
        wrapper.paths.addAll(completeList)
        // Copies completeList into a fresh wrapper and sends it as JSON, or as empty text if
        // serialization returns null.
        val msgStr = GsonUtil.GsonString(wrapper) ?: ""
        msgToUnity("onOSSCompleted", msgStr)
    }

    override fun onFailure(err: String) {
        val message = OSSMessage()
        message.errorDesc = err
        msgToUnity("onOSSBeginFailed", message.msgData)
    }

    override fun onProgress(finish: Int, total: Int) {
        msgToUnity("onOSSProcessing", OssProgress(finish, total).msgData)
    }

}

/*
 * Merges the recorded WAV clips of one page's sentences into one file, uploads it, and stores the
 * result on the page data. process returns true whenever it stops early, so the base class reports
 * finish at once. Once an upload starts it returns false, and the upload callback later sets paths
 * and status and reports finish or error itself. The merged file name comes from the MD5 of the
 * joined clip paths.
 */
package com.sylanix.library.new_version.async

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.bookdetail.LongSentencePageData
import com.sylanix.library.util.WavMergeUtil
import com.garrora.user.device.utils.MD5Utils
import java.io.File
import java.io.IOException

/**
 * 合并音频和上传音频
 */
class MergeAudioAndUploadTask(
    val data: LongSentencePageData,
    private val audioUploader: IAudioUploader,
    val listener: DataProgressListener<LongSentencePageData>
) : DataProgressTask<LongSentencePageData>(data, listener) {

    private val tag = "MergeAudioAndUploadTask"

    private val suffix = ".wav"

    /**
     * 处理数据
     * @return true-处理完成，false-继续等待上传结果
     */
    @Throws(IOException::class)
    override fun process(data: LongSentencePageData): Boolean {
        LogUtil.d("$tag ,process data = ${data}")
        if(isCanceled){
            return true
        }

        // 1 合并音频文件成为一个文件
        var mergeAudioFilePath = generateMergeFileName(data)
        LogUtil.d("$tag ,mergeAudioFilePath = ${mergeAudioFilePath}")
        if (mergeAudioFilePath.isEmpty()) {
            return true
        }
        // 判断是否合成过且路径没有发生改变
        if(mergeAudioFilePath == data.localVideoPath && data.videoPath.isNotEmpty()){
            LogUtil.d("$tag ,audio file not change")
            return true
        }

        var fileList = mutableListOf<File>()
        // Only clips whose path names an existing file are merged, so this list can be shorter
        // than the count used for the name.
        for (sentence in data.sentences) {
            sentence.topScore?.let {
                with(File(it.path)){
                    if(exists() && isFile){
                        fileList.add(this)
                    }
                }
            }
        }

        if(fileList.isEmpty()){
            LogUtil.d("$tag ,audio file list is empty")
            return true
        }

        // A single clip is uploaded as is, without merging.
        if(fileList.size == 1){
            mergeAudioFilePath = fileList[0].path
        }
        val mergeAudioFile = File(mergeAudioFilePath)
        if(fileList.size > 1){
            // 删除已经合成的一个文件
            if(mergeAudioFile.exists()){
                LogUtil.d("$tag ,delete merge audio file")
                mergeAudioFile.delete()
            }
            WavMergeUtil.mergeWav(fileList, mergeAudioFile)
        }

        // 判断合并音频是否成功
        if(!mergeAudioFile.exists() || mergeAudioFile.length() == 0L){
            LogUtil.d("$tag ,merge audio file failed")
            return true
        }

        // 2 上传音频文件 (OSS 上传)
        if(!DataManager.isUploadAudio()){
            LogUtil.d("$tag ,upload audio is false")
            return true
        }
        LogUtil.d("$tag ,upload audio file")
        audioUploader.uploadAudioFile(mergeAudioFilePath, object: IAudioUploaderCallback{

            override fun onUploadSuccess(filePath: String, url: String) {
                LogUtil.d("$tag ,upload audio file success filePath = $filePath,url = $url")
                // A cancelled task ignores the result; its map entry was already removed by the
                // cancel.
                if(isCanceled){
                    return
                }
                // 更新长句数据
                data.localVideoPath = mergeAudioFilePath
                data.videoPath = url
                data.processStatus = 2  // 当前数据处理完成
                taskListener?.onProgressFinish(data)
            }

            override fun onUploadFailed(failedMessage: String) {
                LogUtil.d("$tag ,upload audio file failed failedMessage = $failedMessage")
                if(isCanceled){
                    return
                }
                data.processStatus = 1  // 当前数据处理失败
                taskListener?.onProgressError(data, Throwable(failedMessage))
            }

        })

        return false // 这里需要等待后续上传的返回，等待异步线程回调
    }

    // 生成合并文件名称
    private fun generateMergeFileName(data: LongSentencePageData): String{
        val postData = StringBuffer()
        var fileCount = 0
        for (sentence in data.sentences) {
            sentence.topScore?.let {
                val filePath = it.path
                if(!TextUtils.isEmpty(filePath)) {
                    fileCount += 1
                    postData.append(filePath)
                }
            }
        }
        if(postData.isEmpty()){
            return ""
        }

        if(fileCount == 1){ // 只有一个文件时，不需要合并，直接返回path就行
            return postData.toString()
        }

        // Example: paths a.wav and b.wav are joined as a.wavb.wav and hashed, so the same ordered
        // paths always give the same file in the recording folder.
        val md5 = MD5Utils.md5(postData.toString())
        val mergeName = "${FileUtils.getRecAudioSavePath(AppContext.get())}/$md5$suffix"
        return mergeName
    }

}

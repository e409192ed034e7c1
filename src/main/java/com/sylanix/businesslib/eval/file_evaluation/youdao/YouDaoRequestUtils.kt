/*
 * Helpers that check input and encode audio for Youdao evaluation requests. checkIsParamsValid
 * must pass before loadAsBase64 reads the audio file. It reports each rejection to the listener
 * itself, so a caller only has to return when it gets false.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao

import com.sylanix.businesslib.eval.file_evaluation.IFileEvalListener
import com.sylanix.lib_common.utils.LogUtil
import com.tencent.smtt.utils.Base64
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object YouDaoRequestUtils {

    private val tag = "YouDaoRequestUtils"

    /**
     * Checks run in order: text, then path, then file, and the first failure ends the check.
     * evalType is passed through unchanged so the failure carries the caller's type.
     */
    fun checkIsParamsValid(
        sentence: String,
        audioPath: String,
        funEvalId: String,
        evalType:Int,
        listener: IFileEvalListener
    ): Boolean {

        //参数检测
        //检查文本
        if (android.text.TextUtils.isEmpty(sentence)) {
            listener.onEvalFail(
                YouDaoParams.ERROR_CODE_TEXT_EMPTY,
                "text can not be empty",
                funEvalId,
                evalType
            )
            LogUtil.d("$tag :text can not be empty")
            return false
        }

        //检查录音文件路径
        if (android.text.TextUtils.isEmpty(audioPath)) {
            listener.onEvalFail(
                YouDaoParams.ERROR_CODE_INVALID_AUDIO_PATH,
                "audio can not be empty",
                funEvalId,
                evalType
            )
            LogUtil.d("$tag :audio path can not be empty")
            return false
        }

        val file = File(audioPath)
        // The path must name an existing, readable regular file, so a directory fails the isFile
        // check.
        val checkIsOk = file.exists() && file.isFile && file.canRead()
        if (!checkIsOk) {
            listener.onEvalFail(
                YouDaoParams.ERROR_CODE_INVALID_AUDIO_FILE,
                "audio file is not exists or can not be read",
                funEvalId,
                evalType
            )
            LogUtil.d("$tag :audio file is not exists or can not be read")
        }
        return checkIsOk
    }

    fun loadAsBase64(filename: String?): String {
        var flat: ByteArray? = null
        try {
            val `is` = FileInputStream(filename)
            // The buffer is sized by available() and filled by a single read() call.
            flat = ByteArray(`is`.available())
            `is`.read(flat)
            `is`.close()
        } catch (e: IOException) {
            // An IOException is printed and swallowed, so the caller gets no error signal and flat
            // is still null at the encode step.
            e.printStackTrace()
        }
        return  Base64.encodeToString(flat, 0)
    }
}

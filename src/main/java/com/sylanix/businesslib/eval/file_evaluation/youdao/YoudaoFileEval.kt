/*
 * Evaluates a recorded sentence through the Youdao service using its own private validation and
 * encoding. Input is checked, the audio is Base64-encoded into a request signed with APP_SECRET,
 * and YoudaoEvalAPI posts it asynchronously. The OkHttp callback turns the reply into either
 * onEvalFail or an EvalResultBean for the listener. Every failure and result carries
 * getEvalType().
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao

import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.businesslib.eval.file_evaluation.EvalType
import com.sylanix.businesslib.eval.file_evaluation.IFileEval
import com.sylanix.businesslib.eval.file_evaluation.IFileEvalListener
import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudaoEvalResponse
import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudakFileEvalRequest
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.tencent.smtt.utils.Base64
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import unnamed.generateSign

class YoudaoFileEval : IFileEval {
    private val tag: String = "YoudaoFileEval"
    /**
     * Created on the first doEvaluation call and shared by later calls on this instance.
     */
    private val api by lazy { YoudaoEvalAPI() }

    override fun doEvaluation(
        sentence: String,
        audioPath: String,
        funEvalId:String,
        listener: IFileEvalListener
    ) {
        // A false result means the failure was already logged or reported, so nothing is sent.
        if (checkIsParamsValid(sentence, audioPath, funEvalId,listener).not()) {
            return
        }
        val request = YoudakFileEvalRequest(
            loadAsBase64(audioPath),
            sentence
        ).generateSign(YouDaoParams.APP_SECRET)
        api.doEvaluationRequest(
            request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Connection-level errors are recorded in statistics, then reported as
                    // ERROR_CODE_API_EXCEPTION with the exception message.
                    StatisticsError(e).write()
                    listener.onEvalFail(
                        YouDaoParams.ERROR_CODE_API_EXCEPTION,
                        e.message,
                        funEvalId,
                        getEvalType()
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.code== 200&&response.body != null){
                        val json = response.body!!.string()
                        // Success depends on the service's errorCode, not just the HTTP status. A
                        // 200 reply with a non-zero code goes to onEvalFail with that code.
                        val errorCode = JSONObject(json).getInt("errorCode")
                        if (errorCode != 0){
                            listener.onEvalFail(errorCode, "evaluation failed", funEvalId, getEvalType())
                        }else{
                            // The full body is parsed only on success. The fields set below
                            // replace what transToEvalResultBean produced, so the bean carries
                            // this call's sentence, path and evalId.
                            val evalResponse = GsonUtil.getInstance().fromJson(json, YoudaoEvalResponse::class.java)
                            val evalResultBean = evalResponse.transToEvalResultBean()
                            evalResultBean.run {
                                evalContent = (sentence)
                                audioWavPath = (audioPath)
                                isFinalResult = (true)
                                evalId = (funEvalId)
                                evalType = (this@YoudaoFileEval.getEvalType())
                            }
                            listener.onEvalResult(evalResultBean)
                        }
                    }else{
                        // The status is recorded before the response is closed. response.message
                        // is still read afterward for the listener, since it belongs to the
                        // response rather than its body.
                        StatisticsError(RuntimeException("${response.code}:${response.message}")).write()
                        response.close()
                        listener.onEvalFail(
                            YouDaoParams.ERROR_CODE_API_EXCEPTION,
                            response.message,
                            funEvalId,
                            getEvalType()
                        )
                    }
                }

            }
        )
    }

    /**
     * Checks run in order: listener, text, path, then file. The first failure stops the check and,
     * except for a null listener, is reported through onEvalFail tagged with getEvalType().
     */
    private fun checkIsParamsValid(
        sentence: String,
        audioPath: String,
        funEvalId: String,
        listener: IFileEvalListener?
    ): Boolean {
        // With no listener there is nobody to notify, so this case goes only to the log and
        // statistics.
        if (listener == null) {
            LogUtil.d("$tag :listener is null,so do not evaluation")
            StatisticsError(RuntimeException("$tag :listener is null,so do not evaluation")).write()
            return false
        }
        //参数检测
        //检查文本
        if (android.text.TextUtils.isEmpty(sentence)) {
            listener.onEvalFail(
                YouDaoParams.ERROR_CODE_TEXT_EMPTY,
                "text can not be empty",
                funEvalId,
                getEvalType()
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
                getEvalType()
            )
            LogUtil.d("$tag :audio path can not be empty")
            return false
        }

        val file = File(audioPath)
        // The path must point to an existing, readable regular file. A directory or unreadable
        // file is rejected with ERROR_CODE_INVALID_AUDIO_FILE.
        val checkIsOk = file.exists() && file.isFile && file.canRead()
        if (!checkIsOk) {
            listener.onEvalFail(
                YouDaoParams.ERROR_CODE_INVALID_AUDIO_FILE,
                "audio file is not exists or can not be read",
                funEvalId,
                getEvalType()
            )
            LogUtil.d("$tag :audio file is not exists or can not be read")
        }
        return checkIsOk
    }

    /**
     * Reads the whole audio file into memory and returns it as a Base64 string, which goes into
     * the request's audio field.
     */
    private fun loadAsBase64(filename: String?): String {
        var flat: ByteArray? = null
        try {
            val `is` = FileInputStream(filename)
            // The array is sized from available() and filled by a single read() call.
            flat = ByteArray(`is`.available())
            `is`.read(flat)
            `is`.close()
        } catch (e: IOException) {
            // The IOException is printed and not rethrown, so flat stays null and the encode step
            // runs anyway.
            e.printStackTrace()
        }
        return Base64.encodeToString(flat, 0)
    }

    /**
     * EvalType.TYPE_YOUDAO tags every result and failure from this class.
     */
    override fun getEvalType(): Int {
        return EvalType.TYPE_YOUDAO
    }
}

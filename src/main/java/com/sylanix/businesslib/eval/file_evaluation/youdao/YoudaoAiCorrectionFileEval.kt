/*
 * Scores a recording against its sentence through the Youdao service. Input is validated, the
 * audio is Base64-encoded into a request signed with APP_SECRET, and YoudaoEvalAPI posts it
 * asynchronously. The OkHttp callback then calls the listener with either a failure code or an
 * EvalResultBean. That bean is filled with the caller's sentence, path and id. Listener calls come
 * from OkHttp's callback thread, not the thread that called doEvaluation.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao

import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.businesslib.eval.file_evaluation.EvalType
import com.sylanix.businesslib.eval.file_evaluation.IFileEval
import com.sylanix.businesslib.eval.file_evaluation.IFileEvalListener
import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudaoEvalResponse
import com.sylanix.businesslib.eval.file_evaluation.youdao.bean.YoudakFileEvalRequest
import com.sylanix.lib_common.utils.GsonUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import unnamed.generateSign

class YoudaoAiCorrectionFileEval : IFileEval {
    private val tag: String = "YoudaoAiCorrectionFileEval"
    /**
     * Built on the first doEvaluation call and reused by later calls on this instance.
     */
    private val api by lazy { YoudaoEvalAPI() }

    override fun doEvaluation(
        sentence: String,
        audioPath: String,
        funEvalId:String,
        listener: IFileEvalListener
    ) {
        // On false the validator has already told the listener, so this method just stops.
        if (YouDaoRequestUtils.checkIsParamsValid(sentence, audioPath, funEvalId,getEvalType(), listener).not()) {
            return
        }
        val request = YoudakFileEvalRequest(
            YouDaoRequestUtils.loadAsBase64(audioPath),
            sentence
        ).generateSign(YouDaoParams.APP_SECRET)
        api.doEvaluationRequest(
            request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network-level failures are first recorded in statistics, then reported as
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
                        // Even on HTTP 200, the service's own errorCode decides the outcome. Any
                        // non-zero value is forwarded to the listener unchanged as the failure
                        // code.
                        val errorCode = JSONObject(json).getInt("errorCode")
                        if (errorCode != 0){
                            listener.onEvalFail(errorCode, "evaluation failed", funEvalId, getEvalType())
                        }else{
                            // Gson parses the full body only on success. The fields set below
                            // replace whatever transToEvalResultBean put there, so the listener
                            // sees this call's sentence, audio path and id.
                            val evalResponse = GsonUtil.getInstance().fromJson(json, YoudaoEvalResponse::class.java)
                            val evalResultBean = evalResponse.transToEvalResultBean()
                            evalResultBean.run {
                                evalContent = (sentence)
                                audioWavPath = (audioPath)
                                isFinalResult = (true)
                                evalId = (funEvalId)
                                evalType = (this@YoudaoAiCorrectionFileEval.getEvalType())
                            }
                            listener.onEvalResult(evalResultBean)
                        }
                    }else{
                        // Only this branch closes the response explicitly. The success branch
                        // reads the body with string(), which closes it.
                        response.close()
                        // Statistics get both the HTTP status and the message. The listener gets
                        // ERROR_CODE_API_EXCEPTION with only the status message.
                        StatisticsError(RuntimeException("${response.code}:${response.message}")).write()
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
     * EvalType.TYPE_YOUDAO tags every result and failure from this class.
     */
    override fun getEvalType(): Int {
        return EvalType.TYPE_YOUDAO
    }
}

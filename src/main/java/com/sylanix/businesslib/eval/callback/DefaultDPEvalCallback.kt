/*
 * Gives an empty body to every DPEvalCallback method, so a subclass overrides only the events it
 * needs.
 */
package com.sylanix.businesslib.eval.callback

import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalPartialResult
import com.sylanix.businesslib.eval.bean.EvalResultBean

open class DefaultDPEvalCallback : DPEvalCallback {

    /**
     * Because the bodies are empty, any event a subclass does not override is silently dropped.
     */
    override fun onEvalResult(msg: EvalResultBean?) {
    }

    override fun onVolumeChange(volume: Int) {
    }

    override fun onEvalStart() {
    }

    override fun onEvalStop() {
    }

    override fun onEvalSuccess(
        score: Int,
        path: String,
        words: List<DPEvalWord>?,
        extra: Map<String, Any>?
    ) {
    }

    override fun onEvalCancel() {
    }

    override fun onEvalFail(code: Int, msg: String?) {
    }

    override fun onEvalPartialResultsWithExtraParam(evalResult: EvalPartialResult) {
    }

    /**
     * Marked deprecated in favour of onEvalPartialResultsWithExtraParam, whose EvalPartialResult
     * adds totalScore and the isEvalDone check to the word list.
     */
    @Deprecated(message = "use onEvalPartialResultsWithExtraParam instead")
    override fun onEvalPartialResults(words: List<DPEvalWord>) {
        //Nothing
    }
}

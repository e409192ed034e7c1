/*
 * Converts an evaluation result bean into the EvalResultToUnity object sent to Unity. It copies
 * the scores, content, id, type and final flag directly. It rebuilds the per-word results as new
 * WordResult objects.
 */
package com.prisania.talvoice.util

import com.sylanix.businesslib.eval.bean.EvalResultBean
import com.sylanix.businesslib.eval.bean.WordResult
import com.prisania.talvoice.bean.EvalResultToUnity

import java.util.ArrayList

object DataTransformer {

    fun transFormEvalResultToUnity(result: EvalResultBean): EvalResultToUnity {
        val evalResultToUnity = EvalResultToUnity()
        evalResultToUnity.isFinalResult = result.isFinalResult
        evalResultToUnity.totalScore = result.score
        evalResultToUnity.pronAccuracy = result.pronAccuracy
        evalResultToUnity.pronFluency = result.pronFluency
        evalResultToUnity.evalContent = result.evalContent
        evalResultToUnity.pronCompletion = result.pronCompletion
        // A null evalId becomes an empty string.
        evalResultToUnity.evalId = result.evalId ?: ""
        evalResultToUnity.evalType = result.evalType

        // The output list is never null: a null source list gives an empty list. For example, a
        // source with three words gives three new WordResult entries in the same order.
        val wordList: MutableList<WordResult> =
            ArrayList()
        val wordResultList = result.wordResultList
        if (wordResultList != null) {
            for (rawWord in wordResultList) {
                val wordResult = WordResult()
                wordResult.word = rawWord.word
                wordResult.pronAccuracy = rawWord.pronAccuracy
                wordResult.pronFluency = rawWord.pronFluency
                // Only word, accuracy, fluency and the phoneme list are set on each new
                // WordResult; its other fields keep their defaults.
                wordResult.phonemeList = rawWord.phonemeList
                wordList.add(wordResult)
            }
        }
        evalResultToUnity.wordEvalResultList = wordList

        // dataExtra, error, audioFilePath, type and callbackType are not set here and keep their
        // defaults.
        return evalResultToUnity
    }
}

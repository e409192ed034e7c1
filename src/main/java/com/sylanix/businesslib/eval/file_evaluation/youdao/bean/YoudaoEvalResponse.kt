/*
 * Holds a parsed evaluation response and converts it into the app's EvalResultBean. Both
 * conversion methods copy the fluency, integrity, overall and pronunciation scores plus each word
 * and its phonemes. Every score passes through getNewScore, which reads a weight from the
 * DataManager config on each call. Scores are cast to Int after weighting, so fractions are
 * truncated. In debug builds the whole response is logged as JSON through StatisticsRecord.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao.bean

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eval.bean.EvalResultBean
import com.sylanix.businesslib.eval.bean.Phoneme
import com.sylanix.businesslib.eval.bean.WordResult
import com.google.gson.Gson

data class YoudaoEvalResponse(
    val emotion: Int,
    val end: Double,
    val errorCode: String,
    val fluency: Double,
    val integrity: Double,
    val intonation: String,
    val overall: Double,
    val pronunciation: Double,
    val refText: String,
    val requestId: String,
    val service: String,
    val speed: Double,
    val start: Double,
    val version: String,
    val words: List<Word>?) {

    /**
     * Marks the result final and fills the score, accuracy, fluency and completion fields; a null
     * word list yields an empty wordResultList rather than null.
     */
    fun transToEvalResultBean(): EvalResultBean {
        val evalResultBean = EvalResultBean()
        if(BuildConfig.DEBUG){
            StatisticsRecord("YoudaoEvalResponse:" + Gson().toJson(this)).write()
        }

        evalResultBean.isFinalResult = true
        // Fluency maps to pronFluency and integrity maps to pronCompletion.
        evalResultBean.pronFluency = getNewScore(fluency).toInt()
        evalResultBean.pronCompletion = getNewScore(integrity).toInt()
        val wordResultList: MutableList<WordResult> = ArrayList()
        // Each word becomes one WordResult in the same order; a word with null phonemes gets an
        // empty phonemeList.
        words?.let {
            for (word in it) {
                val phonemeList: MutableList<Phoneme> = ArrayList()
                val wordResult = WordResult()
                wordResult.word = word.word
                word.phonemes?.let { it1 ->
                    for (youdaoPhoneme in it1) {
                        val phoneme = Phoneme()
                        phoneme.judge = youdaoPhoneme.judge
                        phoneme.phoneme = youdaoPhoneme.phoneme
                        // With a weight of 1.2, a phoneme score of 90 becomes 108 and is capped to
                        // 100, while 70.5 becomes 84.6 and toInt truncates it to 84.
                        phoneme.pronunciation = getNewScore(youdaoPhoneme.pronunciation).toInt()
                        phonemeList.add(phoneme)
                    }
                }
                wordResult.pronAccuracy = getNewScore(word.pronunciation).toInt()
                wordResult.phonemeList = phonemeList
                wordResultList.add(wordResult)
            }
        }
        evalResultBean.wordResultList = wordResultList
        evalResultBean.score = getNewScore(overall).toInt()
        evalResultBean.pronAccuracy = getNewScore(pronunciation).toInt()
        return evalResultBean
    }

    /**
     * Produces the same mapping as transToEvalResultBean, field for field.
     */
    fun transToAiCorrectionResultBean(): EvalResultBean {
        val evalResultBean = EvalResultBean()
        if(BuildConfig.DEBUG){
            StatisticsRecord("YoudaoEvalResponse:" + Gson().toJson(this)).write()
        }

        evalResultBean.isFinalResult = true
        evalResultBean.pronFluency = getNewScore(fluency).toInt()
        evalResultBean.pronCompletion = getNewScore(integrity).toInt()
        val wordResultList: MutableList<WordResult> = ArrayList()
        words?.let {
            for (word in it) {
                val phonemeList: MutableList<Phoneme> = ArrayList()
                val wordResult = WordResult()
                wordResult.word = word.word
                word.phonemes?.let { it1 ->
                    for (youdaoPhoneme in it1) {
                        val phoneme = Phoneme()
                        phoneme.judge = youdaoPhoneme.judge
                        phoneme.phoneme = youdaoPhoneme.phoneme
                        phoneme.pronunciation = getNewScore(youdaoPhoneme.pronunciation).toInt()
                        phonemeList.add(phoneme)
                    }
                }
                wordResult.pronAccuracy = getNewScore(word.pronunciation).toInt()
                wordResult.phonemeList = phonemeList
                wordResultList.add(wordResult)
            }
        }
        evalResultBean.wordResultList = wordResultList
        evalResultBean.score = getNewScore(overall).toInt()
        evalResultBean.pronAccuracy = getNewScore(pronunciation).toInt()
        return evalResultBean
    }

    // Scales the score by the configured weight, capped at 100; a non-positive weight leaves it unchanged.
    private fun getNewScore(originScore: Number): Double {
        // Read on every call, so each score in one conversion does its own config lookup.
        val coefficient = DataManager.getConfigData().pron_accuracy_weight
        if (coefficient <= .0) return originScore.toDouble()
        // Only the upper bound is clamped; a negative origin score stays negative.
        val newScore = (originScore.toDouble() * coefficient)
            .coerceAtMost(100.0)
        // Logs each rescaling in debug builds only, so release builds skip building the string.
        if(BuildConfig.DEBUG){
            StatisticsRecord("YoudaoEvalResponse:originScore = " + originScore + ",coefficient = " + coefficient + ",newScore = " + newScore).write()
        }
        return newScore
    }
}

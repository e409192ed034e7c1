/*
 * Holds one serializable answer option of a quiz question, plus mutable flags for speaking,
 * translation and selection state.
 */
package com.sylanix.quiz.mvp.data

import android.text.TextUtils

import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.quiz.mvp.new_version.AnswerState

import java.io.Serializable

data class Answer(val answer: String, val id: Int, val subjectId: Int, val whetherAnswer: Int,
                   val answerChinese: String? = null): Serializable {
    /**
     * These are declared in the body, so equals, hashCode, toString and copy leave them out.
     */
    var isSpeaking: Boolean = false
    var isTranslateChecked: Boolean = false
    var state: AnswerState = AnswerState.NORMAL
    var selectAnswer: AnswerState = AnswerState.NORMAL
    var audioPath: String = ""

    val hasAudio: Boolean
        get() = FileUtils.isExists(audioPath)

    /**
     * False when answerChinese is null or empty.
     */
    val hasTranslate: Boolean
        get() = !TextUtils.isEmpty(answerChinese)

}

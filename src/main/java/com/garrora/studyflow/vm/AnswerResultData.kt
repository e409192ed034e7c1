/*
 * Result variants for answers; the only one shown carries an integer type.
 */
package com.garrora.studyflow.vm

sealed class AnswerResultData {

    data class IntData(val type: Int): AnswerResultData()
}

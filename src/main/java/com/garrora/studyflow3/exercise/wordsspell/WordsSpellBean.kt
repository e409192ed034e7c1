/*
 * Pairs an Option with its tile state, which starts NORMAL and changes on taps.
 */
package com.garrora.studyflow3.exercise.wordsspell

import com.garrora.studyflow.entity.Option
import com.garrora.studyflow3.exercise.ExerciseType

data class WordsSpellBean(
    var option: Option,
    var chooseState: ExerciseType = ExerciseType.NORMAL
) {

}

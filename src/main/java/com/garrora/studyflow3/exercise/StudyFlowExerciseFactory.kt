/*
 * Maps each PageType to a new exercise fragment; PracticeFragment's pager adapter calls it once
 * per page, then sets the evaluator and the position argument. Each call builds a fresh instance,
 * as FragmentStateAdapter.createFragment needs. The else branch means every page type, listed or
 * not, yields a fragment, so the method never returns null.
 */
package com.garrora.studyflow3.exercise

import com.garrora.studyflow.entity.PageType
import com.garrora.studyflow3.exercise.exercise1.ListenAndSelectPictureFragment1
import com.garrora.studyflow3.exercise.exercise2.ListenAndSelectWordFragment
import com.garrora.studyflow3.exercise.exercise21.ListenWatchWordAndSelectPictureFragment
import com.garrora.studyflow3.exercise.exercise22.ListenAndSelectPictureFragment
import com.garrora.studyflow3.exercise.exercise23.ExerciseFragment23
import com.garrora.studyflow3.exercise.exercise24.ExerciseFragment24
import com.garrora.studyflow3.exercise.exercise25.ExerciseFragment25
import com.garrora.studyflow3.exercise.exercise26.ExerciseComprehensionFragment26
import com.garrora.studyflow3.exercise.exercise3.WatchPictureSelectWordFragment
import com.garrora.studyflow3.exercise.exercise4.ListenAndSelectWordSentenceFragment
import com.garrora.studyflow3.exercise.exercise7.WordFollowReadFragment
import com.garrora.studyflow3.exercise.exercise8.ExerciseFragment8
import com.garrora.studyflow3.exercise.exercise9.ExerciseFragment9
import com.garrora.studyflow3.exercise.wordsspell.ListenSpellFragment
import com.garrora.studyflow3.exercise.wordsspell.TranslateSpellFragment

class StudyFlowExerciseFactory {
    companion object {
        /**
         * Any PageType without its own branch falls back to ExerciseComprehensionFragment26, the
         * same fragment used for EXERCISE_26.
         */
        fun createExerciseByPageType(pageType: PageType): BasePracticeFragment<*> {
            return when (pageType) {
                PageType.EXERCISE_1 -> ListenAndSelectPictureFragment1()
                PageType.EXERCISE_2 -> ListenAndSelectWordFragment()
                PageType.EXERCISE_3 -> WatchPictureSelectWordFragment()
                PageType.EXERCISE_4 -> ListenAndSelectWordSentenceFragment()
                PageType.EXERCISE_5 -> ListenSpellFragment()
                PageType.EXERCISE_6 -> TranslateSpellFragment()
                PageType.EXERCISE_7 -> WordFollowReadFragment()
                PageType.EXERCISE_8 -> ExerciseFragment8()
                PageType.EXERCISE_9 -> ExerciseFragment9()

                PageType.EXERCISE_21 -> ListenWatchWordAndSelectPictureFragment()
                PageType.EXERCISE_22 -> ListenAndSelectPictureFragment()
                PageType.EXERCISE_23 -> ExerciseFragment23()
                PageType.EXERCISE_24 -> ExerciseFragment24()
                PageType.EXERCISE_25 -> ExerciseFragment25()

                // EXERCISE_26 is listed explicitly, even though the else branch would give the
                // same fragment.
                PageType.EXERCISE_26 -> ExerciseComprehensionFragment26()

                else -> ExerciseComprehensionFragment26()
            }
        }
    }
}

/*
 * Gathers exercises answered wrongly in the new-word stage and hands out a random sample of them.
 * addExercise fills the pool, and generateErrorData draws up to size items and keeps that draw
 * until asked to redraw.
 */
package com.garrora.flashcard.recite.words

import com.garrora.flashcard.net.entity.Exercise

class ErrorExercisesCollector {
    private val errorExercises: MutableList<Exercise> = mutableListOf()
    private val generateData: MutableList<Exercise> = mutableListOf()

    fun addExercise(exercise: Exercise, stageType: StageType) {
        // Calls for other stages are ignored, and contains relies on equality, so an equal
        // exercise is stored once.
        if (stageType == StageType.NEW_WORD) {
            if (!errorExercises.contains(exercise)) {
                errorExercises.add(exercise)
            }
        }
    }

    fun getErrorExerciseSize(): Int = errorExercises.size

    fun generateErrorData(size: Int = 10, reGenerate: Boolean = false): List<Exercise> {
        // Reuse the previous random selection unless a new one is requested
        if (generateData.isEmpty() || reGenerate) {
            val arrays = errorExercises.toMutableList()
            arrays.shuffle()
            generateData.clear()
            if (arrays.size <= size) {
                generateData.addAll(arrays)
            } else {
                generateData.addAll(arrays.subList(0, size))
            }
        }
        // Returns the internal list itself, so a later redraw changes what earlier callers hold.
        return generateData
    }
}

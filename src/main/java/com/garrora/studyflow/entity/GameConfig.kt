/*
 * Wraps the single integer game type carried inside ExercisesNet.
 */
package com.garrora.studyflow.entity

data class GameConfig(
    val gameType :Int
)

/*
 * Bundles a list of exercises with rewards, game settings, challenge type and rate, and status.
 */
package com.garrora.studyflow.entity

data class ExercisesNet(
    val exercises: List<Exercise>,
    val rewards: RewardNet,
    val gameConf: GameConfig,
    val challengeType: String,
    val challengeRate: Int,
    val extra:String,
    val status:Int
)

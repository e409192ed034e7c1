/*
 * Lists reward kinds by integer code; the lookup returns the matching constant or null, e.g. 3
 * gives WORD and 0 gives null.
 */
package com.garrora.studyflow.entity

enum class RewardKind(val value: Int) {
    COIN(1), TOOL(2), WORD(3);

    companion object {
        fun getRewardKindByValue(value: Int): RewardKind? {
            for (rewardKind in values()) {
                if (rewardKind.value == value) {
                    return rewardKind
                }
            }
            return null
        }

    }


}

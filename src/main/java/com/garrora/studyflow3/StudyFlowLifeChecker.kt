/*
 * Tracks remaining lives, losing one only for wrong answers in LEVEL_TEST challenges and posting
 * each change to mTestLevel.
 */
package com.garrora.studyflow3

import com.sylanix.library.uniform.ChallengeType

/**
 * 学习流生命值检查器
 */
class StudyFlowLifeChecker constructor(private val viewModel: StudyFlowViewModelV3) :
    LifeChecker {

    val defaultLife = 3

    /**
     * The initializer sets the field directly, so nothing is posted until the first assignment.
     */
    var life = defaultLife
        set(value) {
            field = value
            viewModel.mTestLevel.postValue(value)
        }

    override fun hasLife(): Boolean {
        return life > 0
    }

    override fun usesLife(correct: Boolean) = if (viewModel.challengeType == ChallengeType.LEVEL_TEST && !correct) {
        --life
        life
    } else {
        life
    }

    override fun resetLife() {
        life = defaultLife
    }
}

package com.garrora.studyflow3

/**
 * Defaults never limit attempts: hasLife is always true and usesLife always returns 0.
 */
interface LifeChecker {

    fun hasLife() = true

    /**
     * 使用一条生命
     * @param correct 是否答对了题目
     */
    fun usesLife(correct: Boolean): Int = 0

    fun resetLife() {}

}

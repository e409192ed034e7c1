/*
 * Contract for reporting the index of the option that is the correct answer.
 */
package com.garrora.studyflow3.exercise.base

interface IExRight {
    /**
     * 获取正确的option 的index
     */
    fun getRightIndex(): Int
}

/*
 * Maps one value of type T to a result of type R.
 */
package com.garrora.studyflow3.exercise

interface ITransformer<T, R> {
    fun transform(t: T): R
}

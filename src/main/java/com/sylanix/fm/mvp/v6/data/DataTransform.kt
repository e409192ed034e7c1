/*
 * Single-method converter from one type to another, usable as a lambda.
 */
package com.sylanix.fm.mvp.v6.data

fun interface DataTransform<T, R> {
    fun transform(t: T): R
}

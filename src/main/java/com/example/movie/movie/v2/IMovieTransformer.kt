/*
 * Single-method interface that converts one bean type into another and can be written as a lambda.
 */
package com.example.movie.movie.v2

fun interface IMovieTransformer<T1, T2> {
    fun transform(t: T1): T2
}

/*
 * Maps receive kinds to the integer codes 1 to 3.
 */
package com.example.movie.movie.activity.data

enum class ReceiveType(val type: Int) {
    BBC(1),

    _21Punch(2),

    PLAN(3),
}

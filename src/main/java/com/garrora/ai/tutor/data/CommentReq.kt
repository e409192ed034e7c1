/*
 * Holds an input string and a question string, compared and copied by value.
 */
package com.garrora.ai.tutor.data

data class CommentReq(
    val input: String,
    val question: String
)

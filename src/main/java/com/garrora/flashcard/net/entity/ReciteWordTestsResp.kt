/*
 * Wraps a list of Exercise items in a single response object.
 */
package com.garrora.flashcard.net.entity

data class ReciteWordTestsResp(
    val subList: List<Exercise>
)

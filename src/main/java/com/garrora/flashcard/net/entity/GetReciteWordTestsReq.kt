/*
 * Holds a user id and a stage for a request. Unlike its sibling entities, it is not Parcelable.
 */
package com.garrora.flashcard.net.entity

data class GetReciteWordTestsReq(
        val uid: Int,
        val stage: Int
)

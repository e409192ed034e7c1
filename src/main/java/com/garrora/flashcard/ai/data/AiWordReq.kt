/*
 * Immutable request of four required, non-null values: uid, status, sort and word.
 */
package com.garrora.flashcard.ai.data

data class AiWordReq(val uid:Int,val status:Int, val sort:Int, val word:String)

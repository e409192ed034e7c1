/*
 * Pairs a count with a nullable word list; nothing here ties count to the list's size.
 */
package com.garrora.flashcard.ai.data

data class AiWordsResp(val count:Int,val wordScreenList:List<AiWordBean>?)

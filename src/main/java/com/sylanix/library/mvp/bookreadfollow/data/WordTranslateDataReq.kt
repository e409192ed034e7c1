/*
 * Request body pairing a user id with the word to translate.
 */
package com.sylanix.library.mvp.bookreadfollow.data

data class WordTranslateDataReq(val uid: Int, val word: String)

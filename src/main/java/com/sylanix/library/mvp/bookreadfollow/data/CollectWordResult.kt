/*
 * Reports a word, an action code and whether collecting it succeeded.
 */
package com.sylanix.library.mvp.bookreadfollow.data

data class CollectWordResult(
        val word: String,
        val action: Int,
        val isSuccess: Boolean
)

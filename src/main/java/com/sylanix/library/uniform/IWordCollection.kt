/*
 * Sends a word collection action. As PreviewWordViewModelV2 implements it, the callback receives
 * that action and whether the request succeeded.
 */
package com.sylanix.library.uniform

interface IWordCollection {

    fun collectionWord(wordId: Int, action: Int, callback: (Int, Boolean) -> Unit)
}

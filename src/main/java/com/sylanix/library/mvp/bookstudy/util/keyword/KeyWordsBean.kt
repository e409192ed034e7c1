/*
 * Plain holder for one key word's id, text and unlock flag.
 */
package com.sylanix.library.mvp.bookstudy.util.keyword

class KeyWordsBean(var wordId: Int = 0, var word: String = "", var isUnlock: Boolean = false)

/*
 * Callbacks for word-card taps, collect toggles and an optional close.
 */
package com.sylanix.library.mvp.bookstudy.adapter

interface KeyWordClickListener {
    fun onKeyWordClick(url: String)
    fun onCollectClick(wordId: Int, collect: Boolean)
    fun onCloseClick() {}
}

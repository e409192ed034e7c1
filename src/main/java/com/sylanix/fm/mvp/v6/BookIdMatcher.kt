/*
 * Predicate that matches a show bean when its book_id equals the id given at construction.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.new_version.FmItemShowBean

private class BookIdMatcher(private val bookId:Int) : (FmItemShowBean) -> Boolean{
    override fun invoke(it : FmItemShowBean): Boolean {
        return it.book_id == bookId
    }
}

/*
 * Callback pair for locking and unlocking a pager's views.
 */
package com.sylanix.library.mvp.bookstudy.listener

interface PagerLockListener {
    fun lockView()

    fun unlockView()
}

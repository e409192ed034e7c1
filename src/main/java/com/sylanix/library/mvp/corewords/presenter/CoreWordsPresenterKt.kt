/*
 * Defines the request code CoreWordsPresenter uses to tag book-detail callbacks to the view.
 */
@file:JvmName("CoreWordsPresenterKt")

package com.sylanix.library.mvp.corewords.presenter

const val REQ_DETAIL = 10101 //书籍详情

/*
 * Serializable wrapper holding a list of BookTestBean questions.
 */
package com.sylanix.quiz.mvp.data

import java.io.Serializable

data class BookTestList(val list: List<BookTestBean>) : Serializable

/*
 * Pairs a mutable bookId with its list of PageInfo pages.
 */
package com.garrora.studyflow.entity

data class BookInfo(var bookId: Int, val pages: List<PageInfo>)

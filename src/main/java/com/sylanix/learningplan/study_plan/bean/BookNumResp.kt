/*
 * Holds the book count returned by the book-number calculation endpoint.
 */
package com.sylanix.learningplan.study_plan.bean

class BookNumResp {
    var book_nums :Float?= 0f
}

/*
 * Callback for when a quiz ends; handling start-time changes is optional because that method has
 * an empty default.
 */
package com.sylanix.quiz.mvp.new_version

import com.sylanix.quiz.mvp.data.BookTestList

interface OnQuizFinishListener {
    fun onQuizFinish(quizList: BookTestList?)
    fun onStartTimeChange(startTime:Long){}

}

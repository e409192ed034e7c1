/*
 * Pairs a question index with whether its answer was correct.
 */
package com.sylanix.quiz.mvp.new_version

data class QuizItemResult(val index: Int, val isCorrect: Boolean)

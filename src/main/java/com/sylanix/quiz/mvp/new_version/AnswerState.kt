/*
 * Maps each answer display state to an integer code and back, treating null or unknown codes as
 * NORMAL.
 */
package com.sylanix.quiz.mvp.new_version

enum class AnswerState(val state:Int) {
    NORMAL(0),
    SELECTED(1),
    WRONG(2),
    RIGHT(3),
    ;

    companion object{
        fun fromAnswerState(state:Int? = 0)=when(state){
            1->SELECTED
            2->WRONG
            3->RIGHT
            else->NORMAL
        }
    }
}

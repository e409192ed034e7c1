/*
 * A serializable quiz question with its Chinese and English stems, subject number, picture book id
 * and answer options.
 */
package com.sylanix.quiz.mvp.data

import java.io.Serializable

data class BookTestBean(var answerList: List<Answer>,
                        val id: Int,
                        val pictureBookId: Int,
                        val stemChinese: String,
                        val stemEnglish: String,
                        val subjectNum: Int): Serializable

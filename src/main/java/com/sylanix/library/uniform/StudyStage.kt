/*
 * Study stages, each with a display name, two separate orderings and a point name. For example,
 * BOOK_READ is 1 in order but 2 in newOrder, while PRACTICE is 3 in both.
 */
package com.sylanix.library.uniform

// 学习的阶段：
enum class StudyStage(val stageName: String, val order: Int, val newOrder: Int, val pointName: String) {
    BOOK_READ("听绘本", 1,2, "听绘本"),                       // 听绘本
    BOOK_READ_FOLLOW("读绘本", 2,4,"读绘本"),               // 读绘本
    PRACTICE("练绘本", 3,3, "练绘本"),                         // 练绘本

    WORD_PREVIEW("学单词", 4,6,"读单词"),                            // 学单词
    QUIZ("进阶问答", 5,7, "进阶问答"),                    // 进阶问答
}

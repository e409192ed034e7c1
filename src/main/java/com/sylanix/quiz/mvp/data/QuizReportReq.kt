package com.sylanix.quiz.mvp.data

class QuizReportReq {
    /**
     * uid 用户id
     * book_id 绘本id
     * answer_num  回答问题个数
     * cost_time 使用时长
     * open_num 进入该绘本的次数
     * content_list 答题内容列表
     */
    var uid: Int? = null
    var book_id: Int? = null
    var cost_time: Int? = null
    var open_num: Int? = null
    var answer_num: Int? = null
    var content_list: List<ContentListDTO>? = null
    /**
     * Unlike the nullable fields, coin_num always has a value and defaults to 0.
     */
    var coin_num: Int = 0

    class ContentListDTO {
        //question:问题key_word
        var question: String? = null
        //正确答案key_word
        var true_answer: String? = null
        //选择答案key_word
        var choice_answer: String? = null
        var answers: List<String>? = null
    }

}

package com.garrora.studyflow.http.req

/**
 * @param answer_num 用于跳级时提交得分
 * @param cost_time 知识点使用时间
 * @param content_id 知识点 id
 * @param score_list 各题答题情况
 * @param video_urls 录音文件地址列表
 */
data class CommitStudyRecordReq(
    val uid: Int,
    val content_id: Int,
    val event_id: Int,
    val score: Int = 0,
    val cost_time: Int = 0,
    val open_num: Int = 0, //打开次数
    val video_urls: List<String>? = null, //音视频的线上路径
    val score_list: List<Int>? = null, // 每个试题的得分
    val true_num: Int = 0, //评分大于80的正确次数
    val coin_num: Int = 0, //获得的金币数
    val sdk_info: String? = null, //sdk_info `{"狮语AI 评分": 0, "二郎神AI 评分": 70，"百度语音评分": "3.5"}`
    var repair_date: Int? = 0, //补全日期 格式为 错位的日期数 比如 28
    val answer_num: Int? = null,  //用于跳级时提交得分
    val biz_keys: List<String>? = null,
    val book_page_count: Int? = null
)

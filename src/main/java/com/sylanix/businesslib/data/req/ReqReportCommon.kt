package com.sylanix.businesslib.data.req

/**
 * Only content_id starts non-null, at 1; every other field starts null.
 */
class ReqReportCommon {

    var uid: Int? = null
    var content_id: Int = 1//0：offcial,1： native,2：cutted
    var event_id: Int? = null//0开始绘本。1：结束，2：读单词已经读完 3：看视频，4：分享结束
    var cost_time: Int? = null//停留在该页时间
    var open_num: Int? = null//翻页次数
    var answer_num: Int? = null//真正朗读的次数
    var words_ids: List<Int>? = null
}

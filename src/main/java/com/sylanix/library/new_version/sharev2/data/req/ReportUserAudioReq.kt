package com.sylanix.library.new_version.sharev2.data.req

import java.util.ArrayList

/**
 * report_source defaults to 1, so the report counts as user audio unless it is changed.
 */
class ReportUserAudioReq {
    var be_reported_uid: Int = 0 //被举报人ID
    var opus_id: String = "" //作品id
    var report_source: Int = 1 //举报来源 1-用户音频 2-用户作品
    var report_reason: String = "" //举报原因
    var file_urls: ArrayList<String> = arrayListOf()//文字图片链接列表
}

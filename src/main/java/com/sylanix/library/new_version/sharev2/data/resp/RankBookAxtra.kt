/*
 * Holds a ranked work's extra data: scores, score info and video links, each possibly null.
 */
package com.sylanix.library.new_version.sharev2.data.resp

class RankBookAxtra(
    val score_list: List<Int>?, //分数列表
    val sdk_info: String?,  //分数信息
    var video_urls: List<String>? //视频链接
)

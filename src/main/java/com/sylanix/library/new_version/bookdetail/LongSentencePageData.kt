package com.sylanix.library.new_version.bookdetail

import com.sylanix.library.new_version.entity.SentenceDataBean

/**
 * 单个页面的数据实体类，包含一个综合评分和句子实体类列表
 */
data class LongSentencePageData(
    val sentences: List<SentenceDataBean>, //句子的实体类
    var averageScore: Int = 0,//句子评分总分的均值，该页最终的评分
    var localVideoPath: String = "",//保存的本地视频路径
    var videoPath: String = "",//原始后台返回的视频路径
    var pageId: String = "",//页面id
    @ProcessStatus var processStatus: Int = ProcessStatus.DEFAULT //视频的处理状态
)

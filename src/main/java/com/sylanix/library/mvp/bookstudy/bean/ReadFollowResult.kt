package com.sylanix.library.mvp.bookstudy.bean

//跟读结果内容
data class ReadFollowResult(
    var pageIndex: Int = 0,//当前页码
    var score: Int = -1,
    var filePath: String? = "",//录音文件路径
    var realIndex: Int = 0,//真实的index
    var orientation: Int = 0,//横竖
    var latestAudioPath: String? = ""
)

package com.example.movie.movie.activity.data

//上报视频播放状态
data class ReportVideoPlayStateReq(
    val uid: Int,
    val video_id: Int
)

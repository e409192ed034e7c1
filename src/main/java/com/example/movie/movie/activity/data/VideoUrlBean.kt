/*
 * Describes one playable stream; every field has a default, so missing values become empty or
 * zero.
 */
package com.example.movie.movie.activity.data

data class VideoUrlBean(
    //不同清晰度
    val definition: String = "",
    val encrypt: Int = 0,
    val encryptType: String = "",
    //过期时间
    val expireTime: String = "",
    //播放地址
    val playUrl: String = ""
)

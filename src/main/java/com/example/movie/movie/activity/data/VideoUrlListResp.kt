/*
 * Groups stream entries with a duration and a storage type code.
 */
package com.example.movie.movie.activity.data

data class VideoUrlListResp(
    val duration: Float = 0f,
    val playUrls: List<VideoUrlBean> = listOf(),
    val resourceSaveType: Int = 0
)

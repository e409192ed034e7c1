/*
 * Carries playback details for one animation video; bookId defaults to 0, and every other field is
 * nullable.
 */
package com.sylanix.library.mvp.libraryentrance.data

data class AiAnimationVideoDetail(
    val bookId: Int = 0,
    val coverUrl:String?,
    val isFree: Int?,
    val lowerLevel: Int?,
    val playAuth: String?,
    val region: String?,
    val stage: Int?,
    val videoId:String?
)

/*
 * Click actions on rank items; each constant's position and opus_id are mutable, default -1.
 */
package com.sylanix.library.new_version.sharev2.adapter

enum class BookRankAdapterClickType (val desc:String, var position:Int = -1, var opus_id: Long = -1){
    ToShare("去分享"),
    ThumbsUp("点赞"),
    PlayVoice("播放音频"),
    ReportAudio("举报音频"), ;
}

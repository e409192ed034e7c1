/*
 * Holds one animated picture-book entry with nullable server fields; bookUnlock and bookStatus
 * default to 0 and 1, and lowerLevel must always be supplied.
 */
package com.sylanix.library.mvp.libraryentrance.data

data class AiAnimationBean(
    val bookId: Int?,
    val bookName: String?,
    val catName:String?,
    val cid: Int?,
    val stage: Int?,
    val cover: String?,
    val isFree: Int?,
    val unlock: Int?,
    val videoId: String?,
    var bookUnlock: Int= 0,//整本绘本解锁
    var bookStatus: Int = 1,//整本绘本的状态
    var stageDesc:String?=null,
    var lowerLevelDesc:String?=null,
    var lowerLevel: Int,
)

/*
 * Holds one printable picture-book entry as a serializable data record; the mutable isSelected and
 * isPrinted flags sit in the class body, so equals, hashCode, copy and toString ignore them.
 */
package com.sylanix.library.mvp.print.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * @des 自然拼读印色块section
 */
data class PhonicsPrintItem(
    val id: Int? = null,
    val pictureBookName: String? = null,
    val lowerLevel: Int? = null,
    val lowerLevelDesc: String? = null,
    val pictureBookCover: String? = null,
    val printPic: ArrayList<String> = arrayListOf(),
    val useType: Int = 0,
    val unlock: Int = 0,
    val orderNum: Int = 0,
    val moduleId: Int = 0,
    val sort: Int = 0
) : Serializable {
    /**
     * 区分是否是svip内容
     */
    fun isSvipContent(): Boolean {
        // Only useType 1 counts as svip; the default 0 and any other value return false.
        return useType == 1
    }

    /**
     * 是否可解锁(0：不可解锁，1：可解锁）
     */
    fun isLock(): Boolean {
        // True only when unlock is 0, the default, so an item built without unlock reads as
        // locked; any nonzero value reads as unlocked.
        return unlock == 0
    }

    /**
     * 是否选择打印
     */
    var isSelected: Boolean = false

    /**
     * 是否打印到本地
     */
    var isPrinted: Boolean = false


}

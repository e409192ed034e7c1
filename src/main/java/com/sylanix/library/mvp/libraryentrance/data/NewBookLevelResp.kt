/*
 * Holds one difficulty level entry with its name and counts, all defaulting to zero or empty.
 */
package com.sylanix.library.mvp.libraryentrance.data

class NewBookLevelResp {
    var id: Int = 0

    // 难度级别
    var dictCode: Int = 0

    // 难度名称
    var dictName: String = ""

    // 该难度的绘本数量
    var bookNum: Int = 0
    var wordNum: Int = 0

}

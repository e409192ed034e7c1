/*
 * Mutable holder for one picture book in a level's list, with fields that start at 0 or null. The
 * view model reads readStatus (1 counts as read), useType (0 free, 1 SVIP) and the level and name
 * text fields for statistics.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.data

class PhonicsListBean { //绘本列表
    var id = 0
    var interactionBookUrl: String? = null
    var level = 0
    var levelDesc: String? = null
    var lowerLevel = 0
    var lowerLevelDesc: String? = null
    var moduleId = 0
    var moduleShortName: String? = null
    var orderNum: Long = 0
    var pictureBookCover: String? = null
    var pictureBookName: String? = null
    var pictureBookType = 0
    var readStatus = 0
    var sort: Long = 0
    var stage = 0
    var stageDesc: String? = null
    var theme = 0
    var themeDesc: String? = null
    var unlock = 0
    var useType = 0
    var useTypeDesc: String? = null
    var wordNum = 0
    var zip: String? = null
}

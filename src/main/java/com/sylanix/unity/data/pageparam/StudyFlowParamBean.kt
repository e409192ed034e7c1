/*
 * Mutable holder of study-flow parameters; each field starts at zero or null until a caller
 * assigns it.
 */
package com.sylanix.unity.data.pageparam

/**
 * 学习流参数
 */
class StudyFlowParamBean {
    var isTodayCard:Int = 0
    var checkInDate:Long = 0
    var bookId:Int = 0
    var bookZipUrl:String? = null
    var lowerLevel:Int = 0
    var lowerLevelDesc:String? = null
    var isInteractive:String? = null
    var pictureBookName:String? = null
    var challengeId:Int = 0
}

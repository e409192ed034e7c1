/*
 * Builds analytics events for a book study screen and sends them through SensorStatisticsHelper.
 * Each event carries the same five book fields as base parameters.
 */
package com.sylanix.library.mvp.bookstudy.util

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper

import kotlin.Pair

 /**
 *@Description 精读埋点辅助
 */
class TrackHelper constructor(bookId: String,
                              bookLevel: String,
                              bookName: String,
                              entran: String,
                              bookType: String
) {
    /**
     * These mutable properties are read on every baseParam call, so changes apply to events sent
     * afterwards.
     */
    var bookId: String = bookId
    var bookLevel: String = bookLevel
    var bookName: String = bookName
    var entrance: String = entran
    var bookType: String = bookType

    private fun baseParam(): HashMap<String, String> {
        // A fresh map per call keeps event-specific keys from carrying into later events.
        val param = hashMapOf<String, String>(
                "book_id" to bookId,
                "book_level" to bookLevel,
                "book_name" to bookName,
                "entrance_describe" to entrance,
                "book_type" to bookType)
        return param
    }

    fun trackKeyWordPopup(wordName: String) {
        val param = baseParam()
        param.put("words_name",wordName)
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyWordsCardPopup,param)
    }


    fun trackWordCardList() {
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyWordsCardList,baseParam())
    }

    fun trackWordCardClick(buttonName:String) {
        val param = baseParam()
        param.put("button_name",buttonName)
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyWordsCardListClick,param)
    }

    fun track(event:Pair<String,String>) {
        SensorStatisticsHelper.addPoint(event,baseParam())
    }

    fun trackWithBaseParams(event:Pair<String,String>,params:HashMap<String, String>) {
        val param = baseParam()
        // Caller params are added last, so a key such as book_id overrides the base value.
        param.putAll(params)
        SensorStatisticsHelper.addPoint(event,param)
    }


    /**
     *@Description 手动设置入口描述
     */
    fun setEntranceDescribe(describe:String) {
        // Same as assigning entrance directly; the value is sent as entrance_describe in later
        // events.
        entrance = describe
    }

}

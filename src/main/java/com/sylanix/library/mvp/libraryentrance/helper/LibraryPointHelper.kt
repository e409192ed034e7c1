/*
 * Sends library analytics events through SensorStatisticsHelper, each with a small map of string
 * attributes. Filter toggles report through click_type whether the option was checked. Recent,
 * search and level clicks tag the event with the current tab's typeName. onTabChange must
 * therefore run whenever the tab switches, or those events report the previous tab, which is RAZ
 * until it is first set.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

class LibraryPointHelper {


    private var currentTab : PictureBookType = PictureBookType.RAZ

    fun onTabChange(type: PictureBookType) {
        currentTab = type
    }

    fun addUnreadPoint(check: Boolean) {
        val map = hashMapOf<String, String>(
                "click_type" to if (check) "选中" else "取消"
        )
        SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterUnreadClick, map)
    }

    fun addOldRankPoint(check: Boolean) {
        val map = hashMapOf<String, String>(
            "click_type" to if (check) "选中" else "取消"
        )
        SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterOldOrderByClick, map)
    }

    fun recentClickPoint() {
        val map = hashMapOf<String, String>(
                "book_type" to currentTab.typeName
        )
        SensorStatisticsHelper.addPoint(SensorPoints.libraryRecentlyClick, map)
    }

    fun searchClickPoint() {
        val map = hashMapOf<String, String>(
                "book_type" to currentTab.typeName
        )
        // Uses an inline event pair with an empty second value instead of a SensorPoints constant.
        SensorStatisticsHelper.addPoint("librarySearchClick" to "", map)
    }

    // 当前档次点击
    fun libraryFilterLevelClick(level: String) {
        val map = hashMapOf<String, String>(
                "book_level" to level,
                "book_type" to currentTab.typeName
        )
        SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterLevelClick, map)
    }
}

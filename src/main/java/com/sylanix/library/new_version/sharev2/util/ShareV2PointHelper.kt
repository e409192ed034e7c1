/*
 * Sends analytics events for the book study, end-page, ranking-list and reward pop-up screens
 * through StatisticsHelper. The string fields are the event ids passed to addPoint. addPoint
 * merges caller extras, book fields, label, pop-up entrance and button name into one map and
 * tracks it under the event id.
 */
package com.sylanix.library.new_version.sharev2.util

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.sharev2.data.BookInfoData

object ShareV2PointHelper {

    val event_bookstudyworkspopview = "bookStudyWorksPopView"
    val event_bookStudyWorksPopClick = "bookStudyWorksPopClick"
    val event_bookStudyWorksshareClick = "bookStudyWorksshareClick"

    val event_New2bookStudyEndPageView = "New2bookStudyEndPageView"
    val event_bookRankinglistView = "bookRankinglistView"
    val event_bookRankinglistClick = "bookRankinglistClick"
    val event_bookRankinglistShareClick = "bookRankinglistShareClick"

    val event_bookRankinglistrewardPopView = "bookRankinglistrewardPopView"
    val event_bookRankinglistrewardPopClick = "bookRankinglistrewardPopClick"
    val event_bookRankinglistrewardPopClickshare = "bookRankinglistrewardPopClickshare"

    fun addPoint(
        eventId: String,
        label: String = "",
        buttonName: String? = null,
        popEntrance: String? = null,
        bookInfoData: BookInfoData? = null,
        otherData: Map<String, String> = mutableMapOf<String, String>()
    ) {
        val helper: StatisticsHelper = StatisticsHelper.getHelper()
        val extraData = mutableMapOf<String, String?>()
        // otherData is copied first, so book fields, label, pop_entrance and button_name overwrite
        // caller values with the same key.
        extraData.putAll(otherData)
        LogUtil.i("ShareV2PointHelper bookInfoData :${GsonUtil.GsonString(bookInfoData)}")
        bookInfoData?.apply {
            extraData["book_id"] = this.id.toString()
            extraData["book_name"] = this.pictureBookName
            extraData["book_level"] = this.lowerLevelDesc
            extraData["book_theme"] = this.ThemeCn
            extraData["book_type"] = this.bookType
        }
        // label is always put in the map, empty by default, and is also passed separately to
        // customEventTrack.
        extraData["label"] = label
        // pop_entrance and button_name are added only when non-null, so a null leaves the key
        // absent instead of mapping it to null.
        popEntrance?.apply {
            extraData["pop_entrance"] = this
        }
        buttonName?.apply {
            extraData["button_name"] = this
        }
        LogUtil.i("ShareV2PointHelper 埋点绘本信息 :$extraData")
        helper.customEventTrack(eventId, label, extraData)
    }

    /**
     * bookInfoData takes precedence: when it is given, bookDetails is ignored, and when both are
     * null the map is empty. Unlike addPoint, it keeps id unconverted and has no book_type.
     */
    private fun getBaseBooKInfo(
        bookInfoData: BookInfoData? = null,
        bookDetails: BookDetails? = null
    ): Map<String, Any?> {
        var extraData = emptyMap<String, Any?>()
        bookInfoData?.let {
            extraData = extraData.plus("book_id" to it.id)
            extraData = extraData.plus("book_name" to it.pictureBookName)
            extraData = extraData.plus("book_level" to it.lowerLevelDesc)
            extraData = extraData.plus("book_theme" to it.ThemeCn)
            return extraData
        }
        bookDetails?.let {
            extraData = extraData.plus("book_id" to it.id)
            extraData = extraData.plus("book_name" to it.pictureBookName)
            extraData = extraData.plus("book_level" to it.lowerLevelDesc)
            extraData = extraData.plus("book_theme" to it.ThemeCn)
            return extraData
        }
        return extraData
    }

}

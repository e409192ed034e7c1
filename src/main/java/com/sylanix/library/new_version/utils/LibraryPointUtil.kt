/*
 * Builds analytics properties for the book study flow and posts each event through
 * SensorStatisticsHelper. getBookPointData turns a BookDetails into string fields. Each add method
 * copies those fields into a new map, adds its own event fields and posts one event. A null book
 * still sends the event, only without book fields.
 */
package com.sylanix.library.new_version.utils

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.userbehavior.UserBehaviorHelper
import com.sylanix.library.mvp.corewords.data.BookDetails
import unnamed.getPointBookType

object LibraryPointUtil {

    /**
     * Returns an empty map for a null bookDetail; otherwise it sets five keys, with book_type
     * taken from the getPointBookType extension.
     */
    fun getBookPointData(bookDetail: BookDetails?) : MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        bookDetail?.let {
            map["book_id"] = it.id.toString()
            map["book_level"] = it.lowerLevelDesc
            map["book_name"] = it.pictureBookName
            map["book_theme"] = it.ThemeCn
            map["book_type"] = it.getPointBookType()
        }
        return map
    }

    /**
     * 学习流程-埋点：完成
     * @param entrance：来源
     * @param reason：原因
     * @param status：完成状态
     * @param pageIndex：绘本页码
     * @param costTime (event_timer)：花费时长
     */
    fun addBookStudyEndPoint(entrance: String, reason: String, status: String, bookDetail: BookDetails?, windowName: String, pageIndex: Int, costTime: Int) {
        val params = mutableMapOf<String, Any>()
        params.putAll(getBookPointData(bookDetail))
        params["entrance_describe"] = entrance
        params["reason"] = reason
        params["clear_status"] = status
        // Page index is joined to the window name with an underscore, so window "read" on page 3
        // gives "read_3".
        params["window_name"] = windowName + "_" + pageIndex
        // costTime is stored exactly as passed, with no unit conversion, unlike the timer in
        // addBookStudyStepPass.
        params["event_timer"] = costTime
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyEnd, params)
    }

    /**
     * 学习流程-埋点：环节完成
     */
    fun addBookStudyStepPass(entrance: String, windowName: String, bookDetail: BookDetails?, timer: Long? = null) {
        val params = mutableMapOf<String, Any>()
        params.putAll(getBookPointData(bookDetail))
        params["window_name"] = windowName
        // event_timer is only added when a timer is given; integer division drops the remainder,
        // so 4500 becomes 4.
        timer?.let {
            params["event_timer"] = it / 1000
        }
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyStepPass, params)
    }

    /**
     * 学习流程-埋点：打开
     */
    fun addBookStudyStart(bookDetail: BookDetails?, windowName: String, entrance: String) {
        val params = mutableMapOf<String, Any>()
        params.putAll(getBookPointData(bookDetail))
        params["entrance_describe"] = entrance
        params["window_name"] = windowName
        SensorStatisticsHelper.addPoint(SensorPoints.bookStudyStart, params)
        // Every study start also reports the listen behaviour id, after the sensor event has been
        // posted.
        UserBehaviorHelper.reportBehaviorInfo(ReportBookEvent.EVENT_ID_LISTEN)
    }

}

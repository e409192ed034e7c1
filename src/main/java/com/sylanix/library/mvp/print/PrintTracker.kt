/*
 * Reports print events to two analytics helpers. trackError sends failures to
 * SensorStatisticsHelper under the print-error monitor point. Each other method sends one named
 * custom event through StatisticsHelper. The constants are the values callers pass as entrance,
 * print type, export status and error type, so changing their text changes what analytics records.
 */
package com.sylanix.library.mvp.print

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper

object PrintTracker {
    // 入口
    const val ENTRANCE_TYPE_LEARN = "字母学习"
    const val ENTRANCE_TYPE_COMBINATION = "字母组合"

    // 打印类型
    const val PRINT_TYPE_WORD = "字母描摹"
    const val PRINT_TYPE_PHONICS = "单词描摹"

    // 导出状态
    const val EXPORT_SUCCESS = "导出成功"
    const val EXPORT_FAILED = "导出失败"

    // err_type
    const val TYPE_SHARE_PDF = "TYPE_SHARE_PDF"
    const val TYPE_EXPORT_PDF = "EXPORT_PDF"
    const val TYPE_LOAD_IMAGE = "LOAD_IMAGE"
    const val TYPE_NO_CONTENT = "NO_CONTENT"
    const val TYPE_GET_PDF_FILE_FAILED = "GET_PDF_FILE_FAILED"
    const val TYPE_DOWNLOAD_PDF_FILE_FAILED = "DOWNLOAD_PDF_FILE_FAILED"


    /**
     * Both arguments go into one map under print_err_type and print_err_msg. Every error therefore
     * lands on the same monitor point and is told apart by type. PrintHelper passes the share,
     * export, image-load and no-content types.
     */
    fun trackError(errType: String, errMsg: String) {
        val map = HashMap<String, String>()
        map["print_err_type"] = errType
        map["print_err_msg"] = errMsg
        SensorStatisticsHelper.addPoint(SensorPoints.Monitor.MonitorPrintError, map)
    }

    /**
     * Sends no parameters, unlike the events below, which each carry their arguments in a map.
     */
    fun trackPhonicsClickprintpdf() {
        StatisticsHelper.getHelper().customEventTrack("PhonicsClickprintpdf","点击打印",null)
    }

    fun trackPhonicsClickprinttype(printType:String) {
        val param = mapOf("printtype" to printType)
        StatisticsHelper.getHelper().customEventTrack("PhonicsClickprinttype","选择打印类型",param)
    }

    fun trackClickprintphonicstype(printType: String) {
        val param = mapOf("printtype" to printType)
        StatisticsHelper.getHelper().customEventTrack("Clickprintphonicstype","选择单词描摹类型",param)
    }

    fun trackPhonicsClickprintview(entrance: String) {
        val param = mapOf("entrance" to entrance)
        StatisticsHelper.getHelper().customEventTrack("PhonicsClickprintview","单词描摹 - 打印预览",param)
    }

    fun trackPhonicsexportpdfclick(entrance: String, exportstatus: String) {
        val param = mapOf("entrance" to entrance, "exportstatus" to exportstatus)
        StatisticsHelper.getHelper().customEventTrack("Phonicsexportpdfclick","单词描摹 - 导出pdf",param)
    }

    fun trackPhonicsLettercopy() {
        StatisticsHelper.getHelper().customEventTrack("PhonicsLettercopy","字母描摹 - 导出pdf",null)
    }
}

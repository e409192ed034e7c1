/*
 * Builds property maps for book setup and book study tracking events and passes them, with a point
 * pair, to the shared StatisticsHelper.
 */
package com.sylanix.businesslib.statistics.newversioin

import android.text.TextUtils

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper

object SensorStatisticsHelper {

    fun addPoint(point:Pair<String,String>,param:Map<String, Any> = mapOf()){
        // The first element of the point pair is trimmed before it is passed; the second element
        // and the map are passed unchanged.
        StatisticsHelper.getHelper().customEventTrackWithObject(point.first.trim(),point.second,param)
    }

    fun addBookSetUpItemClick(buttonName: String){
        addPoint(SensorPoints.bookSetUpItemClick,mapOf("button_name" to buttonName))
    }

    fun addBookStudyAlertView(entrance: String, popName: String){
        addPoint(SensorPoints.bookStudyAlertView,mapOf("entrance_describe" to entrance, "popup_id" to popName))
    }

    fun addBookStudyWidgetClickPoint(entrance: String, buttonName: String, popName: String = ""){
        val map = mutableMapOf<String, Any>()
        map["entrance_describe"] = entrance
        map["button_name"] = buttonName
        // With the default empty popName, the popup_id key is left out of the map.
        if (!TextUtils.isEmpty(popName)) {
            map["popup_id"] = popName
        }

        addPoint(SensorPoints.bookStudyWidgetClick,map)
    }


}

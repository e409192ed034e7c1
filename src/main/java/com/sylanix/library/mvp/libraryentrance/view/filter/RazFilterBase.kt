/*
 * Base for RAZ filter panels that holds an IBookFilter and adds two analytics helpers to
 * BaseFilterView. Each helper builds a map from the helper's current state and sends it through
 * SensorStatisticsHelper under its own point.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.IBookFilter

abstract class RazFilterBase @JvmOverloads constructor(
    context: Context, val filterHelper: IBookFilter,
    attrs: AttributeSet? = null
) : BaseFilterView(context, attrs){

    protected fun addLevelClickPoint() {
        HashMap<String, Any>().apply {
            val currentLevel = filterHelper.getCurrentLevel()
            // An empty or null level is reported with a fixed all-levels label, so the key is
            // always present. The theme helper does the same with its own label, but only level
            // clicks also carry book_type.
            if (!TextUtils.isEmpty(currentLevel)) {
                this["book_level"] = currentLevel
            } else {
                this["book_level"] = "全部级别"
            }
            this["book_type"] = filterHelper.getBookType()
            SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterLevelClick, this)
        }
    }

    protected fun addThemeClickPoint() {
        HashMap<String, Any>().apply {
            val currentTheme = filterHelper.getCurrentTheme()
            if (!TextUtils.isEmpty(currentTheme)) {
                this["theme"] = currentTheme
            } else {
                this["theme"] = "全部主题"
            }
            SensorStatisticsHelper.addPoint(SensorPoints.libraryFilterThemeClick, this)
        }
    }

}

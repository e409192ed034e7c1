/*
 * Receives system widget broadcasts for the large widget and keeps its data current. Enabling the
 * widget or an update broadcast starts a fetch on the IO dispatcher, and each event writes a
 * statistics record named by tag. The fetch feeds WidgetDataFetcher, whose data the widget
 * collects and redraws from. Subclasses change only the widget and the tag, so the small receiver
 * shares this flow.
 */
package com.sylanix.widgets.tuotuo

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.widgets.WidgetDataFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 拖拖桌面卡片广播接收器 - 大尺寸
 */
open class BigTuoTuoWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = BigTuoTuoWidget()

    protected open val tag = "BigTuoTuoWidgetReceiver"

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // The is-small flag tells apart log lines written by the subclass, which inherits this
        // method.
        StatisticsRecord("$tag : onEnabled is small = ${this is SmallTuoTuoWidgetReceiver}").write()
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            WidgetDataFetcher.fetchTuoTuoWidgetData()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        StatisticsRecord(
            "$tag : onUpdate is small = ${this is SmallTuoTuoWidgetReceiver}: time = " +
                    "${DateUtils.long_2_str(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss")}"
        ).write()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Update broadcasts are handled here instead of by the superclass, so they start a fetch
        // and never reach onUpdate, which AppWidgetProvider would otherwise call for them.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            StatisticsRecord(
                "$tag : onReceive ACTION_APPWIDGET_UPDATE is small = ${this is SmallTuoTuoWidgetReceiver}: time = " +
                        "${
                            DateUtils.long_2_str(
                                System.currentTimeMillis() / 1000,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        }"
            ).write()
            CoroutineScope(Dispatchers.IO).requestWithParentScope {
                WidgetDataFetcher.fetchTuoTuoWidgetData()
            }
        } else {
            super.onReceive(context, intent)
        }
    }
}

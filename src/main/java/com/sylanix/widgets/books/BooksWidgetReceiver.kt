/*
 * Keeps the books widget's data current: when the first widget is placed and on every update
 * broadcast it fetches the books data on an IO coroutine; every other broadcast goes to Glance.
 */
package com.sylanix.widgets.books

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.widgets.WidgetDataFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 绘本桌面卡片广播接收器，更新时拉取绘本数据
 */
class BooksWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = BooksWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            WidgetDataFetcher.fetchBooksWidgetData()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Update broadcasts do not reach super, so Glance's own update handling is skipped for
        // them; only the fetch runs.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            CoroutineScope(Dispatchers.IO).requestWithParentScope {
                WidgetDataFetcher.fetchBooksWidgetData()
            }
        } else {
            super.onReceive(context, intent)
        }
    }
}

/*
 * Keeps the words widget's data current: when the first widget is placed and on every update
 * broadcast it fetches the words data on an IO coroutine; other broadcasts go to Glance. Open so
 * other receivers can subclass it.
 */
package com.sylanix.widgets.words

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
 * 单词桌面卡片广播接收器：大号和小号共用，更新时拉取单词数据
 */
open class WordsWidgetsReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = WordsWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            WidgetDataFetcher.fetchWordsWidgetData()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Update broadcasts skip super, so only the fetch runs for them.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            CoroutineScope(Dispatchers.IO).requestWithParentScope {
                WidgetDataFetcher.fetchWordsWidgetData()
            }
        } else {
            super.onReceive(context, intent)
        }
    }
}

/*
 * Renders the word widget by observing the shared fetcher's word data as Compose state and handing
 * it, with a tap action, to the word UI. A tap sends a broadcast built for the word widget type,
 * so clicks go through the shared broadcast receiver rather than being handled in this class.
 */
package com.sylanix.widgets.words

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.sylanix.businesslib.widgets.WidgetType
import com.sylanix.widgets.WidgetDataFetcher
import com.sylanix.widgets.WidgetsBroadcastReceiver

/** 单词 */
class WordsWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val fetcher = remember { WidgetDataFetcher }
            // Collecting as state recomposes the widget whenever the fetcher publishes a new
            // value.
            val wordData by fetcher.wordsWidgetData.collectAsState()
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                WordsUI(
                    wordData, actionSendBroadcast(
                        WidgetsBroadcastReceiver.getReceiverActionIntent(
                            context, WidgetType.WIDGET_TYPE_WORD
                        )
                    )
                )
            }
        }
    }
}

/*
 * Renders a home-screen Glance widget that fills its box and redraws from the shared tuotuo data
 * held by WidgetDataFetcher. Any tap on it becomes a broadcast to WidgetsBroadcastReceiver that
 * carries the widget's size. The small variant reuses all of this by overriding isBigSize.
 */
package com.sylanix.widgets.tuotuo

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.sylanix.businesslib.widgets.WidgetType
import com.sylanix.widgets.WidgetDataFetcher
import com.sylanix.widgets.WidgetsBroadcastReceiver

/**
 * 拖拖桌面卡片 - 大尺寸
 */
open class BigTuoTuoWidget : GlanceAppWidget() {

    /**
     * Read when the click intent is built, so a subclass override changes only the size extra sent
     * on tap.
     */
    protected open fun isBigSize(): Boolean = true

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val dataFetcher = remember { WidgetDataFetcher }
            // Collecting the flow as state recomposes the widget each time WidgetDataFetcher
            // publishes new data.
            val tuotuoData by dataFetcher.tuotuoWidgetData.collectAsState()
            Box(modifier = GlanceModifier
                .clickable(
                    actionSendBroadcast(
                        WidgetsBroadcastReceiver.getReceiverActionIntent(
                            context, WidgetType.WIDGET_TYPE_TUOTUO
                        ).apply {
                            putExtra("com.sylanix.widget.WIDGET_IS_BIG_SIZE", isBigSize())
                        }
                    )
                )
                .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                tuotuoData.bigTuoTuoWidgetContent(this@BigTuoTuoWidget)
            }
        }
    }

}

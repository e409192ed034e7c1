/*
 * Renders the book widget in Glance from the shared WidgetDataFetcher's book data, passing the
 * current value to BooksWidgetUI. Taps send a book-type broadcast built by
 * WidgetsBroadcastReceiver, so clicks are handled by that receiver rather than here.
 */
package com.sylanix.widgets.books

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.appwidget.provideContent
import com.sylanix.businesslib.widgets.WidgetType
import com.sylanix.widgets.WidgetDataFetcher
import com.sylanix.widgets.WidgetsBroadcastReceiver

class BooksWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val data = remember {
                WidgetDataFetcher
            }
            // Collecting as state makes the content recompose whenever the flow emits new book
            // data.
            val bookWidgetData = data.booksWidgetData.collectAsState()
            BooksWidgetUI (bookWidgetData.value,
                actionSendBroadcast( WidgetsBroadcastReceiver.getReceiverActionIntent(context, WidgetType.WIDGET_TYPE_BOOK))

            )


        }
    }
}

/*
 * Glance tap callback that ignores its context, widget id and parameters and only asks the shared
 * fetcher to reload word widget data.
 */
package com.sylanix.widgets.words

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sylanix.widgets.WidgetDataFetcher

/**
 * 刷新数据
 */
class RefreshAction : ActionCallback {
    override suspend fun onAction(
        context: Context, glanceId: GlanceId, parameters: ActionParameters
    ) {
        WidgetDataFetcher.fetchWordsWidgetData()
    }
}

/*
 * Implements IAppWidgetsManager for three Glance widgets, the TuoTuo, words and books widgets.
 * init fills a list with one instance of each, and isAnyWidgetEnabled scans that list.
 * isWidgetEnabled maps a WidgetType straight to a widget class. The refresh methods run
 * WidgetDataFetcher calls inside a Dispatchers.IO scope, and the enabled checks ask
 * GlanceAppWidgetManager for placed instances and answer through callbacks. A companion field
 * holds one pending route, which getDeepLink hands out.
 */
package com.sylanix.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.sylanix.businesslib.data.RouteBean
import com.sylanix.businesslib.widgets.IAppWidgetsManager
import com.sylanix.businesslib.widgets.WidgetType
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.widgets.books.BooksWidget
import com.sylanix.widgets.tuotuo.BigTuoTuoWidget
import com.sylanix.widgets.words.WordsWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WidgetsManagerImp : IAppWidgetsManager {

    companion object {
        /**
         * Lives in the companion, so every manager instance reads and clears the same pending
         * route.
         */
        var wordsWidgetRouteBean: RouteBean? = null
    }

    /**
     * Only init fills this list; if isAnyWidgetEnabled runs before init, it sees an empty list and
     * reports false.
     */
    private val appWidgetList = mutableListOf<GlanceAppWidget>()

    override fun init(context: Context) {
        with(appWidgetList) {
            // Clearing first means a repeated init still leaves exactly one instance per widget
            // class, not duplicates.
            clear()
            add(BigTuoTuoWidget())
            add(WordsWidget())
            add(BooksWidget())
        }
    }

    override fun isAnyWidgetEnabled(callback: (Boolean) -> Unit) {
        // The callback is invoked from inside this Dispatchers.IO scope, so callers should not
        // assume it runs on their own thread.
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            val manager = GlanceAppWidgetManager(AppContext.get())
            for (widget in appWidgetList) {
                // A non-empty id list means at least one instance of that widget is placed. The
                // early return makes the callback fire only once.
                if (manager.getGlanceIds(widget.javaClass).isNotEmpty()) {
                    callback.invoke(true)
                    return@requestWithParentScope
                }
            }
            // Reached only when no listed widget has a placed instance, which includes an empty
            // list.
            callback.invoke(false)
        }
    }

    override fun refreshWidget(widgetType: WidgetType) {
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            when (widgetType) {
                WidgetType.WIDGET_TYPE_BOOK -> WidgetDataFetcher.fetchBooksWidgetData()
                WidgetType.WIDGET_TYPE_WORD -> WidgetDataFetcher.fetchWordsWidgetData()
                WidgetType.WIDGET_TYPE_TUOTUO -> WidgetDataFetcher.fetchTuoTuoWidgetData()
            }
        }
    }

    override fun refreshAllWidgets() {
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            // The three fetches run one after another in this order, within a single block.
            WidgetDataFetcher.fetchBooksWidgetData()
            WidgetDataFetcher.fetchWordsWidgetData()
            WidgetDataFetcher.fetchTuoTuoWidgetData()
        }
    }

    override fun isWidgetEnabled(widgetType: WidgetType, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).requestWithParentScope {
            // Any type other than book or word falls through to the TuoTuo widget class.
            val c = when (widgetType) {
                WidgetType.WIDGET_TYPE_BOOK -> BooksWidget::class.java
                WidgetType.WIDGET_TYPE_WORD -> WordsWidget::class.java
                else -> BigTuoTuoWidget::class.java
            }
            val manager = GlanceAppWidgetManager(AppContext.get())
            // Uses the class directly rather than appWidgetList, so this check works even before
            // init.
            val enable = manager.getGlanceIds(c).isNotEmpty()
            callback.invoke(enable)
        }
    }

    // Hands out the pending widget route once, then clears it
    override fun getDeepLink(): RouteBean? {
        // also runs only when the field is non-null. With a pending route R, the first call
        // returns R and clears the field, and the next call returns null.
        return wordsWidgetRouteBean?.also {
            wordsWidgetRouteBean = null
        }
    }

}

/*
 * Fetches the data behind three kinds of Glance home-screen widgets from a network service keyed
 * by the member id. It publishes each result into a read-only StateFlow, writes a statistics
 * record, then redraws every instance of the matching widget classes. Every fetch first checks the
 * privacy-dialog flag and the connection, and returns without touching the flow or redrawing if
 * either fails. A failed response sets the flow to null. The words and books fetches also attach a
 * loaded bitmap before publishing, and the broadcast receiver reads tuotuoWidgetData to tag its
 * click statistics.
 */
package com.sylanix.widgets

import androidx.glance.appwidget.updateAll
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.widgets.books.BookWidgetData
import com.sylanix.widgets.books.BooksWidget
import com.sylanix.widgets.tuotuo.BigTuoTuoWidget
import com.sylanix.widgets.tuotuo.SmallTuotuoWidget
import com.sylanix.widgets.tuotuo.TuotuoWidgetData
import com.sylanix.widgets.tuotuo.status.getStatusText
import com.sylanix.widgets.words.WordsWidget
import com.sylanix.widgets.words.WordsWidgetsData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull

object WidgetDataFetcher {
    /**
     * Built lazily on the first fetch from the application's retrofit helper; AppContext.get()
     * must be a BaseApplication or the cast throws.
     */
    private val apiService: WidgetsService by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(WidgetsService::class.java)
    }

    /**
     * Only this object writes the backing flow; null means nothing fetched yet or the last
     * response failed.
     */
    private val _tuotuoWidgetData = MutableStateFlow<TuotuoWidgetData?>(null)
    val tuotuoWidgetData: StateFlow<TuotuoWidgetData?> = _tuotuoWidgetData

    private val _wordsWidgetData = MutableStateFlow<WordsWidgetsData?>(null)
    val wordsWidgetData: StateFlow<WordsWidgetsData?> = _wordsWidgetData

    private val _booksWidgetData = MutableStateFlow<BookWidgetData?>(null)
    val booksWidgetData: StateFlow<BookWidgetData?> = _booksWidgetData


    suspend fun fetchTuoTuoWidgetData() {
        // The || short-circuits, so the network check and its log run only once the agreement
        // check has passed.
        if (checkUserAgreement().not() || checkNetwork().not()) {
            return
        }

        val memberId = DataManagerV5.getMemberId()
        val result = apiService.fetchTuoTuoWidgetData(memberId)
        if (result.isSuccess()) {
            val data = result.data!!
            // toto_msg is replaced with text computed from the fetched status before publishing,
            // so readers of the flow see the computed text.
            data.toto_msg = data.getStatusText()
            _tuotuoWidgetData.value = data
        } else {
            _tuotuoWidgetData.value = null
        }
        // Logged after the flow is set, so the record shows the published value or null.
        StatisticsRecord("fetchTuoTuoWidgetData: ${_tuotuoWidgetData.value}").write()
        val context = AppContext.get()
        // updateAll redraws every placed instance of each widget class, so both tuotuo classes are
        // refreshed after each fetch.
        BigTuoTuoWidget().updateAll(context)
        SmallTuotuoWidget().updateAll(context)
    }

    suspend fun fetchWordsWidgetData() {
        if (checkUserAgreement().not() || checkNetwork().not()) {
            return
        }

        val memberId = DataManagerV5.getMemberId()
        val result = apiService.fetchWordsWidgetData(memberId)
        if (result.isSuccess()) {
            // The flow is set only inside the bitmap callback. The log and refresh below wait
            // until loadBitmap calls back, at most 10 s: it never calls back on a failed load.
            result.data.let { data ->
                val loaded = CompletableDeferred<Unit>()
                // The picture is loaded at 59 dp converted to pixels.
                ImageLoaderManager.getInstance().loadBitmap(AppContext.get(), data.pic, getDpToPx(59)) { bitmap ->
                    data.picBitmap = bitmap
                    _wordsWidgetData.value = data
                    loaded.complete(Unit)
                }
                // withTimeoutOrNull returns null after 10 000 ms rather than throwing; the flow
                // then keeps its previous value, not null, since only the callback writes it on
                // success.
                withTimeoutOrNull(10_000) { loaded.await() }
            }
        } else {
            _wordsWidgetData.value = null
        }
        StatisticsRecord("fetchWordsWidgetData: ${_wordsWidgetData.value}").write()
        val context = AppContext.get()
        WordsWidget().updateAll(context)
    }

    suspend fun fetchBooksWidgetData() {
        if (checkUserAgreement().not() || checkNetwork().not()) {
            return
        }

        val memberId = DataManagerV5.getMemberId()
        val result = apiService.fetchBookWidgetData(memberId)
        if (result.isSuccess()) {
            result.data.let { data ->
                val loaded = CompletableDeferred<Unit>()
                // Same path as the words fetch, but the bitmap comes from the cover URL.
                ImageLoaderManager.getInstance().loadBitmap(AppContext.get(), data.cover, getDpToPx(59)) { bitmap ->
                    data.picBitmap = bitmap
                    _booksWidgetData.value = data
                    loaded.complete(Unit)
                }
                withTimeoutOrNull(10_000) { loaded.await() }
            }
        } else {
            _booksWidgetData.value = null
        }
        StatisticsRecord("fetchBooksWidgetData: ${_booksWidgetData.value}").write()
        val context = AppContext.get()
        BooksWidget().updateAll(context)
    }

    /**
     * Reports whether the privacy dialog has been shown, logging the answer on each call.
     */
    private fun checkUserAgreement(): Boolean {
        val isHaveShowAppPrivacyDialog = DataManager.isHaveShowAppPrivacyDialog()
        StatisticsRecord("fetchTuoTuoWidgetData: isHaveShowAppPrivacyDialog=$isHaveShowAppPrivacyDialog").write()
        return isHaveShowAppPrivacyDialog
    }

    /**
     * Reports current connectivity, logging the answer on each call.
     */
    private fun checkNetwork(): Boolean {
        val isConnected = NetworkUtils.isConnected()
        StatisticsRecord("fetchTuoTuoWidgetData: isConnected=$isConnected").write()
        return isConnected
    }
}

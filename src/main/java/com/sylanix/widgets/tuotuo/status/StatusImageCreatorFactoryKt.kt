/*
 * Extension functions that turn widget data into an image id and a status string. getImageResource
 * goes through a fresh factory and creator on each call. getStatusText picks a string-array
 * resource using the same hour bands as the factory, then returns one entry per array per day.
 * That entry is stored in MMKVStore as the yyyyMMdd stamp and the text joined by an underscore.
 */
@file:JvmName("StatusImageCreatorFactoryKt")

package com.sylanix.widgets.tuotuo.status

import android.text.TextUtils
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.widgets.R
import com.sylanix.widgets.tuotuo.TuotuoWidgetData

fun TuotuoWidgetData.getImageResource(isBig: Boolean): Int {
    return StatusImageCreatorFactory().create(this).createImage(isBig)
}

fun TuotuoWidgetData.getStatusText(): String {
    val res = when {
        0 <= last_punch_hours && last_punch_hours < 24 -> {
            R.array.widgets_tuotuo_status_text_0_24
        }
        ((24 <= last_punch_hours && last_punch_hours < 30) || last_punch_hours == -1) -> {
            R.array.widgets_tuotuo_status_text_24_30
        }

        30 <= last_punch_hours && last_punch_hours < 36 -> {
            R.array.widgets_tuotuo_status_text_30_36
        }

        36 <= last_punch_hours && last_punch_hours < 48 -> {
            R.array.widgets_tuotuo_status_text_36_48
        }

        48 <= last_punch_hours && last_punch_hours < 72 -> {
            R.array.widgets_tuotuo_status_text_48_72
        }

        72 <= last_punch_hours && last_punch_hours < 96 -> {
            R.array.widgets_tuotuo_status_text_72_96
        }

        96 <= last_punch_hours && last_punch_hours < 120 -> {
            R.array.widgets_tuotuo_status_text_96_120
        }

        else -> {
            R.array.widgets_tuotuo_status_text_120
        }
    }
    val cacheKey = "tuotuo_status_text_"
    // The cache key depends only on the array resource, not on the member, so every member on the
    // device sees the same text for the day.
    val fromCache = MMKVStore.getValue(cacheKey + res, "").orEmpty()

    return if (TextUtils.isEmpty(fromCache)) {
        loadAndCacheRandomStatusText(res, cacheKey)
    } else {
        // A record is reused only when it splits into exactly two parts and the first part equals
        // today's stamp; otherwise a new entry is drawn and stored.
        val elments = fromCache.split("_")
        if (elments.size == 2 && elments[0] == DateUtils.millisecondToDate(
                System.currentTimeMillis(),
                "yyyyMMdd"
            )
        ) {
            elments[1]
        } else {
            loadAndCacheRandomStatusText(res, cacheKey)
        }
    }
}

private fun loadAndCacheRandomStatusText(
    res: Int,
    baseCacheKey: String
): String {
    val cacheKey = baseCacheKey + res
    // random() throws if the resource array is empty. The picked text is stored with today's stamp
    // before it is returned, so later calls that day reuse it.
    return AppContext.get().resources.getStringArray(res).random().apply {
        MMKVStore.setValue(
            cacheKey,
            DateUtils.millisecondToDate(System.currentTimeMillis(), "yyyyMMdd") + "_" + this
        )
    }
}

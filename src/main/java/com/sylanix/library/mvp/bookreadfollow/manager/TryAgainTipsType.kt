/*
 * Picks which try-again audio tip to play, limiting each tip to once a week by keeping its
 * last-played time in SPHelper under its saveKey. getTipsType checks the tips in priority order.
 * updateTime records the current time for the tip that was used, so that tip is not chosen again
 * for a week.
 */
package com.sylanix.library.mvp.bookreadfollow.manager

import android.net.Uri
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.R

enum class TryAgainTipsType(val saveKey: String, val audioSource: Int) {

    NO_TIPS("no_tips", 0),

    BE_QUIET("be_quiet", R.raw.library_follow_read_tip_be_quiet),

    LISTEN_AGAIN("listen_again", R.raw.library_follow_read_tip_listen_again),
    ;

    companion object {

        // 一周的毫秒数
        private val TRY_AGAIN_TIP_INTERVAL = 7 * 24 * 60 * 60 * 1000L

        fun getTipsType() =
                when {
                    // A tip never played reads the default time 0, so it counts as due; on first
                    // use BE_QUIET is chosen, and LISTEN_AGAIN only while BE_QUIET is within its
                    // week.
                    checkTime(BE_QUIET.getSaveTime()) -> {
                        BE_QUIET
                    }

                    checkTime(LISTEN_AGAIN.getSaveTime()) -> {
                        LISTEN_AGAIN
                    }

                    else -> {
                        NO_TIPS
                    }
                }

        /**
         * Strictly greater, so a tip played exactly one week ago is not yet due.
         */
        private fun checkTime(time: Long) = (System.currentTimeMillis() - time) > TRY_AGAIN_TIP_INTERVAL
    }

    /**
     * NO_TIPS gives an empty string; the other tips build an android.resource URI from the package
     * name and raw resource id.
     */
    fun getAudioSourceUri() =
            if (audioSource == 0) ""
            else
                Uri.parse("android.resource://${AppContext.mAppContext.packageName}/$audioSource")
                    .toString()

    fun getSaveTime() = SPHelper.get(AppContext.get(), saveKey, 0L) as Long

    fun updateTime() {
        // NO_TIPS is never stored, so it has no timestamp to track.
        if (this == NO_TIPS) return
        SPHelper.put(AppContext.get(), saveKey, System.currentTimeMillis())
    }
}

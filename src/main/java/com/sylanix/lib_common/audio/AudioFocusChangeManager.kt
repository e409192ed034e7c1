/*
 * Wraps the platform audio service for focus requests and releases, logging each outcome through
 * the statistics provider. Everything lives in the companion, so the audio service and the
 * auto-abandon decision are looked up once per process and shared by all callers. The auto-abandon
 * flag decides whether a request is handed back right after it is made. It is worked out from the
 * app's channel and, for some channels, from whether any installed activity can open a fixed web
 * page.
 */
package com.sylanix.lib_common.audio

import android.content.Context.AUDIO_SERVICE
import android.content.Intent
import android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.OnAudioFocusChangeListener
import android.net.Uri
import android.text.TextUtils
import com.sylanix.lib_common.base.statistics.IStatisticsProviderHandler
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils

class AudioFocusChangeManager {
    companion object {
        /**
         * Worked out on first use and then cached. It is the default for abandonAfterRequest, so
         * one decision applies to every caller that omits the argument.
         */
        private val autoAbandonAudioFocus: Boolean by lazy { needAutoAbandonAudioFocus() }

        private val mAudioManager by lazy {
            AppContext.mAppContext.getSystemService(AUDIO_SERVICE) as android.media.AudioManager
        }


        fun writeLog(log: String?) {
            IStatisticsProviderHandler.provider?.recordStatistics(log.toString())
        }

        /**
         * 尝试申请音频焦点
         * abandonAfterRequest 申请后立即释放音频焦点
         */
        fun isAudioFocusGranted(
            listener: OnAudioFocusChangeListener? = null,
            abandonAfterRequest: Boolean = autoAbandonAudioFocus
        ): Boolean {
            // Uses the older stream-based request for STREAM_MUSIC with AUDIOFOCUS_GAIN.
            val r = mAudioManager.requestAudioFocus(
                listener,
                android.media.AudioManager.STREAM_MUSIC,
                android.media.AudioManager.AUDIOFOCUS_GAIN
            )
            // When true, focus is given back at once, and the listener is unregistered along with
            // it. It then gets no later loss or gain changes.
            if (abandonAfterRequest) {
                mAudioManager.abandonAudioFocus(listener)
            }
            // The result reflects the request alone, so this still returns true even when focus
            // was just abandoned.
            return if (r == AUDIOFOCUS_REQUEST_GRANTED) {
                writeLog("request audio focus success")
                true
            } else {
                writeLog("request audio focus failed")
                false
            }
        }

        /**
         * 释放音频焦点
         */
        fun abandonAudioFocus(listener: OnAudioFocusChangeListener?): Int {
            // A null listener returns FAILED without touching the audio service.
            if (listener == null) {
                return AUDIOFOCUS_REQUEST_FAILED
            }
            return try {
                mAudioManager.abandonAudioFocus(listener)
            } catch (e: Exception) {
                writeLog("abandonAudioFocus failed, ${e.message}")
                AUDIOFOCUS_REQUEST_FAILED
            }
        }

        private fun needAutoAbandonAudioFocus(): Boolean {
            // If neither channel check matches, focus is always handed back after each request.
            if (!ChannelUtils.isHuaWeiChannel(AppContext.get()) &&
                !TextUtils.equals("hicar", ChannelUtils.getChannelName(AppContext.get()))
            ) {
                // 非华为、hicar 渠道, 申请后立即释放音频焦点
                return true
            }

            // For the matching channels, the answer is whether an activity resolves a view intent
            // for the fixed page. A lookup exception counts as true.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://app-host.example/childPrivacyPolicy.html")
            )
            return try {
                intent.resolveActivity(AppContext.mAppContext.packageManager) != null
            } catch (e: Exception) {
                true
            }
        }
    }
}

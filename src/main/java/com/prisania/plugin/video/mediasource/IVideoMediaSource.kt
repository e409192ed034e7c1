/*
 * Abstraction that turns a URI into a Media3 MediaSource for playback.
 */
package com.prisania.plugin.video.mediasource

import android.net.Uri
import androidx.media3.exoplayer.source.MediaSource

/**
 * 视频媒体资源
 */
interface IVideoMediaSource {

    fun getMediaSource(uri: Uri): MediaSource
}

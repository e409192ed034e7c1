/*
 * Chooses a Media3 MediaSource by looking at the URI. It picks HLS by the path suffix, then RTSP
 * or RTMP by the scheme, and otherwise uses progressive loading over OkHttp.
 */
package com.prisania.plugin.video.mediasource

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import okhttp3.OkHttpClient

/**
 * 视频媒体资源
 */
class VideoMediaSource : IVideoMediaSource {

    override fun getMediaSource(uri: Uri): MediaSource {
        val path = uri.path ?: ""
        // A new OkHttp client is built on each call and shared by the HLS and default progressive
        // branches.
        val dataSourceFactory = OkHttpDataSource.Factory(OkHttpClient.Builder().build())
        val mediaItem = MediaItem.fromUri(uri)
        return when {
            // This is checked first, so an m3u8 path is handled as HLS even under an rtsp or rtmp
            // scheme.
            path.endsWith("m3u8") -> {
                HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                    .createMediaSource(mediaItem)
            }
            // startsWith also matches schemes such as rtsps.
            uri.scheme.orEmpty().startsWith("rtsp") -> {
                RtspMediaSource.Factory().createMediaSource(mediaItem)
            }
            uri.scheme.orEmpty().startsWith("rtmp") -> {
                ProgressiveMediaSource.Factory(RtmpDataSource.Factory()).createMediaSource(mediaItem)
            }

            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
        }
    }
}

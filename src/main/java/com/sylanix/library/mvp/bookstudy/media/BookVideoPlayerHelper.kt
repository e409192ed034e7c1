/*
 * Wraps a single shared ExoPlayer that loops one video onto a given SurfaceView. init must run
 * first, because until then every call is a no-op through the null-safe calls. Playback-state
 * changes reach only the listener passed to the latest play.
 */
package com.sylanix.library.mvp.bookstudy.media

import android.content.Context
import android.view.SurfaceView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object BookVideoPlayerHelper {
    private var exoPlayer: ExoPlayer? = null
    internal var lis: PlayListener? = null

    /**
     * An existing player is reused, but the repeat mode and a forwarding listener are applied on
     * every call.
     */
    fun init(ctx: Context) {
        if (exoPlayer == null)
            exoPlayer = ExoPlayer.Builder(ctx).build()
        // Loops the current item, so the ended state is not reached through normal playback.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                lis?.onPlaybackStateChanged(playbackState)
            }
        })
    }

    fun play(url: String, surface: SurfaceView, listener: PlayListener? = null) {

        // Replaces the previous listener, and a null here silences state callbacks.
        lis = listener
        // The old item is stopped and the surface detached before the new surface and item are
        // attached.
        exoPlayer?.stop();
        exoPlayer?.clearVideoSurface();
        exoPlayer?.setVideoSurfaceView(surface);
        exoPlayer?.setMediaItem(MediaItem.fromUri(url))
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun stop() {
        exoPlayer?.stop()
    }

    fun resume() {
        exoPlayer?.play()
    }

    /**
     * After release the player is null, so init must be called again before playing.
     */
    fun release() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    interface PlayListener {
        fun onPlaybackStateChanged(state: Int)
    }

}

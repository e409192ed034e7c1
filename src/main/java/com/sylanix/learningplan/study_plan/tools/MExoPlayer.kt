/*
 * Wraps one ExoPlayer that loops its media and tells an optional listener whenever playback
 * reaches the ready state. play reuses the same player for each new URL and surface. release must
 * come last, since a released ExoPlayer can't be used again.
 */
package com.sylanix.learningplan.study_plan.tools

import android.content.Context
import android.view.SurfaceView

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class MExoPlayer constructor (ctx : Context,listener:PlayListener? = null) {

    private var exoPlayer : ExoPlayer? = null
    private var lis : PlayListener? = null

    init {
        exoPlayer = ExoPlayer.Builder(ctx).build()
        lis = listener
        exoPlayer?.run {
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(object :Player.Listener{
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if(playbackState == Player.STATE_READY){
                        lis?.onStateReady()
                    }
                }
            })
        }
    }

    fun play(url : String , surface : SurfaceView){
        exoPlayer?.run {
            // Stopping and clearing the old surface first lets the one player move to a new
            // SurfaceView and URL.
            stop()
            clearVideoSurface()
            setVideoSurfaceView(surface)
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            play()
        }
    }

    fun stop(){
        exoPlayer?.stop()
    }

    fun release(){
        exoPlayer?.release()
    }

    interface PlayListener{
        fun onStateReady()
    }
}

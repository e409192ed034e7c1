/*
 * Plays the video URL passed in the "video_url" intent extra, using an ExoPlayer bound to the
 * layout's player view. The player is created lazily on first use in initView. It carries a
 * listener that swaps the play and pause icons with the playing state, and that rewinds and pauses
 * when playback reaches the end. initData loads and starts the media, onPause pauses it, and
 * onDestroy stops and releases the player.
 */
package com.example.movie.movie

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.example.movie.R
import com.example.movie.databinding.CommonVideoLayoutBinding

class CommonVideoPlayerActivity : UIBaseVBActivity<CommonVideoLayoutBinding, NoneViewModel>() {

    /**
     * A missing extra becomes an empty string, which initData treats as nothing to play.
     */
    private val videoUrl by lazy { intent.getStringExtra("video_url") ?: ""}
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            addListener(object : Player.Listener{
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // Safe calls are used because the icons are assigned only in initView and stay
                    // null if those ids are not found.
                    playImg?.isVisible = !isPlaying
                    pauseImg?.isVisible = isPlaying
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        // resetPlay leaves the player prepared at position 0, so the next play tap
                        // resumes from the start without preparing again.
                        resetPlay()
                    }
                }

            })
        }
    }

    var playImg: ImageView? = null
    var pauseImg: ImageView? = null
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.common_video_layout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.back.onceClick {
            finish()
        }

        binding.playerPlayer.apply {
            player = exoPlayer
            useController = true
            requestFocus()
        }

        // Found by id rather than through the binding, after the player view has been given the
        // player and its controller.
        pauseImg = findViewById<ImageView?>(R.id.exo_pause)?.apply {
            onceClick {
                exoPlayer.pause()
            }
        }
        playImg = findViewById<ImageView?>(R.id.exo_play)?.apply {
            onceClick {
                // The player is idle when no media was prepared or after an error, and prepare is
                // then needed before playback can start; otherwise setting playWhenReady resumes
                // it.
                if (exoPlayer.playbackState == Player.STATE_IDLE) {
                    exoPlayer.prepare()
                } else {
                    exoPlayer.playWhenReady = true
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Returning early leaves the player idle with no media, so a play tap only calls prepare.
        if (videoUrl.isEmpty()) return
        exoPlayer.apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player must not be used again, so this is the last call made on it.
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the activity leaves the foreground and is not resumed
        // automatically.
        exoPlayer.pause()
    }

    /**
     * Seeks to the start and pauses instead of stopping, so the player stays prepared.
     */
    private fun resetPlay() {
        exoPlayer.apply {
            seekTo(0)
            pause()
        }
    }
}

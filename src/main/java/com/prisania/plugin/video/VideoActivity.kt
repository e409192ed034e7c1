/*
 * Plays one video full screen from a JSON config passed in the intent. It drives an ExoPlayer
 * shown in a PlayerView and a custom controller, and reports outcomes as JSON event strings to
 * VideoUtil.mVideoEventListener. Playback starts in onCreate through playMedia, pauses in onStop,
 * resumes in onResume when ready, and the player is released in onDestroy. Each exit path (end,
 * skip, back) sends its event before releaseAndFinish clears that shared listener. Before
 * inflating the layout, the activity's display metrics are rescaled from the screen's long side.
 */
package com.prisania.plugin.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.prisania.plugin.R
import com.prisania.plugin.video.config.Event
import com.prisania.plugin.video.config.VideoConfig
import com.prisania.plugin.video.config.VideoEvent
import com.prisania.plugin.video.config.VideoOrientation
import com.prisania.plugin.video.mediasource.VideoMediaSource
import com.prisania.plugin.video.view.CustomControllerView
import com.prisania.plugin.video.view.ExitTipsDialog
import com.prisania.plugin.video.view.OnCustomControlViewListener
import kotlin.math.max

open class VideoActivity : AppCompatActivity() {

    /**
     * Parsed once, on first access, from the "video_config" extra; the later null checks guard
     * against this yielding no config.
     */
    private val mVideoConfig by lazy {
        val json = intent.getStringExtra("video_config")
        VideoUtil.gson.fromJson(json, VideoConfig::class.java)
    }

    private val mDataSource by lazy { VideoMediaSource() }
    private val mPlayerListener by lazy {
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Reaching the end reports PLAY_END and closes the screen, so the video never
                // loops or stays on its last frame.
                if (playbackState == Player.STATE_ENDED) {
                    VideoUtil.mVideoEventListener?.onEvent(getEvent(Event.PLAY_END))
                    releaseAndFinish()
                }
            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
                }
                if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                }
                when {
                    events.containsAny(
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED
                    ) -> {
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                //第一帧正式渲染
                mPreviewImageView?.visibility = View.GONE
            }

            /**
             * The screen is kept awake only while frames are actually advancing; pausing,
             * buffering or ending clears the flag.
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    /**
     * Built on first access, which happens in onCreate, so the listener is attached exactly once
     * for the player's whole life.
     */
    private val mPlayer: ExoPlayer by lazy {
        val player = ExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this, AdaptiveTrackSelection.Factory()))
            .build()
        player.addListener(mPlayerListener)
        player
    }

    /**
     * 适配等比屏幕
     * */
    private var density = 0f
    private var scaledDensity = 0f
    private var densityDpi = 0

    private var mPlayerView: PlayerView? = null
    private var mControllerView: CustomControllerView? = null
    private var mBack: ImageView? = null
    private var mSkipBtn: ImageView? = null
    private var mPreviewImageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setCustomDensity()
        setContentView(R.layout.video_layout)
        mPlayerView = findViewById(R.id.player_view)
        mSkipBtn = findViewById(R.id.skip_button)
        mControllerView = findViewById(R.id.video_controller)
        mPreviewImageView = findViewById(R.id.preview_image)
        mPlayerView?.apply {
            mPlayer.setPlaybackSpeed(mVideoConfig.speed)
            player = mPlayer
            requestFocus()
        }
        // Position updates drive the skip button, and the back button follows the controller's
        // visibility; mBack is read when each callback runs, not here.
        mControllerView?.apply {
            setPlayer(mPlayer)
            setOnCustomControlViewListener(object : OnCustomControlViewListener {
                override fun onUpdatePlayPosition(position: Long) {
                    updateNextState(position)
                }

                override fun onControlVisibilityChanged(visibility: Boolean) {
                    mBack?.visibility = if (visibility) View.VISIBLE else View.GONE
                }
            })
        }

        // The system back gesture and the on-screen back button share one path, so the exit dialog
        // rule applies to both.
        onBackPressedDispatcher.addCallback(this) {
            backPress()
        }
        mBack = findViewById(R.id.back)
        mBack?.setOnClickListener {
            backPress()
        }
        // Skipping reports CLICK_NEXT and closes at once, without waiting for playback to end.
        mSkipBtn?.setOnClickListener {
            VideoUtil.mVideoEventListener?.onEvent(getEvent(Event.CLICK_NEXT))
            releaseAndFinish()
        }

        // The preview image covers the player until onRenderedFirstFrame hides it.
        mVideoConfig?.apply {
            if (!mVideoConfig.imageUrl.isNullOrEmpty()) {
                mPreviewImageView?.apply {
                    visibility = View.VISIBLE
                    Glide.with(applicationContext).load(mVideoConfig.imageUrl).into(mPreviewImageView!!)
                }
            }
            playMedia()
        }

        // NONE leaves rotation free; otherwise rotation is locked only when the current
        // orientation differs, e.g. a portrait device with a LANDSCAPE config is locked to
        // landscape.
        if (mVideoConfig != null && mVideoConfig.orientation == VideoOrientation.NONE.type) return
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (mVideoConfig.orientation == VideoOrientation.LANDSCAPE.type) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (mVideoConfig.orientation == VideoOrientation.PORTRAIT.type) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Only a player that is already buffered is resumed; the first start relies on
        // playWhenReady set in playMedia.
        if (mPlayer.playbackState == Player.STATE_READY) mPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        // Pausing sets playWhenReady to false, which is why onResume must call play() explicitly.
        if (mPlayer.isPlaying) mPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mControllerView?.release()
        // The listener is removed before release so teardown triggers no callbacks into a
        // finishing activity.
        mPlayer.removeListener(mPlayerListener)
        mPlayer.release()
    }

    /**
     * Serializes a VideoEvent carrying the code and message of the given Event into the string
     * passed to the listener.
     */
    internal fun getEvent(event: Event): String {
        return VideoUtil.gson.toJson(VideoEvent().apply {
            code = event.event
            message = event.message
        }, VideoEvent::class.java)
    }


    /**
     * With no config or showExitDialog off, back exits immediately; otherwise playback pauses
     * while the dialog is open, a result of 1 exits, and any other result resumes.
     */
    private fun backPress() {
        if (mVideoConfig == null || !mVideoConfig.showExitDialog) {
            VideoUtil.mVideoEventListener?.onEvent(getEvent(Event.BACK))
            releaseAndFinish()
        } else {
            mPlayer.pause()
            ExitTipsDialog(this) {
                if (it == 1) {
                    VideoUtil.mVideoEventListener?.onEvent(getEvent(Event.BACK))
                    releaseAndFinish()
                } else {
                    mPlayer.play()
                }
            }.show()
        }
    }

    /**
     * Clearing the shared listener first means that any event raised afterwards, such as a later
     * PLAY_END, is dropped.
     */
    internal fun releaseAndFinish() {
        VideoUtil.mVideoEventListener = null
        finish()
    }

    /**
     * The skip button appears once the remaining time falls below countDownTime, and it is never
     * hidden again. Example: duration 60000, countDownTime 5000, position 56000 gives 4000 < 5000,
     * so the button is shown. The duration check excludes unknown durations, which are negative.
     */
    private fun updateNextState(position: Long) {
        if (mVideoConfig.showNextBtn) {
            mSkipBtn?.apply {
                if (visibility != View.VISIBLE
                    && mPlayer.duration > 0 && position > 0
                    && mPlayer.duration - position < mVideoConfig.countDownTime
                ) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * prepare() starts loading, and playWhenReady makes playback begin as soon as enough media is
     * buffered.
     */
    private fun playMedia() {
        mPlayer.apply {
            setMediaSource(mDataSource.getMediaSource(Uri.parse(mVideoConfig.videoUrl)))
            prepare()
            playWhenReady = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val metrics: DisplayMetrics = resources.displayMetrics
        // Reapplies the custom scale after a configuration change so rotation keeps it; a zero
        // densityDpi, as on screens whose long side is under 800 px, leaves the system values in
        // place.
        if (densityDpi != 0) {
            metrics.density = density
            metrics.scaledDensity = scaledDensity
            metrics.densityDpi = densityDpi
        }
    }

    private fun setCustomDensity() {
        applicationContext.resources.displayMetrics?:return
        val metrics = applicationContext.resources.displayMetrics
        // This uses integer division on the long side: 1920/800 gives density 2 and 320 dpi, 2400
        // gives 3 and 480 dpi, and below 800 it gives 0.
        val targetDensity = max(metrics.widthPixels, metrics.heightPixels) / 800
        val targetDensityDpi = 160 * targetDensity
        // Keeps the user's font scale ratio; a scaledDensity/density ratio of 1.15 with a target
        // of 2 gives 2.3.
        val targetScaleDensity = targetDensity * (metrics.scaledDensity / metrics.density)
        density = targetDensity.toFloat()
        scaledDensity = targetScaleDensity
        densityDpi = targetDensityDpi
        // The application metrics are only read; the new values are written to this activity's own
        // resources.
        val displayMetrics = resources.displayMetrics
        displayMetrics.density = density
        displayMetrics.scaledDensity = scaledDensity
        displayMetrics.densityDpi = densityDpi
    }
}

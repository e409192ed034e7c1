/*
 * A ConstraintLayout that inflates a video controller layout and keeps its seek bar, time labels,
 * play/pause buttons, bottom bar and loading spinner in step with a Media3 Player. setPlayer
 * registers a Player.Listener whose callbacks switch the spinner and the center button by playback
 * state. The first rendered frame starts a self-rescheduling progress loop (updateProgress posting
 * mUpdateAction) and an auto-hide timer. Taps on the view toggle the bottom bar, and the hide
 * timer is re-posted only while playing. release() unregisters the listener, removes both posted
 * runnables and cancels the spinner.
 */
package com.prisania.plugin.video.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import com.prisania.plugin.R
import com.sylanix.ktx.utils.show
import java.util.Formatter
import java.util.Locale

class CustomControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mPlayer: Player? = null
    private var mPlayPause: ImageView? = null
    private var mPosition: TextView? = null
    private var mDuration: TextView? = null
    private var mCenterPPBtn: ImageView? = null
    private var mBottomBar: ConstraintLayout? = null
    private var mLoadingView: ConstraintLayout? = null
    private var mLoadingIndicator: ImageView? = null
    private var mListener: OnCustomControlViewListener? = null

    /**
     * Milliseconds the controls stay up during playback before mDismissControlAction hides them.
     */
    internal val CONTROL_SHOW_TIME = 4000L

    /**
     * Progress refresh period at 1x speed; getUpdateIntervalTime divides it by the playback speed.
     */
    private val MAX_UPDATE_INTERVAL = 1000L

    /**
     * Only adds the listener; release() is what removes it, so release before handing the view
     * another player.
     */
    fun setPlayer(player: Player, listener: OnCustomControlViewListener? = null) {
        this.mPlayer = player
        this.mPlayer?.addListener(mPlayerListener)
        setOnCustomControlViewListener(listener)
    }

    fun setOnCustomControlViewListener(listener: OnCustomControlViewListener?) {
        this.mListener = listener
    }

    fun release() {
        this.mPlayer?.removeListener(mPlayerListener)
        removeCallbacks(mUpdateAction)
        removeCallbacks(mDismissControlAction)
        mLoadingAnimator.cancel()
    }

    /**
     * The seek bar max is the duration in milliseconds, so seek bar progress is also in
     * milliseconds, which onStopTrackingTouch passes straight to seekTo.
     */
    private fun setDuration(duration: Long) {
        mSeekBar?.max = duration.toInt()
        mDuration?.text = Util.getStringForTime(formatBuilder, formatter, duration)
    }

    private fun setProgress(progress: Long) {
        mSeekBar?.progress = progress.toInt()
        mPosition?.text = Util.getStringForTime(formatBuilder, formatter, progress)
    }

    private fun setPlayPauseImage(@DrawableRes resId: Int, @StringRes word: Int) {
        mPlayPause?.show(resId, word)
    }

    /**
     * Pulls duration, position and buffered position from the player; with no player each falls
     * back to 0.
     */
    internal fun onMediaReady() {
        setDuration(mPlayer?.duration ?: 0)
        setProgress(mPlayer?.currentPosition ?: 0)
        mSeekBar?.secondaryProgress = mPlayer?.bufferedPosition?.toInt() ?: 0
    }

    /**
     * Examples: speed 2f gives 1000 / 2 = 500 ms, speed 0.5f gives 2000 ms. With no player, null
     * != 0f holds and the fallback speed 1f gives 1000 ms. Speed 0 skips the division.
     */
    private fun getUpdateIntervalTime(): Long {
        return if (mPlayer?.playbackParameters?.speed != 0f) {
            (MAX_UPDATE_INTERVAL / (mPlayer?.playbackParameters?.speed ?: 1f)).toLong()
        } else {
            MAX_UPDATE_INTERVAL
        }
    }

    /**
     * Removing first keeps at most one pending update. The loop then re-posts itself through
     * mUpdateAction until release, STATE_ENDED or STATE_IDLE removes it.
     */
    internal fun updateProgress() {
        removeCallbacks(mUpdateAction)
        onMediaReady()
        mListener?.onUpdatePlayPosition(mPlayer?.currentPosition ?: 0)
        postDelayed(mUpdateAction, getUpdateIntervalTime())
    }

    /**
     * Created on first use, which comes only from player callbacks or release, after init has
     * looked up mLoadingIndicator.
     */
    private val mLoadingAnimator by lazy {
        ObjectAnimator.ofFloat(mLoadingIndicator, "rotation", 0f, 360f).apply {
            duration = 3000
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private val formatBuilder by lazy {
        StringBuilder()
    }

    /**
     * Writes into formatBuilder; both time labels reuse this pair when formatting.
     */
    private val formatter by lazy {
        Formatter(formatBuilder, Locale.getDefault())
    }

    /**
     * Notifies the listener on every call, even when the visibility does not change.
     */
    internal fun setBottomBarVisible(visible: Boolean) {
        mBottomBar?.visibility = if (visible) VISIBLE else GONE
        mListener?.onControlVisibilityChanged(visible)
    }

    internal fun setCenterPPBtnVisible(visible: Boolean) {
        mCenterPPBtn?.visibility = if (visible) VISIBLE else GONE
    }

    private val mPlayerListener by lazy {
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // The spinner replaces the center button while data loads.
                    Player.STATE_BUFFERING -> {
                        mLoadingView?.visibility = View.VISIBLE
                        setCenterPPBtnVisible(false)
                        mLoadingAnimator.start()
                    }

                    // The center button comes back only if playback is not running.
                    Player.STATE_READY -> {
                        mLoadingView?.visibility = View.GONE
                        setCenterPPBtnVisible(!isPlaying())
                        onMediaReady()
                    }

                    // The player listener stays registered, so a later replay keeps receiving
                    // callbacks.
                    Player.STATE_ENDED -> {
                        // Stops the progress loop and the auto-hide timer, so the controls stay as
                        // they are at the end.
                        removeCallbacks(mUpdateAction)
                        removeCallbacks(mDismissControlAction)
                        mLoadingAnimator.cancel()
                    }

                    // The center button is shown so the user can prepare and play again from idle.
                    Player.STATE_IDLE -> {
                        setCenterPPBtnVisible(true)
                        mLoadingView?.visibility = View.GONE
                        removeCallbacks(mUpdateAction)
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // While buffering, the center button stays hidden so it does not show over the
                // spinner.
                if (isBuffering()) {
                    setCenterPPBtnVisible(false)
                } else {
                    setCenterPPBtnVisible(!isPlaying)
                }
                setPlayPauseImage(
                    if (isPlaying) R.mipmap.video_pause else R.mipmap.video_play,
                    if (isPlaying) com.sylanix.library.R.string.library_pause else com.sylanix.library.R.string.library_play
                )
            }

            /**
             * Playback is visibly under way, so progress polling starts and the controls are
             * scheduled to hide.
             */
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                updateProgress()
                postDelayed(mDismissControlAction, CONTROL_SHOW_TIME)
            }
        }
    }

    /**
     * Shared by the center and bottom-bar buttons. prepare() comes before play() so playback can
     * start from idle. The hide timer is posted only when starting playback, so a paused player
     * keeps its controls.
     */
    private val mPlayPauseAction by lazy {
        OnClickListener {
            removeCallbacks(mDismissControlAction)
            if (isPlaying()) {
                mPlayer?.pause()
            } else {
                mPlayer?.prepare()
                mPlayer?.play()
                postDelayed(mDismissControlAction, CONTROL_SHOW_TIME)
            }
        }
    }

    private var mSeekBar: SeekBar? = null

    private val mSeekBarChangeListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            /**
             * Dragging cancels auto-hide so the bar stays up while seeking.
             */
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                removeCallbacks(mDismissControlAction)
            }

            /**
             * Seeks only when the drag ends, not on each progress change. The hide timer is
             * re-posted only if playback is running.
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mPlayer?.seekTo(seekBar.progress.toLong())
                mPlayer?.prepare()
                if (isPlaying())
                    postDelayed(mDismissControlAction, CONTROL_SHOW_TIME)
            }

        }
    }

    /**
     * Hides the bottom bar; the center button stays shown when paused.
     */
    private val mDismissControlAction by lazy {
        object : Runnable {
            override fun run() {
                setCenterPPBtnVisible(!isPlaying())
                setBottomBarVisible(false)
            }
        }
    }

    private val mUpdateAction by lazy {
        object : Runnable {
            override fun run() {
                updateProgress()
            }
        }
    }

    /**
     * Views are looked up before the lazy listeners are first touched by the setOnClickListener
     * calls below.
     */
    init {
        View.inflate(context, R.layout.video_controller, this)
        setBackgroundColor(Color.TRANSPARENT)
        mSeekBar = findViewById(R.id.seekbar)
        mPlayPause = findViewById(R.id.play_pause)
        mPosition = findViewById(R.id.exo_position)
        mDuration = findViewById(R.id.exo_duration)
        mCenterPPBtn = findViewById(R.id.play_pause_btn)
        mBottomBar = findViewById(R.id.bottom_bar)
        mLoadingView = findViewById(R.id.loading)
        mLoadingIndicator = findViewById(R.id.indicator)
        mCenterPPBtn?.setOnClickListener(mPlayPauseAction)
        mPlayPause?.setOnClickListener(mPlayPauseAction)
        mSeekBar?.setOnSeekBarChangeListener(mSeekBarChangeListener)
        // Example: bar visible while playing, a tap hides it and clears the timer; tap again and
        // it shows and hides after 4000 ms. When paused it stays until tapped.
        setOnClickListener {
            val visible = mBottomBar?.visibility == View.VISIBLE
            setCenterPPBtnVisible(!isPlaying())
            setBottomBarVisible(!visible)
            removeCallbacks(mDismissControlAction)
            if (isPlaying()) {
                postDelayed(mDismissControlAction, CONTROL_SHOW_TIME)
            }
        }
    }

    internal fun isPlaying(): Boolean {
        return mPlayer?.isPlaying == true
    }

    internal fun isBuffering(): Boolean {
        return mPlayer?.playbackState == Player.STATE_BUFFERING
    }
}

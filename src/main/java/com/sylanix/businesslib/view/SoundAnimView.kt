/*
 * Shows the playback state of an audio URL in one of two styles chosen by setStyle: a play/pause
 * background drawable or a speaker SVGA animation. play registers listeners on a PlayWorker that
 * react only to events for the URL passed in. When that URL starts, the animation starts. On
 * error, completion or pause of that URL, the view is reset and the player gets back the listener
 * info cloned before registration. toggle alternates between play and pause using the playing
 * flag.
 */
package com.sylanix.businesslib.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.sylanix.businesslib.R
import com.sylanix.lib.widget.LabeledImageButton
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SoundAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SVGAImageView(context, attrs, defStyleAttr) {

    private var playing: Boolean = false
    /**
     * Defaults to STYLE_PLAY_PAUSE, but no background is set until setStyle is called.
     */
    private var style: Int = 1
    private val wordPaint = LabeledImageButton.wordPaint(context)

    companion object {
        const val STYLE_PLAY_PAUSE: Int = 1
        const val STYLE_SPEAKER: Int = 2
    }

    /**
     * Any other style value is only stored, and the start and end methods then do nothing.
     */
    fun setStyle(style: Int) {
        this.style = style
        when (style) {
            STYLE_PLAY_PAUSE -> {
                setBackgroundResource(R.drawable.bus_sound_pause)
            }
            STYLE_SPEAKER -> {
                // The asset is decoded through the shared parser. Once ready, endSoundAnimation
                // leaves it stopped at its first frame.
                val parser = SVGAParser.shareParser()
                parser.decodeFromAssets("svga/sound_anim.svga", object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        this@SoundAnimView.setVideoItem(videoItem)
                        endSoundAnimation()
                    }

                    override fun onError() {
                    }

                })
            }
        }
        // Clears any foreground image, so in play/pause style the state comes only from the
        // background drawable.
        setImageResource(0)
        setImageDrawable(null)
    }

    /** The frames are not drawn here, so its word (the contentDescription) is written over its shape. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LabeledImageButton.drawWord(this, canvas, wordPaint)
    }

    /**
     * 播放声音播放的动图
     */
    fun startSoundAnimation() {
        when (style) {
            STYLE_PLAY_PAUSE -> {
                setImageResource(0)
                setImageDrawable(null)
                setBackgroundResource(R.drawable.bus_sound_play)
            }
            STYLE_SPEAKER -> {
                startAnimation()
            }
        }
        // postInvalidate requests a redraw from any thread, so the word drawn in onDraw is
        // repainted over the new state.
        postInvalidate()
    }

    private fun PlayWorker.endPlay(listener: PlayWorker.ListenerInfo, url: String, urlPlaying: String, action: () -> Unit) {
        // Runs only when the event's URL equals this view's URL, so events for another URL played
        // through the same worker leave this view alone.
        if (url == urlPlaying) {
            action()
            playing = false
            endSoundAnimation()
            // Puts back the listener info that play cloned before this view's listeners were set.
            this.listenerInfo = listener
        }
    }
    /**
     * 播放完成需要修改为停止状态
     */
    fun endSoundAnimation() {
        when (style) {
            STYLE_PLAY_PAUSE -> {
                setImageDrawable(null)
                setBackgroundResource(R.drawable.bus_sound_pause)
            }
            STYLE_SPEAKER -> {
                stopAnimation()
                stepToFrame(0, false) //恢复初始图片
            }
        }
    }

    fun toggle(player: PlayWorker, url: String){
        // playing is set here and reset when this view's playback ends.
        if (playing){
            pause(player)
            playing = false
        }else{
            play(player, url)
            playing = true
        }
    }

    fun pause(player: PlayWorker){
        player.pause()
        endSoundAnimation()
    }

    fun stop(player: PlayWorker){
        player.stop()
        endSoundAnimation()
    }

    fun play(player: PlayWorker, url: String, speed: Float = 1f, finish: () -> Unit = {}, error: (String) -> Unit = {}) {
        // An empty URL is reported through error, and nothing is played.
        if (url.isEmpty()) {
            error("url is null")
            return
        }
        try {
            // Any current playback is paused first, and a failure there is ignored.
            player.pause()
        }catch (e: Exception){}
        val listenerInfo = player.listenerInfo.clone()
        player.setOnMediaStartListener {
            // Start events for other URLs are ignored.
            if (url == it) {
                startSoundAnimation()
            }
        }
        player.setOnMediaErrorListener { s, msg ->
            player.endPlay(listenerInfo, url, s) {
                error(msg)
            }
        }
        
        player.setOnMediaCompleteListener {
            player.endPlay(listenerInfo, url, it, finish)
        }
        
        player.setOnAutoCompleteListener {
            player.endPlay(listenerInfo, url, it, finish)
        }

        player.setOnMediaPauseListener {
            // A pause of this URL also calls finish, just like completion.
            player.endPlay(listenerInfo, url, it, finish)
        }
        player.play(url, speed)
    }
}

/*
 * Coordinates three lazily created audio players: main content, recording playback and short
 * interaction sounds. Each entry point pauses or stops the players that would overlap before
 * starting its own. The IPlayer overrides act on the main player, while the extra functions target
 * playback or short sounds.
 */
package com.sylanix.library.mvp.bookstudy.media

import android.content.Context
import android.net.Uri

object BookMedialHelper : IPlayer {

    /**
     * Each player field is null until its getter first creates it, and is set back to null by
     * release.
     */
    private var player: IPlayer? = null
    private var interactPlayer: IPlayer? = null
    private var playBackWorker: IPlayer? = null

    private fun getInteractPlayer(): IPlayer {
        if (interactPlayer == null) interactPlayer = ReadFollowPlayer()
        return interactPlayer!!
    }

    /**
     * audioPath is used as a raw resource id inside an android.resource URI, and the sound is
     * played as a short sound.
     */
    fun playAudioHint(ctx: Context, audioPath: Int) {
        val res = Uri.parse("android.resource://${ctx.packageName}/${audioPath}")
        playShortAudio(res.toString())
    }

    fun getPlayBackPlayer(): IPlayer {
        if (playBackWorker == null) playBackWorker = ReadFollowPlayer()
        return playBackWorker!!
    }


    fun isPlayingRecord(): Boolean {
        return getPlayBackPlayer().isPlayIng()
    }

    /**
     * The main player is paused so it can be resumed later, while short sounds keep playing.
     */
    fun playRecordAudio(it: String) {
        getPlayer().pause()
        getPlayBackPlayer().play(it)
    }

    /**
     * Every other sound is halted first, so only one short sound plays at a time.
     */
    fun playShortAudio(it: String?,speed:Float=1.0f) {
        getPlayer().pause()
        getPlayBackPlayer().stop()
        getInteractPlayer().stop()
        getInteractPlayer().play(it,speed)
    }

    fun stopPlayBack() {
        getPlayBackPlayer().stop()
    }

    private fun getPlayer(): IPlayer {
        if (player == null) player = ReadFollowPlayer()
        return player!!
    }

    override fun play(it: String) {
        getPlayBackPlayer().stop()
        getInteractPlayer().stop()
        getPlayer().play(it)
    }

    override fun play(content: String?, speed: Float) {
        getPlayBackPlayer().stop()
        getInteractPlayer().stop()
        getPlayer().play(content, speed)
    }

    /**
     * Unlike the other play overloads, this one leaves the short-sound player running.
     */
    override fun play(content: String?, hashCode: String?) {
        getPlayBackPlayer().stop()
        getPlayer().play(content, hashCode)
    }

    override fun isPlayComplete(): Boolean {
        return getPlayer().isPlayComplete()
    }

    override fun pause() {
        getPlayer().pause()
    }

    override fun resumeIfNotComplete() {
        getPlayer().resumeIfNotComplete()
    }

    override fun stop() {
        getPlayer().stop()
    }

    /**
     * The short-sound player is not stopped here; stopShortAudio handles it.
     */
    fun stopAll() {
        getPlayer().stop()
        getPlayBackPlayer().stop()
    }
    fun stopShortAudio(){
        getInteractPlayer().stop()
    }

    fun onPageLock() {
        getPlayer().pause()
        getPlayBackPlayer().stop()
        getInteractPlayer().stop()
    }

    override fun changeSpeed(speed: Float) {
        getPlayer().changeSpeed(speed)
    }

    override fun stop(hashcode: String?) {
        getPlayer().stop(hashcode)
    }

    /**
     * Only players that already exist are stopped and released, and the next getter call creates
     * fresh ones.
     */
    override fun release() {
        playBackWorker?.stop()
        playBackWorker?.release()
        player?.stop()
        player?.release()
        interactPlayer?.stop()
        interactPlayer?.release()
        playBackWorker = null
        player = null
        interactPlayer = null
    }

    /**
     * Reflects only the main player, not recording playback or short sounds.
     */
    override fun isPlayIng(): Boolean {
        return getPlayer().isPlayIng()
    }

    fun setOnPlayBackListener(listener: IPlayer.OnMediaStateChangeListener?) {
        getPlayBackPlayer().setOnMediaComplete(listener)
    }

    override fun setOnMediaComplete(listener: IPlayer.OnMediaStateChangeListener?) {
        getPlayer().setOnMediaComplete(listener)
    }

    override fun setOnMediaProgress(listener: IPlayer.OnMediaProgress?) {
        getPlayer().setOnMediaProgress(listener)
    }
}

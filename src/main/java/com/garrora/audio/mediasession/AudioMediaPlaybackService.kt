/*
 * Runs an ExoPlayer inside a Media3 session service that plays one book at a time from a playing
 * list held in MediaCache, turning each book's detail into one or more media items. Controllers
 * drive it through custom session commands. A chosen list entry goes through playAudio and
 * realPlay, which either plays a cached book detail at once or enqueues a WorkManager fetch whose
 * result mBookDetailsObserver turns into playback. When a book ends or fails, the repeat mode in
 * MediaCache decides whether to stay put, restart it, replay it a set number of times or move to
 * the next entry, wrapping at the list end. mPlayingIndex, MediaCache and the audio focus listener
 * are the state these paths share, and onDestroy releases the player, session, cache, observers
 * and focus.
 */
package com.garrora.audio.mediasession

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.UserLoginOffLineManager
import com.sylanix.fm.BuildConfig
import com.sylanix.fm.R
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.data.MediaItemTransform
import com.sylanix.fm.mvp.v6.data.PlayItem
import com.sylanix.fm.mvp.v6.data.RepeatMode
import com.sylanix.ktx.utils.ToastUtil
import com.sylanix.lib_common.data.network.OkHttpCertificatePinner
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.garrora.audio.mediasession.medianotification.AudioMediaNotificationProvider
import com.garrora.audio.notification.INotificationChannel
import com.garrora.audio.service.FetchBookDetailWorker
import com.garrora.audio.util.FmCacheManager

import okhttp3.OkHttpClient
import java.util.UUID

class AudioMediaPlaybackService : MediaSessionService() {

    /**
     * Set in onCreate and used only to log how long the service lived.
     */
    private var startTime: Long = 0L
    /**
     * Built in onCreate, and released and nulled in onDestroy; onGetSession hands this same
     * instance to every controller.
     */
    private var mediaSession: MediaSession? = null
    /**
     * Keyed by tab; SET_PLAY_LIST replaces a tab's entry, and a bundle without a list stores null
     * for that tab.
     */
    private val mPlayListMap = mutableMapOf<MediaTab, ArrayList<FmItemShowBean>?>()
    /**
     * The initial RECENT value is assigned to the backing field directly, so
     * MediaCache.playingTabIndex is written only on later assignments.
     */
    private var mCurrentMediaTab: MediaTab = MediaTab.RECENT
        set(value) {
            field = value
            // Publishes the tab as a zero-based index: a tab whose tab value is 2 stores 1.
            MediaCache.playingTabIndex = value.tab - 1
        }
    /**
     * -1 means nothing chosen; otherwise a position in MediaCache.getPlayingList(), set by
     * realPlay, PLAY_ITEM and UPDATE_PLAYINT_INDEX, and read by next, previous and preDownload.
     */
    private var mPlayingIndex: Int = -1
    private val mMediaItemTransform by lazy { MediaItemTransform() }

    companion object {

        /**
         * How many list entries after the playing one preDownload looks at.
         */
        private const val PRE_DOWNLOAD_SIZE = 100

        /**
         * Shared across service instances; onDestroy releases and nulls it, so the next
         * getSimpleCache call builds a new one.
         */
        private var simpleCache: SimpleCache? = null

        /**
         * Creates the cache once with a least-recently-used evictor capped at 100 * 1024 * 1024
         * bytes (100 MiB); later calls return the same instance and ignore the directory computed
         * on that call.
         */
        fun getSimpleCache(context: Context): SimpleCache {
            val cacheDirectory = FmCacheManager.getFmCacheDirectory(context)
            if (simpleCache == null) {
                val leastRecentlyUsedCacheEvictor =
                    LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L)
                simpleCache = SimpleCache(
                    cacheDirectory,
                    leastRecentlyUsedCacheEvictor,
                    StandaloneDatabaseProvider(context)
                )
            }
            return simpleCache!!
        }
    }

    private val workManager: WorkManager by lazy { WorkManager.getInstance(this) }

    /**
     * Holds each observed book-detail request's status LiveData by work id, so the observer can
     * detach itself when that work finishes and onDestroy can detach the rest.
     */
    private val mBookDetailsLiveData = mutableMapOf<UUID, LiveData<WorkInfo>>()

    /**
     * One shared instance for every observed request, so removeObserver with this same reference
     * finds it on each LiveData.
     */
    private val mBookDetailsObserver: Observer<WorkInfo> by lazy {
        Observer<WorkInfo> {
            writeLog("AudioMediaPlaybackService : mBookDetailsObserver, workInfo.state = ${it.state}")
            // Detaching on any finished state (succeeded, failed or cancelled) ends the
            // observeForever registration once the status can no longer change.
            if (it.state.isFinished) {
                mBookDetailsLiveData.remove(it.id)?.removeObserver(mBookDetailsObserver)
            }
            when (it.state) {
                // Intermediate states need nothing; the observer waits for a finished one.
                WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {}

                WorkInfo.State.SUCCEEDED -> {
                    // A missing book_id reads as 0. Playback starts only for a positive id whose
                    // detail is now cached; any other success, like a failure, moves on according
                    // to the repeat mode. A detail asked for a book that another has replaced since
                    // (the playing bean is now another book) neither plays nor moves on.
                    val bookIdValue = it.outputData.getInt("book_id", 0)
                    writeLog("AudioMediaPlaybackService : mBookDetailsObserver, download book detail success, bookId = $bookIdValue")
                    if (bookIdValue > 0 && bookIdValue != MediaCache.playingFmShowBean.value?.book_id) return@Observer
                    val bookDetail = MediaCache.getBookById(bookIdValue)
                    if (bookIdValue > 0 && bookDetail != null) {
                        realPlay(bookDetail)
                    } else {
                        autoPlayNextWhenEnd()
                    }
                }

                // A failed fetch is handled like the end of the book, so the repeat mode decides
                // whether playback moves on.
                WorkInfo.State.FAILED -> {
                    writeLog("AudioMediaPlaybackService : mBookDetailsObserver, download book detail failed ,output = ${it.outputData}, and auto play next book.")
                    autoPlayNextWhenEnd()
                }

                // A cancelled fetch neither plays nor moves on.
                WorkInfo.State.CANCELLED -> {
                    writeLog("AudioMediaPlaybackService : mBookDetailsObserver, download book detail cancelled")
                }
            }
        }
    }

    /**
     * Media is read through a CacheDataSource backed by the shared SimpleCache, so cached bytes
     * are served locally and the rest are fetched over OkHttp using the shared certificate pinner.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    CacheDataSource.Factory()
                        .setCache(getSimpleCache(applicationContext))
                        .setUpstreamDataSourceFactory(
                            OkHttpDataSource.Factory(
                                OkHttpClient.Builder()
                                    .certificatePinner(OkHttpCertificatePinner.okHttpCertificatePinner)
                                    .build()
                            )
                        )
                )
            ).build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        writeLog("AudioMediaPlaybackService : onPlaybackStateChanged, playbackState = $playbackState")
                        // Only STATE_ENDED, reached after the last media item of the current book,
                        // runs the repeat-mode logic.
                        if (playbackState == Player.STATE_ENDED) {
                            autoPlayNextWhenEnd()
                        }
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {
                        super.onRepeatModeChanged(repeatMode)
                    }


                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        // The next item or book is chosen before logging, so playback moves on
                        // whatever caused the error.
                        playNextWhenError()
                        val exception = error.cause
                        // HTTP response-code errors get their code, message and headers logged;
                        // any other error logs only its message.
                        if (exception is HttpDataSource.HttpDataSourceException && exception is HttpDataSource.InvalidResponseCodeException) {
                            val invalidResponseCodeException: HttpDataSource.InvalidResponseCodeException =
                                exception
                            writeLog("AudioMediaPlaybackService : onPlayerError, InvalidResponseCodeException, " +
                                    "code = ${invalidResponseCodeException.responseCode}, message = ${invalidResponseCodeException.responseMessage} " +
                                    ", headers = ${invalidResponseCodeException.headerFields}")
                        } else {
                            writeLog("AudioMediaPlaybackService : onPlayerError, error = ${error.message}")
                        }

                    }
                })
                // Playback speed is restored from DataManager once, when the player is first
                // built.
                setPlaybackSpeed(DataManager.getLastFmPlaySpeed())
            }
    }

    private val audioManager: AudioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }

    // Set by a transient loss while playing, so a later gain resumes only what the loss paused.
    private var resumeOnFocusGain = false

    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Gain restores full volume after ducking and resumes only when a transient loss set
            // the flag.
            AudioManager.AUDIOFOCUS_GAIN -> {
                writeLog("AudioMediaPlaybackService : audio focus gain.")
                exoPlayer.volume = 1.0f
                if (resumeOnFocusGain) {
                    resumeOnFocusGain = false
                    exoPlayer.play()
                }
            }

            // A permanent loss stops the player instead of pausing it.
            AudioManager.AUDIOFOCUS_LOSS -> {
                writeLog("AudioMediaPlaybackService : audio focus loss.")
                stop()
            }

            // Ducks to 40% volume (0.4f); the next AUDIOFOCUS_GAIN sets it back to 1.0f.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                exoPlayer.volume = 0.4f
                writeLog("AudioMediaPlaybackService : audio focus loss transient can duck.")
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                writeLog("AudioMediaPlaybackService : audio focus loss transient.")
                // OR keeps a flag set by an earlier transient loss, so a second loss arriving
                // while already paused does not clear it.
                resumeOnFocusGain = resumeOnFocusGain || exoPlayer.isPlaying
                pause()
            }
        }
    }

    private val audioNotification: INotificationChannel by lazy { AudioNotificationProvider() }

    override fun onCreate() {
        super.onCreate()
        // Taken first so the lifetime logged in onDestroy covers the whole service.
        startTime = System.currentTimeMillis()

        // The session wraps the lazily built player, so the player and its listener are created
        // here.
        mediaSession = MediaSession.Builder(this, exoPlayer)
            .setCallback(AudioCallback()).setSessionActivity(
                audioNotification.getNotificationPendingIntent(
                    this
                )
            ).build()

        val notificationProvider = AudioMediaNotificationProvider(
            context = this,
            notificationIdProvider = object :
                AudioMediaNotificationProvider.NotificationIdProvider {
                override fun getNotificationId(mediaSession: MediaSession): Int {
                    // A fixed id, so each session update replaces the same notification instead of
                    // posting a new one.
                    return 11
                }
            },
            channelId = audioNotification.createNotificationChannelId(applicationContext),
            channelNameResourceId = R.string.fm_audio_channel_name
        )
        notificationProvider.setSmallIcon(R.mipmap.fm_notification_icon)
        setMediaNotificationProvider(
            notificationProvider
        )
    }


    /**
     * Every controller gets the same session, or null once onDestroy has run.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        writeLog("AudioMediaPlaybackService : onTaskRemoved")
        mediaSession?.player?.run {
            // If the player is set to play, removing the task only pauses it and the service keeps
            // running; otherwise the service stops itself.
            if (playWhenReady) {
                pause()
            } else if (!playWhenReady || mediaItemCount == 0) {
                writeLog("AudioMediaPlaybackService : onTaskRemoved, stop the service")
                stopSelf()
            }
        }
    }

    /**
     * The player is released before its session, the static cache is released and nulled so a
     * later instance builds a fresh one, and every pending status observer is detached before
     * super.onDestroy.
     */
    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        simpleCache?.release()
        simpleCache = null
        mBookDetailsLiveData.values.forEach { it.removeObserver(mBookDetailsObserver) }
        mBookDetailsLiveData.clear()
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        writeLog("AudioMediaPlaybackService : onDestroy, cost time = ${System.currentTimeMillis() - startTime} ms")
        super.onDestroy()
    }

    /**
     * Called on STATE_ENDED, on a failed or detail-less fetch, and from playNextWhenError when the
     * book has no next item; REPEAT_MODE_NONE leaves the player where it stopped.
     */
    private fun autoPlayNextWhenEnd() {
        writeLog("AudioMediaPlaybackService : autoPlayNextWhenEnd cache repeatMode = ${MediaCache.repeatMode} , player state = ${exoPlayer.playbackState}")
        when (MediaCache.repeatMode) {
            RepeatMode.REPEAT_MODE_NONE -> {
            }

            RepeatMode.REPEAT_MODE_ALL, RepeatMode.REPEAT_MODE_SUFFIX -> autoPlayNextAudio()
            RepeatMode.REPEAT_MODE_ONE -> { //单曲循环
                // Repeat-one restarts from media item 0 at position 0 only with focus granted;
                // otherwise a toast is shown and the player is left as it is.
                if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    writeLog("AudioMediaPlaybackService : autoPlayNextWhenEnd, request audio focus failed.")
                    ToastUtil.showToast(this, "音频设备正在使用中")
                    return
                }
                exoPlayer.run {
                    seekTo(0, 0L)
                    play()
                }
            }
        }
    }

    /**
     * Replays the current book until its count reaches MediaCache.repeatBookTime, then moves on.
     * With repeatBookTime 3 and no stored count: count 1 replays and stores 2, count 2 replays and
     * stores 3, and count 3 drops the counter and plays the next entry, so the book is heard three
     * times.
     */
    private fun autoPlayNextAudio() {
        val curAudio = MediaCache.playingFmShowBean.value
        // A book with no stored counter counts as already played once.
        val playedTimes = MediaCache.autoPlayTimesMap[curAudio?.book_id] ?: 1
        writeLog("AudioMediaPlaybackService : autoPlayNextAudio, curPlaying index = $mPlayingIndex , book_id = ${curAudio?.book_id}, playTimes = $playedTimes, setting playTimes = ${MediaCache.repeatBookTime}")
        if (playedTimes < MediaCache.repeatBookTime) {
            if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                writeLog("AudioMediaPlaybackService : autoPlayNextAudio, request audio focus failed.")
                ToastUtil.showToast(this, "音频设备正在使用中")
                return
            }
            MediaCache.autoPlayTimesMap[curAudio?.book_id ?: 0] = playedTimes + 1
            exoPlayer.apply {
                seekTo(0, 0L)
                play()
            }
        } else {
            // The finished book's counter is dropped before moving on, so when the list comes
            // round to it again it counts from 1 (as PLAY_ITEM sets it).
            MediaCache.autoPlayTimesMap.remove(curAudio?.book_id ?: 0)
            playAudio(getNextShowBean())
        }
    }

    /**
     * Shared by manual and automatic moves. It needs audio focus, refuses while the offline-login
     * view shows or the entry needs VIP, restarts an equal entry in place, and otherwise hands off
     * to realPlay.
     */
    private fun playAudio(nextOrPreAudio: FmItemShowBean?) {
        if (requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            writeLog("AudioMediaPlaybackService : playAudio, request audio focus failed.")
            requestAudioFailed()
            return
        }
        val curAudio = MediaCache.playingFmShowBean.value
        writeLog("AudioMediaPlaybackService : playAudio, curAudio.book_id = ${curAudio?.book_id}, nextOrPreAudio.book_id = ${nextOrPreAudio?.book_id}, playingIndex = $mPlayingIndex")
        // While UserLoginOffLineManager reports its view showing, the player is stopped and
        // nothing new starts.
        if (UserLoginOffLineManager.isViewShowing()) {
            exoPlayer.stop()
            writeLog("AudioMediaPlaybackService : playAudio, user is offline, return.")
            return
        }


        // A VIP entry is not played; it is posted to MediaCache.vipLiveData and the player is
        // stopped.
        if (nextOrPreAudio?.needVip == true) {
            exoPlayer.stop()
            writeLog("AudioMediaPlaybackService : playAudio, nextOrPrevious id = ${nextOrPreAudio.book_id}, name = ${nextOrPreAudio.book_name}, needVip = true")
            sendVipMessage(nextOrPreAudio)
            return
        }

        // An entry equal to the current one is restarted from item 0 without reloading its media;
        // prepare is called because a stopped or failed player is idle and would not play
        // otherwise.
        if (curAudio != null && nextOrPreAudio != null && curAudio == nextOrPreAudio) {//播放当前被中断的
            exoPlayer.apply {
                seekTo(0, 0L)
                prepare()
                play()
            }
            writeLog("AudioMediaPlaybackService : playAudio, curAudio = $curAudio, nextOrPreAudio = $nextOrPreAudio")
            return
        }

        realPlay(nextOrPreAudio)
    }

    private fun realPlay(playAudio: FmItemShowBean?) {
        // Stopping first means a missing network or a null entry leaves the player stopped.
        exoPlayer.stop()
        if (!NetworkUtils.isConnected()) {
            writeLog("AudioMediaPlaybackService : realPlay(), network is not connected.")
            ToastUtil.showToast(this, "网络未连接")
            return
        }
        if (playAudio == null) {
            writeLog("AudioMediaPlaybackService : realPlay(), playAudio is null.")
            return
        }
        // The playing flag moves from the previous bean to the new one before the new one is
        // posted.
        MediaCache.playingFmShowBean.value?.isPlaying = false
        playAudio.isPlaying = true
        // The entry's position in the current list, or -1 when the list is null or lacks it; from
        // -1, next moves to index 0 of a non-empty list.
        mPlayingIndex = MediaCache.getPlayingList()?.indexOf(playAudio) ?: -1
        // postValue publishes on the main thread later, so reading the value right after this can
        // still return the previous bean.
        MediaCache.playingFmShowBean.postValue(playAudio)
        writeLog("AudioMediaPlaybackService : realPlay(), playingIndex = $mPlayingIndex")
        val bookDetail = MediaCache.getBookById(playAudio.book_id)
        writeLog("AudioMediaPlaybackService : realPlay(), curAudio.book_id = ${playAudio.book_id}, cache bookDetail exist = ${bookDetail != null}, playingIndex = $mPlayingIndex")
        // Without a cached detail, playback waits for the fetch started here and continues in
        // mBookDetailsObserver.
        if (bookDetail == null) {
            downloadBookDetailByBookId(playAudio.book_id)
        } else {
            realPlay(bookDetail)
        }

    }

    /**
     * setMediaItems replaces the whole queue with this book's items, starting at item 0, and
     * playWhenReady starts playback once the player is ready; no audio focus is requested here.
     */
    private fun realPlay(bookDetail: BookDetails) {
        val mediaItems = mMediaItemTransform.transform(bookDetail)
        writeLog("AudioMediaPlaybackService : realPlay(bookDetail), bookDetail.book_id = ${bookDetail.id}, mediaItems urls = ${mediaItems.joinToString { it.mediaId }} , playingIndex = $mPlayingIndex")
        MediaCache.playingBookDetail.postValue(bookDetail)
        exoPlayer.apply {
            setMediaItems(mediaItems)
            prepare()
            playWhenReady = true
        }
    }

    /**
     * Null when there is no playing list or the computed index is out of range.
     */
    private fun getNextShowBean(): FmItemShowBean? {
        return MediaCache.getPlayingList()?.getOrNull(getNextPlayIndex())
    }

    private fun getPlayingShowItem(): FmItemShowBean? {
        return MediaCache.getPlayingList()?.getOrNull(mPlayingIndex)
    }

    private fun downloadBookDetailByBookId(bookId: Int) {
        writeLog("AudioMediaPlaybackService : downloadBookDetailByBookId, bookId = $bookId")
        val request = enqueueWork(bookId)
        val workInfoLiveData = workManager.getWorkInfoByIdLiveData(request.id)
        mBookDetailsLiveData[request.id] = workInfoLiveData
        workInfoLiveData.observeForever(mBookDetailsObserver)
        preDownload()
    }


    private fun getCustomSessionCommands(): SessionCommands {
        return SessionCommands.Builder()
            .add(SessionCommand(CustomAction.SET_PLAY_LIST.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.PLAY_ITEM.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.PLAY_NEXT.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.PLAY_PREVIOUS.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.PLAY_OR_PAUSE.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.PLAY_VIP_ITEM.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.STOP.action, Bundle.EMPTY))
            .add(SessionCommand(CustomAction.UPDATE_PLAYINT_INDEX.action, Bundle.EMPTY))
            .build()
    }

    private fun manualPlayNext() {
        playAudio(getNextShowBean())
    }

    /**
     * Wraps after the last entry: with 5 entries, index 2 gives 3, index 4 gives 0, and index -1
     * gives 0; an index past the end, such as 7, also falls back to 0. Without a list it returns
     * -1.
     */
    private fun getNextPlayIndex(): Int {
        val playingList = MediaCache.getPlayingList() ?: return -1
        val nextPlayIndex =
            if (mPlayingIndex == playingList.size - 1) 0 else (mPlayingIndex + 1)
        return if (nextPlayIndex < playingList.size) nextPlayIndex else 0
    }

    private fun manualPlayPrevious() {
        playAudio(MediaCache.getPlayingList()?.getOrNull(getPreviousPlayIndex()))
    }

    /**
     * Wraps before the first entry: with 5 entries, index 0 gives 4 and index 3 gives 2. Index -1
     * gives -2, which getOrNull turns into null, so playAudio receives null.
     */
    private fun getPreviousPlayIndex(): Int {
        val playingList = MediaCache.getPlayingList() ?: return -1
        var index = if (mPlayingIndex == 0) playingList.size else mPlayingIndex
        index--
        return if (index < playingList.size) index else 0
    }

    /**
     * Pauses when playing. Otherwise, no index starts list entry 0; an idle player reloads the
     * current entry through playAudio; an ended player replays from item 0; any other state
     * resumes. The last two happen only after a focus check.
     */
    private fun playOrPauseClick() {
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        } else {
            if (mPlayingIndex == -1) {
                // Setting 0 first makes getPlayingShowItem return the list's first entry.
                mPlayingIndex = 0
                playAudio(getPlayingShowItem())
            } else if (exoPlayer.playbackState == Player.STATE_IDLE) {
                playAudio(getPlayingShowItem())
            } else if (exoPlayer.playbackState == Player.STATE_ENDED) {
                requestAudioFocus {
                    if (it) {
                        exoPlayer.seekTo(0, 0)
                        exoPlayer.play()
                    } else {
                        writeLog("AudioMediaPlaybackService : playOrPauseClick, request audio focus failed.")
                        requestAudioFailed()
                    }
                }
            } else {
                requestAudioFocus {
                    if (it) {
                        exoPlayer.play()
                    } else {
                        writeLog("AudioMediaPlaybackService : playOrPauseClick, request audio focus failed.")
                        requestAudioFailed()
                    }
                }
            }
        }
    }

    private fun stop() {
        exoPlayer.stop()
    }

    private fun pause() {
        exoPlayer.pause()
    }

    private fun sendVipMessage(bean: FmItemShowBean) {
        MediaCache.vipLiveData.postValue(bean)
    }

    /**
     * Uses the deprecated stream-based request for permanent gain on the music stream and returns
     * its raw result code.
     */
    @Suppress("DEPRECATION")
    private fun requestAudioFocus() = audioManager.requestAudioFocus(
        audioFocusChangeListener,
        AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN
    )

    /**
     * With a null callback no focus is requested at all; otherwise the result is passed to the
     * callback synchronously as a Boolean.
     */
    private fun requestAudioFocus(callback: ((Boolean) -> Unit)? = null) {
        callback?.invoke(requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
    }

    /**
     * Stops the player so nothing keeps playing without focus, then shows a toast.
     */
    private fun requestAudioFailed() {
        exoPlayer.stop()
        ToastUtil.showToast(this, "音频设备正在使用中")
    }

    /**
     * Fetches details for up to 99 entries after the playing one. With index 10 and 200 entries,
     * end is 110 and indexes 11 to 109 are checked; with 50 entries, end is 50 and indexes 11 to
     * 49 are checked.
     */
    private fun preDownload() {
        val playingList = MediaCache.getPlayingList() ?: return
        val start = mPlayingIndex + 1
        var end = mPlayingIndex
        val max = playingList.size
        if (end + PRE_DOWNLOAD_SIZE < playingList.size) {
            end += PRE_DOWNLOAD_SIZE
        } else {
            end = max
        }
        // A count of zero or less runs nothing; when the last entry is playing, start and end both
        // equal the list size.
        repeat(end - start) {
            val i = it + start
            MediaCache.getPlayingList()?.getOrNull(i)?.let { fmItemShowBean ->
                if (MediaCache.getBookById(fmItemShowBean.book_id) == null) {
                    enqueueWork(fmItemShowBean.book_id)
                }
            }
        }
    }

    /**
     * Each call enqueues a new independent request, so the same book can be fetched more than
     * once. The id goes in under book_id, the key the observer reads back from the output data.
     */
    private fun enqueueWork(bookId: Int): WorkRequest {
        val workRequest = OneTimeWorkRequest.Builder(FetchBookDetailWorker::class.java)
            .setInputData(
                Data.Builder().putInt("book_id", bookId).build()
            ).setConstraints(DefaultConstraint.getDefaultConstraint()).build()
        workManager.enqueue(workRequest)
        return workRequest
    }

    /**
     * Logcat gets the message only in debug builds; StatisticsRecord gets every message.
     */
    private fun writeLog(log: String) {
        if (BuildConfig.DEBUG) {
            Log.e("AudioPlayService", log)
        }
        StatisticsRecord(log).write()
    }

    /**
     * Moves to the book's next media item if there is one, calling prepare because an error leaves
     * the player idle; otherwise handles the error like the end of the book.
     */
    private fun playNextWhenError() {
        if (exoPlayer.hasNextMediaItem()) {
            exoPlayer.seekToNext()
            exoPlayer.prepare()
        }else {
            autoPlayNextWhenEnd()
        }
    }

    /**
     * Maps controller requests onto the service's list logic.
     */
    @UnstableApi
    inner class AudioCallback : MediaSession.Callback {

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // All player commands except seeking to the next or previous media item, so
            // controllers move between books only through the PLAY_NEXT and PLAY_PREVIOUS custom
            // commands.
            val playerCommands =
                Player.Commands.Builder().addAllCommands().remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM).build()
            val customConnection = MediaSession.ConnectionResult.accept(
                getCustomSessionCommands(),
                playerCommands
            )
            return customConnection
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            writeLog("AudioMediaPlaybackService : onCustomCommand, customAction = ${customCommand.customAction}")
            // Non-custom commands get the default handling.
            if (customCommand.commandCode != SessionCommand.COMMAND_CODE_CUSTOM) {
                return super.onCustomCommand(session, controller, customCommand, args)
            }
            when (customCommand.customAction) {
                CustomAction.SET_PLAY_LIST.action -> {
                    // A missing tab defaults to RECENT's tab value.
                    val tabValue = MediaTab.getMediaTabByTab(
                        args.getInt(
                            MediaConstant.KEY_MEDIA_TAB,
                            MediaTab.RECENT.tab
                        )
                    )
                    // An unknown tab returns nothing here and falls through to the default result
                    // at the end.
                    if (tabValue != null) {
                        // API 33 and later use the typed getter; older versions use the untyped
                        // one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mPlayListMap[tabValue] = args.getParcelableArrayList(
                                MediaConstant.KEY_MEDIA_LIST,
                                FmItemShowBean::class.java
                            )
                        } else {
                            mPlayListMap[tabValue] = args.getParcelableArrayList(
                                MediaConstant.KEY_MEDIA_LIST
                            )
                        }
                        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                    }
                }

                CustomAction.PLAY_ITEM.action -> {
                    val playItem: PlayItem? = args.getParcelable(MediaConstant.KEY_PLAY_ITEM)
                    writeLog("AudioMediaPlaybackService : onCustomCommand, play item, tab = ${args.getInt(MediaConstant.KEY_MEDIA_TAB, -1)} , index = ${playItem?.position} , isClick= ${playItem?.isClick}")
                    // +1 converts the zero-based tab in the bundle to a tab value, the inverse of
                    // the mCurrentMediaTab setter: bundle tab 0 looks up tab 1.
                    val tabValue = MediaTab.getMediaTabByTab(
                        args.getInt(
                            MediaConstant.KEY_MEDIA_TAB,
                            -1
                        ) + 1
                    )
                    if (tabValue != null) {
                        val realIndex = playItem?.position ?: 0
                        val isClick = playItem?.isClick ?: false
                        // With no tab chosen yet, this tab is adopted first, so the comparison
                        // below can match.
                        if (MediaCache.playingTabIndex == -1) {
                            mCurrentMediaTab = tabValue
                        }
                        // Same index and tab: an ended player replays from item 0; otherwise
                        // playAudio gets the bean at that position on a click, or the current
                        // entry, and restarts it in place if it equals the current bean.
                        if (realIndex == mPlayingIndex && mCurrentMediaTab == tabValue) {//相同专辑，播放暂停
                            if (exoPlayer.playbackState == Player.STATE_ENDED) {
                                exoPlayer.seekTo(0, 0L)
                                exoPlayer.play()
                            } else {
                                playAudio(
                                    if (isClick) {
                                        MediaCache.getShowBeanByPosition(
                                            realIndex
                                        )
                                    } else {
                                        getPlayingShowItem()
                                    }
                                )
                            }
                        } else {
                            // Tab and index are set before playAudio, so getPlayingShowItem, next
                            // and previous work from the new position.
                            mCurrentMediaTab = tabValue
                            mPlayingIndex = realIndex
                            playAudio(
                                if (isClick) {
                                    MediaCache.getShowBeanByPosition(
                                        realIndex
                                    )
                                } else {
                                    getPlayingShowItem()
                                }
                            )
                        }
                        // After any PLAY_ITEM with a known tab, the entry at mPlayingIndex
                        // restarts its repeat count at 1.
                        getPlayingShowItem()?.book_id?.let {
                            MediaCache.autoPlayTimesMap[it] = 1
                        }
                        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                    }
                }

                CustomAction.PLAY_NEXT.action -> {
                    writeLog("AudioMediaPlaybackService : onCustomCommand, play next")
                    manualPlayNext()
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                CustomAction.PLAY_PREVIOUS.action -> {
                    writeLog("AudioMediaPlaybackService : onCustomCommand, play previous")
                    manualPlayPrevious()
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                CustomAction.PLAY_OR_PAUSE.action -> {
                    writeLog("AudioMediaPlaybackService : onCustomCommand, play or pause")
                    playOrPauseClick()
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                CustomAction.STOP.action -> {
                    writeLog("AudioMediaPlaybackService : onCustomCommand, pause")
                    stop()
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                CustomAction.UPDATE_PLAYINT_INDEX.action -> {
                    writeLog("AudioMediaPlaybackService : onCustomCommand, update playing index")
                    // A missing index falls back to -1, the value for no selection.
                    mPlayingIndex = args.getInt(MediaConstant.KEY_PLAY_INDEX, -1)
                    return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }

                else -> super.onCustomCommand(session, controller, customCommand, args)
            }
            // Reached for unknown actions and for SET_PLAY_LIST or PLAY_ITEM with an unknown tab.
            return super.onCustomCommand(session, controller, customCommand, args)
        }

        /**
         * Media items added by controllers get the default handling.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> {
            return super.onAddMediaItems(mediaSession, controller, mediaItems)
        }

        /**
         * Replacing the media items from a controller gets the default handling.
         */
        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            return super.onSetMediaItems(
                mediaSession,
                controller,
                mediaItems,
                startIndex,
                startPositionMs
            )
        }

        override fun onDisconnected(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ) {
            super.onDisconnected(session, controller)
        }

        /**
         * Logs the button intent's action, then leaves the event to the default handling.
         */
        override fun onMediaButtonEvent(
            session: MediaSession,
            controllerInfo: MediaSession.ControllerInfo,
            intent: Intent
        ): Boolean {
            writeLog("AudioMediaPlaybackService:onMediaButtonEvent: ${intent.action}")
            return super.onMediaButtonEvent(session, controllerInfo, intent)
        }
    }
}

/*
 * Keeps one SoundPool-backed cache of word and syllable audio, fetching word data from a Retrofit
 * API and caching audio files through FileDownloader. A request goes through load, then
 * loadWordSound, which wraps the word in WrapSlowTeachWordBean, loads each audio URL through
 * loadSound, and counts down until every sound has reported in before calling success. The
 * playback methods stop the current stream, play the stored sound id, and use delayExecute to
 * schedule a finish callback after the sound's measured duration. Those jobs are grouped by word
 * id so that stop and stopAll can cancel them. release(word) unloads a word's sounds and rebuilds
 * the pool once no words remain.
 */
package com.sylanix.businesslib.slowteach

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.callback.CountDownRunnable
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.AppContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object SlowTeachSoundPool {
    /**
     * Created on first use, so the application and its component must be ready before the first
     * API call.
     */
    private val slowTeachApi by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(SlowTeachApi::class.java)
    }


    /**
     * Replaced by a fresh pool in release(word) when the word cache becomes empty.
     */
    private var soundPool: SoundPool = SoundPool.Builder().build()
    /**
     * Stream id returned by the last play call; each play method stops it first, so a new play
     * cuts off the previous one.
     */
    private var playingId = 0
    /**
     * Pending finish-callback jobs keyed by word id; every access is wrapped in
     * synchronized(delayJobs) because IO coroutines and callers both touch it.
     */
    private var delayJobs: MutableMap<Int, MutableList<Job>> = mutableMapOf()
    /**
     * Loaded words keyed by word id; a concurrent map because download callbacks and coroutines
     * write into it from other threads.
     */
    private val words: MutableMap<Number, WrapSlowTeachWordBean> = ConcurrentHashMap()

    fun release() {
        try {
            soundPool.release()
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the SoundPool sample id for a file path, or 0 if loading throws; the unload code
     * treats 0 as nothing loaded.
     */
    private fun soundPoolLoad(url: String): Int {
        var load = 0
        try {
            load = soundPool.load(url, 1)
        } catch (e: Exception) {

        }
        return load
    }

    private fun soundPoolUnload(id: Int) {
        // Id 0 marks a sound that was never loaded, so there is nothing to unload.
        if (id == 0)
            return
        try {
            soundPool.unload(id)
        } catch (e: Exception) {

        }
    }

    /**
     * A null id is ignored, and an unknown id only triggers the emptiness check.
     */
    fun release(word: Number?) {
        word ?: return
        try {
            words[word]?.let { w ->
                w.wordUrl?.let {
                    soundPoolUnload(w.wordSoundId)
                }
                w.syllables.forEach {
                    soundPoolUnload(it.syllableSoundId ?: 0)
                }

            }
            words.remove(word)

            // Once no words remain, the whole pool is released and replaced, which discards any
            // samples it still holds.
            if (words.isEmpty()) {
                soundPool.release()
                soundPool = SoundPool.Builder()
                        .build()
            }
        } catch (e: Exception) {
            // The same cleanup runs when unloading throws, so the word is still removed and the
            // pool can still be reset.
            words.remove(word)
            if (words.isEmpty()) {
                soundPool.release()
                soundPool = SoundPool.Builder()
                        .build()
            }
        }
    }

    /**
     * 预先加载数据到本地,但是不要加载到内存
     */
    fun preloadData(ids: List<Int>) {
        // Fetches all ids in one request and only caches the files on disk; no sound ids are
        // created, so playback still needs load.
        GlobalScope.launch {
            try {
                val await = slowTeachApi.load(SlowReq().apply {
                    word_id.addAll(ids)
                }).await { _, _, _ -> }
                await?.words?.let { words ->
                    if (words.isNotEmpty()) {
                        words.forEach { word ->
                            FileDownloader.cacheFile(word.word_audio_url)
                            word.syllables.forEach { syllable ->
                                FileDownloader.cacheFile(syllable.syllable_audio_url)
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * apiLoaded api是否返回数据的回调
     * suc 音频加载完成后的回调
     * fail 加载失败或无数据时的回调
     */
    fun load(id: Number, suc: (SlowTeachWordBean) -> Unit = {}, fail: () -> Unit = {}, apiLoaded: (SlowTeachWordBean) -> Unit = {}) {
        // Id 0 is rejected without a request, and fail then runs on the caller's thread.
        if (id == 0) {
            fail.invoke()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val await = slowTeachApi.load(SlowReq().apply {
                    word_id.add(id.toInt())
                }).await { _, p1, _ ->
                    if (p1 != 200) {
                        GlobalScope.launch(Dispatchers.Main) {
                            fail.invoke()
                        }
                    }
                }
                // Only the first returned word is used; apiLoaded is posted to the main thread
                // while the sounds load on this IO coroutine.
                await?.words?.let { words ->
                    if (words.isNotEmpty()) { //无数据也要通知加载失败
                        GlobalScope.launch(Dispatchers.Main) {
                            apiLoaded.invoke(words[0])
                        }
                        loadWordSound(words[0], suc, fail)
                        // Returning skips the fail posted below, which covers empty lists, null
                        // bodies and exceptions.
                        return@launch
                    }
                }
            } catch (e: Exception) {

            }
            GlobalScope.launch(Dispatchers.Main) {
                fail.invoke()
            }
        }

    }

    /**
     * Overwrites any cached wrapper for the word, then counts the expected sounds: one for the
     * word URL plus one per syllable, so a word with 3 syllables gives allCount 4.
     */
    private fun loadWordSound(word: SlowTeachWordBean, suc: (SlowTeachWordBean) -> Unit = {}, fail: () -> Unit = {}) {
        words[word.id] = WrapSlowTeachWordBean(word)

        val allCount = (words[word.id]?.wordUrl?.let { 1 } ?: 0) + (words[word.id]?.syllables?.size ?: 0)

        // Each successful sound load calls run on this object; doRun waits 500 ms on a background
        // coroutine and then calls suc with the original bean.
        val countDownRunnable = object : CountDownRunnable(allCount) {
            override fun doRun() {
                GlobalScope.launch {
                    delay(500)
                    suc.invoke(word)
                }
            }

        }

        // The sound id and duration are written into the cached wrapper before the count goes
        // down, so suc sees them filled in.
        words[word.id]?.wordUrl?.let {
            loadSound(it, { id, duration ->
                words[word.id]?.wordSoundId = id
                words[word.id]?.duration = duration
                countDownRunnable.run()
            }, fail = fail)
        }
        // Each failed syllable load calls fail directly, so several failures mean several fail
        // calls.
        words[word.id]?.syllables?.forEach {
            loadSound(it.syllableUrl, { id: Int, duration: Int ->
                it.syllableSoundId = id
                it.duration = duration
                countDownRunnable.run()
            }, fail)
        }
    }

    /**
     * Uses the cached file if it exists, otherwise downloads it; either way MediaPlayer opens the
     * file only to read its duration in milliseconds, and then the path is loaded into the pool.
     */
    private fun loadSound(url: String, suc: (Int, Int) -> Unit = { _, _ -> }, fail: () -> Unit = {}) {

        if (FileDownloader.exists(url)) {
            val player = MediaPlayer.create(AppContext.get(), Uri.parse(FileDownloader.urlToPath(url)))
            val duration = player.duration
            player.release()
            // If loading or suc throws here, the code falls through and downloads the file again.
            try {
                suc.invoke(soundPoolLoad(FileDownloader.urlToPath(url)), duration)
                return
            } catch (e: Exception) {

            }
        }

        FileDownloader.downloadFile(url, object : FileDownloader.DownloadListener {
            override fun onDownloadSuccess(url: String, path: String) {
                val player = MediaPlayer.create(AppContext.get(), Uri.parse(path))
                val duration = player.duration
                player.release()
                // Loads from the path mapped from the URL, not from the path the listener passed
                // in.
                suc.invoke(soundPoolLoad(FileDownloader.urlToPath(url)), duration)
            }

            override fun onDownloadFailed(url: String, e: Exception) {
                fail.invoke()
            }
        })
    }

    /**
     * Sound id 0 means unloaded, and duration stays 0 until loadSound reports.
     */
    class WrapSyllable(data: Syllable) {
        var syllableUrl: String = data.syllable_audio_url
        var syllableSoundId: Int? = 0
        var syllable: String = data.syllable
        var duration: Int = 0
    }

    /**
     * Syllables keep the bean's order, which playSyllable relies on when it matches by index.
     */
    class WrapSlowTeachWordBean(data: SlowTeachWordBean) {
        var wordUrl: String = data.word_audio_url
        var duration: Int = 0
        var wordSoundId: Int = 0
        var syllables: List<WrapSyllable>

        init {
            syllables = ArrayList<WrapSyllable>().apply {
                data.syllables.forEach {
                    add(WrapSyllable(it))
                }
            }
        }
    }

    /**
     * Finds the syllable's index in the passed bean and plays the wrapper at that index in the
     * cache. If the syllable isn't found, indexOf gives -1 and get throws; the exception is
     * caught, the wrapper stays null, and finish is scheduled after 0 ms. A null word schedules
     * finish under id 0.
     */
    fun playSyllable(word: SlowTeachWordBean?, syllable: Syllable, speed: Float = 1f, finish: () -> Unit = {}) {
        soundPool.stop(playingId)
        var palySyllable: WrapSyllable? = null
        if (word != null) {
            try {
                if (words[word.id] != null) {
                    val i = word.syllables.indexOf(syllable)
                    palySyllable = words[word.id]?.syllables?.get(i)
                    palySyllable?.let {
                        try {
                            soundPool.stop(playingId)
                            // Full left and right volume, priority 1, no loop, and speed as the
                            // playback rate.
                            playingId = soundPool.play(it.syllableSoundId
                                    ?: 0, 1f, 1f, 1, 0, speed)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        delayExecute(word?.id ?: 0, (palySyllable?.duration ?: 0).toLong()) {
            finish.invoke()
        }

    }

    /**
     * Expects the word to be cached; a missing entry makes the !! throw, the exception is
     * swallowed, and finish still runs after the stored duration or 0.
     */
    private fun playLoadedWord(word: SlowTeachWordBean, rate: Float = 1f, finish: () -> Unit = {}) {

        try {
            soundPool.stop(playingId)
            playingId = soundPool.play(words[word.id]?.wordSoundId!!, 1f, 1f, 1, 0, rate)
        } catch (e: Exception) {
        }

        delayExecute(word.id, (words[word.id]?.duration ?: 0).toLong(), finish)
    }

    /**
     * Posts block to the main thread after delay ms and records the job under wordId so it can be
     * cancelled.
     */
    private fun delayExecute(wordId: Int, delay: Long, block: () -> Unit) {
        synchronized(delayJobs) {
            val launch = GlobalScope.launch(Dispatchers.IO) {
                kotlinx.coroutines.delay(delay)
                // If stopAll has cleared the map in the meantime, this word's list is gone and
                // block is skipped.
                synchronized(delayJobs) { delayJobs[wordId] } ?: return@launch
                GlobalScope.launch(Dispatchers.Main) {
                    block.invoke()
                }
                // The finished job removes itself, so the per-word list holds only pending jobs.
                synchronized(delayJobs) {
                    try {
                        delayJobs[wordId]?.let { jobs ->
                            jobs.remove(this.coroutineContext.job)
                        }
                    } catch (e: Exception) {

                    }
                }

            }
            // The job is registered while the lock is held, so its own lookup after the delay
            // waits until it has been added.
            delayJobs[wordId]?.let {
                it.add(launch)
            } ?: kotlin.run {
                delayJobs[wordId] = arrayListOf()
                delayJobs[wordId]?.add(launch)
            }
        }
    }

    /**
     * Plays from the cache when the word is there; otherwise it loads the sounds first and plays
     * on success, or calls finish at once on failure.
     */
    fun playWord(word: SlowTeachWordBean, rate: Float = 1f, finish: () -> Unit = {}) {
        try {
            soundPool.stop(playingId)
            if (words[word.id] == null) {
                loadWordSound(word, {
                    playLoadedWord(word, rate, finish)
                }) {
                    finish.invoke()
                }

            } else {
                playLoadedWord(word, rate, finish)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * apiLoaded api是否返回数据的回调
     * suc 音频加载完成后的回调
     * fail 加载失败或无数据时的回调
     */
    fun getWordById(id: Number, suc: (SlowTeachWordBean) -> Unit = {}, fail: () -> Unit = {}, apiLoaded: (SlowTeachWordBean) -> Unit = {}) {
        // Wraps load so that suc and fail are always posted to the main thread; apiLoaded is
        // passed through unchanged.
        load(id, {
            GlobalScope.launch(Dispatchers.Main) {
                suc.invoke(it)
            }
        }, {
            GlobalScope.launch(Dispatchers.Main) {
                fail.invoke()
            }
        }, apiLoaded)
    }

    /**
     * Cancels every pending finish callback, empties the map, and then pauses all active streams
     * with autoPause.
     */
    fun stopAll() {
        try {
            synchronized(delayJobs) { delayJobs?.entries?.let {
                for ((_, value) in it) {
                    try {
                        value.forEach {
                            try {
                                it.cancel()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                delayJobs.clear()
            } }
            soundPool.autoPause()
        } catch (e: Exception) {
        }
    }

    /**
     * Cancels a word's pending callbacks through a snapshot copy, because finishing jobs remove
     * themselves from the live list; the word's entry stays in the map.
     */
    fun stop(wordId: Int) {
        try {
            synchronized(delayJobs) { delayJobs[wordId]?.toList() }?.let {
                it.forEach {
                    try {
                        it.cancel()
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {

        }

    }
}

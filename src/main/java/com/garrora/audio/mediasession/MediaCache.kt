/*
 * Holds shared playback state for the audio player: four per-tab item lists published as LiveData,
 * lazily shuffled copies of them, the selected tab index, repeat settings loaded from DataManager,
 * and an LRU cache of BookDetails keyed by book id. getPlayingList picks a tab's list by
 * playingTabIndex and returns its shuffled copy when repeatMode is REPEAT_MODE_SUFFIX, while
 * getShowBeanByPosition reads the unshuffled list. Callers must fill the LiveData lists and set
 * playingTabIndex before lookups, or results are null. reset reloads repeat settings and clears
 * the playing state.
 */
package com.garrora.audio.mediasession

import androidx.collection.LruCache
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.data.DataManager
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.data.RepeatMode
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.library.mvp.corewords.data.BookDetails

object MediaCache {
    //缓存 bookdetails
    private val mLruCache = lazy { LruCache<Int, BookDetails>(120) }

    //计算单本书连续点击次数</bookId,time>
    val autoPlayTimesMap = mutableMapOf<Int, Int>()

    //当前选中的tabIndex
    var playingTabIndex: Int = -1

    //记录可播放的列表,注意此列表只保留对象的引用，取值时需要从对应的值获取
    private var playingList: List<FmItemShowBean>? = null

    //各tab的列表
    private var recentShuffledList: List<FmItemShowBean>? = null
    /**
     * List for tab index 0; recentShuffledList is built from its current value.
     */
    val _recentList: MutableLiveData<List<FmItemShowBean>> = OnceLiveData<List<FmItemShowBean>>()

    private var allShuffledList: List<FmItemShowBean>? = null
    /**
     * List for tab index 1, source of allShuffledList.
     */
    val _allList: MutableLiveData<List<FmItemShowBean>> = OnceLiveData<List<FmItemShowBean>>()

    private var currentShuffledList: List<FmItemShowBean>? = null
    /**
     * List for tab index 2, source of currentShuffledList.
     */
    val _currentLevelList: MutableLiveData<List<FmItemShowBean>> = OnceLiveData<List<FmItemShowBean>>()

    private var listenShuffledList: List<FmItemShowBean>? = null
    /**
     * List for tab index 3, source of listenShuffledList.
     */
    val _listenList: MutableLiveData<List<FmItemShowBean>> = OnceLiveData<List<FmItemShowBean>>()

    //之前播放的列表的三种状态
    var repeatMode: RepeatMode = RepeatMode.fromRepeatMode(DataManager.getFmNewRepeatMode())

    //最后一个playingtab 配置的复读次数
    var repeatBookTime: Int = DataManager.getFmRepeatBookTime()

    //播放的数据
    val playingBookDetail: MutableLiveData<BookDetails> = MutableLiveData<BookDetails>()

    //播放的对象-展示给ui的对象
    val playingFmShowBean: MutableLiveData<FmItemShowBean> = MutableLiveData<FmItemShowBean>()

    //小程序callback，非常暴力的打标
    val vipLiveData: OnceLiveData<FmItemShowBean> = OnceLiveData<FmItemShowBean>()

    //按tabIndex(0-3)取当前播放的列表，随机模式下取随机列表
    fun getPlayingList(): List<FmItemShowBean>? {
        // Example: tab 1 with REPEAT_MODE_SUFFIX gives getAllShuffledList(), any other mode gives
        // _allList.value, and -1 after reset gives null.
        return when (playingTabIndex) {
            0 -> {
                if (repeatMode == RepeatMode.REPEAT_MODE_SUFFIX) {
                    getRecentShuffledList()
                } else {
                    _recentList.value
                }
            }

            1 -> {
                if (repeatMode == RepeatMode.REPEAT_MODE_SUFFIX) {
                    getAllShuffledList()
                } else {
                    _allList.value
                }
            }

            2 -> {
                if (repeatMode == RepeatMode.REPEAT_MODE_SUFFIX) {
                    getCurrentShuffledList()
                } else {
                    _currentLevelList.value
                }
            }

            3 -> {
                if (repeatMode == RepeatMode.REPEAT_MODE_SUFFIX) {
                    getListenShuffledList()
                } else {
                    _listenList.value
                }
            }

            else -> {
                null
            }
        }
    }

    //recent
    fun getRecentShuffledList(): List<FmItemShowBean>? {
        // Shuffles only when the copy is null or empty, so the order stays fixed across calls; a
        // later change to _recentList is not reflected until the copy is cleared through its
        // setter.
        if (recentShuffledList.isNullOrEmpty()) {
            recentShuffledList = _recentList.value?.shuffled()
        }
        return recentShuffledList
    }

    //all
    fun getAllShuffledList(): List<FmItemShowBean>? {
        // Same rule as the recent list; stays null while _allList has no value.
        if (allShuffledList.isNullOrEmpty()) {
            allShuffledList = _allList.value?.shuffled()
        }
        return allShuffledList
    }

    //current
    fun getCurrentShuffledList(): List<FmItemShowBean>? {
        if (currentShuffledList.isNullOrEmpty()) {
            currentShuffledList = _currentLevelList.value?.shuffled()
        }
        return currentShuffledList
    }

    //listen
    fun getListenShuffledList(): List<FmItemShowBean>? {
        if (listenShuffledList.isNullOrEmpty()) {
            listenShuffledList = _listenList.value?.shuffled()
        }
        return listenShuffledList
    }

    //只部分更新  重新随机 重新放数据，不更新tab
    fun forceUpdateListenShuffledList() {
        // Reshuffles even when a copy exists, unlike getListenShuffledList.
        listenShuffledList = _listenList.value?.shuffled()
    }

    //添加一个data进去缓存
    fun addBookDetails(bookData: BookDetails?) {
        // Null input is ignored; a second put with the same id replaces the earlier details.
        bookData ?: return
        mLruCache.value.put(bookData.id, bookData)
    }

    //从当前的列表中获取bean
    fun getShowBeanByPosition(position: Int): FmItemShowBean? {
        val list = when (playingTabIndex) {
            0 -> {
                _recentList.value
            }

            1 -> {
                _allList.value
            }

            2 -> {
                _currentLevelList.value
            }

            3 -> {
                _listenList.value
            }

            else -> {
                null
            }
        }
        // getOrNull returns null for negative or out-of-range positions instead of throwing.
        return list?.getOrNull(position)
    }

    //获取某本书的bookDetails
    fun getBookById(bookId: Int): BookDetails? {
        // Null when the id was never added or has been evicted.
        return mLruCache.value.get(bookId)
    }

    //清除缓存
    fun clearCache() {
        // Empties only the book cache; lists and playing state stay as they are.
        mLruCache.value.evictAll()
    }

    //重置数据
    fun reset() {
        // Overwrites in-memory repeat settings with the persisted ones.
        repeatMode = RepeatMode.fromRepeatMode(DataManager.getFmNewRepeatMode())
        repeatBookTime = DataManager.getFmRepeatBookTime()
        autoPlayTimesMap.clear()
        // With -1, both list lookups return null until a tab is chosen again.
        playingTabIndex = -1
        playingList = null
        // setValue requires the main thread, so reset must be called there.
        playingBookDetail.value = null
        playingFmShowBean.value = null
    }

    fun setPlayingList(newList: List<FmItemShowBean>?) {
        playingList = newList
    }

    /**
     * Passing null or an empty list makes the next getter reshuffle from the tab list.
     */
    fun setRecentShuffledList(newList: List<FmItemShowBean>?) {
        recentShuffledList = newList
    }

    fun setAllShuffledList(newList: List<FmItemShowBean>?) {
        allShuffledList = newList
    }

    fun setCurrentShuffledList(newList: List<FmItemShowBean>?) {
        currentShuffledList = newList
    }

    fun setListenShuffledList(newList: List<FmItemShowBean>?) {
        listenShuffledList = newList
    }
}

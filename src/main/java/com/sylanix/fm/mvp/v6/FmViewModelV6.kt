/*
 * Backs the FM listening screen: it loads the level list and four book lists (recent, all read,
 * current level, my listen list), keeps player settings such as speed, per-book repeat count,
 * repeat mode and sleep timer, and plays short sound effects and SVGA animations. Each book load
 * fetches through the inner FmRepository, merges the response into a local cache through
 * DataManagerV5 and posts FmItemShowBean lists into LiveData objects owned by MediaCache.
 * loadLevelData reads currentLevel, so calling it before init has picked a level requests the
 * built-in default with cid 3. Playback is never started here; requests go out as PlayItem values
 * on playingIndexLiveData.
 */
package com.sylanix.fm.mvp.v6

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.R
import com.sylanix.fm.mvp.new_version.FmApiNewService
import com.sylanix.fm.mvp.new_version.FmItemParam
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.new_version.FmList
import com.sylanix.fm.mvp.v6.cache.FmCacheV6
import com.sylanix.fm.mvp.v6.data.FmLyric
import com.sylanix.fm.mvp.v6.data.FmShowBeanAndBookBeanTransform
import com.sylanix.fm.mvp.v6.data.FmTabItemData
import com.sylanix.fm.mvp.v6.data.MsgBean
import com.sylanix.fm.mvp.v6.data.PlayItem
import com.sylanix.fm.mvp.v6.data.RepeatMode
import com.sylanix.fm.mvp.v6.pop.ChangeTimeItem
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.fm.mvp.v6.pop.PopMoreItem
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelReq
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.audio.mediasession.MediaCache
import com.garrora.audio.mediasession.MediaTab
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FmViewModelV6 : BaseViewModel<FmViewModelV6.FmRepository>() {

    companion object {
        const val INVALID_POSITION = -100
    }

    // 完整待播单
    private val playingList: List<FmItemShowBean>?
        get() = MediaCache.getPlayingList()
    /**
     * Holds the last sleep-timer value picked in onShutDownTimeClick, set together with
     * selectShutDownLiveData; nothing in this class counts it down.
     */
    var remainShutDownTime = 0
    private val svgaParser: SVGAParser by lazy {
        SVGAParser.shareParser()
    }

    /**
     * Decoded SVGA animations keyed by asset name; filled only by parseSvgaFromAssets when a
     * decode finishes while its view is still reachable.
     */
    internal val mSvgaMap: HashMap<String, SVGAVideoEntity> by lazy {
        hashMapOf<String, SVGAVideoEntity>()
    }

    /**
     * Read from DataManager once, on first use by defaultPlay, so later changes to the stored id
     * are not seen by this instance.
     */
    private val lastPlayBookId: Int by lazy {
        DataManager.getLastPlayBookId()
    }

    /**
     * Sound-effect player for playAudio, created on first use and released by destroyAudio.
     */
    private val audio: PlayWorker by lazy {
        PlayWorker()
    }

    val recentFirstEmptyLiveData: OnceLiveData<Boolean> = OnceLiveData<Boolean>().apply {
        postValue(false)
    }
    val loginLiveData = OnceLiveData<Int>()
    /**
     * Posted by updatePlayingIndex with the playing book's position in MediaCache's playing list.
     */
    val playingIndex: OnceLiveData<Int> = OnceLiveData()

    internal val showBeanTransform: FmShowBeanAndBookBeanTransform by lazy {
        FmShowBeanAndBookBeanTransform()
    }

    /**
     * Saved level description, read once; init and the default currentLevel mark a level selected
     * when its levelDesc equals this text.
     */
    internal val defaultLevel: String by lazy {
        DataManager.getFmSelectLevel() ?: ""
    }

    private val updateBookIdsLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    val updateBookIdLiveData: LiveData<Pair<Int, Int>>
        get() = updateBookIdsLiveData


    private val mTabsLiveData: MutableLiveData<Int> = MutableLiveData()

    val tabsLiveData: MutableLiveData<Int>
        get() = mTabsLiveData


    internal val mRemoveListenListLiveData: MutableLiveData<MsgBean> = MutableLiveData()

    val removeLiveData: MutableLiveData<MsgBean>
        get() = mRemoveListenListLiveData


    internal val mAddOrRemoveFmLiveData: MutableLiveData<MsgBean> = MutableLiveData()

    val addOrRemoveFmLiveData: MutableLiveData<MsgBean>
        get() = mAddOrRemoveFmLiveData

    val vpChangeLiveData: UnPeekLiveData<Any> = UnPeekLiveData()

    /**
     * These four are MediaCache's own LiveData objects, not copies, so posting to them here
     * changes the lists every other MediaCache user observes.
     */
    val recentList = MediaCache._recentList
    val allList = MediaCache._allList
    val currentLevelList = MediaCache._currentLevelList
    val listenList = MediaCache._listenList

    // 等级列表
    private val mutableLevelList = ArrayList<FmLevelBean>()
    /**
     * Read-only view of mutableLevelList, which init replaces wholesale; onLevelClick indexes into
     * it by adapter position.
     */
    val levelList: List<FmLevelBean>
        get() = mutableLevelList

    // 默认选中
    var currentLevel = FmLevelBean().apply {
        // Level used until init assigns a loaded one; a loadLevelData call before then requests
        // cid 3.
        cid = 3
        levelDesc = "aa"
        isSelected = TextUtils.equals(levelDesc, defaultLevel)
    }
    val currentLevelLiveData: MutableLiveData<FmLevelBean> = MutableLiveData()

    // 重复播放模式列表
    private val repeatModes: List<RepeatMode> by lazy {
        RepeatMode.values().toList()
    }

    /**
     * Starts from MediaCache.repeatMode; onRepeatModeClick advances it and persists each new mode.
     */
    val repeatModeLiveData: OnceLiveData<RepeatMode> =
        OnceLiveData<RepeatMode>().apply { postValue(MediaCache.repeatMode) }

    // 睡眠时间 m 下拉时间
    val selectShutDownLiveData = MutableLiveData<Int>(0)
    /**
     * Built fresh on every read, so each item's isSelect comes from selectShutDownLiveData at that
     * moment; with the initial value 0 the last entry is the selected one.
     */
    val shutDownTimes: List<ChangeTimeItem>
        get() {
            val times = listOf(15, 30, 45, 60, 0)
            return times.map {
                ChangeTimeItem(it, selectShutDownLiveData.value == it)
            }
        }


    // 播放速度集合
    private val speedArray = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

    // 重复次数集合
    private val repeatBookTimes = listOf(1, 2, 3)

    /**
     * Seeded with the stored speed; onMoreItemClick posts the speed parsed from the tapped entry.
     */
    val speedLiveData = OnceLiveData<Float>().apply {
        postValue(DataManager.getLastFmPlaySpeed())
    }
    val repeatBookTimesLiveData = OnceLiveData<Int>().apply {
        postValue(DataManager.getFmRepeatBookTime())
    }
    val showImageLiveData = OnceLiveData<Boolean>().apply {
        postValue(DataManager.isFmShowImage())
    }
    /**
     * Fixed layout the click handler depends on: index 0 is the speed header, 1 to 6 the six
     * speeds, 7 the repeat header, 8 to 10 the three repeat counts. Built once, on first access,
     * with selection taken from the speed and repeat values current at that moment.
     */
    val moreData: List<PopMoreItem> by lazy {
        val moreItems = mutableListOf(PopMoreItem(true, "倍数", ""))
        moreItems.addAll(speedArray.map {
            PopMoreItem(false, it.toString(), "X").apply {
                isSelect = it == speedLiveData.value
            }
        })
        moreItems.add(PopMoreItem(true, "单本重复次数", ""))
        moreItems.addAll(repeatBookTimes.map {
            PopMoreItem(false, it.toString(), "次").apply {
                isSelect = it == repeatBookTimesLiveData.value
            }
        })
        moreItems
    }

    val playingFmShowBean: MutableLiveData<FmItemShowBean> = MediaCache.playingFmShowBean
    val playingBookDetail = MediaCache.playingBookDetail
    val playingFmLyric = OnceLiveData<FmLyric>()
    /**
     * Carries play requests as PlayItem values; this class only posts them and never reads them.
     */
    val playingIndexLiveData: MutableLiveData<PlayItem> = MutableLiveData()

    override fun initRepository(): FmRepository {
        return FmRepository()
    }

    /**
     * Built on every read; the list position is the tab index, with the level tab at position 2,
     * the same number onLevelClick posts to tabsLiveData and playFirstBookIfNecessary compares
     * with MediaCache.playingTabIndex.
     */
    val tabItemData: List<FmTabItemData> get() {
        return listOf(
            FmTabItemData(R.drawable.fm_recently_bg_selector, "最近学习", MediaTab.RECENT.tab),
            FmTabItemData(R.drawable.fm_all_learn_bg_selector, "全部已学", MediaTab.ALL_READ.tab),
            FmTabItemData(R.drawable.fm_current_level_bg_selector, "当前等级", MediaTab.LEVEL.tab),
            FmTabItemData(R.drawable.fm_my_list_bg_selector, "我的听单", MediaTab.MY_LIST.tab)
        )
    }

    /**
     * Builds the level list in two stages and then picks currentLevel. The IO block adds either
     * the modern series, 名师指南 levels before difficulty levels, ending the block early, or, when
     * both modern sources are null, the rainbow levels then the Cambridge levels. Three more
     * series are then fetched in parallel and appended.
     */
    fun init() {
        dispatchLaunch {
            val levels = ArrayList<FmLevelBean>()
            withContext(Dispatchers.IO) {
                // 现代版
                val mDiffLevels = DataManagerV5.getBookDiffLevelsV6()
                val muJingLevels = DataManagerV5.getBookMuJingLevelV6()
                // One non-null source is enough to take this branch; a null one contributes an
                // empty list.
                if (mDiffLevels != null || muJingLevels != null) {
                    val diffLevelsList = mDiffLevels?.map { muiti ->
                        FmLevelBean().also {
                            it.cid = muiti.level
                            it.levelDesc = (muiti.info ?: "None")
                            it.muJingDesc = (muiti.info ?: "None") + " | 难度" + muiti.level
                            it.isSelected = TextUtils.equals(it.levelDesc, defaultLevel)
                        }
                    } ?: emptyList()
                    val levelsList = muJingLevels?.map { muiti ->
                        FmLevelBean().also {
                            it.cid = muiti.level
                            it.levelDesc = (muiti.info ?: "None")
                            it.muJingDesc = "名师指南 | " + (muiti.info ?: "None")
                            it.isSelected = TextUtils.equals(it.levelDesc, defaultLevel)
                        }
                    } ?: emptyList()
                    levels.addAll(levelsList)
                    levels.addAll(diffLevelsList)
                    return@withContext
                }

                // 经典版
                val rainbowBookLevelList = DataManagerV5.getRainbowBookLevel()
                val cambridgeBookLevelList = DataManagerV5.getCambridgeBookLevel()
                // Reached only when both modern sources are null; selection here comes from each
                // level's own checkIsSelectedBook rather than a text comparison.
                levels.addAll(rainbowBookLevelList.map {
                    FmLevelBean().also { item ->
                        item.cid = it.id
                        item.levelDesc = it.info
                        item.isSelected = it.checkIsSelectedBook(defaultLevel)
                    }
                })
                levels.addAll(cambridgeBookLevelList.map {
                    FmLevelBean().also { item ->
                        item.cid = it.level
                        item.levelDesc = it.info
                        item.isSelected = it.checkIsSelectedBook(defaultLevel)
                    }
                })
            }
            // The three requests run concurrently, but each is awaited in turn below, so their
            // levels are appended in the order rainbowBookList, cultureBook,
            // shakspereBookLevelList whichever finishes first.
            val rainbowBookList = async { DataManagerV5.getRainbowBookListV6() }
            val cultureBook = async { DataManagerV5.getCultureBookListV6() }
            val shakspereBookLevelList = async { DataManagerV5.getShaksperBookLevelV6() }

            // 把一个系列的等级追加到等级列表
            val dataProcessor: (List<FmLevelBean>?, BookLevelType) -> Unit = { bookLevels, _ ->
                bookLevels?.forEach {
                    // The BookLevelType argument is not read; every series is matched against
                    // defaultLevel by description only.
                    it.isSelected = TextUtils.equals(it.levelDesc, defaultLevel)
                    levels.add(it)
                }
            }

            val rainbowLevelList = rainbowBookList.await()
            dataProcessor(rainbowLevelList, BookLevelType.CAMBRIDGE_LEVEL)
            val cultureList = cultureBook.await()
            dataProcessor(cultureList, BookLevelType.CN_CULTURE_LEVEL)
            val shakspereList = shakspereBookLevelList.await()
            dataProcessor(shakspereList, BookLevelType.SHAKSPERE_LEVEL)

            // The shared list is replaced only after every source has been gathered into the local
            // levels list.
            mutableLevelList.apply {
                clear()
                addAll(levels)
            }

            // This falls back to the first level when no saved description matches, and keeps
            // the current level when no level was loaded.
            currentLevel = levelList.firstOrNull {
                TextUtils.equals(it.levelDesc, defaultLevel)
            } ?: levelList.firstOrNull() ?: currentLevel
            // Posted on every run, including when the fallback kept the earlier level.
            currentLevelLiveData.postValue(currentLevel)
        }
    }

    /**
     * With useCache and a cached entry the animation starts at once without parsing; otherwise the
     * asset is decoded and the view is updated from the callback.
     */
    fun parseSvgaFromAssets(
        assetSvgaName: String,
        svgaImageView: SVGAImageView,
        useCache: Boolean = true
    ) {

        if (useCache && mSvgaMap[assetSvgaName] != null) {
            svgaImageView.setVideoItem(mSvgaMap[assetSvgaName])
            svgaImageView.startAnimation()
            return
        }

        // The callback holds the view only weakly, so a view discarded during the decode is
        // neither kept alive nor updated.
        val weakSVGAImageView = WeakReference(svgaImageView)

        svgaParser.decodeFromAssets(
            assetSvgaName,
            object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // When the view is gone the result is dropped before caching, so the next call
                    // decodes the asset again.
                    val imageView = weakSVGAImageView.get() ?: return
                    mSvgaMap[assetSvgaName] = videoItem
                    imageView.setVideoItem(videoItem)
                    imageView.startAnimation()
                }

                override fun onError() {
                }
            })
    }

    /**
     * Fetches the current level's books, merges them into the level cache and replaces
     * currentLevelList. fromClick is true only from onLevelClick and decides, with the previous
     * list's playing state, whether playback jumps to the new level's first book.
     */
    fun loadLevelData(fromClick: Boolean = false) {
        dispatchLaunch {
            val currentLevelWrapper = mRepository.getCurrentLevelList(
                currentLevel.cid,
                currentLevel.level.getLevelId()
            ).await(
                error = { _, code, _ ->
                    handleApiCode(code)
                })

            // A null result or an empty list clears the level list and its shuffled copy.
            if (currentLevelWrapper?.list.isNullOrEmpty()) {
                setCurrentLevelList(null)
            } else {

                val levelShowList = withContext(Dispatchers.IO) {
                    // The cache key is the response's md5 followed by the level id.
                    val levelList = DataManagerV5.getBookByLevelMD5V6(
                        currentLevelWrapper?.md5.plus(
                            currentLevel.level.getLevelId() ?: ""
                        ), this@FmViewModelV6
                    )
                    // Keeps response books whose id is absent from the cached uids; the !! calls
                    // rely on the empty check above. Example: cached uids 5 and 7 with response
                    // ids 5, 7 and 9 leave 9, so the whole level cache is cleared before the
                    // response is stored.
                    val nList = currentLevelWrapper!!.list!!.filter {
                        !(levelList.map { item -> item.uid }.contains(it.id.toString()))
                    }
                    if (nList.isNotEmpty()) {
                        DataManagerV5.clearLevelListCache(this@FmViewModelV6)
                    }

                    DataManagerV5.putBookByLevelV6(
                        currentLevelWrapper!!,
                        this@FmViewModelV6,
                        currentLevel.level.getLevelId() ?: 0
                    )

                    // The list shown is the cache as this response left it.
                    DataManagerV5.getBookByLevelMD5V6(
                        currentLevelWrapper.md5.plus(currentLevel.level.getLevelId() ?: ""), this@FmViewModelV6
                    ).map { FmItemShowBean(it) }
                }
                // Measured on the list still shown, before setCurrentLevelList replaces it and the
                // old isPlaying flags with it.
                val playItemPosition = currentLevelList.value?.indexOfFirst { it.isPlaying }
                val isPlayingInLevel = playItemPosition != null && playItemPosition != -1
                setCurrentLevelList(levelShowList)
                playFirstBookIfNecessary(fromClick, isPlayingInLevel)
            }
        }
    }

    /**
     * Same fetch, compare, clear and store steps as loadLevelData, for recently read books,
     * posting into recentList.
     */
    fun loadRecentList() {
        dispatchLaunch {
            val bookListRespV5Wrapper =
                mRepository
                    .getRecentReadList()
                    .await(
                        error = { _, code, _ ->
                            handleApiCode(code)
                        })

            if (bookListRespV5Wrapper?.list.isNullOrEmpty()) {
                recentList.postValue(null)
            } else {
                val recentShowList = withContext(Dispatchers.IO) {
                    val recentBookList =
                        DataManagerV5.getRecentReadList(this@FmViewModelV6)
                    val newList =
                        bookListRespV5Wrapper!!.list!!.filter {
                            // Ids are compared as strings against the cached uids.
                            !(recentBookList?.list?.map { item -> item.uid }
                                ?.contains(it.id.toString()))!!
                        }
                    if (newList.isNotEmpty()) {
                        DataManagerV5.clearRecentListCache(this@FmViewModelV6)
                    }
                    DataManagerV5.putRecentsReadListV6(
                        bookListRespV5Wrapper!!,
                        this@FmViewModelV6
                    )

                    // As with the level list, the recent list shown is the cache with this response stored.
                    DataManagerV5.getRecentReadList(this@FmViewModelV6).list.map { FmItemShowBean(it) }
                }

                recentList.postValue(recentShowList)
            }

            // Runs on both branches, so the recent shuffled order is reset after every load,
            // whether or not the list changed.
            MediaCache.setRecentShuffledList(null)
        }
    }

    /**
     * All-read books follow the recent-list steps, except the cache is read per member id, fetched
     * once and used for both reads.
     */
    fun loadReadList() {
        dispatchLaunch {
            val bookListRespV5Wrapper = mRepository.getAllReadList().await(
                error = { _, code, _ ->
                    handleApiCode(code)
                })
            if (bookListRespV5Wrapper?.list.isNullOrEmpty()) {
                allList.postValue(null)
            } else {
                val allShowList = withContext(Dispatchers.IO) {
                    val memberId = DataManagerV5.getMemberId()
                    val oldAllReadList =
                        DataManagerV5.getAllReadListV6(memberId, this@FmViewModelV6)
                    val newList =
                        bookListRespV5Wrapper!!.list!!.filter {
                            !(oldAllReadList?.list?.map { item -> item.uid }
                                ?.contains(it.id.toString()))!!
                        }
                    if (newList.isNotEmpty()) {
                        DataManagerV5.clearReadListCache(this@FmViewModelV6)
                    }
                    // put new allread list
                    DataManagerV5.putAllReadListV6(
                        bookListRespV5Wrapper!!,
                        this@FmViewModelV6
                    )

                    // The all-read list shown is the cache with this response stored.
                    DataManagerV5.getAllReadListV6(memberId, this@FmViewModelV6).list.map { FmItemShowBean(it) }
                }
                allList.postValue(allShowList)
            }
            MediaCache.setAllShuffledList(null)
        }
    }

    /**
     * No local merge here: the response replaces listenList directly, as a mutable list so
     * removeFMBooks can edit it in place. A null result posts null to listenList while FmCacheV6
     * stores an empty list.
     */
    fun loadListenList() {
        dispatchLaunch {
            val mListenList = mRepository.getListenList().await(
                error = { _, code, _ ->
                    handleApiCode(code)
                }
            )?.list?.map { item ->
                FmItemShowBean(item)
            }?.toMutableList()
            listenList.postValue(mListenList)
            FmCacheV6.putFmCache(FmCacheV6.MY_LISTEN_LIST_ID, mListenList ?: ArrayList())
            MediaCache.setListenShuffledList(null)
        }
    }

    /**
     * Positions follow the moreData layout; the headers at 0 and 7 fall outside both ranges and
     * change nothing. Example: position 3 is the item "1.0", so rows 1 to 6 are reselected and
     * speed 1.0 is posted.
     */
    fun onMoreItemClick(position: Int) {
        val currentClickData = moreData.getOrNull(position) ?: return
        if (position in 1..6) {
            resetMoreDataByStartAndEndPosition(1, 6, position)
            speedLiveData.postValue(currentClickData.value.toFloat())
            return
        }
        if (position in 8..10) {
            resetMoreDataByStartAndEndPosition(8, 10, position)
            repeatBookTimesLiveData.postValue(currentClickData.value.toInt())
        }
    }

    /**
     * Only rows inside start..end are touched, so picking a speed leaves the repeat-count
     * selection as it was.
     */
    private fun resetMoreDataByStartAndEndPosition(start: Int, end: Int, position: Int) {
        moreData.forEachIndexed { index, item ->
            if (index in start..end) {
                item.isSelect = index == position
            }
        }
    }

    /**
     * Cycles through RepeatMode.values() in declaration order, wrapping from the last to the
     * first; a value not in the list gives index -1 and so moves to the first mode.
     */
    fun onRepeatModeClick() {
        val currentRepeatMode = repeatModeLiveData.value
        val currentIndex = repeatModes.indexOf(currentRepeatMode)
        val nextIndex =
            if (currentIndex == repeatModes.size - 1) 0 else currentIndex + 1
        val nextRepeatMode = repeatModes[nextIndex]
        repeatModeLiveData.postValue(nextRepeatMode)
        DataManager.setFmNewRepeatMode(nextRepeatMode.repeatMode)
    }

    fun onShutDownTimeClick(position: Int) {
        if (position < 0 || position > shutDownTimes.size - 1) return
        shutDownTimes.forEachIndexed { index, changeTimeItem ->
            changeTimeItem.isSelect = index == position
        }
        // Example: position 1 picks 30 and position 4 picks 0; the chosen value is reported as a
        // string under countDownTime.
        val time = shutDownTimes[position].time
        setShutDownTime(shutDownTime = time)

        report(
            "FMcountdown", "设置磨耳朵倒计时",
            mutableMapOf("countDownTime" to time.toString())
        )
    }

    private fun setShutDownTime(shutDownTime: Int) {
        selectShutDownLiveData.postValue(shutDownTime)
        remainShutDownTime = shutDownTime
    }

    /**
     * Tapping the level that is already current does nothing. currentLevel is replaced before
     * loadLevelData runs, so the request and the playback check use the new level; its description
     * is saved so a later init reselects it.
     */
    fun onLevelClick(position: Int) {
        val triggeredLevelBean = levelList.getOrNull(position) ?: return
        if (currentLevel.cid == triggeredLevelBean.cid) {
            return
        }
        // The previously selected entry is looked up by cid in levelList and deselected.
        val preViousLevelBean = levelList.firstOrNull { it.cid == currentLevel.cid }
        preViousLevelBean?.isSelected = false
        triggeredLevelBean.isSelected = true
        currentLevelLiveData.postValue(triggeredLevelBean)
        currentLevel = triggeredLevelBean
        loadLevelData(true)
        // go to level
        mTabsLiveData.postValue(2)
        DataManager.setFmSelectLevel(currentLevel.levelDesc)
    }

    /**
     * Only the position is used; the PlayItem flag is true here and false in playAll and
     * defaultPlay.
     */
    fun onListItemClick(bookId: Int, tabIndex: Int, position: Int) {
        playingIndexLiveData.postValue(PlayItem(position, true))
    }

    fun playAll(tabIndex: Int) {
        playingIndexLiveData.postValue(PlayItem(0, false))
    }

    // 从听单中删除书籍
    fun removeFMBooks(bookIds: List<Int>) {
        dispatchLaunch {
            // isCancel ends the job after a failure, so the list keeps its books.
            mRepository.addOrRemoveBook(
                2,
                bookIds.joinToString(","),
                memberId = DataManager.getMemberid()
            ).await(
                isCancel = true,
                error = { _, code, _ ->
                    handleApiCode(code)
                }
            )
            // Edits listenList's current list in place when it is a MutableList, so no new value
            // is posted to its observers; the shuffled copy is rebuilt next.
            bookIds.forEach {
                (listenList.value as? MutableList)?.removeAll { item -> item.book_id == it }
            }
            // 更新一下和listentab共用的list播放列表
            MediaCache.forceUpdateListenShuffledList()
            // Checked against MediaCache's playing book so the detail's inFm can be cleared and
            // observers told through isPlayingDeleted.
            val deletePlayingItem =
                bookIds.contains(MediaCache.playingFmShowBean.value?.book_id)
            if (deletePlayingItem) {
                // 刷新播放大图信息
                MediaCache.playingBookDetail.value?.inFm = 0
            }
            mRemoveListenListLiveData.postValue(
                MsgBean().apply {
                    code = 200
                    msg = "删除成功"
                    isPlayingDeleted = deletePlayingItem
                }
            )
        }
        // Reported at once, before the delete request finishes.
        report("outreachFMEditDeleteClick", "磨耳朵编辑删除按钮点击")
    }

    // 新增 移除 磨耳朵
    fun addOrRemoveFm() {
        // The action is fixed from inFm before launching: 2 when inFm is 1, the same value
        // removeFMBooks sends, and 1 otherwise.
        val bookBean = playingBookDetail.value ?: return
        val type = if (bookBean.inFm == 1) 2 else 1
        dispatchLaunch {
            mRepository.addOrRemoveBook(
                type,
                bookBean.id.toString(),
                memberId = DataManager.getMemberid()
            ).await(
                error = { _, code, _ ->
                    handleApiCode(code)
                })
            mAddOrRemoveFmLiveData.postValue(
                MsgBean().apply {
                    code = 200
                    msg = if (type == 1) "添加听单成功" else "取消听单成功"
                }
            )
        }
        // Reported on every call, for adding and removing alike, before the request completes.
        report("AddtomyFM", "添加至我的听单", mutableMapOf("viasource" to "播放器"))
    }

    /**
     * With no saved book id above zero it plays from the first book. Otherwise it finds that id in
     * MediaCache's playing list, taking the last match; no list or no match also gives position 0.
     */
    fun defaultPlay(list: List<FmItemShowBean>? = null, tabIndex: Int) {
        if (lastPlayBookId <= 0) {
            playingIndexLiveData.postValue(PlayItem(0, false))
            return
        }
        // 在当前的播放列表中查找上次播放的书，找不到则从第一本开始
        val defaultList = MediaCache.getPlayingList()
        val matchPosition =
            defaultList?.indexOfLast { it.book_id == lastPlayBookId }?.takeIf { it >= 0 } ?: 0
        playingIndexLiveData.postValue(PlayItem(matchPosition, false))
    }

    /**
     * Sends the book ids in listenList's current order; nothing is sent when listenList has no
     * value, and failures are ignored.
     */
    fun doneToSortFm() {
        dispatchLaunch {
            var books = listenList.value?.map { it.book_id }?.toMutableList() ?: return@dispatchLaunch
            mRepository.sortFm(books).await(
                error = { _, _, _ ->
                })
        }
    }


    fun report(eventId: String, level: String, params: Map<String, String>? = null) {
        StatisticsHelper.getHelper()
            .customEventTrack(eventId, level, params)
    }

    fun updatePlayingIndexWhenItemMoved() {
        updatePlayingIndex()
    }

    /**
     * Does nothing when the app is set silent or context is null. Any sound still playing is
     * paused before the raw resource is played through its android.resource URI.
     */
    fun playAudio(context: Context?, rawResId: Int) {
        if (DataManager.isSilent()) return
        context ?: return
        val uri = Uri.parse("android.resource://${context.packageName}/$rawResId")
        pauseAudio()
        audio.play(uri.toString())
    }

    fun pauseAudio() {
        audio.takeIf { audio.isPlaying() }?.pause()
    }

    fun stopAudio() {
        audio.stop()
    }

    /**
     * Stops playback before releasing the worker.
     */
    fun destroyAudio() {
        stopAudio()
        audio.release()
    }

    /**
     * Posts the index of the first playing-list entry whose book_id matches the playing book;
     * nothing is posted when either is missing or no entry matches.
     */
    fun updatePlayingIndex() {
        if (playingList.isNullOrEmpty() || playingFmShowBean.value == null) return
        for ((position, item) in (playingList ?: return).withIndex()) {
            if (item.book_id == playingFmShowBean.value?.book_id) {
                playingIndex.postValue(position)
                break
            }
        }
    }

    // 切换等级后，若之前播放的是等级列表里的书，则从新等级的第一本开始播放
    private fun playFirstBookIfNecessary(fromClick: Boolean, isPrePlayingInLevel: Boolean) {
        // All three must hold: the level was changed by a tap, the player's tab is 2 and the old
        // level list had a playing item.
        if (fromClick && MediaCache.playingTabIndex == 2 && isPrePlayingInLevel) {
            playingIndexLiveData.postValue(PlayItem(0, false))
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, unlike the postValue calls
     * elsewhere; the shuffled copy is reset so it is rebuilt from the new list.
     */
    private fun setCurrentLevelList(bookList: List<FmItemShowBean>?) {
        currentLevelList.value = bookList
        MediaCache.setCurrentShuffledList(null)
    }

    /**
     * Passes message as both of the text arguments, under the FmViewModelV6 name.
     */
    internal fun reportCrash(message: String) {
        CrashReport.postException(0,
            "FmViewModelV6",
            message,
            message,
            mapOf()
        )
    }

    /**
     * Only code 1000 reaches loginLiveData; every other error code is dropped here.
     */
    internal fun handleApiCode(code: Int) {
        if(code == 1000) loginLiveData.postValue(code)
    }

    /**
     * Each request fills in the member id from DataManagerV5; both services are created on first
     * use through the application component's retrofitHelper.
     */
    inner class FmRepository : BaseRepository() {
        private val apiService: LibraryApiServiceV5 by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(LibraryApiServiceV5::class.java)
        }

        private val fmService: FmApiNewService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(FmApiNewService::class.java)
        }

        suspend fun getRecentReadList(): ApiResponse<BookListRespV5Wrapper> {
            return apiService.getBookListV6(
                BookListReqV6(
                    DataManagerV5.getMemberId(),
                    0,
                    level = -1,
                    books_type = 3
                )
            )
        }

        suspend fun getAllReadList(): ApiResponse<BookListRespV5Wrapper> {
            return apiService.getBookListV6(
                BookListReqV6(
                    DataManagerV5.getMemberId(),
                    1,
                    a_desc = 1,
                    level = -1,
                    books_type = 0
                )
            )
        }

        /**
         * Sends the level's cid as a one-item lower_level list together with the level id.
         */
        suspend fun getCurrentLevelList(
            lowerLevel: Int,
            levelId: Int
        ): ApiResponse<BookListRespV5Wrapper> {
            return apiService.getBookListV6(
                BookListReqV6(
                    uid = DataManagerV5.getMemberId(),
                    lower_level = listOf(lowerLevel),
                    level = levelId
                )
            )
        }

        suspend fun getLevelList(level: Int): ApiResponse<List<NewBookLevelResp>> {
            return apiService.getV6BookLevelInfo(
                NewBookLevelReq(
                    level = level
                )
            )
        }

        suspend fun getListenList(): ApiResponse<FmList> {
            return fmService.getFmList(
                FmItemParam(DataManagerV5.getMemberId())
            )
        }

        suspend fun fetchBookDetails(bookId: Int): ApiResponse<BookDetails> {
            return fmService.fetchBookDetailsV6(BookDetailsParam(bookId, DataManagerV5.getMemberId(), 0))
        }

        /**
         * bookId may hold several ids joined by commas, as removeFMBooks sends them.
         */
        suspend fun addOrRemoveBook(action: Int, bookId: String, memberId: String): ApiResponse<Any> {
            return fmService.addOrRemoveBooksFm(action, bookId, memberId)
        }

        /**
         * Ids are sent in list order as one comma-joined string.
         */
        suspend fun sortFm(bookIds: List<Int>): ApiResponse<Any> {
            return fmService.sortFm(DataManagerV5.getMemberId(), bookIds.joinToString(","))
        }
    }
}

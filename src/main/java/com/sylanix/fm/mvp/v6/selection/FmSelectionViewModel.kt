/*
 * Drives a picture-book picking screen: it builds a list of reading levels, loads the books for
 * the chosen level, tracks which books are ticked, and sends the ticked ones to the server in one
 * add request. initLevel fills levelList and levelListLiveData, onLevelItemClick sets
 * currentLevel, and loadLevelData then posts that level's books to currentLevelList. Book lists
 * are cached per level id in FmCacheV6, so ticks are read from every cached level, not just the
 * visible one. Results and errors go out through the OnceLiveData fields.
 */
package com.sylanix.fm.mvp.v6.selection

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.mvp.new_version.FmApiNewService
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.cache.FmCacheV6
import com.sylanix.fm.mvp.v6.data.FmShowBeanAndBookBeanTransform
import com.sylanix.fm.mvp.v6.data.MsgBean
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelReq
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FmSelectionViewModel : BaseViewModel<FmSelectionViewModel.FmSelectionRepository>() {
    /**
     * Null stands for the default "aa" level. initLevel marks the entry whose levelDesc matches
     * this as selected, and loadLevelData takes its cid and level type from it.
     */
    private var currentLevel: FmLevelBean? = null
    private val showBeanTransform by lazy { FmShowBeanAndBookBeanTransform() }
    /**
     * Posts null when the request fails or returns no books. Otherwise it posts the level's books
     * minus any already in the listen list.
     */
    private val _currentList = OnceLiveData<List<FmItemShowBean>?>()
    val currentLevelList: OnceLiveData<List<FmItemShowBean>?>
        get() = _currentList

    fun getCurrentLevel(): FmLevelBean? {
        return currentLevel
    }

    fun setCurrentLevel(fmLevelBean: FmLevelBean?) {
        currentLevel = fmLevelBean
    }

    /**
     * Replaced as a whole by initLevel. onLevelItemClick indexes into it, so positions must match
     * the list posted to levelListLiveData.
     */
    private val levelList = mutableListOf<FmLevelBean>()
    private val _levelListLiveData = MutableLiveData<MutableList<FmLevelBean>>()
    val levelListLiveData: LiveData<MutableList<FmLevelBean>> = _levelListLiveData
    val mAddMsgBeanLiveData = OnceLiveData<MsgBean?>()

    inner class FmSelectionRepository : BaseRepository() {
        private val apiService: LibraryApiServiceV5 by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(
                    LibraryApiServiceV5::class.java
                )
        }
        private val fmService: FmApiNewService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(
                    FmApiNewService::class.java
                )
        }

        // Asks for the books of one lower level, given as a one-item list, within the series given
        // by bookLevelType.
        suspend fun getCurrentLevelList(
            levelId: Int,
            bookLevelType: BookLevelType
        ) = apiService.getBookListV6(
            BookListReqV6(
                DataManagerV5.getMemberId(),
                lower_level = listOf(levelId),
                level = bookLevelType.getLevelId()
            )
        )

        // A null bookIds is sent as an empty string.
        suspend fun addOrRemoveBook(action: Int, bookIds: String?) =
            fmService.addOrRemoveBooksFm(action, bookIds.orEmpty(), DataManager.getMemberid())

        suspend fun getLevelList(levelType: Int) =
            apiService.getV6BookLevelInfo(NewBookLevelReq(level = levelType))
    }

    override fun initRepository(): FmSelectionRepository {
        return FmSelectionRepository()
    }

    /**
     * Builds the fixed entries first, then appends the three series fetched from the server, and
     * publishes the result once all three have answered.
     */
    fun initLevel() {
        dispatchLaunch {
            val levelDataList = mutableListOf<FmLevelBean>()
            val aaLevel = FmLevelBean()
            aaLevel.cid = 3
            aaLevel.levelDesc = "aa"
            aaLevel.isSelected = TextUtils.equals(currentLevel?.levelDesc, "aa")
            levelDataList.add(aaLevel)
            // The letter entries take cid 4 to 29, right after "aa" at 3. For example, i = 1 gives
            // code 65, so 'A' with cid 4, and i = 26 gives 'Z' with cid 29.
            for (i in 1..26) {
                val letterLevel = FmLevelBean()
                letterLevel.cid = i + 3
                letterLevel.levelDesc = (65 + i - 1).toChar().toString()
                letterLevel.isSelected = TextUtils.equals(currentLevel?.levelDesc, letterLevel.levelDesc)
                levelDataList.add(letterLevel)
            }

            // The three requests run at the same time. Each await below waits for its own request
            // only.
            val rainbowBook = async {
                mRepository.getLevelList(BookLevelType.CAMBRIDGE_LEVEL.getLevelId())
            }
            val cultureBook = async {
                mRepository.getLevelList(BookLevelType.CN_CULTURE_LEVEL.getLevelId())
            }

            val shakspereBook = async {
                mRepository.getLevelList(BookLevelType.SHAKSPERE_LEVEL.getLevelId())
            }

            // Adds one server series to the list and tags each entry with its BookLevelType, which
            // loadLevelData later sends back. A failed response adds nothing.
            val data = { res: ApiResponse<List<NewBookLevelResp>>, bookLevelType: BookLevelType ->
                if (res.isSuccess) {
                    res.data?.forEach {
                        val rainbow = FmLevelBean()
                        rainbow.cid = it.dictCode
                        rainbow.levelDesc = it.dictName
                        rainbow.isSelected = TextUtils.equals(it.dictName, currentLevel?.levelDesc)
                        rainbow.level = bookLevelType
                        levelDataList.add(rainbow)
                    }
                }
            }
            // The order of these calls sets the display order: Cambridge entries, then culture
            // entries, then Shakspere entries.
            data(rainbowBook.await(), BookLevelType.CAMBRIDGE_LEVEL)
            data(cultureBook.await(), BookLevelType.CN_CULTURE_LEVEL)
            data(shakspereBook.await(), BookLevelType.SHAKSPERE_LEVEL)

            levelList.clear()
            levelList.addAll(levelDataList)
            _levelListLiveData.postValue(levelList)
        }
    }

    fun loadLevelData() {
        // With no level chosen, cid 3 is used, which is the "aa" entry built in initLevel.
        val levelId = currentLevel?.cid ?: 3
        // A cached level is shown at once, with no network call.
        val cache = FmCacheV6.getFmCache(levelId)
        if (cache != null) {
            _currentList.postValue(cache.filterListenList())
            return
        }
        dispatchLaunch {
            val response = mRepository.getCurrentLevelList(
                levelId,
                currentLevel?.level ?: BookLevelType.RAZ_LEVEL
            )
                .await { _, _, _ -> _currentList.postValue(null) }
            val list = response?.list
            if (list.isNullOrEmpty()) {
                _currentList.postValue(null)
            } else {
                // Each server item is turned into a show bean off the main thread.
                val bookList = withContext(Dispatchers.IO) {
                    list.map {
                        showBeanTransform.transform(it)
                    }.toMutableList()
                }
                // The full list is cached, and the listen-list filter runs each time it is posted.
                // Books added to the listen list later therefore drop out on the next load from
                // cache.
                FmCacheV6.putFmCache(levelId, bookList)
                _currentList.postValue(bookList.filterListenList())
            }
        }
    }

    /**
     * Ignores an invalid position or a tap on the level that is already selected. The callback
     * receives the index of the level that was selected before.
     */
    fun onLevelItemClick(position: Int, callback: (index: Int) -> Unit) {
        val current = levelList.getOrNull(position) ?: return
        val before = levelList.firstOrNull { it.isSelected }
        if (before?.cid == current.cid) return
        current.isSelected = true
        before?.isSelected = false
        // Gets -1 when no level was selected before, because indexOf finds no match for null.
        callback(levelList.indexOf(before))
        currentLevel = current
        loadLevelData()
    }

    fun onBookItemClick(position: Int) {
        // Toggles in place, so nothing is re-posted. The caller must refresh the view itself.
        currentLevelList.value?.getOrNull(position)?.apply {
            isSelected = !isSelected
        }
    }

    fun getSelectedCount(): Int {
        // Counts only the books of the visible level. getAllSelectCount counts ticked books across
        // all cached levels.
        return currentLevelList.value?.filter { it.isSelected }?.size ?: 0
    }

    fun getAllSelectCount(): Int {
        return getAllSelectList().size
    }

    fun isSelectAll(): Boolean {
        val totalSize = getTotalSize()
        // An empty or missing list never counts as fully selected.
        if (totalSize > 0) {
            return getSelectedCount() == totalSize
        }
        return false
    }

    private fun getTotalSize(): Int {
        return currentLevelList.value?.size ?: 0
    }

    fun selectOrNotAll() {
        // Acts on the visible level only: if every book is ticked, all are cleared; otherwise all
        // are ticked.
        if (isSelectAll()) {
            //反选
            currentLevelList.value?.forEach {
                it.isSelected = false
            }
        } else {
            currentLevelList.value?.forEach {
                it.isSelected = true
            }
        }
    }

    fun addAllSelectedBooksToFmList() {
        // Gathers ticked books from every cached level, so books ticked on other levels are sent
        // too.
        val selectList = getAllSelectList()
        if (selectList.isEmpty()) {
            mAddMsgBeanLiveData.postValue(
                MsgBean().apply {
                    code = -100
                    msg = "请选择要添加的绘本"
                }
            )
            return
        }
        dispatchLaunch {
            // Action 1 adds books. The ids are sent as one comma-joined string, for example
            // "12,34".
            // isCancel ends the job after a failure, so the selection stays.
            mRepository.addOrRemoveBook(1, selectList.map { it.book_id }.joinToString(","))
                .await(isCancel = true) { _, code, msg ->
                    mAddMsgBeanLiveData.postValue(MsgBean().apply {
                        this.code = code
                        this.msg = msg ?: "添加磨耳朵失败"
                    })
                }
            // Runs only when the request succeeded. Ticks are then cleared in every cached level,
            // not just the visible one.
            resetAllSelect()
            mAddMsgBeanLiveData.postValue(MsgBean().apply {
                this.code = 200
                this.msg = "添加磨耳朵成功"
            })
        }
    }

    private fun resetAllSelect() {
        // Clears the same set that getAllSelectList returns.
        getAllSelectList().forEach {
            it.isSelected = false
        }
    }

    private fun getAllSelectList(): List<FmItemShowBean> {
        val list = mutableListOf<FmItemShowBean>()
        FmCacheV6.getAllCaches().forEach {
            list.addAll(it.filter { fmItemShowBean -> fmItemShowBean.isSelected })
        }
        return list
    }

    /**
     * 去掉已经添加到听听列表中的书
     */
    private fun List<FmItemShowBean>.filterListenList(): List<FmItemShowBean> {
        // Books are matched against the listen list by book_id.
        val listenCache = FmCacheV6.getFmCache(FmCacheV6.MY_LISTEN_LIST_ID)
        // With no listen list cached, or an empty one, the list is returned unchanged. Otherwise
        // each book is checked against the whole listen list.
        if (!listenCache.isNullOrEmpty()) {
            return this.filter { bean -> listenCache.find { it.book_id == bean.book_id } == null }
        }
        return this
    }
}

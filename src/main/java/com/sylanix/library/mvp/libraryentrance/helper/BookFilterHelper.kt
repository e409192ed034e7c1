/*
 * Holds the library filter selections (status, sort, a level set and a theme set) and turns them
 * into BookListReqV5 requests. A working DataBean is edited through setSelection and queried
 * through checkSelection and getFilterContentByType. cacheData snapshots it into a second
 * DataBean, and restoreData copies that snapshot back, so edits can be rolled back to the last
 * cached state. Index 0 in the level and theme sets stands for all and is sent as a null list.
 * setDefaultB and cacheStateB load and save the selections through MMKVStore, with each set stored
 * as an underscore-joined string.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

/**
 *  绘本馆筛选功能辅助类
 */
class BookFilterHelper(
    statusIndex: Int = 0,
    themeIndexSet: LinkedHashSet<Int> = linkedSetOf(0),
    sortIndex: Int = 0,
    maxLevelSize: Int = 3,
    levelSet: LinkedHashSet<Int> = linkedSetOf(0)
) : FilterHelperCallback {
    /**
     * TAG has no branch in getFilterContentByType, checkSelection or setSelection, so it yields an
     * empty list, false, and no change.
     */
    enum class FilterType {
        STATUS,
        LEVEL,
        THEME,
        TAG,
        SORT;
    }

    /**
     * Sets are LinkedHashSet so insertion order is kept, which selectSetData relies on to drop the
     * oldest pick.
     */
    inner class DataBean {
        var statusIndex: Int = 0
        var sortIndex: Int = 0
        var themeIndex: Int = 0 //普通的主题筛选，单选
        var themeIndexSet: LinkedHashSet<Int> = linkedSetOf(0)
        var levelSet: LinkedHashSet<Int> = linkedSetOf(0)
        var maxLevelSize: Int = 3
        /**
         * No constructor parameter sets this, so theme picks stay capped at 3.
         */
        var maxThemeSize: Int = 3

        /**
         * Sets are refilled in place rather than replaced, so the two beans never share a set
         * instance; themeIndex and maxThemeSize are not copied.
         */
        fun dataCp(bean: DataBean) {
            statusIndex = bean.statusIndex
            sortIndex = bean.sortIndex
            maxLevelSize = bean.maxLevelSize
            themeIndexSet.clear()
            themeIndexSet.addAll(bean.themeIndexSet)
            levelSet.clear()
            levelSet.addAll(bean.levelSet)
        }
    }

    /**
     * 当前的筛选状态
     */
    private val dataBean: DataBean = DataBean().apply {
        this.statusIndex = statusIndex
        // The default set already holds 0, so it is cleared first: passing {2} yields {2}.
        this.themeIndexSet.clear()
        this.themeIndexSet.addAll(themeIndexSet)
        this.sortIndex = sortIndex
        this.maxLevelSize = maxLevelSize
        this.levelSet.clear()
        this.levelSet.addAll(levelSet)
    }

    /**
     *  缓存上次确认的筛选状态，方便回退使用
     */
    private val cacheBean: DataBean = DataBean()

    /**
     * This runs after the property initializers above, so the cache starts equal to the
     * constructor state and restoreData has a state to return to.
     */
    init {
        cacheData()
    }

    /**
     * 回退到上次缓存的筛选结果
     */
    fun restoreData() {
        dataBean.dataCp(cacheBean)
    }

    /**
     * 同步当前bean到缓存bean
     */
    fun cacheData() {
        cacheBean.dataCp(dataBean)
    }

    fun init() {

    }

    /**
     *  筛选到全部的不显示筛选详情
     */
    fun isFilterAll(): Boolean {
        // Sort is ignored here: status 0, themes {0}, levels {0} and sort 2 still count as all.
        val findIndex =  dataBean.statusIndex
        //状态、主题、等级均为全部时才算全筛选
        return findIndex == 0 && dataBean.themeIndexSet.contains(0) && dataBean.levelSet.contains(0)
    }

    /**
     * 获取Set中选中的内容
     * 允许 点全部时为null 即无限制
     */
    private fun getSelectionFromSet(lSet: LinkedHashSet<Int>, dataList: List<LibraryBookFilterBean>):  ArrayList<Int>? {
        // Otherwise each index maps to dataList[index].filterValue in set order, e.g. {2,5} gives
        // the values at positions 2 and 5; an index past the end of dataList throws.
        if (!lSet.contains(0)) {
            val tempList =  ArrayList<Int>()
            lSet.forEach {
                tempList.add(dataList[it].filterValue)
            }
            return tempList
        } else {
            return null
        }
    }

    /**
     *  多选情况下逻辑处理
     */
    private fun selectSetData(dataSet: LinkedHashSet<Int>, index: Int, maxSize: Int)  {
        // Index 0 resets the set to {0}; any other index drops 0 and then toggles, and a pick is
        // removed only while another stays, so picking the sole member of {5} leaves {5}.
        if (index != 0) {
            //先去除0
            dataSet.remove(0)

            //存在则去除，不存在则添加
            if (dataSet.contains(index) && dataSet.size > 1) {
                dataSet.remove(index)
            } else {
                dataSet.add(index)

                //超过maxSize个选择时去除第一个
                if (dataSet.size > maxSize) {
                    // Adding past maxSize evicts the first-inserted pick: with a cap of 3, {1,2,3}
                    // plus 4 becomes {2,3,4}.
                    dataSet.remove(dataSet.elementAt(0))
                }
            }
        } else {
            dataSet.clear()
            dataSet.add(0)
        }
    }

    /**
     * 获取B版筛选参数 仅供B版使用
     */
    fun getFilterReqB(): BookListReqV5 {
        // Only lower_level and themes are filled, so uid, status and sort keep the BookListReqV5
        // defaults.
        val newReq = BookListReqV5()

        newReq.apply {
            lower_level = getSelectionFromSet(dataBean.levelSet, BookHelper.levelList)
            themes =  getSelectionFromSet(dataBean.themeIndexSet, BookHelper.themeList)
        }

        return newReq
    }

    /**
     * @param isFromFilter 是否来自筛选操作，是则保存排序状态
     */
    fun getFilterReq(isFromFilter: Boolean = false): BookListReqV5 {
        val newReq = BookListReqV5()
        // uid falls back to 0 when there is no user info.
        newReq.uid = DataManager.getUserInfo()?.member_id ?: 0
        // Status and sort are set only when the index lies inside its list; otherwise that field
        // keeps its default.
        if(BookHelper.statusList.size > dataBean.statusIndex && dataBean.statusIndex >= 0) {
            newReq.status = BookHelper.statusList[dataBean.statusIndex].filterValue
        }
        if(BookHelper.sortList.size > dataBean.sortIndex && dataBean.sortIndex >= 0) {
            newReq.sort = BookHelper.sortList[dataBean.sortIndex].filterValue
        }
        newReq.apply {
            lower_level = getSelectionFromSet(dataBean.levelSet, BookHelper.levelList)
            themes =  getSelectionFromSet(dataBean.themeIndexSet, BookHelper.themeList)
        }

        // The sort index is persisted only for filter-originated calls, under a key that
        // setDefaultB does not read.
        if(isFromFilter) {
            MMKVStore.setValue("library_book_sort_filter", dataBean.sortIndex)
        }

        return newReq
    }

    override fun getFilterContentByType(type: FilterType): List<LibraryBookFilterBean> {
        when (type) {
            FilterType.STATUS -> return BookHelper.statusList
            FilterType.LEVEL -> return BookHelper.levelListBTest
            FilterType.THEME -> return BookHelper.themeListBTest
            FilterType.SORT -> return BookHelper.sortList
            else -> {

            }
        }
        return emptyList()
    }

    override fun checkSelection(index: Int, type: FilterType): Boolean {
        when (type) {
            FilterType.STATUS -> return checkStatusSelection(index)
            FilterType.LEVEL -> return checkLevelSelection(index)
            FilterType.THEME -> return checkThemeSelection(index)
            FilterType.SORT -> return checkSortSelection(index)
            else -> return false
        }
    }

    /**
     * 恢复默认 B 版使用
     */
    fun setDefaultB() {
        // Missing keys give sort and status 0 and the set string "0", which parses to {0};
        // cacheData then makes the loaded state the rollback point.
        dataBean.sortIndex = MMKVStore.getValue("library_book_sort_filter_b", 0)
        dataBean.levelSet.clear()
        dataBean.levelSet.addAll(stringToIntSet(MMKVStore.getValue("library_book_level_filter", "0") ?: ""))
        dataBean.themeIndexSet.clear()
        dataBean.themeIndexSet.addAll(stringToIntSet(MMKVStore.getValue("library_book_theme_filter", "0") ?: ""))
        dataBean.statusIndex = MMKVStore.getValue("library_book_status_filter", 0)
        cacheData()
    }

    /**
     * Writes the four keys that setDefaultB reads, without calling cacheData.
     */
    fun cacheStateB() {
        MMKVStore.setValue("library_book_sort_filter_b", dataBean.sortIndex)
        MMKVStore.setValue("library_book_level_filter", intSetToString(dataBean.levelSet))
        MMKVStore.setValue("library_book_theme_filter", intSetToString(dataBean.themeIndexSet))
        MMKVStore.setValue("library_book_status_filter", dataBean.statusIndex)
    }


    /**
     * Joins values in iteration order, e.g. {3,1} gives "3_1"; an empty set gives an empty string,
     * which stringToIntSet reads back as {0}.
     */
    private fun intSetToString(set: Set<Int>): String {

        val builder =  StringBuilder()

        set.forEach {
            builder.append(it)
            builder.append("_")
        }

        return builder.removeSuffix("_").toString()
    }

    /**
     * Pieces that don't parse are skipped, and an empty result becomes {0}, so "" gives {0}.
     * Stored order is kept, so selectSetData treats the first stored pick as oldest.
     */
    private fun stringToIntSet( str: String): HashSet<Int> {
        val set = LinkedHashSet<Int>()
        val intArray = str.split("_")

        intArray.forEach {
            try {
                // toInt throws on any non-numeric piece, including the single empty piece that
                // splitting an empty string yields.
                set.add(it.toInt())
            } catch (e: Exception)
            {

            }
        }

        if(set.isEmpty())
        {
            set.add(0)
        }

        return set
    }


    /**
     * Status and sort overwrite one index, while level and theme go through selectSetData with
     * their caps; only the working bean changes until cacheData runs.
     */
    override fun setSelection(index: Int, type: FilterType) {
        when (type) {
            FilterType.STATUS -> changeStatusSelection(index)
            FilterType.LEVEL -> selectSetData(dataBean.levelSet, index, dataBean.maxLevelSize)
            FilterType.THEME -> selectSetData(dataBean.themeIndexSet, index, dataBean.maxThemeSize)
            FilterType.SORT -> changeSortSelection(index)
            else -> {

            }
        }
    }

    private fun checkLevelSelection(index: Int) = (dataBean.levelSet.contains(index))

    private fun changeStatusSelection(index: Int) {
        dataBean.statusIndex = index
    }

    private fun checkStatusSelection(index: Int) = (index == dataBean.statusIndex)

    private fun changeThemeSelection(index: Int) {
        dataBean.themeIndex = index
    }


    private fun checkThemeSelection(index: Int) = dataBean.themeIndexSet.contains(index)

    private fun changeSortSelection(index: Int) {
        dataBean.sortIndex = index
    }


    private fun checkSortSelection(index: Int) = index == dataBean.sortIndex

    //展示旧版排序
    fun isOldRank() = dataBean.sortIndex == 2

    //仅显示未读绘本
    fun onlyShowUnread() = dataBean.statusIndex == 1

}

/*
 * Keeps a book list filter selection and turns it into a BookListReqV5 request. Callers pass
 * positions within the option lists from getFilterContentByType to setSelection and
 * checkSelection. Those positions live in dataBean and are mapped to filterValue numbers only in
 * getFilterReq. A second DataBean holds a snapshot, so cacheData commits the current selection and
 * restoreData rolls back to it. cacheStateB and setDefaultB save and load the level and status
 * selection in MMKVStore, under keys ending in the subclass's getFilterEndFix value.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.IBookFilter

abstract class CommonBookFilter(
    statusIndex: Int = 0,
    themeIndexSet: LinkedHashSet<Int> = linkedSetOf(0),
    sortIndex: Int = 0,
    maxLevelSize: Int = 1,
    levelSet: LinkedHashSet<Int> = linkedSetOf(0)
) : IBookFilter {
    /**
     * Level options, empty until setFilterList runs; before that every level position is out of
     * range and is skipped.
     */
    private var filterList = arrayListOf<LibraryBookFilterBean>()
    private val dataBean = DataBean()
    /**
     * Snapshot used by cacheData and restoreData; dataCp copies set contents, so the two beans
     * never share a set.
     */
    private val cacheBean = DataBean()
    private var searchContent: String = ""

    /**
     * Copies the constructor values and then snapshots them, so an early restoreData returns to
     * this starting state.
     */
    init {
        dataBean.apply {
            this.statusIndex = statusIndex
            this.themeIndexSet.clear()
            this.themeIndexSet.addAll(themeIndexSet)
            this.sortIndex = sortIndex
            this.maxLevelSize = maxLevelSize
            this.levelSet.clear()
            this.levelSet.addAll(levelSet)
        }
        cacheData()
    }

    fun init() {

    }

    abstract fun getFilterEndFix(): String

    /**
     * Position 0 becomes a value-0 entry and the given entries follow in order, so level position
     * n means filter[n - 1]. Positions already stored in levelSet are not remapped if a new list
     * arrives in a different order.
     */
    fun setFilterList(filter: List<NewBookLevelResp>) {
        filterList.clear()
        filterList.add(
            0,
            LibraryBookFilterBean().apply {
                filterName = "全部"
                filterValue = 0
            })
        filter.forEach {
            filterList.add(
                LibraryBookFilterBean().apply {
                    filterName = it.dictName
                    filterValue = it.dictCode
                })
        }
    }


    fun restoreData() {
        dataBean.dataCp(cacheBean)

    }

    fun cacheData() {
        cacheBean.dataCp(dataBean)
    }

    fun setSearchContent(content: String) {
        searchContent = content
    }


    /**
     * Joins the labels of the selected level positions with commas, in the order they were added,
     * and skips positions outside the current list. For example, levelSet {2, 5} with four options
     * returns only the label at position 2.
     */
    override fun getCurrentLevel(): String {
        val levelSb = StringBuilder()
        val levelList = getFilterContentByType(BookFilterHelper.FilterType.LEVEL)
        dataBean.levelSet.forEach {
            if ((it >= 0) && (it < levelList.size)) {
                if (levelSb.isNotEmpty()) {
                    levelSb.append(",")
                }
                levelSb.append(levelList[it].filterName)
            }
        }
        return levelSb.toString()
    }

    override fun getCurrentTheme(): String = ""

    /**
     * Maps each in-range position to its filterValue. Returns null when any selected value is 0,
     * and an empty list when no position is in range. Otherwise it returns the distinct values in
     * selection order; for example, positions {1, 2} over dictCodes 7 and 9 give [7, 9].
     */
    private fun getSelectionFromSet(
        lSet: LinkedHashSet<Int>,
        dataList: List<LibraryBookFilterBean>
    ): ArrayList<Int?>? {
        val targetSet = linkedSetOf<Int?>()
        lSet.forEach {
            if ((it >= 0) && (it < dataList.size)) {
                targetSet.add(dataList[it].filterValue)
            }
        }


        // a selected "all" entry means no restriction
        if (targetSet.contains(0)) {
            return null
        }
        return ArrayList(targetSet)
    }

    // index 0 stands for "all" and excludes every other selection
    private fun selectSetData(dataSet: LinkedHashSet<Int>, index: Int, maxSize: Int) {
        // Example with maxSize 1: {0} and index 3 gives {3}. Index 5 then gives {3, 5}, and
        // because a LinkedHashSet's first element is its oldest insertion, the set is trimmed to
        // {5}.
        if (index == 0) {
            dataSet.clear()
            dataSet.add(0)
        } else {
            dataSet.remove(0)
            // A selected index is removed only while others remain, so the set is never left
            // empty; selecting the only member again leaves it unchanged.
            if (dataSet.contains(index) && dataSet.size > 1) {
                dataSet.remove(index)
            } else {
                dataSet.add(index)
                if (dataSet.size > maxSize) {
                    dataSet.remove(dataSet.elementAt(0))
                }
            }
        }
    }


    /**
     * Reads the working selection, not the snapshot. uid falls back to 0 when there is no user
     * info, and status stays unset when statusIndex is outside BookHelper.statusList.
     */
    fun getFilterReq(isFromFilter: Boolean = false): BookListReqV5 {
        val req = BookListReqV5()

        req.uid = DataManager.getUserInfo()?.member_id ?: 0

        val statusAllList = BookHelper.statusList
        val statusCount = statusAllList.size
        val statusIndex = dataBean.statusIndex
        if ((statusIndex >= 0) && (statusIndex < statusCount)) {
            req.status = BookHelper.statusList[dataBean.statusIndex].filterValue
        }

        val dataList = getFilterContentByType(BookFilterHelper.FilterType.LEVEL)
        val selectedLevel = getSelectionFromSet(dataBean.levelSet, dataList)
        req.lower_level = selectedLevel?.filterNotNull()

        req.book_name = searchContent

        if (isFromFilter) {
            // Only the sort position is saved here, under the key suffixed by getFilterEndFix.
            MMKVStore.setValue(appendEndFix("library_book_sort_filter"), dataBean.sortIndex)
        }

        return req
    }


    /**
     * Only STATUS and LEVEL have options; every other type yields an empty list, and
     * checkSelection answers false for it.
     */
    override fun getFilterContentByType(type: BookFilterHelper.FilterType): List<LibraryBookFilterBean> {
        return when (type) {
            BookFilterHelper.FilterType.STATUS -> BookHelper.statusList
            BookFilterHelper.FilterType.LEVEL -> filterList
            else -> emptyList()
        }
    }

    override fun checkSelection(index: Int, type: BookFilterHelper.FilterType): Boolean {
        return when (type) {
            BookFilterHelper.FilterType.STATUS -> checkStatusSelection(index)
            BookFilterHelper.FilterType.LEVEL -> checkLevelSelection(index)
            else -> false
        }
    }


    private fun appendEndFix(input: String): String {
        // For CambridgeBookFilter, "library_book_level_filter" becomes
        // "library_book_level_filter_CAMBRIDGE", which keeps each subclass's saved state separate.
        return "${input}_${getFilterEndFix()}"
    }

    /**
     * Loads what cacheStateB saved, defaulting to "0" and 0, then snapshots it. stringToIntSet
     * returns a HashSet, so the restored levelSet follows hash order rather than the saved order,
     * and that order decides which level selectSetData drops first.
     */
    fun setDefaultB() {
        dataBean.levelSet.clear()

        dataBean.levelSet.addAll(
            stringToIntSet(
                MMKVStore.getValue(
                    appendEndFix("library_book_level_filter"),
                    "0"
                ) ?: ""
            )
        )

        dataBean.statusIndex = MMKVStore.getValue(appendEndFix("library_book_status_filter"), 0)
        cacheData()
    }

    /**
     * Saves the level set joined with underscores, so {3, 5} becomes "3_5", along with the status
     * position. The sort index and theme set are not saved here.
     */
    fun cacheStateB() {
        MMKVStore.setValue(
            appendEndFix("library_book_level_filter"),
            intSetToString(dataBean.levelSet)
        )

        MMKVStore.setValue(appendEndFix("library_book_status_filter"), dataBean.statusIndex)
    }


    private fun intSetToString(set: Set<Int>): String {
        return buildString {
            set.forEach {
                append(it)
                append("_")
            }
        }.removeSuffix("_")
    }

    private fun stringToIntSet(str: String): HashSet<Int> {
        val result = hashSetOf<Int>()
        str.split("_").forEach {
            try {
                result.add(it.toInt())
            } catch (e: Exception) {
            }
        }
        // Splitting an empty string yields one empty part that fails to parse, and non-integer
        // parts are skipped the same way. So a missing value ends up as {0}, and "3_x" gives {3}.
        if (result.isEmpty()) {
            result.add(0)
        }
        return result
    }

    /**
     * LEVEL and THEME go through selectSetData, limited by maxLevelSize and maxThemeSize. STATUS
     * and SORT replace the single position without a range check.
     */
    override fun setSelection(index: Int, type: BookFilterHelper.FilterType) {

        when (type) {
            BookFilterHelper.FilterType.STATUS -> changeStatusSelection(index)
            BookFilterHelper.FilterType.SORT -> changeSortSelection(index)
            BookFilterHelper.FilterType.LEVEL -> selectSetData(
                dataBean.levelSet,
                index,
                dataBean.maxLevelSize
            )
            BookFilterHelper.FilterType.THEME -> {
                selectSetData(dataBean.themeIndexSet, index, dataBean.maxThemeSize)
            }
            else -> {}
        }


    }

    private fun checkLevelSelection(index: Int): Boolean {
        return dataBean.levelSet.contains(index)
    }

    private fun changeStatusSelection(index: Int) {
        dataBean.statusIndex = index
    }

    private fun checkStatusSelection(index: Int): Boolean {
        return index == dataBean.statusIndex
    }

    private fun checkThemeSelection(index: Int): Boolean {
        return dataBean.themeIndexSet.contains(index)
    }


    private fun changeSortSelection(index: Int) {
        dataBean.sortIndex = index
    }

    private fun checkSortSelection(index: Int): Boolean {
        return index == dataBean.sortIndex
    }


    fun isOldRank(): Boolean {
        return dataBean.sortIndex == 2
    }

    /**
     * True when statusIndex is 1, the position that getFilterReq maps to status value 2.
     */
    fun onlyShowUnread(): Boolean {
        return dataBean.statusIndex == 1
    }

    inner class DataBean {
        var sortIndex: Int = 0

        var statusIndex: Int = 0
        var themeIndexSet: LinkedHashSet<Int> = linkedSetOf(0)

        var maxLevelSize = 1

        var maxThemeSize = 1

        var levelSet: LinkedHashSet<Int> = linkedSetOf(0)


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
}

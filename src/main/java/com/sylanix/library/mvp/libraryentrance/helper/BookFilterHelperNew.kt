/*
 * Holds the book-list filter choices (status, sort, levels, themes, search text) and turns them
 * into a BookListReqV5 request. Selections are edited in a working DataBean, while a second
 * DataBean keeps a snapshot that cacheData refreshes and restoreData rolls back to, so edits can
 * be discarded. Level and theme choices are sets of list indices where index 0 stands for no
 * restriction. setDefaultB loads saved selections from MMKVStore and cacheStateB writes them back,
 * using the same four keys.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.IBookFilter

class BookFilterHelperNew(
    statusIndex: Int = 0,
    themeIndexSet: LinkedHashSet<Int> = linkedSetOf(0),
    sortIndex: Int = 0,
    maxLevelSize: Int = 1,
    levelSet: LinkedHashSet<Int> = linkedSetOf(0)
) : IBookFilter {

    /**
     * One full set of selections; the helper keeps two of these, the working one and the snapshot.
     */
    inner class DataBean {
        var sortIndex = 0
        var statusIndex = 0
        var themeIndexSet = linkedSetOf(0)
        var maxLevelSize = 1
        var maxThemeSize = 1

        var levelSet = linkedSetOf(0)

        /**
         * Copies into the existing sets rather than sharing them, so later edits to one bean never
         * show up in the other.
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
     * Working selections that setSelection edits and that requests and labels are read from.
     */
    private var dataBean = DataBean()
    /**
     * Snapshot that restoreData copies back into dataBean.
     */
    private var cacheBean = DataBean()
    private var searchContent = ""

    init {
        dataBean.statusIndex = statusIndex
        dataBean.themeIndexSet.clear()
        dataBean.themeIndexSet.addAll(themeIndexSet)
        dataBean.sortIndex = sortIndex
        dataBean.maxLevelSize = maxLevelSize
        dataBean.levelSet.clear()
        dataBean.levelSet.addAll(levelSet)
        // Snapshots the constructor values, so restoreData before any cacheData returns to them.
        cacheData()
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
     * Joins the filterName of each selected level in set order, skipping indices outside the list;
     * for example levelSet {2, 9} with a four-item list gives only the name at index 2.
     */
    override fun getCurrentLevel(): String {
        return StringBuilder().also { builder ->
            val levelList = getFilterContentByType(BookFilterHelper.FilterType.LEVEL)
            dataBean.levelSet.forEach {
                if (it in levelList.indices) {
                    if (builder.isNotEmpty())
                        builder.append(",")
                    builder.append(levelList[it].filterName)
                }
            }
        }.toString()
    }

    override fun getCurrentTheme(): String {
        return StringBuilder().also { builder ->
            val theme = getFilterContentByType(BookFilterHelper.FilterType.THEME)
            dataBean.themeIndexSet.forEach {
                if (it in theme.indices) {
                    if (builder.isNotEmpty())
                        builder.append(",")
                    builder.append(theme[it].filterName)
                }
            }
        }.toString()
    }

    override fun getBookType(): String {
        return "RAZ"
    }

    fun getFilterReq(isFromFilter: Boolean = false): BookListReqV5 {
        val req = BookListReqV5()

        // Falls back to 0 when there is no user info.
        req.uid = DataManager.getUserInfo()?.member_id ?: 0

        val statusList = BookHelper.statusList
        // An index outside the list leaves status unset on the request; sort below is handled the
        // same way.
        if (dataBean.statusIndex in statusList.indices) {
            req.status = BookHelper.statusList[dataBean.statusIndex].filterValue
        }
        val sortList = BookHelper.sortList
        if (dataBean.sortIndex in sortList.indices) {
            req.sort = BookHelper.sortList[dataBean.sortIndex].filterValue
        }

        // a selected filter value of 0 means no restriction, sent as null
        fun getSelectionFromSet(
            lSet: LinkedHashSet<Int>,
            dataList: List<LibraryBookFilterBean>
        ): ArrayList<Int>? {
            // Maps indices to their filterValue, dropping out-of-range ones; if any mapped value
            // is 0 the whole selection becomes null, so a set mapping to values {3, 0} sends no
            // restriction.
            val set = linkedSetOf<Int>()
            lSet.forEach { index ->
                if (index in dataList.indices) {
                    set.add(dataList[index].filterValue)
                }
            }
            if (set.contains(0)) {
                return null
            }
            return ArrayList(set)
        }
        req.lower_level = getSelectionFromSet(
            dataBean.levelSet,
            getFilterContentByType(BookFilterHelper.FilterType.LEVEL)
        )
        req.themes = getSelectionFromSet(
            dataBean.themeIndexSet,
            getFilterContentByType(BookFilterHelper.FilterType.THEME)
        )
        req.book_name = searchContent
        // This sort key differs from the one setDefaultB reads and cacheStateB writes.
        if (isFromFilter) {
            MMKVStore.setValue(appendEndFix("library_book_sort_filter"), dataBean.sortIndex)
        }
        return req
    }

    /**
     * Filter types not listed here get an empty list, so label building and request mapping find
     * nothing for them.
     */
    override fun getFilterContentByType(type: BookFilterHelper.FilterType): List<LibraryBookFilterBean> {
        return when (type) {
            BookFilterHelper.FilterType.STATUS -> BookHelper.statusList
            BookFilterHelper.FilterType.LEVEL -> BookHelper.levelList
            BookFilterHelper.FilterType.THEME -> BookHelper.themeListV3
            BookFilterHelper.FilterType.SORT -> BookHelper.sortList
            else -> emptyList()
        }
    }

    /**
     * Filter types not listed here are never reported as selected.
     */
    override fun checkSelection(
        index: Int,
        type: BookFilterHelper.FilterType
    ): Boolean {
        return when (type) {
            BookFilterHelper.FilterType.STATUS -> checkStatusSelection(index)
            BookFilterHelper.FilterType.LEVEL -> checkLevelSelection(index)
            BookFilterHelper.FilterType.THEME -> checkThemeSelection(index)
            BookFilterHelper.FilterType.SORT -> checkSortSelection(index)
            else -> false
        }
    }

    private fun checkLevelSelection(index: Int): Boolean {
        return dataBean.levelSet.contains(index)
    }

    private fun checkThemeSelection(index: Int): Boolean {
        return dataBean.themeIndexSet.contains(index)
    }

    private fun checkSortSelection(index: Int): Boolean {
        return index == dataBean.sortIndex
    }

    override fun setSelection(
        index: Int,
        type: BookFilterHelper.FilterType
    ) {
        // Status and sort hold a single index; level and theme are multi-select sets capped by
        // their max size.
        when (type) {
            BookFilterHelper.FilterType.STATUS -> changeStatusSelection(index)
            BookFilterHelper.FilterType.LEVEL -> selectSetData(
                dataBean.levelSet,
                index,
                dataBean.maxLevelSize
            )
            BookFilterHelper.FilterType.THEME -> selectSetData(
                dataBean.themeIndexSet,
                index,
                dataBean.maxThemeSize
            )
            BookFilterHelper.FilterType.SORT -> changeSortSelection(index)
            else -> {}
        }
    }

    /**
     * 0 means All data
     */
    private fun selectSetData(dataSet: LinkedHashSet<Int>, index: Int, maxSize: Int) {
        // Choosing 0 resets the set to {0} only.
        if (index == 0) {
            dataSet.clear()
            dataSet.add(0)
        } else {
            dataSet.remove(0)
            // An already chosen index is removed only when others remain, so the last choice
            // cannot be cleared and stays selected.
            if (dataSet.contains(index) && dataSet.size > 1) {
                dataSet.remove(index)
            } else {
                // Over the limit, the earliest inserted index is evicted; with maxSize 1 and set
                // {3}, choosing 5 gives {3, 5} and then {5}.
                dataSet.add(index)
                if (dataSet.size > maxSize) {
                    dataSet.remove(dataSet.elementAt(0))
                }
            }
        }
    }

    private fun changeStatusSelection(index: Int) {
        dataBean.statusIndex = index
    }

    private fun checkStatusSelection(index: Int): Boolean {
        return index == dataBean.statusIndex
    }

    private fun changeSortSelection(index: Int) {
        dataBean.sortIndex = index
    }

    fun isOldRank(): Boolean {
        return dataBean.sortIndex == 2
    }

    fun onlyShowUnread(): Boolean {
        return dataBean.statusIndex == 1
    }

    fun init() {
    }

    private fun appendEndFix(input: String): String {
        // Every stored key gets the "_NEW" suffix.
        return input + "_NEW"
    }

    /**
     * Saved level and theme sets come back through a HashSet, so their order in the LinkedHashSet
     * follows hash order rather than the saved order, which decides which index selectSetData
     * evicts first.
     */
    fun setDefaultB() {
        dataBean.sortIndex = MMKVStore.getValue(appendEndFix("library_book_sort_filter_b"), 0)
        dataBean.levelSet.clear()
        dataBean.levelSet.addAll(
            stringToIntSet(
                MMKVStore.getValue(
                    appendEndFix("library_book_level_filter"),
                    "0"
                ) ?: ""
            )
        )
        dataBean.themeIndexSet.clear()
        dataBean.themeIndexSet.addAll(
            stringToIntSet(
                MMKVStore.getValue(
                    appendEndFix("library_book_theme_filter"),
                    "0"
                ) ?: ""
            )
        )
        dataBean.statusIndex = MMKVStore.getValue(appendEndFix("library_book_status_filter"), 0)
        // Refreshes the snapshot so restoreData returns to the loaded values.
        cacheData()
    }

    fun cacheStateB() {
        MMKVStore.setValue(appendEndFix("library_book_sort_filter_b"), dataBean.sortIndex)
        MMKVStore.setValue(appendEndFix("library_book_level_filter"), intSetToString(dataBean.levelSet))
        MMKVStore.setValue(appendEndFix("library_book_theme_filter"), intSetToString(dataBean.themeIndexSet))
        MMKVStore.setValue(appendEndFix("library_book_status_filter"), dataBean.statusIndex)
    }

    /**
     * Joins values with "_", for example {3, 1} becomes "3_1"; an empty set gives an empty string.
     */
    private fun intSetToString(set: Set<Int>): String {
        val builder = StringBuilder()
        set.forEach {
            builder.append(it).append("_")
        }
        return builder.removeSuffix("_").toString()
    }

    private fun stringToIntSet(str: String): HashSet<Int> {
        val set = hashSetOf<Int>()
        // Parts that do not parse as Int are skipped, so "3_x_1" gives {3, 1}.
        str.split("_").forEach {
            try {
                set.add(it.toInt())
            } catch (e: Exception) {
            }
        }
        // An empty or unparsable string still yields {0}, meaning no restriction.
        if (set.isEmpty()) {
            set.add(0)
        }
        return set
    }
}

/*
 * Holds the word library's filter selections and turns them into request parameters and display
 * names. Status and sort each hold one index, while level and tag hold ordered index sets in which
 * 0 means all. Row views read options through getFilterContentByType and change state through
 * checkSelection and setSelection. fetchReqParam then maps the chosen indices to filterValue
 * entries in the companion lists, and reverseFetchParamName maps those values back to option
 * names. The companion lists are shared by every instance, and tagList can be replaced from
 * outside.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

/**
 * All stored indices are positions in the companion lists, not filterValues. Both sets start as
 * {0}, the all entry, and the two max sizes cap how many levels or tags can be picked at once.
 */
class WordFilterHelper @JvmOverloads constructor(private var statusIndex: Int = 0,
                       private var sortIndex: Int = 0,
                       private val tagSet: LinkedHashSet<Int> = linkedSetOf(0),
                       private val maxLevelSize: Int = 3,
                       private val maxTagSize: Int = 3,
                       private val levelSet: LinkedHashSet<Int> = linkedSetOf(0)) : FilterHelperCallback {

    companion object {

        /**
         * In the status list, position equals filterValue (0, 1, 2), so the status index and its
         * value coincide; the same holds for sortList.
         */
        val statusList : List<LibraryBookFilterBean> by lazy {
            mutableListOf<LibraryBookFilterBean>().also { list ->
                list.add(LibraryBookFilterBean(filterName = "全部", filterValue = 0))
                list.add(LibraryBookFilterBean(filterName = "已获得", filterValue = 1))
                list.add(LibraryBookFilterBean(filterName = "未获得", filterValue = 2))
            }
        }

        /**
         * Index 0 is all with value 0, and index 1 is "aa" with value 3. Indices 2 to 27 hold
         * letters with value index + 2, so index 2 is "A" with value 4.
         */
        val levelList : List<LibraryBookFilterBean> by lazy {
            mutableListOf<LibraryBookFilterBean>().also { list ->
                list.add(LibraryBookFilterBean(filterName = "全部", filterValue = 0))
                list.add(LibraryBookFilterBean(filterName = "aa", filterValue = 3))
                (1..26).forEach {
                    // Char code it + 64 gives uppercase letters: it = 1 gives 'A' and it = 26
                    // gives 'Z'.
                    val name = (it + 64).toChar().toString()
                    list.add(LibraryBookFilterBean(filterName = name, filterValue = it + 3))
                }
            }
        }

        /**
         * Both fetchReqParam and reverseFetchParamName index or search this list, so any selected
         * tag index or value needs a matching entry here, or those calls throw.
         */
        var tagList: MutableList<LibraryBookFilterBean> = mutableListOf()

        val sortList : List<LibraryBookFilterBean> by lazy {
            mutableListOf<LibraryBookFilterBean>().also { list ->
                list.add(LibraryBookFilterBean(filterName = "默认排序", filterValue = 0))
                list.add(LibraryBookFilterBean(filterName = "最近获得", filterValue = 1))
                list.add(LibraryBookFilterBean(filterName = "最早获得", filterValue = 2))
            }
        }

        /**
         * Inverse of fetchReqParam, used for reporting. It maps the status value to its name under
         * clear_status, and maps level and tag values to names joined by spaces under book_level
         * and type. Each falls back to the all label when its key is absent. Example: levels [3,
         * 4] gives "aa A ", with a trailing space.
         */
        fun reverseFetchParamName(params: HashMap<String, Any>) : HashMap<String, String> {
            val result = hashMapOf<String, String>().also {
                val statusFilter = statusList.firstOrNull {
                    // params must hold an Int status that matches a statusList value; a missing
                    // key or a value with no match throws on the !! assertions.
                    val status = params["status"]!!
                    if (status is Int) {
                        it.filterValue == status
                    } else false
                }

                it["clear_status"] = statusFilter!!.filterName!!

                if (params.containsKey("levels")) {
                    val levels = params["levels"] as List<Int>
                    val levelNames = StringBuilder()
                    levels.map { level ->
                        levelList.firstOrNull {
                            it.filterValue == level
                        }
                    }.forEach {
                        // Every level value must exist in levelList; an unknown value throws here.
                        levelNames.append(it!!.filterName).append(" ")
                    }

                    it["book_level"] = levelNames.toString()
                } else {
                    it["book_level"] = "全部"
                }

                if (params.containsKey("types")) {
                    val types = params["types"] as List<Int>
                    val typeNames = StringBuilder()
                    types.map { type ->
                        tagList.firstOrNull {
                            it.filterValue == type
                        }
                    }.forEach {
                        // The same rule applies against tagList, so a tag value missing from the
                        // current tagList throws here.
                        typeNames.append(it!!.filterName).append(" ")
                    }
                    it["type"] = typeNames.toString()
                } else {
                    it["type"] = "全部"
                }


            }

            return result

        }
    }



    /**
     * Status and sort compare against one stored index, while level and tag test set membership,
     * so several entries can show as selected.
     */
    override fun checkSelection(index: Int, type: BookFilterHelper.FilterType) : Boolean {
        return when(type) {
            BookFilterHelper.FilterType.STATUS -> checkStatusSelection(index)
            BookFilterHelper.FilterType.LEVEL -> checkLevelSelection(index)
            BookFilterHelper.FilterType.SORT -> checkSortSelection(index)
            BookFilterHelper.FilterType.TAG -> tagSet.contains(index)
            else -> false
        }
    }

    /**
     * Status and sort overwrite the index with no range check, so an out-of-range index only fails
     * later, when fetchReqParam reads the list.
     */
    override fun setSelection(index: Int, type: BookFilterHelper.FilterType) {
        when(type) {
            BookFilterHelper.FilterType.STATUS -> changeStatusSelection(index)
            BookFilterHelper.FilterType.LEVEL -> selectLevel(index)
            BookFilterHelper.FilterType.SORT -> changeSortSelection(index)
            BookFilterHelper.FilterType.TAG -> selectTag(index)
            else -> ""
        }
    }

    /**
     * Toggles a tag. Index 0 resets the set to {0}. Any other index first drops the all entry,
     * then removes itself if already picked, or is appended and evicts the oldest pick once the
     * cap is passed. Example with cap 3: {2, 5, 7} plus 9 gives {5, 7, 9}.
     */
    private fun selectTag(index: Int) {
        if (index != 0) {
            tagSet.remove(0)
            // The size check keeps at least one tag, so tapping the only pick leaves it selected
            // instead of emptying the set.
            if (tagSet.contains(index) && tagSet.size > 1) {
                tagSet.remove(index)
            } else {
                tagSet.add(index)
                if (tagSet.size > maxTagSize) {
                    tagSet.remove(tagSet.elementAt(0))
                }
            }
        } else {
            tagSet.clear()
            tagSet.add(0)
        }
    }

    /**
     * 第一个元素就是全部,index为0;
     */
    private fun selectLevel(index: Int) {
        // Applies the same toggle and eviction rules as selectTag to levelSet, capped by
        // maxLevelSize.
        if (index != 0) {
            levelSet.remove(0)
            if (levelSet.contains(index) && levelSet.size > 1) {
                levelSet.remove(index)
            } else {
                levelSet.add(index)
                if (levelSet.size > maxLevelSize) {
                    levelSet.remove(levelSet.elementAt(0))
                }
            }
        } else {
            levelSet.clear()
            levelSet.add(0)
        }
    }

    /**
     * Returns the shared companion lists themselves; any other filter type gets a fresh empty
     * list.
     */
    override fun getFilterContentByType(type: BookFilterHelper.FilterType): List<LibraryBookFilterBean> {
        return when(type) {
            BookFilterHelper.FilterType.STATUS -> statusList
            BookFilterHelper.FilterType.LEVEL -> levelList
            BookFilterHelper.FilterType.SORT -> sortList
            BookFilterHelper.FilterType.TAG -> tagList
            else -> mutableListOf()
        }
    }

    /**
     * Builds the request from uid plus the status and sort values. Levels and types are added only
     * when something other than the lone all entry is picked, with each index translated to its
     * filterValue. Example: levelSet {2, 1} gives levels [4, 3].
     */
    fun fetchReqParam() : HashMap<String, Any> {
        return hashMapOf<String, Any>().also {
            it["uid"] = DataManagerV5.getMemberId()
            it["status"] = statusList[statusIndex].filterValue!!
            it["sort"] = sortList[sortIndex].filterValue!!
            // Leaving the key out is how all is expressed, and reverseFetchParamName relies on
            // that absence to write the all label.
            if (levelSet.isNotEmpty() && !(levelSet.size == 1 && levelSet.first() == 0)) {
                it["levels"] = levelSet.map { levelList[it].filterValue!! }
            }
            if (tagSet.isNotEmpty() && !(tagSet.size == 1 && tagSet.first() == 0)) {
                it["types"] = tagSet.map { tagList[it].filterValue!! }
            }
        }
    }

    /**
     * Returns the default title only when status, level and tag are all at their all entry; sort
     * has no effect on the title.
     */
    fun fetchFilterName() : String {
        return if ((levelSet.size == 1 && levelSet.first() == 0) &&
                (tagSet.size == 1 && tagSet.first() == 0) &&
                (statusIndex == 0)) {
            "全部单词"
        } else "筛选结果"
    }

    private fun checkLevelSelection(index: Int) : Boolean {
        return levelSet.contains(index)
    }

    private fun changeStatusSelection(index: Int) {
        statusIndex = index
    }

    private fun checkStatusSelection(index: Int) : Boolean {
        return index == statusIndex
    }

    private fun changeSortSelection(index: Int) {
        sortIndex = index
    }

    private fun checkSortSelection(index: Int) : Boolean {
        return index == sortIndex
    }
}

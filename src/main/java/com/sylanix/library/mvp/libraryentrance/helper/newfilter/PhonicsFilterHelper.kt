/*
 * Filters the phonics list by a selected module id and a picture book name query. Categories come
 * from setFilterList and items from cacheData, and each call replaces the previous list.
 * getFilterContent re-filters the cache each time it is called. The selected id is stored through
 * MMKVStore on every setSelection and read back at construction, defaulting to 0, which disables
 * the category filter.
 */
package com.sylanix.library.mvp.libraryentrance.helper.newfilter

import android.text.TextUtils
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

class PhonicsFilterHelper : IFilter {

    private val CAT_FILTER_KEY = "LIBRARY_PHONICS_CAT_FILTER"

    private var currentSelectionCid = MMKVStore.getValue(CAT_FILTER_KEY, 0)

    private val filterList = mutableListOf<PhonicsHomeBean>()
    private val aiDataCache = arrayListOf<PhonicsListBean>()

    private fun cacheFilterData() {
        MMKVStore.setValue(CAT_FILTER_KEY, currentSelectionCid)
    }

    private var contentFilter = ""

    override fun setContentFilter(str: String) {
        contentFilter = str
    }

    fun setFilterList(filter: List<PhonicsHomeBean>) {
        filterList.clear()
        filterList.addAll(filter)
    }

    fun cacheData(data: List<PhonicsListBean>) {
        aiDataCache.clear()
        aiDataCache.addAll(data)
    }

    /**
     * Categories are compared through id.toInt(). If nothing matches, the label is "全部"; if the
     * match has a null cat_name, the label is an empty string.
     */
    fun getSelectedContent(): String {
        return filterList.find {
            it.id.toInt() == currentSelectionCid
        }?.let { it.cat_name ?: "" } ?: "全部"
    }

    override fun checkSelection(value: Int): Boolean {
        return currentSelectionCid == value
    }

    override fun setSelection(value: Int) {
        currentSelectionCid = value
        cacheFilterData()
    }

    override fun getFilterList(): List<LibraryBookFilterBean> {
        return filterList.map {
            LibraryBookFilterBean(
                filterValue = it.id.toInt(),
                filterName = it.cat_name ?: ""
            )
        }
    }

    /**
     * Id 0 keeps all items. Any other id keeps only items whose moduleId equals it, so id 3 drops
     * an item with moduleId 4 even when its name matches. A null pictureBookName is treated as
     * empty.
     */
    fun getFilterContent(): List<PhonicsListBean> {
        return aiDataCache.filter {
            return@filter (it.pictureBookName?: "").checkStrMatch(contentFilter) &&
                    (currentSelectionCid == 0 || it.moduleId == currentSelectionCid)
        }
    }

    /**
     * 判断当前字符串是否包含另外一个字符串[filterStr]（忽略大小写，去掉末尾空格）
     *
     */
    private fun String.checkStrMatch(filterStr: String): Boolean {
        // Lowercases both sides and strips a single trailing space. A blank query such as " "
        // therefore matches everything.
        val str1 = filterStr.lowercase().removeSuffix(" ")
        if (TextUtils.isEmpty(str1)) return true
        return this.lowercase().contains(str1)
    }

    override fun getSelectIndex(): Int {
        // Returns 0 both when the first category is selected and when no category has the selected
        // id.
        return filterList.indexOfFirst { it.id.toInt() == currentSelectionCid }.coerceAtLeast(0)
    }
}

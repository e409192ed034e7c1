/*
 * Keeps the level chosen on the phonics study list and the helpers around it. onLevelClick records
 * the index and posts the chosen level bean to observers. getListData then reads that bean's id
 * and looks up the level's books in PhonicsCache. updateSubCateNum fills each level's read and
 * total counts from the same cache. The remaining methods send click statistics or load phonics
 * data into phonicsDataLatest.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.viewmodel

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.library.mvp.phonics.PhonicsCache
import com.sylanix.library.mvp.phonics.new_version.NewPhonicsViewModel
import com.sylanix.library.mvp.phonics.new_version.detail.PhonicsDetailsActivity
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListRespBean
import com.alibaba.android.arouter.launcher.ARouter

class PhonicsNewListViewModel : NewPhonicsViewModel() {

    /**
     * Stays -1 until onLevelClick runs; levelIndex returns it as is.
     */
    private var mLevelIndex = -1

    private val _selectLevelBean = OnceLiveData<PhonicsHomeBean>()

    val mSelectLevelBean: OnceLiveData<PhonicsHomeBean> = _selectLevelBean

    //跳转到绘本详情
    fun toPhonicsDetailPage(bookId: Int, levelDesc: String, position: Int) {

        // Opens the detail page by its route path and passes the book id and level description as
        // extras.
        ARouter.getInstance()
            .build("/library/book_phonics/detail")
            .withInt(PhonicsDetailsActivity.PARAM_BOOK_ID, bookId)
            .withString(PhonicsDetailsActivity.PARAM_LEVEL_DESC, levelDesc)
            .navigation()
    }


    /**
     * 分类点击
     */
    fun onLevelClick(bean: PhonicsHomeBean?, position: Int, isClick: Boolean = false) {
        mLevelIndex = position
        // The bean is marked selected before it is posted, so observers get it with isSelect
        // already true. Beans selected earlier are not reset here.
        bean?.isSelect = true
        _selectLevelBean.postValue(bean)
        if (isClick) {
            // Only the first five positions have their own event id. For example, position 2
            // reports thirdLevelLongVowelComboClick, and position 5 or higher gets the fallback
            // id.
            val eventId = when (position) {
                0 -> "firstLevelLetterClick"
                1 -> "secondLevelShortVowelComboClick"
                2 -> "thirdLevelLongVowelComboClick"
                3 -> "fourthLevelConsonantClusterClick"
                4 -> "fifthLevelLetterGroupClick"
                else -> "未知"
            }
            report(eventId, bean?.cat_name ?: "", bean?.cat_name + "点击")
        }
    }

    val levelIndex: Int
        get() = mLevelIndex

    fun getListData(): MutableList<PhonicsListBean>? {
        // When no level is selected, the id falls back to 0 and the cache is read under key 0.
        val cid = _selectLevelBean.value?.id?.toInt() ?: 0
        return getListByCid(cid);
    }

    /**
     * 按 cid 从缓存获取绘本列表
     */
    fun getListByCid(cid: Int): MutableList<PhonicsListBean>? {
        // The cache entry is cast to the book list type, and a missing key gives null.
        return PhonicsCache.map[cid] as MutableList<PhonicsListBean>?
    }

    fun updateSubCateNum(list: MutableList<PhonicsHomeBean>?) {
        list?.forEach {
            val listByCid = getListByCid(it.id.toInt())
            // Example: a level with 5 cached books, 2 of them with readStatus 1, gets bookNum 5
            // and readNum 2. A level with no cache entry gets 0 and 0.
            val integer = listByCid?.count { it1 -> it1.readStatus == 1 }
            it.bookNum = listByCid?.size ?: 0
            it.readNum = integer ?: 0

        }
    }

    fun addPhonicsBookClickPoint(bean: PhonicsListBean) {
        var is_free = ""
        // A useType other than 0 or 1 leaves book_isfree as an empty string.
        if (bean.useType == 0) {
            is_free = "Free"
        } else if (bean.useType == 1) {
            is_free = "SVIP"
        }
        val map = mutableMapOf(
            "book_id" to "${bean.id}", "book_level" to (bean.moduleShortName
                ?: ""),// 绘本所属的level
            "book_name" to (bean.pictureBookName ?: ""),
            "book_theme" to (bean.themeDesc
                ?: "无"),// 绘本所属的主题
            "book_isfree" to is_free,
            "book_isdone" to if (bean.readStatus == 1) "已完成" else "未完成"
        )

        StatisticsHelper.getHelper()
            .customEventTrack("libraryPhonicsBookClick", "点击自然拼读的绘本", map)
    }

    fun reportClick(entranceName: String, unlock: Int, bean: PhonicsListBean) {
        // Unlike addPhonicsBookClickPoint, book_level here comes from lowerLevelDesc. An unlock
        // value of 0 is reported as locked, and any other value as unlocked.
        val map = mutableMapOf(
            "book_id" to "${bean.id}",
            "book_level" to "${bean.lowerLevelDesc ?: ""}",
            "book_name" to "${bean.pictureBookName ?: ""}",
            "lock_status" to if (unlock == 0) "未解锁" else "已解锁",
            "entrance_describe" to entranceName,
        )
        StatisticsHelper.getHelper()
            .customEventTrack(
                "phonicsBookClick",
                "自然拼读绘本点击",
                map
            )
    }

    fun getTotalPhonics() {
        // If the call fails, null is posted to phonicsDataLatest. A successful call that returns
        // null posts nothing.
        dispatchLaunch(onError = {
            phonicsDataLatest.postValue(null)
        }) {
            val await = mRepository.getPhonicList().await()
            await?.let { phonicsDataLatest.postValue(it) }
        }
    }

    fun getPhonicsBookByLatest() {
        dispatchLaunch(onError = {
            phonicsDataLatest.postValue(null)
        }) {
            // Same flow as getTotalPhonics but fetches the latest-read list, with an empty error
            // callback passed to await.
            val await = mRepository.getPhonicListByLatestRead().await(error = { _, _, _ ->
            })
            await?.let { phonicsDataLatest.postValue(it) }
        }
    }
}

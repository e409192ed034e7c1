/*
 * Loads phonics categories from the repository, gives five base categories short stage labels, and
 * publishes the result through homeList. getPhonicsSort combines that published list with
 * PhonicsCache to build three entry cards carrying book counts, read counts and level labels.
 * toListPage opens the list screen for a chosen category and then reports the click.
 * getPhonicsSort and getBaseSubCats both read homeList.value, so they yield empty results until
 * getPhonicsCat has posted a list.
 */
package com.sylanix.library.mvp.phonics.new_version.home.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.ktx.net.await
import com.sylanix.library.mvp.phonics.PhonicsCache
import com.sylanix.library.mvp.phonics.home.data.PhonicsCid
import com.sylanix.library.mvp.phonics.new_version.NewPhonicsViewModel
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.NewPhonicsListActivity
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

/**
 * 自拼阅读 ----> 主页面 ViewModel .
 */
class NewHomePhonicsViewModel : NewPhonicsViewModel() {

    private val _homeList = MutableLiveData<List<PhonicsHomeBean>?>()
    /**
     * homeList is the same MutableLiveData instance as _homeList, typed as mutable, so callers
     * outside the class can also set its value.
     */
    val homeList: MutableLiveData<List<PhonicsHomeBean>?> = _homeList

    fun getPhonicsCat() {
        dispatchLaunch {
            // The error lambda forwards the error code and message to mVMError when it is set.
            val list = mRepository.getPhonicsCats().await(error = { _, i, s ->
                mVMError?.onError(i, s)
            })
            // Beans are changed in place; an id outside the five base categories keeps whatever
            // shortCatName it already had.
            list?.onEach { bean ->
                when (bean.id.toInt()) {
                    PhonicsCid.FIRST_CHARACTER.value -> {
                        bean.shortCatName = "一阶"
                    }
                    PhonicsCid.SECOND_VOWEL.value -> {
                        bean.shortCatName = "二阶"
                    }
                    PhonicsCid.THIRD_LONG_VOWEL.value -> {
                        bean.shortCatName = "三阶"
                    }
                    PhonicsCid.FORTH_CONSONANT.value -> {
                        bean.shortCatName = "四阶"
                    }
                    PhonicsCid.FIFTH_LETTER.value -> {
                        bean.shortCatName = "五阶"
                    }
                }
            }
            // postValue delivers the list to observers asynchronously, and a null list is posted
            // as well, which clears homeList.
            _homeList.postValue(list)
        }
    }

    fun toListPage(activity: Activity?, cid: Int, catName: String) {
        activity?.let { context ->
            val intent = ARouterURI.formatIntent("phonics", "/phonics_list", null, false)
            intent.putExtra(NewPhonicsListActivity.PARAM_CAT_CID, cid)
            intent.putExtra(NewPhonicsListActivity.PARAM_CAT_NAME, catName)
            // The sub-category list is non-empty only when cid is the base category; see
            // getBaseSubCats.
            intent.putParcelableArrayListExtra(NewPhonicsListActivity.PARAM_SUB_CATS, getBaseSubCats(cid))
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
        // The click is reported even when activity is null and no screen opens.
        reportClickEvent(cid)
    }

    /**
     * Returns the base, frequent and reading entries found in homeList, in homeList order, after
     * updating their counts and level labels in place.
     */
    fun getPhonicsSort(): List<PhonicsHomeBean> {
        val homeAllList = homeList.value?.filter {
            it.id.toInt() == PhonicsCid.ZRPD_BASE.value ||
                    it.id.toInt() == PhonicsCid.ZRPD_FREQUENT.value ||
                    it.id.toInt() == PhonicsCid.ZRPD_READING.value
        }?.toMutableList()
        val baseTotalList = mutableListOf<PhonicsListBean>()
        homeList.value?.forEach {
            // Base children are matched by fatherid, so any child category counts here, not only
            // the five fixed ids used in getBaseSubCats.
            if (it.fatherid.toInt() == PhonicsCid.ZRPD_BASE.value) {
                // Example: two children with cached lists of 3 and 4 books, of which 2 have
                // readStatus 1, give the base entry bookNum 7 and readNum 2.
                baseTotalList.addAll(PhonicsCache.map[it.id.toInt()] ?: emptyList())
            }
        }
        homeAllList?.firstOrNull {
            it.id.toInt() == PhonicsCid.ZRPD_BASE.value
        }?.also {
            it.bookNum = baseTotalList.size
            it.readNum = baseTotalList.filter { bean -> bean.readStatus == 1 }.size
            it.level = "一阶 - 五阶"
        }

        homeAllList?.firstOrNull {
            it.id.toInt() == PhonicsCid.ZRPD_FREQUENT.value
        }?.also {
            val frequentList = PhonicsCache.map[PhonicsCid.ZRPD_FREQUENT.value] ?: emptyList()
            it.bookNum = frequentList.size
            it.readNum = frequentList.filter { bean -> bean.readStatus == 1 }.size
            it.level = "六阶"
        }

        homeAllList?.firstOrNull {
            it.id.toInt() == PhonicsCid.ZRPD_READING.value
        }?.also {
            val readingList = PhonicsCache.map[PhonicsCid.ZRPD_READING.value] ?: emptyList()
            it.bookNum = readingList.size
            it.readNum = readingList.filter { bean -> bean.readStatus == 1 }.size
            it.level = "七阶"
        }

        // Returns an empty list when homeList holds no value.
        return homeAllList ?: emptyList()
    }

    private fun getBaseSubCats(clickCid: Int): ArrayList<PhonicsHomeBean> {
        // Only the base cid gets its five stage categories; every other cid gets an empty list.
        val list = if (clickCid == PhonicsCid.ZRPD_BASE.value) ArrayList(
            homeList.value?.filter {
                it.id.toInt() == PhonicsCid.FIRST_CHARACTER.value ||
                        it.id.toInt() == PhonicsCid.SECOND_VOWEL.value ||
                        it.id.toInt() == PhonicsCid.THIRD_LONG_VOWEL.value ||
                        it.id.toInt() == PhonicsCid.FORTH_CONSONANT.value ||
                        it.id.toInt() == PhonicsCid.FIFTH_LETTER.value
            } ?: ArrayList<PhonicsHomeBean>()
        ) else ArrayList()
        return list
    }

    private fun reportClickEvent(cid: Int) {
        // Any cid other than the three entry categories reports nothing.
        when (cid) {
            PhonicsCid.ZRPD_BASE.value -> {
                report("phonicsBasementClick", "自拼基础点击", "自拼基础点击")
            }
            PhonicsCid.ZRPD_FREQUENT.value -> {
                report("twoHundredTwentyFrequentlyWordsClick", "220词入口点击", "220高频词入口点击")
            }
            PhonicsCid.ZRPD_READING.value -> {
                report("autonomousReadingClick", "自主阅读入口点击", "自主阅读入口点击")
            }
        }
    }
}

/*
 * Supplies the fixed list of picture-book categories for each tab and tracks which category is
 * selected. getPageData records the tab, builds that tab's list and posts it along with its first
 * entry as the current type, which starts as RAZ; setCurrentType changes the selection afterwards.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.view.TabType

class RecentFragmentContainerVM : BaseViewModel<BaseRepository>() {

    override fun initRepository(): BaseRepository {
        return BaseRepository()
    }

    private val _pageData: MutableLiveData<List<PictureBookType>> = MutableLiveData()
    val pageData: LiveData<List<PictureBookType>> = _pageData

    private val _currentType: MutableLiveData<PictureBookType> = MutableLiveData(PictureBookType.RAZ)
    val currentType: LiveData<PictureBookType> = _currentType

    var tabType: TabType = TabType.RECENT_READ
        private set

    fun getPageData(type: TabType) {
        tabType = type
        val data = arrayListOf<PictureBookType>()
        when (type) {
            TabType.RECENT_READ -> {
                data.addAll(recentRead())
            }
            TabType.MY_WORKS -> {
                data.addAll(myWorks())
            }
            TabType.MY_FAVORITE -> {
                data.addAll(myFavorite())
            }
        }
        // postValue delivers later on the main thread, so reads of pageData or currentType right
        // after this call can still show the previous tab.
        _pageData.postValue(data)
        // Each tab change resets the selection to the list's first entry, and an empty list would
        // throw here, so every builder must return at least one type.
        _currentType.postValue(data[0])
    }

    private fun myFavorite(): List<PictureBookType> {
        val data = arrayListOf<PictureBookType>()
        data.add(PictureBookType.RAZ)
        data.add(PictureBookType.Cambridge)
        data.add(PictureBookType.ChineseCulture)
        data.add(PictureBookType.ShakespeareBook)

        return data
    }

    private fun myWorks(): List<PictureBookType> {
        val data = arrayListOf<PictureBookType>()
        data.add(PictureBookType.RAZ)
        data.add(PictureBookType.Phonics)
        data.add(PictureBookType.Cambridge)
        data.add(PictureBookType.ChineseCulture)
        data.add(PictureBookType.ShakespeareBook)

        return data
    }

    private fun recentRead(): List<PictureBookType> {
        return PictureBookType.entries
    }

    fun setCurrentType(type: PictureBookType) {
        _currentType.postValue(type)
    }
}

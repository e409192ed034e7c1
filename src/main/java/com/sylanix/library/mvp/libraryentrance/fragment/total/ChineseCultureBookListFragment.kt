/*
 * Loads the Cambridge book list through BookCacheManager, filtered by the cambridgeFilter of the
 * activity-scoped LibEntranceVm. Both requestData and filter changes go through requestBookData,
 * which reads the filter first, filters on the IO dispatcher, then on Main reports the count to
 * the view model before refreshing the list.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.bookcache.BookCacheManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.BaseLatestReadFragment
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChineseCultureBookListFragment : BaseLatestReadFragment() {

    val vm: LibEntranceVm by lazy { ViewModelProvider(requireActivity()).get(LibEntranceVm::class.java) }

    /**
     * Raised again whenever the view model emits "onStop" and reset by requestData, so at most one
     * forced reload follows each stop.
     */
    private var forceRefresh = true
    private var firstIn = true

    override fun getReq(): BookListReqV5 = BookListReqV5()

    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        // Reacts only to a ChineseCulture change or a null type meaning all filters; the request
        // waits for the resumed state and never forces.
        if (type == null || type == PictureBookType.ChineseCulture) lifecycleScope.launchWhenResumed { requestBookData(false) }
    }

    private fun getFilterReq(): BookListReqV5 {
        return vm.cnCultureFilter.getFilterReq()
    }

    override fun requestData() {
        // The first call forces a refresh because firstIn is still true; both fields are cleared
        // before the request, so a repeat call reuses the cache.
        val firstIn = firstIn
        val forceRefresh = (forceRefresh) || firstIn
        this.forceRefresh = false
        this.firstIn = false
        requestBookData(forceRefresh, firstIn)
    }

    private fun requestBookData(forceRefresh: Boolean, showTotoLoading: Boolean = false) {
        // The filter is captured on the caller's thread before launching, so the background
        // filtering uses the filter as it was at call time.
        val filterReq = getFilterReq()
        lifecycleScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                BookCacheManager.filterCnCultureBOok(filterReq, forceRefresh)
            }
            vm.onContentNumChange(PictureBookType.ChineseCulture, list.size)
            refreshDataAndView(list)
        }
    }

    override fun observeData() {
        vm.lifecycleChangeEvent.observe(viewLifecycleOwner, Observer {
            if(it == "onStop") {
                forceRefresh = true
            }
        })
    }
}

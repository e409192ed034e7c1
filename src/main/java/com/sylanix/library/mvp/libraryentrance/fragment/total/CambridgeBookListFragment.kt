/*
 * Loads the Chinese-culture book list through BookCacheManager, filtered by the cnCultureFilter of
 * the activity-scoped LibEntranceVm. Both requestData and filter changes go through
 * requestBookData, which reads the filter first, filters on the IO dispatcher, then on Main
 * reports the count to the view model before refreshing the list.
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

class CambridgeBookListFragment : BaseLatestReadFragment() {

    val vm: LibEntranceVm by lazy { ViewModelProvider(requireActivity()).get(LibEntranceVm::class.java) }

    /**
     * Set by the "onStop" observer in observeData and cleared by requestData, so only the first
     * request after a stop forces a cache reload.
     */
    private var forceRefresh = true
    private var firstIn = true

    override fun getReq(): BookListReqV5 = BookListReqV5()

    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        // A null type reloads every list; launchWhenResumed defers the reload until the fragment
        // is resumed, and these reloads never force a refresh.
        if (type == null || type == PictureBookType.Cambridge) lifecycleScope.launchWhenResumed { requestBookData(false) }
    }

    private fun getFilterReq(): BookListReqV5 {
        return vm.cambridgeFilter.getFilterReq()
    }

    override fun requestData() {
        // Local copies are taken before both fields are cleared, so the first call passes true for
        // both arguments and later calls force only after an "onStop".
        val firstIn = firstIn
        val forceRefresh = (forceRefresh) || firstIn
        this.forceRefresh = false
        this.firstIn = false
        requestBookData(forceRefresh, firstIn)
    }

    private fun requestBookData(forceRefresh: Boolean, showTotoLoading: Boolean = false) {
        val filterReq = getFilterReq()
        lifecycleScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                BookCacheManager.filterCambridgeBook(filterReq, forceRefresh)
            }
            vm.onContentNumChange(PictureBookType.Cambridge, list.size)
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

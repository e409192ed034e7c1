/*
 * Loads the filtered RAZ picture book list and hands it to the base fragment's refreshDataAndView.
 * Each load takes its filter request from the activity-scoped LibEntranceVm, runs
 * BookCacheManager.filterBook on the IO dispatcher, reports the count to the vm, then refreshes
 * the list on Main. Two flags decide when the cache is bypassed: the first request and the first
 * request after an "onStop" event force a refresh, while filter changes never do.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.bookcache.BookCacheManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.ktx.extension.dismissToToLoadingDialog
import com.sylanix.ktx.extension.showToToLoadingDialog
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.BaseLatestReadFragment
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BookListFragment : BaseLatestReadFragment() {

    /**
     * Scoped to the activity, so filter state and events are shared with other fragments of that
     * activity.
     */
    val vm by lazy {
        ViewModelProvider(requireActivity()).get(LibEntranceVm::class.java)
    }

    private var firstIn = true
    private var forceRefresh = true

    override fun getReq() = BookListReqV5()

    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        // A null type counts as a change that affects this list too.
        if (type == null || type == PictureBookType.RAZ) {
            lifecycleScope.launchWhenResumed {
                requestBookData(false)
            }
        }
    }

    /**
     * Subclasses can override this to supply their own filter request.
     */
    open fun getFilterReq(): BookListReqV5 {
        return vm.razBookFilter.getFilterReq()
    }

    private fun requestBookData(forceRefresh: Boolean, showTotoLoading: Boolean = false) {
        val req = getFilterReq()
        lifecycleScope.launch(Dispatchers.Main) {
            if (showTotoLoading) {
                showToToLoadingDialog(0.6F)
            }
            val bookList = withContext(Dispatchers.IO) {
                BookCacheManager.filterBook(req, forceRefresh)
            }
            // The count is reported before the list is refreshed.
            vm.onContentNumChange(PictureBookType.RAZ, bookList.size)
            if (showTotoLoading) {
                vm.showGuide.postValue(true)
                dismissToToLoadingDialog(0.6F)
            }
            refreshDataAndView(bookList)
        }
    }

    override fun requestData() {
        // Flags are read before being cleared, so the first call gives refresh true with the
        // dialog, and a later call without onStop gives false, false.
        val wasFirstIn = firstIn
        val refresh = forceRefresh || wasFirstIn
        forceRefresh = false
        firstIn = false
        // The loading dialog is only shown on the first request
        requestBookData(refresh, wasFirstIn)
    }

    override fun observeData() {
        vm.lifecycleChangeEvent.observe(viewLifecycleOwner) {
            if (it == "onStop") {
                forceRefresh = true
            }
        }
    }
}

/*
 * Loads Shakespeare books through BookCacheManager on the IO dispatcher, using the filter request
 * from the activity-shared LibEntranceVm. It then reports the count to the vm and renders the
 * list. requestData decides whether the cache is bypassed. Filter changes reload without forcing,
 * and they wait until the fragment is resumed.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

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

class ShakespeareBookListFragment : BaseLatestReadFragment() {

    val vm by lazy { ViewModelProvider(requireActivity())[LibEntranceVm::class.java] }
    /**
     * Both flags start true, so the first requestData forces a refresh.
     */
    private var firstIn = true
    private var forceRefresh = true

    override fun getReq() = BookListReqV5()

    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        if (type == null || type == PictureBookType.ShakespeareBook)
            lifecycleScope.launchWhenResumed { requestBookData(false) }
    }

    private fun getFilterReq() = vm.shakespeareBookFilter.getFilterReq()

    private fun requestBookData(forceRefresh: Boolean, showTotoLoading: Boolean = false) {
        val req = getFilterReq()
        // Any exception is printed and the view keeps its previous content and count.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val cache = withContext(Dispatchers.IO) { BookCacheManager.filterShakespeare(req, forceRefresh) }
                vm.onContentNumChange(PictureBookType.ShakespeareBook, cache.size)
                refreshDataAndView(cache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun requestData() {
        // On the first call, both flags are true and the load is forced. On later calls both are
        // false and the cache is used. After an onStop event sets forceRefresh, the next call is
        // forced again.
        val wasFirstIn = firstIn
        val showLoading = forceRefresh || wasFirstIn
        forceRefresh = false
        firstIn = false
        requestBookData(showLoading, wasFirstIn)
    }

    override fun observeData() {
        // Only the value "onStop" sets the flag; other events are ignored.
        vm.lifecycleChangeEvent.observe(viewLifecycleOwner) { if (it == "onStop") forceRefresh = true }
    }
}

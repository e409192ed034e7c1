/*
 * Shows a five-column grid of books for a request that each subclass supplies through getReq. The
 * book list is fetched through a fragment-scoped LatestReadBookVm each time the fragment resumes.
 * The observed result replaces the shared bookList, updates the total-count text and switches
 * between the grid and the no-data view. Item taps are debounced before being passed to
 * BookClickHelper.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.mvp.libraryentrance.adapter.latestread.PictureBooksAdapter
import com.sylanix.library.mvp.libraryentrance.helper.BookClickHelper
import com.sylanix.library.mvp.libraryentrance.vm.LatestReadBookVm

abstract class BaseLatestReadFragment :
    BaseRecycleViewTopFragment<FragmentLatestReadBookBinding>() {
    /**
     * Scoped to this fragment, so every instance gets its own view model and its own bookListData.
     */
    protected val latestReadVm: LatestReadBookVm by lazy {
        ViewModelProvider(this)[LatestReadBookVm::class.java]
    }

    abstract fun getReq(): BookListReqV5

    /**
     * The adapter is built on this same list object, so updates must clear and refill it in place
     * rather than assign a new list.
     */
    private val bookList = mutableListOf<BookBeanV5>()
    override fun getRecycleView(): RecyclerView {
        return binding.bookListRec
    }

    override fun getTopView(): View {
        return binding.ivTop
    }

    /**
     * Lazy so that requireContext runs only once the fragment is attached; the first access is in
     * initBookDataView.
     */
    private val booksAdapter by lazy {
        PictureBooksAdapter(requireContext(), bookList).also { adapter ->
            adapter.setOnItemClickListener { _, view, position ->
                adapter.getItemData(position)?.let {
                    // A repeat tap inside the debounce window is dropped here, before any
                    // navigation starts.
                    if (NoDoubleClickUtils.isDoubleClick()) return@setOnItemClickListener
                    BookClickHelper.onBookClick(it, requireContext())
                }
            }
        }
    }


    override fun getContentLayoutId() = R.layout.fragment_latest_read_book

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBookDataView()
        observeData()
    }

    private fun initBookDataView() {
        binding.bookListRec.apply {
            adapter = booksAdapter
            // Five fixed columns, vertical and not reversed, so twelve books fill two full rows
            // and two cells of a third.
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(
                this.context,
                5,
                androidx.recyclerview.widget.GridLayoutManager.VERTICAL,
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list can change after the user returns from reading a
        // book.
        requestData()
    }

    open fun requestData() {
        Log.e("BaseLatestReadFragment", "vm:${latestReadVm} " + " class:$this")
        latestReadVm.getBookList(getReq())
    }

    protected open fun observeData() {
        // Bound to viewLifecycleOwner, so it must be called after super.onViewCreated, and the
        // observer is removed when the view is destroyed.
        latestReadVm.bookListData.observe(this@BaseLatestReadFragment.viewLifecycleOwner) {
            // A null list is treated as empty and ends with the no-data view shown.
            refreshDataAndView(it.list ?: emptyList())
        }
    }

    fun refreshDataAndView(data: List<BookBeanV5>) {
        bookList.clear()
        bookList.addAll(data)
        // The size is passed to the library_book_unit format string, so three books format it with
        // 3.
        binding.tvTotal.text =
            getString(R.string.library_book_unit).format(
                bookList.size
            )
        booksAdapter.notifyDataSetChanged()
        // Exactly one of the no-data view and the grid is visible after each refresh.
        binding.noDataView.isVisible = bookList.isEmpty()
        binding.bookListRec.isVisible = !bookList.isEmpty()
    }
}

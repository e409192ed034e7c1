/*
 * Lists one user's books for a single picture-book type taken from the fragment arguments, with a
 * favorite flag choosing the mode. requestData and the read-only checkbox both build a
 * BookListReqV6 from the current user, the checkbox state, the flag and the type's level. Both
 * send it to latestReadVm.getBookListV6 and differ only in its boolean second argument.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

class MyRecentBooks : BaseLatestReadFragment() {
    private val bookType: PictureBookType by lazy {
        // A missing argument, or one of another type, falls back to RAZ.
        arguments?.getSerializable("bookType") as? PictureBookType ?: PictureBookType.RAZ
    }

    private val favorite: Int by lazy {
        // getInt returns 0 when the key is absent, and the elvis operator covers null arguments.
        arguments?.getInt("favorite") ?: 0
    }

    override fun getReq(): BookListReqV5 {
        val userInfo = DataManager.getUserInfo()
        return BookListReqV5(
            uid = userInfo?.member_id ?: 0,
            favourite = 2
        )
    }
    override fun requestData() {
        latestReadVm.getBookListV6(getRequest(), false)
    }

    private fun getRequest(): BookListReqV6 {
        // A checked box sends status 1 and an unchecked box sends status 0.
        val readOnly = if (binding.cbReadOnly.isChecked) 1 else 0
        val userInfo = DataManager.getUserInfo()
        // uid is 0 when DataManager has no user info.
        return BookListReqV6(
            uid = userInfo?.member_id ?: 0,
            status = readOnly,
            favourite = favorite,
            level = bookType.requestLevel
        )
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvTopLay.isVisible = true
        // The read-only checkbox appears only when favorite is 2. Pages built with 1 keep it
        // hidden.
        binding.cbReadOnly.isVisible = favorite == 2
        // Each toggle requests the list again, passing true where requestData passes false.
        binding.cbReadOnly.setOnCheckedChangeListener { _, _ ->
            latestReadVm.getBookListV6(getRequest(), true)
        }
        // Flag 2 shows the recent-reading tips, and any other value shows the favorite tips.
        binding.noDataView.tips = if (favorite == 2) getString(R.string.library_recent_no_data_tips) else getString(R.string.library_favorite_no_data_tips)
        binding.noDataView.icRes = R.mipmap.library_recent_read_no_data_icon
        binding.noDataView.tipsTextView.setTextColor(Color.parseColor("#E5BB816E"))
    }

    companion object {
        const val PARAM_KEY_BOOK_TYPE = "bookType"
        const val PARAM_KEY_FAVORITE = "favorite"

        /**
         * The bundle is written under the same keys that the lazy bookType and favorite fields
         * read back.
         */
        fun newInstance(bookType: PictureBookType, favorite: Int): MyRecentBooks {
            val books = MyRecentBooks()
            val bundle = Bundle()
            bundle.putSerializable("bookType", bookType)
            bundle.putInt("favorite", favorite)
            books.arguments = bundle
            return books
        }

    }
}

package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

/**
 * A library list page: its list (getRecycleView) and a "back to top" button (getTopView) that
 * shows once the list is scrolled and scrolls it back. The main page hands filter changes on to
 * each page (onFilterChangeAndRefresh).
 */
abstract class BaseRecycleViewTopFragment<VB : ViewDataBinding> : BaseVBFragment<VB>() {

    abstract fun getRecycleView(): RecyclerView

    abstract fun getTopView(): View

    open fun onFilterChangeAndRefresh(type: PictureBookType?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val top = getTopView()
        top.visibility = View.GONE
        top.setOnClickListener { getRecycleView().scrollToPosition(0) }
        getRecycleView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                top.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        })
    }
}

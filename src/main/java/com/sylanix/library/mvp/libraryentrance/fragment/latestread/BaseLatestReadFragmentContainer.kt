/*
 * Hosts a vertical menu of PictureBookType entries beside a pager of child fragments that
 * subclasses create from the same list. initEvent observes the container view model's page data,
 * then copies it into leftMenuData, rebuilds fragmentList and installs a new pager adapter. A tap
 * on a menu item sets the current type in the view model, and the currentType observer moves the
 * pager to that type's index. The two lists are matched by position, so createFragments is
 * expected to return one fragment per type, in order.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentContainerLatestReadBookBinding
import com.sylanix.library.mvp.libraryentrance.adapter.RecentReadContainerFilterAdapter
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.vm.RecentFragmentContainerVM
import com.sylanix.library.view.TabType

abstract class BaseLatestReadFragmentContainer :
    BaseVBFragment<FragmentContainerLatestReadBookBinding>() {

    /**
     * Scoped to the container, so the menu and the selected type survive only as long as this
     * fragment.
     */
    private val containerVM: RecentFragmentContainerVM by lazy {
        ViewModelProvider(this)[RecentFragmentContainerVM::class.java]
    }
    protected val fragmentList = mutableListOf<Fragment>()

    protected val leftMenuData = mutableListOf<PictureBookType>()

    override fun getContentLayoutId(): Int = R.layout.fragment_container_latest_read_book

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Skips setting up the menu when the fragment has no host activity.
        if (activity == null) {
            return
        }
        binding.bookLatestReadType.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        // The order matters: the menu list and adapter are refreshed first, then the fragments are
        // rebuilt, then the pager is reset to use them.
        containerVM.pageData.observe(this) {
            leftMenuData.clear()
            // A null emission throws here instead of clearing the menu.
            leftMenuData.addAll(it!!)
            menuAdapter.notifyDataSetChanged()
            onLeftMenuDataChanged(it)
            initReadMenuChildFragment()
        }
        containerVM.currentType.observe(this) {
            onSelectedTypeChanged(it!!)
        }
        // The request is issued only after both observers are registered, so its result reaches
        // them.
        containerVM.getPageData(getTabType())
    }

    open fun onSelectedTypeChanged(type: PictureBookType) {
        // The lookup uses equals. A type missing from the menu gives -1, which fails the range
        // check and leaves the page unchanged; an index beyond the fragment count is ignored in
        // the same way.
        val index = leftMenuData.indexOf(type)
        if (index in 0..<fragmentList.size) {
            binding.noneVpLatestRead.setCurrentItem(index, false)
        }
    }

    open fun onLeftMenuDataChanged(data: List<PictureBookType>) {
        fragmentList.clear()
        fragmentList.addAll(createFragments(data))
    }

    protected abstract fun createFragments(data: List<PictureBookType>): List<Fragment>

    private val menuAdapter by lazy {
        RecentReadContainerFilterAdapter(requireContext(), leftMenuData).apply {
            setOnItemClickListener { _, itemView, position ->
                val pictureBookType = leftMenuData[position]
                containerVM.setCurrentType(pictureBookType)
                // The selection is stored on the adapter as well as in the view model.
                currentType = pictureBookType
                StatisticsHelper.getHelper().customEventTrack(
                    "RecentlyReadClick",
                    "在最近阅读切换",
                    mapOf("book_type" to pictureBookType.typeName, "study_type" to getTabType().tabName)

                )
            }
        }
    }

    private fun initReadMenuChildFragment() {
        binding.noneVpLatestRead.apply {
            // Keeps every page alive; with four types the limit is four.
            offscreenPageLimit = fragmentList.size
            adapter = MyFragmentPagerAdapter(
                childFragmentManager,
                fragmentList
            )
        }
        // An out-of-range default falls back to the first page; for example, 7 with three pages
        // shows page 0.
        val showIndex = arguments?.getInt("key_default_index", 0) ?: 0
        binding.noneVpLatestRead.setCurrentItem(if (
            showIndex in 0..<fragmentList.size
        )showIndex else 0, false)
    }

    class MyFragmentPagerAdapter(fm: FragmentManager?, private val fragments: List<Fragment>) :
        FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * Used both to request the page data and as study_type in the click statistics.
     */
    protected abstract fun getTabType(): TabType
}

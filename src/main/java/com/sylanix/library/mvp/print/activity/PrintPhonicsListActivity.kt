/*
 * Shows five phonics levels as tabs over a pager, with one fragment per level, each fed one list
 * from the loaded ResPhonicsPrint. The view model supplies the data through dataLiveData and the
 * print button's enabled state through btnStatusLiveData. Printing reads the current fragment's
 * sorted selection, marks those items printed, stores their ids per level through PrintHelper,
 * refreshes the page and opens the preview. Data is requested in initData and again on every later
 * resume, so printed marks reload when the user returns.
 */
package com.sylanix.library.mvp.print.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.sylanix.businesslib.ForceHorizontalCustomAdapt
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPrintPhonicsListBinding
import com.sylanix.library.mvp.print.PrintHelper
import com.sylanix.library.mvp.print.PrintTracker
import com.sylanix.library.mvp.print.adapter.PrintPhonicsPageAdapter
import com.sylanix.library.mvp.print.entity.ResPhonicsPrint
import com.sylanix.library.mvp.print.fragment.PrintPhonicsListFragment
import com.sylanix.library.mvp.print.vm.PrintPhonicsListViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PrintPhonicsListActivity :
    UIBaseVBActivity<ActivityPrintPhonicsListBinding, PrintPhonicsListViewModel>(),
    ForceHorizontalCustomAdapt {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.activity_print_phonics_list)

    /**
     * 入口，用于埋点
     */
    private var entrance: String? = null

    /**
     * getFragment can return null, so every caller here skips a page whose fragment is not
     * available.
     */
    private val adapter: PrintPhonicsPageAdapter by lazy {
        PrintPhonicsPageAdapter(this)
    }

    /**
     * Each tab inflates its own custom view and sets tvTitle from the position, so tab titles
     * follow the same 0–4 order as the pages.
     */
    private val tabMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpBookList
        ) { tab, position ->
            tab.setCustomView(R.layout.layout_print_phonisc_tab_item)
            tab.customView?.let {
                val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = getTabTitleByPosition(position)
            }
        }
    }

    // The first resume skips reloading because initData already requests the data
    private var isFirst = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            btnBack.onceClick {
                finish()
            }
            llPrint.onceClick {
                // If no tab selection has set entrance yet, the default label is used. Tracking
                // fires before the checks below, so a missing fragment or selection still logs a
                // click but opens nothing.
                val from = entrance ?: "字母学习"
                PrintTracker.trackPhonicsClickprintview(from)
                val fragment = adapter.getFragment(vpBookList.currentItem) ?: return@onceClick
                val itemList = fragment.getSortSelectItem() ?: return@onceClick
                // Positions 0–4 match the list order in setAdapter. For example, on position 2
                // with selected ids 7 and 9, {"7","9"} is stored through setPrintedLongVowelIds.
                // Any other position skips the marking, but the preview still opens.
                when (binding.vpBookList.currentItem) {
                    0 -> {
                        itemList.forEach { it.isPrinted = true }
                        PrintHelper.setPrintedFirstCharacterIds(itemList.map { it.id.toString() }
                            .toSet())
                    }
                    1 -> {
                        itemList.forEach { it.isPrinted = true }
                        PrintHelper.setPrintedSecondVowelIds(itemList.map { it.id.toString() }
                            .toSet())
                    }
                    2 -> {
                        itemList.forEach { it.isPrinted = true }
                        PrintHelper.setPrintedLongVowelIds(itemList.map { it.id.toString() }
                            .toSet())
                    }
                    3 -> {
                        itemList.forEach { it.isPrinted = true }
                        PrintHelper.setPrintedConsonantIds(itemList.map { it.id.toString() }
                            .toSet())
                    }
                    4 -> {
                        itemList.forEach { it.isPrinted = true }
                        PrintHelper.setPrintedFifthLetterIds(itemList.map { it.id.toString() }
                            .toSet())
                    }
                }

                // This redraws the page so the new isPrinted flags show before the preview starts.
                adapter.getFragment(vpBookList.currentItem)?.notifyDataSetChanged()

                PrintPreviewActivity.start(this@PrintPhonicsListActivity, ArrayList(itemList), from)
            }
            vpBookList.adapter = adapter
            // Swiping is off, so pages change only through tabs and the listener below sees every
            // switch.
            vpBookList.isUserInputEnabled = false
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also {
                        // tab is the newly selected one, so this clears the selection of the page
                        // being entered.
                        adapter.getFragment(it.position)?.clearSelectItem()
                    }
                    // A null tab counts as position 0. Because the title is never null, tracking
                    // fires on every selection.
                    entrance = getTabTitleByPosition(tab?.position ?: 0)
                    entrance?.also {
                        PrintTracker.trackClickprintphonicstype(it)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            // attach runs after the pager adapter is set; TabLayoutMediator throws if the pager
            // has no adapter at that point.
            tabMediator.attach()
            tabLayout.visible()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.getData()
        vm.dataLiveData.observe(this) {
            // On a null result, the pages keep whatever data they already showed.
            if (it == null) {
                ToastUtil.show(this, "获取数据失败，请重试")
                return@observe
            }
            setAdapter(it)
        }

        vm.btnStatusLiveData.observe(this) {
            binding.llPrint.isEnabled = it
        }

    }

    /**
     * The order of this list fixes each level's tab position. The data goes to the adapter, and is
     * also pushed straight into each fragment that already exists; null fragments are skipped.
     */
    private fun setAdapter(res: ResPhonicsPrint) {
        val list = mutableListOf(
            res.letters,
            res.vowels,
            res.longVowels,
            res.consonants,
            res.fifthLetters
        )
        adapter.setData(list)
        list.forEachIndexed { index, items ->
            val fragment = adapter.getFragment(index)
            fragment?.updateData(items)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows initData's request, so only later resumes reload, for example
        // when returning from the preview.
        if (isFirst.not()) {
            vm.getData()
        }
        isFirst = false
    }

    private fun getTabTitleByPosition(position: Int): String {
        return when (position) {
            0 -> getString(R.string.print_first_level)
            1 -> getString(R.string.print_second_level)
            2 -> getString(R.string.print_third_level)
            3 -> getString(R.string.print_fourth_level)
            4 -> getString(R.string.print_fifth_level)
            else -> ""
        }
    }

    override fun getSizeInDpNormal(): Float {
        return 375f
    }

    /**
     * Together with the 375 returned above, this makes adaptation follow width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrintPhonicsListActivity::class.java)
            // This limits the intent to the app's own package.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }
}

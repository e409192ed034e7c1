/*
 * Shows one selectable list of phonics print items, taken from the fragment arguments, and tells a
 * view model shared with the host activity whether anything is selected. The adapter owns both the
 * data and the selection list. The click, clear and update paths each set the shared button state
 * again from that selection. updateData keeps the selection across a data refresh by matching ids.
 * Instances come from newInstance, which puts the list into the arguments that initView reads.
 */
package com.sylanix.library.mvp.print.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentPrintPhonicsListBinding
import com.sylanix.library.mvp.print.activity.PrintPhonicsListActivity
import com.sylanix.library.mvp.print.adapter.PrintPhonicsListAdapter
import com.sylanix.library.mvp.print.entity.PhonicsPrintItem
import com.sylanix.library.mvp.print.vm.PrintPhonicsListViewModel

class PrintPhonicsListFragment : BaseVBFragment<FragmentPrintPhonicsListBinding>() {
    private val adapter = PrintPhonicsListAdapter()
    /**
     * The view model is scoped to the host activity, so every page of this fragment shares one
     * instance and one button state; it is null while there is no context.
     */
    private val vm: PrintPhonicsListViewModel? by lazy {
        (context as PrintPhonicsListActivity?)?.let { ViewModelProvider(it).get(PrintPhonicsListViewModel::class.java) }
    }


    override fun getContentLayoutId(): Int = R.layout.fragment_print_phonics_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Button state is set from the adapter's selection as it stands before the arguments' data
        // is attached.
        vm?.enableBtn(getSelectItem().size > 0)
        binding.rvPhonicsList.adapter = adapter
        arguments?.getSerializable(EXTRA_DATA)?.let {
            adapter.setData(it as ArrayList<PhonicsPrintItem>)
        }
        // Each click sets the button state again, so the button is enabled exactly when at least
        // one item is selected.
        adapter.setItemClick { _, _ ->
            vm?.enableBtn(getSelectItem().size > 0)
        }
    }

    private fun getSelectItem(): ArrayList<PhonicsPrintItem> {
        return adapter.selectItemList
    }

    @Suppress("unused")
    fun getSortSelectItem(): List<PhonicsPrintItem> {
        // The result follows the order of the data list, not the order in which items were picked.
        return adapter.dataList.filter { it.isSelected }.toMutableList()
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    fun clearSelectItem() {
        adapter.clearSelectItem()
        // The button is disabled directly, without a recount, because the selection was just
        // emptied.
        vm?.enableBtn(false)
        adapter.notifyDataSetChanged()
    }

    fun updateData(dataList: List<PhonicsPrintItem>) {
        val selectedItemList = ArrayList<PhonicsPrintItem>()
        // Only selected items whose id still appears in the new list survive, and they are
        // replaced by the new list's objects, marked selected; for example, selected ids 3 and 7
        // against new ids 3 and 9 leave only the new item 3 selected.
        adapter.selectItemList.forEach {
            dataList.firstOrNull { tem ->
                tem.id == it.id
            }?.let {
                it.isSelected = true
                selectedItemList.add(it)
            }
        }
        adapter.selectItemList.clear()
        adapter.selectItemList.addAll(selectedItemList)
        adapter.setData(dataList)
        // Only the page on screen, the one resumed under ViewPager2, sets the shared button.
        if (isResumed) vm?.enableBtn(getSelectItem().size > 0)
    }

    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"
        /**
         * The list goes in as a Serializable argument, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(dataList: ArrayList<PhonicsPrintItem>) = PrintPhonicsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_DATA, dataList)
            }
        }
    }

}

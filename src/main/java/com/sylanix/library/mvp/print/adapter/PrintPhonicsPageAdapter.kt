/*
 * Feeds a ViewPager2 one PrintPhonicsListFragment per sublist of items, and setData replaces all
 * pages at once. getFragment finds an existing page fragment through FragmentStateAdapter's tag
 * format, "f" followed by the item id.
 */
package com.sylanix.library.mvp.print.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sylanix.library.mvp.print.entity.PhonicsPrintItem
import com.sylanix.library.mvp.print.fragment.PrintPhonicsListFragment

class PrintPhonicsPageAdapter(
    private val activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    private val dataList = mutableListOf<ArrayList<PhonicsPrintItem>>()

    fun setData(dataList: List<ArrayList<PhonicsPrintItem>>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        return PrintPhonicsListFragment.newInstance(dataList[position])
    }

    /**
     * The default id equals the position, which is what makes the "f$position" tag lookup in
     * getFragment match.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * 获取fragment，通过 id 确定唯一
     */
    fun getFragment(position: Int): PrintPhonicsListFragment? {
        // Returns null for a page whose fragment has not been created yet or has been removed.
        return activity.supportFragmentManager.findFragmentByTag("f$position") as PrintPhonicsListFragment?
    }
}

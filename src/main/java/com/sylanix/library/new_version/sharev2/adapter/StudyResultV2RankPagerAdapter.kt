/*
 * Feeds ViewPager2 a list of fragments created beforehand: the page count is the list size, and
 * createFragment returns the stored instance for that position instead of building a new one.
 */
package com.sylanix.library.new_version.sharev2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylanix.ktx.base.BaseFragment

class StudyResultV2RankPagerAdapter(private var listFragment:MutableList<out BaseFragment> = arrayListOf(),act:FragmentActivity):FragmentStateAdapter(act) {
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

}

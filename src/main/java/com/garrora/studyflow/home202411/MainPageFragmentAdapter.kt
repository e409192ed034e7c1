/*
 * Feeds ViewPager2 with the main page's fragments, one page for each entry in the activity's
 * fragment list.
 */
package com.garrora.studyflow.home202411

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages come from activity.mFragmentList.
 */
class MainPageFragmentAdapter(private val activity: MainPageActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // create() is called on every request, so each call returns whatever that entry builds.
        return activity.mFragmentList[position].create()

    }
}

package com.garrora.studyflow.home202411

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrora.studyflow.home202411.center.MainPageFragmentStub

/**
 * Pages come from activity.mFragmentList. An entry that is not a MainPageFragmentStub makes
 * createFragment throw ClassCastException.
 */
class MainPageFragmentAdapter(private val activity: MainPageActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return (activity.mFragmentList[position] as MainPageFragmentStub).create() as Fragment

    }
}

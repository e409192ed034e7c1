package com.sylanix.fm.mvp.v6.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Each position returns a newly created instance. Positions 1–3 map to all-read,
 * level and listen; 0 and any other value map to recent.
 */
class TabsFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return getFragmentByPosition(position)

    }

    override fun getItemCount(): Int {
        // Must stay 4 to match the positions handled in getFragmentByPosition.
        return 4
    }

    private fun getFragmentByPosition(position: Int): TabBaseFragment {
        when (position) {
            1 -> {
                return TabAllReadFragment()
            }

            2 -> {
                return TabLevelFragment()
            }

            3 -> {
                return TabMyListenListFragment()
            }
            else -> return FmRecentTabFragment()
        }
    }


}

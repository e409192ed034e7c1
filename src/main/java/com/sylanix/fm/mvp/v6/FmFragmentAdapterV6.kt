package com.sylanix.fm.mvp.v6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Position 0 is the tabs fragment; every other position gets the words-and-images fragment.
 */
class FmFragmentAdapterV6(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val textAndImagesFragment by lazy {
        FmWordsAndImagesFragment()
    }

    private val tabsFragment by lazy {
        FmTabsFragment()
    }

    override fun getItemCount(): Int = 2
    /**
     * Returns the same lazily built instance on every call, so the two getters below hand out
     * these very objects.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            tabsFragment
        } else {
            textAndImagesFragment
        }
    }

    fun getTextAndImageFragment() = textAndImagesFragment

    fun getTabFragment() = tabsFragment
}

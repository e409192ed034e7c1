/*
 * Supplies a two-page ViewPager2 with the tabs page at position 0 and the words-and-images page at
 * position 1. It caches each page instance so outside callers can reach the same objects the pager
 * shows.
 */
package com.sylanix.fm.mvp.v6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FmFragmentAdapterV6(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private var textAndImagesFragment: FmWordsAndImagesFragment? = null

    private var tabsFragment: FmTabsFragment? = null

    private val fragmentManager = fragmentActivity.supportFragmentManager

    override fun getItemCount(): Int = 2
    /**
     * Returns a fresh instance whenever the previous one has already been used, so the two
     * getters below hand out the objects currently shown by the pager.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            // A cached fragment is reused only while it has never been added; otherwise a new one
            // replaces it in the cache.
            tabsFragment?.takeIf { it.isFresh() } ?: FmTabsFragment().also { tabsFragment = it }
        } else {
            textAndImagesFragment?.takeIf { it.isFresh() }
                ?: FmWordsAndImagesFragment().also { textAndImagesFragment = it }
        }
    }

    /**
     * A fragment counts as fresh only if it is not added and its lifecycle has not moved past
     * INITIALIZED.
     */
    private fun Fragment.isFresh() = !isAdded && lifecycle.currentState == Lifecycle.State.INITIALIZED

    /**
     * FragmentStateAdapter tags each fragment with "f" plus its item id, and by default the item
     * id is the position. So "f1" finds the attached page first, then the cache, and as a last
     * resort a new cached instance that createFragment can later reuse.
     */
    fun getTextAndImageFragment(): FmWordsAndImagesFragment =
        fragmentManager.findFragmentByTag("f1") as? FmWordsAndImagesFragment
            ?: textAndImagesFragment ?: FmWordsAndImagesFragment().also { textAndImagesFragment = it }

    fun getTabFragment(): FmTabsFragment =
        fragmentManager.findFragmentByTag("f0") as? FmTabsFragment
            ?: tabsFragment ?: FmTabsFragment().also { tabsFragment = it }
}

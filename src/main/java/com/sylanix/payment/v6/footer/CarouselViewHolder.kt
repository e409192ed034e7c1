/*
 * Runs a looping, auto-advancing banner pager. bindViewHolder pads the URL list at both ends,
 * hands it to BannerAdapter and starts on index 1. The page callback jumps from a padded end to
 * its real twin without animation. A main-thread Handler advances one page every 5000 ms, and
 * dragging or settling cancels it. onDestroy and onAttach stop and restart both the callback and
 * the timer.
 */
package com.sylanix.payment.v6.footer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CarouselViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val mViewPager: ViewPager2 = itemView as ViewPager2

    private val scrollChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            // Jump from the padded edge pages back to the matching real page
            override fun onPageSelected(position: Int) {
                // With the list [c, a, b, c, a], itemCount is 5: landing on 0 jumps to 3, and
                // landing on 4 jumps to 1.
                when (position) {
                    0 -> mViewPager.setCurrentItem(mBannerAdapter.itemCount - 2, false)
                    mBannerAdapter.itemCount - 1 -> mViewPager.setCurrentItem(1, false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                        // Stops the timer so an automatic advance never competes with a drag or a
                        // settle.
                        mHandler.removeCallbacks(mBannerRunnable)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        mHandler.removeCallbacks(mBannerRunnable)
                        // Removing the runnable first keeps at most one advance queued.
                        mHandler.postDelayed(mBannerRunnable, 5000)
                    }
                }
            }
        }
    }

    internal val mBannerAdapter by lazy { BannerAdapter() }

    internal val mBannerRunnable: Runnable by lazy {
        Runnable { scrollToBanner() }
    }

    internal val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        mViewPager.adapter = mBannerAdapter
        mViewPager.registerOnPageChangeCallback(scrollChangeListener)
    }

    fun bindViewHolder(resource: List<String>?) {
        val list = resource?.toMutableList() ?: mutableListOf()
        // Pad both ends so the pager can loop around
        resource?.let {
            // For [a, b, c] the list becomes [c, a, b, c, a]; a null list gives an empty pager.
            list.add(0, resource.last())
            list.add(resource[0])
        }

        mBannerAdapter.submitList(list)
        mViewPager.setCurrentItem(1, false)

        mHandler.removeCallbacks(mBannerRunnable)
        mHandler.postDelayed(mBannerRunnable, 5000)
    }

    private fun scrollToBanner() {
        mHandler.removeCallbacks(mBannerRunnable)
        val index = mViewPager.currentItem
        // onPageSelected normally moves off the last index at once; this branch still wraps to
        // index 0 with animation.
        if (index == mBannerAdapter.itemCount - 1) {
            mViewPager.setCurrentItem(0)
        } else {
            mViewPager.setCurrentItem((index + 1))
        }
        mHandler.postDelayed(mBannerRunnable, 5000)
    }

    /**
     * Called by FooterAdapter each time the view is attached to the window. It restores what
     * onDestroy released; the callback is taken off first, so it is never registered twice.
     */
    fun onAttach() {
        mViewPager.unregisterOnPageChangeCallback(scrollChangeListener)
        mViewPager.registerOnPageChangeCallback(scrollChangeListener)
        mHandler.removeCallbacks(mBannerRunnable)
        mHandler.postDelayed(mBannerRunnable, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewPager.unregisterOnPageChangeCallback(scrollChangeListener)
        mHandler.removeCallbacks(mBannerRunnable)
    }
}

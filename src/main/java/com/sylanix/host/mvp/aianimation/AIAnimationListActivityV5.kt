/*
 * Activity that shows a tab strip above a swipeable ViewPager2 with one list fragment per tab,
 * built once the use case delivers the tabs. Clicking a tab clears canScroll before moving the
 * pager, and onPageSelected passes that flag to the indicator and then sets it back to true, so
 * the indicator gets false only for page changes started by a tab click. showLoadingInfo shows a
 * hint that hides itself after 600 ms, and onDestroy cancels any pending hide.
 */
package com.sylanix.host.mvp.aianimation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.host.databinding.ActivityAianimationListV5Binding
import com.sylanix.host.mvp.aianimation.fragment.AIAnimationListFragmentV5
import com.sylanix.host.mvp.aianimation.usecase.AIAnimationListUseCase
import com.sylanix.host.mvp.aianimation.view.TabGroupIndicatorView
import com.sylanix.lib_common.base.BaseActivity
import me.jessyan.autosize.internal.CustomAdapt
import java.util.HashMap

class AIAnimationListActivityV5 : BaseActivity(), CustomAdapt {
    private lateinit var vb: ActivityAianimationListV5Binding
    private val aiAnimationListUseCase = AIAnimationListUseCase()
    var fragmentList: List<Fragment>? = null

    private lateinit var textLoadInfo: TextView
    lateinit var tabGroupIndicatorView: TabGroupIndicatorView

    private lateinit var viewPager2: ViewPager2
    private lateinit var viewPager2PageChangeCallback: ViewPager2.OnPageChangeCallback
    var canScroll = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivityAianimationListV5Binding.inflate(layoutInflater)
        setContentView(vb.root)
        // Sent on every onCreate, including when the activity is recreated.
        StatisticsHelper.getHelper().customEventTrack("Browse_AIcartoon", "", HashMap())
        textLoadInfo = vb.textLoadInfo

        tabGroupIndicatorView = vb.tabIndicator

        viewPager2 = vb.viewPager2
        loadData()
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private fun loadData() {
        aiAnimationListUseCase.getTabs(this) {
            // Tabs without a cid get no page, so tabs and pages share positions and the cid!!
            // below cannot throw.
            val tabs = it.filter { tab -> tab.cid != null }
            tabGroupIndicatorView.setData(tabs)
            tabGroupIndicatorView.setOnItemClickListener { position, tabs ->
                canScroll = false
                viewPager2.setCurrentItem(position, true)
            }
            // Each fragment carries its tab's cid under "ANIMATION_CID", built in tab order so
            // page n matches tab n.
            fragmentList = tabs.map {
                AIAnimationListFragmentV5().apply {
                    arguments = Bundle().apply { putInt("ANIMATION_CID", it.cid!!) }
                }
            }
            // With no tabs, the pager gets neither adapter nor callback, and
            // viewPager2PageChangeCallback stays uninitialized.
            if (fragmentList?.isNotEmpty() == true) {
                // A limit equal to the page count keeps every page alive; for example, 4 tabs give
                // a limit of 4.
                viewPager2.offscreenPageLimit = fragmentList?.size ?: 0

                viewPager2PageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    var lastPositionOffsetPixels = 0
                    var perCount = 1
                    override fun onPageSelected(position: Int) {
                        tabGroupIndicatorView.setCurrentTab(position, canScroll)
                        canScroll = true
                    }
                }
                viewPager2.registerOnPageChangeCallback(viewPager2PageChangeCallback)

                // createFragment returns the prebuilt instances from fragmentList rather than
                // making new ones, so each position always maps to the same fragment object.
                viewPager2.adapter = object : FragmentStateAdapter(this) {
                    override fun getItemCount(): Int {
                        return fragmentList!!.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return fragmentList!![position]
                    }
                }
            }
        }
    }

    fun onBack(view: View) {
        finish()
    }

    fun showLoadingInfo(info: String) {
        textLoadInfo.text = info
        textLoadInfo.visibility = View.VISIBLE
        // Each call posts its own hide without removing an earlier one, so a second call within
        // 600 ms can be hidden by the first call's pending hide.
        textLoadInfo.postDelayed(hintViewRunnable, 600L)
    }

    // A single Runnable instance so that removeCallbacks can cancel the posted one
    private val hintViewRunnable = Runnable {
        textLoadInfo.visibility = View.GONE
    }

    override fun onDestroy() {
        // Removing the pending hide before teardown stops it from touching the view after the
        // activity is destroyed.
        textLoadInfo.removeCallbacks(hintViewRunnable)
        super.onDestroy()
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Because isBaseOnWidth returns true, this 812 dp value is applied to the screen width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }
}

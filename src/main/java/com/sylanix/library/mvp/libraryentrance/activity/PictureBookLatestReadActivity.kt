/*
 * Shows a three-page shelf of recent reads, my works and favorites in a ViewPager backed by
 * fragmentList. Choosing a tab in the top tab view jumps the pager to page 0, 1 or 2 with no
 * animation. initView sets the back button first, then the pager and tabs, then logs a page view.
 * Each call to finish, whether from the button or elsewhere, logs a back-click event after the
 * activity is finished.
 */
package com.sylanix.library.mvp.libraryentrance.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPictureBookLatestReadBinding
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.MyFavoriteFragmentContainer
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.MyWorksFragmentContainer
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.RecentReadContainer
import com.sylanix.library.mvp.libraryentrance.vm.PictureBookLatestVm
import com.sylanix.library.view.OnSelectedTabChangedListener
import com.sylanix.library.view.TabType

import me.jessyan.autosize.internal.CustomAdapt

/**
 * des: 绘本馆-我的书架
 */
class PictureBookLatestReadActivity :
    UIBaseVBActivity<ActivityPictureBookLatestReadBinding, PictureBookLatestVm>(), CustomAdapt {
    companion object {
        const val PARAMS_KEY = "fromType"
        const val PARAMS_REQUEST_CODE = 153
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_picture_book_latest_read, 2, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setListener()
        initFragment()

        StatisticsHelper.getHelper()
            .customEventTrack("libraryRecentlyBookView", "最近阅读页显示", mapOf())
    }

    /**
     * The order must match the tab indexes in initFragment. The list is built once per activity,
     * and the adapter hands back these same instances.
     */
    val fragmentList: MutableList<Fragment> = mutableListOf(
        RecentReadContainer(),
        MyWorksFragmentContainer(),
        MyFavoriteFragmentContainer()
    )
    private fun initFragment() {
        binding.fragmentVp.adapter = FragPagerAdapter(supportFragmentManager)
        // With the limit equal to the list size (3), every page stays attached while the user
        // switches tabs.
        binding.fragmentVp.offscreenPageLimit = fragmentList.size
        binding.topTabView.listener = OnSelectedTabChangedListener {
            when (it) {
                TabType.RECENT_READ -> {
                    binding.fragmentVp.setCurrentItem(0, false)
                }
                TabType.MY_WORKS -> {
                    binding.fragmentVp.setCurrentItem(1, false)
                }
                TabType.MY_FAVORITE -> {
                    binding.fragmentVp.setCurrentItem(2, false)
                }
            }
        }
    }

    inner class FragPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    private fun setListener() {
        binding.btnGoBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The event is logged after super.finish. It is sent each time finish is called, including
     * from btnGoBack.
     */
    override fun finish() {
        super.finish()
        StatisticsHelper.getHelper().customEventTrack(
            "myListBackClick",
            "书架/作品集返回按钮点击", mutableMapOf(
                "entrance_discribe" to "绘本馆"
            )
        )
    }
}

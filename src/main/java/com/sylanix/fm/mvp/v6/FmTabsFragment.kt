/*
 * Builds one tab TextView per entry in the activity-scoped view model's tabItemData and links the
 * tabs to a ViewPager2 that ignores swipes. The pager therefore moves only through tab clicks or
 * the recent-list event. A click selects the tab, moves the pager, posts the index to tabsLiveData
 * and reports the switch. When recentFirstEmptyLiveData emits true, the fragment jumps to the tab
 * of type 3.
 */
package com.sylanix.fm.mvp.v6

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmContentLayoutBinding
import com.sylanix.fm.mvp.v6.tabs.TabsFragmentAdapter
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.sys.DensityUtils.dp2px

class FmTabsFragment : BaseVBFragment<FmContentLayoutBinding>() {
    private val viewModelV6 by lazy {
        // The cast requires the host to be an AppCompatActivity. Scoping to the activity gives
        // every fragment that asks this way the same FmViewModelV6.
        ViewModelProvider(activity as AppCompatActivity).get(
            FmViewModelV6::class.java
        )
    }

    private val tabAdapter by lazy {
        TabsFragmentAdapter(this)
    }

    private val mItemClickListener by lazy {
        View.OnClickListener {
            // The tag set in initView is the tab's index, which equals both its child position in
            // fmTabContent and its pager position.
            val index = it.tag as Int
            val itemCount = binding.fmTabContent.childCount
            for (i in 0 until itemCount) {
                val v = binding.fmTabContent.getChildAt(i)
                v.isSelected = (index == i)
                // With three tabs, clicking index 2 gives left paddings of 16, 16 and 32dp, and
                // the top padding stays 10dp.
                v.setPadding(
                    getPaddingStat(index == i), dp2px(context, 10F), 0, 0
                )
            }
            binding.fmContentPager.setCurrentItem(index, true)
            // postValue delivers on the main thread later, so observers see the index after this
            // click handler returns.
            viewModelV6.tabsLiveData.postValue(index)
            viewModelV6.report(
                "switchtheFMlist",
                "切换听单",
                mutableMapOf("list_name" to (viewModelV6.tabItemData.getOrNull(index)?.title ?: ""))
            )

        }
    }

    override fun getContentLayoutId(): Int = R.layout.fm_content_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModelV6.tabItemData.forEachIndexed { index, tabItemData ->
            val ts = TextView(activity)
            ts.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            ts.setPadding(
                getPaddingStat(index == 0), dp2px(context, 10F), 0, 0
            )
            ts.setTextColor(resources.getColorStateList(R.color.fm_tab_text_selector))
            ts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            ts.setTypeface(ts.typeface, Typeface.BOLD)

            // The first tab starts selected and padded, matching setCurrentItem(0) below.
            ts.isSelected = (index == 0)

            ts.text = tabItemData.title
            ts.setBackgroundResource(tabItemData.bgRes)
            ts.tag = index
            ts.onceClick(mItemClickListener)
            binding.fmTabContent.addView(ts)
        }
        // Turning off swiping keeps the pager in step with the tab selection, which only clicks
        // change.
        binding.fmContentPager.isUserInputEnabled = false
        binding.fmContentPager.adapter = tabAdapter
        binding.fmContentPager.setCurrentItem(0)
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        viewModelV6.recentFirstEmptyLiveData.observe(this) {
            if (!it) return@observe
            // Tab type 3 holds the recently played list
            val position = viewModelV6.tabItemData.indexOfFirst {
                it.type == 3
            }
            // When no tab has type 3, nothing changes.
            if (position < 0) return@observe
            val findTextView = binding.fmTabContent.getChildAt(position)
            // The click updates selection and padding; the next two lines still move the pager and
            // post the index even if the child view is missing.
            findTextView?.performClick()
            binding.fmContentPager.setCurrentItem(position, true)
            viewModelV6.tabsLiveData.postValue(position)
        }
    }

    /**
     * Returns the left padding in pixels: 32dp for the selected tab, 16dp for the others.
     */
    private fun getPaddingStat(isSelect: Boolean): Int {
        return (if (isSelect) dp2px(context, 32F) else dp2px(context, 16F))
    }
}

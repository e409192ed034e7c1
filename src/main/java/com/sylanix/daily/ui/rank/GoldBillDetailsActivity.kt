/*
 * Shows the user's gold total and a list of score records that loads one page at a time by month.
 * The first fetch sends an empty month. Each response stores next_month as the cursor for the next
 * request, appends its records to a list the adapter shares, and shows or removes the load-more
 * footer. Tapping the footer fetches again with the stored month. When no month is left, it shows
 * a toast and drops the footer instead.
 */
package com.sylanix.daily.ui.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.sylanix.businesslib.data.DataManager
import com.sylanix.daily.R
import com.sylanix.daily.databinding.DailyActivityGoldDetailsListBinding
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext

import java.util.ArrayList

import me.jessyan.autosize.internal.CustomAdapt

class GoldBillDetailsActivity : UIBaseVBActivity<DailyActivityGoldDetailsListBinding, GoldRankVM>(), CustomAdapt {

    private var month: String = ""
    /**
     * The adapter is built around this same list, so adding records here and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private val goldBillItems = ArrayList<GoldBillItem>()
    private val mGoldBillAdapter by lazy {
        GoldBillAdapter(goldBillItems)
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.daily_activity_gold_details_list)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.rankRv.apply {
            layoutManager = LinearLayoutManager(this@GoldBillDetailsActivity)
            mGoldBillAdapter?.setLoadMoreClick(object : GoldBillAdapter.LoadMoreClick {
                override fun onLoadMoreClicked() {
                    loadMore()
                }

            })
            adapter = mGoldBillAdapter
        }

        binding.ivBack.onceClick {
            finish()
        }

        binding.totalGoldTv.text = (DataManager.getUserInfo()?.score_v5 ?: 0).toString()

    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.scoreLogLiveData.observe(this) {
            onScoreLog(it)
        }
        refreshScoreLogs()
    }

    private fun onScoreLog(resp: GoldBillResp) {
        val items = resp.list
        // Replaced on every response, so a response without next_month empties the cursor and ends
        // paging.
        month = resp.next_month ?: ""

        if (!items.isNullOrEmpty()) {
            goldBillItems.addAll(items)
            mGoldBillAdapter.notifyDataSetChanged()
        }

        if (resp.hasMore()) {
            mGoldBillAdapter.setFooterView()
        } else {
            mGoldBillAdapter.removeFooterView()
        }

        // The empty-state view depends on every record loaded so far, not only on this response.
        binding.viewNoDataInclude.root.visibility = if (goldBillItems.isEmpty()) View.VISIBLE else View.GONE

    }

    private fun refreshScoreLogs() {
        vm.fetchScoreLogs(month)
    }

    private fun loadMore() {
        // An empty cursor means the last response reported no further month, so no request is
        // sent.
        if (TextUtils.isEmpty(month)) {
            ToastUtil.show(AppContext.get(), "没有更多数据了")
            mGoldBillAdapter.removeFooterView()
        } else {
            refreshScoreLogs()
        }
    }

    override fun getSizeInDp(): Float = 812F

    override fun isBaseOnWidth(): Boolean = true
}

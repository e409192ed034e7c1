/*
 * Lists plan history entries in a vertical RecyclerView and handles taps on a row's reward button.
 * Each onStart calls reloadData, which calls getHistoryList, and the historyResp observer
 * registered in initData submits the list to the adapter set up in initView. Taps come back
 * through mListItemClickImpl, which either shows a processing toast or starts reward collection.
 */
package com.garrora.studyflow.plan.history

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowPlanHistoryLayoutBinding
import com.garrora.studyflow.plan.activity.PlanBaseActivity
import com.garrora.studyflow.plan.history.adapter.PlanHistoryBeanDiffCallback
import com.garrora.studyflow.plan.history.adapter.PlanHistoryDiffAdapter
import com.garrora.studyflow.plan.history.viewmodel.PlanHistoryViewModel

class PlanHistoryActivity: PlanBaseActivity<FlowPlanHistoryLayoutBinding, PlanHistoryViewModel>() {

    /**
     * Lazy, so the listener declared below is already initialized when the adapter is first built
     * in initView.
     */
    private val mPlanHistoryAdapter: PlanHistoryDiffAdapter by lazy {
        PlanHistoryDiffAdapter(PlanHistoryBeanDiffCallback(), mListItemClickImpl)
    }

    private val mLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    private val mListItemClickImpl = object: BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            val itemBean = mPlanHistoryAdapter.getItemByPosition(position)
            // A null item is ignored. Online rows that cannot be taken yet only get a toast, while
            // untaken rows that can be taken start collection.
            itemBean?.apply {
                if (is_online && !can_take) {
                    ToastUtil.shortShow(this@PlanHistoryActivity, getString(R.string.flow_reward_processing_tips))
                } else if (!is_take && can_take) {
                    vm.setPlanUserId(id)
                    vm.setCheckedHistoryReword(itemBean)
                    // Runs after the plan user id and the chosen row are set, and passes today's
                    // value from getTodayLongValueByLocal and the row's reward_type.
                    vm.collectGoodsOrVirtualReward(vm.getTodayLongValueByLocal(), reward_type, this@PlanHistoryActivity)
                }
            }
        }

    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_plan_history_layout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        loadBackgroundImage(binding.historyRoot)

        binding.historyBack.onceClick {
            finish()
        }
        binding.historyRecycleView.adapter = mPlanHistoryAdapter
        binding.historyRecycleView.layoutManager = mLayoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.historyResp.observe(this) {
            // A null response, a null list and an empty list all submit null, which clears rows
            // left from an earlier load.
            if (it == null || it.list == null || it.list?.isEmpty() == true) {
                mPlanHistoryAdapter.submitList(null)
            } else {
                mPlanHistoryAdapter.submitList(it.list)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the list refreshes after another screen
        // closes.
        reloadData()
    }

    override fun reloadData() {
        vm.getHistoryList()
    }

}

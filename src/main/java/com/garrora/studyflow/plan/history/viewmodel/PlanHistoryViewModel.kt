/*
 * Loads the member's plan history and serves the chosen entry's reward through the base plan view
 * model's overrides. getHistoryList posts the fetched response into a one-shot live data exposed
 * as historyResp. userPlanId and getFinalPrize read whatever setPlanUserId and
 * setCheckedHistoryReword last stored, and isFinalReward is always true here.
 */
package com.garrora.studyflow.plan.history.viewmodel

import androidx.lifecycle.LiveData

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.garrora.studyflow.plan.data.FinalPrize
import com.garrora.studyflow.plan.history.data.PlanHistoryBean
import com.garrora.studyflow.plan.history.data.PlanHistoryListResp
import com.garrora.studyflow.plan.viewmodel.BasePlanViewModel

class PlanHistoryViewModel: BasePlanViewModel() {

    private val _historyListResp = OnceLiveData<PlanHistoryListResp>()

    private var mHistoryBean:PlanHistoryBean? = null

    val historyResp: LiveData<PlanHistoryListResp> = _historyListResp

    /**
     * Zero until setPlanUserId is called.
     */
    private var mPlanUserId:Int = 0

    fun getHistoryList() {
        dispatchLaunch {
            val result = mRepository.getHistoryList(DataManagerV5.memberId).await { _, _, _ -> }
            _historyListResp.postValue(result)
        }
    }

    override val userPlanId: Int get() {
        return mPlanUserId
    }

    override val isFinalReward: Boolean get() {
        return true
    }

    override fun getFinalPrize(): FinalPrize {
        // With no entry chosen, all three FinalPrize arguments are null.
        return FinalPrize(mHistoryBean?.final_reward_name, mHistoryBean?.reward_img, mHistoryBean?.reward_type)
    }

    fun setPlanUserId(planUserId:Int) {
        mPlanUserId = planUserId
    }
    fun setCheckedHistoryReword(bean: PlanHistoryBean?) {
        mHistoryBean = bean
    }

}

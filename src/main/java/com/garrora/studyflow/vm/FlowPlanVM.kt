/*
 * Sends the user's study plan and loads plan info through the repository's studyFlowApi, posting
 * each outcome to mLiveData as a ResultData. One observer can then tell a submit result (PlanData)
 * from loaded info (PlanConfigData).
 */
package com.garrora.studyflow.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.library.new_version.entity.PlanConfigEntity

class FlowPlanVM :BaseViewModel<FlowPlanRepository>(){

    override fun initRepository(): FlowPlanRepository  = FlowPlanRepository()


    val mLiveData = MutableLiveData<ResultData>()

    /**
     * 学习计划
     */
    fun submitUserPlan(days:ArrayList<Int>,study_num:Int){
        // days is sent as an IntArray, uid may be null, and plan_detail_id falls back to 0 when no
        // config instance is set.
        val map = HashMap<String,Any?>()
        map["uid"] = DataManager.getUserInfo()?.member_id
        map["days"] = days.toIntArray()
        map["study_num"] = study_num
        map["plan_detail_id"] = PlanConfigEntity.configInstance?.id ?: 0

        // The plan result is posted only after the submit call has completed. A failed or
        // cancelled submit posts a config result instead, so the waiting page goes back.
        dispatchLaunch(onStart = {}, onCompletion = {
            defUI.loadingLiveData.value = false
            if (it != null) mLiveData.postValue(ResultData.PlanConfigData())
        }) {
            mRepository.studyFlowApi.submitUserPlan(map).await()
            mLiveData.postValue(ResultData.PlanData())
        }
    }

    //获取计划时间
    fun getPlanInfo(){
        dispatchLaunch(onStart = {}, onError = {}) {
            val memberId = DataManager.getUserInfo()?.member_id?.toString() ?: ""
            // With no member id, nothing is requested or posted.
            if (TextUtils.isEmpty(memberId)) return@dispatchLaunch
            // A null call yields null data, which is still posted as PlanConfigData(null).
            val data = mRepository.studyFlowApi.getPlanInfo(memberId)?.await()
            mLiveData.postValue(ResultData.PlanConfigData(data))
        }
    }

}

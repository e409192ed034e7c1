/*
 * Loads the book configuration first, then the user's recitation plan, and publishes the plan
 * through LiveData. It also lets the user change the plan's book and count. getBookConfig and
 * getLevelNameByCid return data only after getReciteWordPlan has stored a config. settingClick
 * compares the choice against the last plan value, so it needs a loaded plan.
 */
package com.garrora.flashcard.recite.words

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.library.new_version.entity.BookConfigRes
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.net.entity.ReciteWordPlanResp

class ReciteWordMainViewModel : BaseViewModel<ReciteWordMainRepository>() {

    override fun initRepository(): ReciteWordMainRepository = ReciteWordMainRepository()

    /**
     * 书籍配置
     */
    private var _bookConfig: BookConfigRes? = null

    private val _planLiveData = MutableLiveData<ReciteWordPlanResp>()

    val dismissClicked =MutableLiveData<Boolean>()

    val planLiveData: LiveData<ReciteWordPlanResp> get() = _planLiveData


    fun getReciteWordPlan() {
        // 先拉取书籍配置
        dispatchLaunch {
            var configRes = mRepository.getBookConfig().await()
            // A null config ends the launch, so the plan is not fetched and planLiveData keeps its
            // previous value.
            if (configRes ==null) return@dispatchLaunch
            _bookConfig = configRes
            // 拉取单词背诵进度
            val uid = DataManagerV5.getMemberId()
            val reciteWordFlow = mRepository.getReciteWordPlan(uid)
            // When the request fails, the callback posts null so observers see no plan.
            val resp= reciteWordFlow.await { _, _, _ ->
                _planLiveData.postValue(null)
            }
            _planLiveData.postValue(resp)
        }
    }

    /**
     * 获取当前配置
     * */
    fun getBookConfig(): List<DictData>? = _bookConfig?.list
    /**
     * 获取数目列表
     * */

    fun getPlanCountList() = mutableListOf(5, 10, 15, 20, 25)

    /**
     * Returns an empty string when the config is not loaded yet or no dictCode equals cid.
     */
    fun getLevelNameByCid(cid: Int) = _bookConfig?.list?.firstOrNull {
        it.dictCode != null && it.dictCode == cid
    }?.dictName ?: ""

    fun onSetCancelClicked() {
        dismissClicked.postValue(true)
    }

    /**
     * Returns a new LiveData on each call. It posts false if no plan is loaded or an argument is
     * null. It posts true at once if the book and count match the plan. Otherwise it posts the
     * setWordPlan result and reloads the plan on success. For example, a plan with cid 3 and count
     * 10, and a pick of cid 3 with count 15, sends an update.
     */
    fun settingClick(dictData: DictData?, count: Int?) :LiveData<Boolean>{
         val data = MutableLiveData<Boolean>()
            val value = _planLiveData.value
            if (value!=null && dictData!=null&&count!=null) {
                if (dictData.dictCode != value.plan_cid || value.plan_count!=count) {
                      dispatchLaunch {
                          val setResp = mRepository.setWordPlan(dictData.dictCode!!, count)
                          if (setResp.isSuccess){
                              data.postValue(true)
                              getReciteWordPlan()
                          }else{
                              data.postValue(false)
                          }
                      }
                } else {
                    data.postValue(true)
                }
            } else {
                data.postValue(false)
            }
        return data

    }


}

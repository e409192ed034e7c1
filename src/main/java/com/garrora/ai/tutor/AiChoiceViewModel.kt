/*
 * Holds the remaining AI tutor count and a tips image URL fetched through ChoiceRepository, plus a
 * first-visit guide flag kept in shared preferences. refreshCount fetches in a coroutine, stores
 * the count and posts it to the LiveData, so observers update only after the response arrives.
 * hasCount and getTipsImageUrl return whatever the last completed refresh stored, or the initial
 * values before one finishes.
 */
package com.garrora.ai.tutor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.lib_common.data.SPHelper

class AiChoiceViewModel: BaseViewModel<ChoiceRepository>() {
    private var count=0
    private fun setCount(value:Int){
        count=value
        _countLiveData.postValue(value)
    }
    val hasCount: Boolean
        get() {
            return if(count>0) true else false
        }

    private val guideStatusKey="ai_tutor_model_choice_guide_status"
    private val _countLiveData = MutableLiveData<Int>()
    fun getCountLiveData(): LiveData<Int> = _countLiveData

    private var _tipsImageUrl = ""
    fun getTipsImageUrl(): String {
        return _tipsImageUrl
    }

    fun refreshCount() {
        dispatchLaunch {
            var response = mRepository.getAvailableCount()
            // A missing data object or count becomes 0, which makes hasCount false.
            setCount(response.data?.available_count?:0)
            _tipsImageUrl = response.data?.warnning?:""
        }
    }

    override fun initRepository(): ChoiceRepository {
        return ChoiceRepository()
    }

    fun needPlayGuide(context: Context):Boolean{
        if(DataManager.isSilent()){
            return false
        }

        // Defaults to true when nothing is stored, so the guide plays until setGuideStatus(false)
        // is written; silent mode skips it without writing.
        return SPHelper.get(context,guideStatusKey,true) as Boolean
    }

    fun setGuideStatus(context: Context,status:Boolean){
        SPHelper.put(context,guideStatusKey,status)
    }
}

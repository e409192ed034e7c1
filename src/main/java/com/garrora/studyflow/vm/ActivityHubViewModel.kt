/*
 * Loads home data in a coroutine and exposes only its banner section through LiveData for
 * observers.
 */
package com.garrora.studyflow.vm

import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.data.BannerDiv
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await

class ActivityHubViewModel : BaseViewModel<ActivityHubRepository>() {

    private val _bannerLiveData = MutableLiveData<BannerDiv?>()
    val bannerLiveData: MutableLiveData<BannerDiv?> = _bannerLiveData

    override fun initRepository(): ActivityHubRepository {
        return ActivityHubRepository()
    }

    fun getBanner(){
        dispatchLaunch {
            // The error callback posts null so that observers can clear the banner; postValue can
            // be called off the main thread.
            val data = mRepository.getBanner().await(error = { _, _, _ ->
                _bannerLiveData.postValue(null)
            })
            // A null result posts nothing here, so the previous value stays unless the error
            // callback already posted null.
            if (data != null) {
                _bannerLiveData.postValue(data.banner)
            }
        }
    }
}

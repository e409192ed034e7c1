/*
 * Asks the repository to recover a login inside dispatchLaunch and reports through two LiveData
 * fields: errors from await's error callback go to errorLiveData, and a non-null response goes to
 * tempRespLiveData.
 */
package com.sylanix.businesslib.base

import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.data.TempResp
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserOffLineTipsViewModel : BaseViewModel<UserOffLineTipsRepository>() {
    val tempRespLiveData = MutableLiveData<TempResp>()
    val errorLiveData = MutableLiveData<Throwable>()


    override fun initRepository(): UserOffLineTipsRepository =
        UserOffLineTipsRepository()

    fun recoverLogin(){
        dispatchLaunch{
            mRepository.recoverLogin().await(
                error = { e, _, _ ->
                    errorLiveData.value = e
                },
            )?.let {
                // LiveData.value may only be set on the main thread, so the response is assigned
                // after switching to Dispatchers.Main.
                withContext(Dispatchers.Main){
                    tempRespLiveData.value = it
                }
            }
        }
    }
}

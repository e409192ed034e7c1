/*
 * Runs repository requests in dispatchLaunch coroutines, awaits each result and hands it to an
 * optional callback. mRepository comes from initRepository.
 */
package com.sylanix.businesslib.data

import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await

class SuspendCommonModel :
    BaseViewModel<SuspendCommonRepository>() {
    override fun initRepository(): SuspendCommonRepository {
        return SuspendCommonRepository()
    }

    fun getAreaList(callback: ((List<AreaBean>?) -> Unit)? = null) {
        // Only this method passes onError, which reports a failure to the callback as null.
        dispatchLaunch(
            onError = {
                callback?.invoke(null)
            }
        ) {
            val getAreaListFlow = mRepository.getAreaList()
            val listApiResponse = getAreaListFlow.await()
            // Passes just the list field, or null when the response is null.
            callback?.invoke(listApiResponse?.list)
        }
    }

    fun getScoreStatus(callback: ((ScoreStatus?) -> Unit)?) {
        dispatchLaunch {
            val scoreStatusFlow = mRepository.getScoreStatus()
            val scoreStatus = scoreStatusFlow.await()
            callback?.invoke(scoreStatus)
        }
    }

    fun getMemberRenewData(callback: ((MemberRenewData?) -> Unit)?) {
        dispatchLaunch {
            val memberRenewDataFlow = mRepository.getMemberRenewData()
            val memberRenewData = memberRenewDataFlow.await()
            callback?.invoke(memberRenewData)
        }
    }
}

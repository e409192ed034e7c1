/*
 * Runs the repository's requests inside dispatchLaunch coroutines. The read result is published
 * through mReadResultData, while an interaction outcome reaches the caller only through the
 * optional callback. mRepository is whatever initRepository returns.
 */
package com.sylanix.library.mvp.bookreadfollow.model

import androidx.lifecycle.MutableLiveData

import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp

class ResultAndNewRankV3ViewModel : BaseViewModel<ResultAndNewRankV3Repository>() {

    val mReadResultData = MutableLiveData<WorksListRes?>()

    override fun initRepository(): ResultAndNewRankV3Repository {
        return ResultAndNewRankV3Repository()
    }

    fun getReadResultNewV3(bookId: String, uid: Int, page: Int,page_size:Int, onError: () -> Unit = {}) {
        dispatchLaunch(
            onStart = {},
            onError = { onError() }
        ) {
            // ab_book_share is always sent as 1. postValue lets the result be published from a
            // background thread; onError fires only through dispatchLaunch's error path.
            val res = mRepository.getReadResultNewV3(bookId, uid, page, page_size, 1).await()
            mReadResultData.postValue(res)
        }
    }

    fun requestStudyOpusInteract(req: StudyOpusInteractReq, callback: ((StudyOpusInteractResp?)-> Unit)? = null) {
        dispatchLaunch {
            // 失败时回调带错误信息的结果，成功时回调 null
            mRepository.studyOpusInteract(req).await { _, _, msg ->
                callback?.invoke(StudyOpusInteractResp(msg))
            }
            // Reached once await returns normally, so success is reported to the caller as null.
            callback?.invoke(null)
        }
    }
}

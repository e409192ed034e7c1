/*
 * Uploads follow-read scores through a view model whose nested repository builds ApiService from
 * the application's Retrofit helper and calls the V5 upload endpoint. uploadScore reports the
 * outcome to resultData observers as a success or a failure with the error message, while
 * reportStudyRecord sends the same request and posts nothing.
 */
package com.sylanix.library.mvp.bookstudy.data

import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.bookstudy.data.bookdetail.BookDetailBookReadPolicy
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.new_version.api.ApiService

class ReadFollowVm :
    BaseViewModel<ReadFollowVm.ReadFollowRepo>() {
    var bookDataPolicy: BookDetailBookReadPolicy = BookDetailBookReadPolicy()
    class ReadFollowRepo : BaseRepository() {
        val httpHelper: HttpHelper by lazy {
            (AppContext.get() as BaseApplication).getAppComponent().retrofitHelper()
        }
        private val apiService: ApiService by lazy {
            httpHelper.create(ApiService::class.java)
        }

        suspend fun uploadScore(req: BookReportReq): ApiResponse<Any> = apiService.uploadFollowReadScoreV5(req)
    }
    var resultData = MutableLiveData<ResultData>()

    override fun initRepository(): ReadFollowRepo {
        return ReadFollowRepo()
    }

    /**
     * An exception with a null message gives the string "null" through toString(), so the failure
     * message passed here is never null.
     */
    fun uploadScore(req: BookReportReq) {
        dispatchLaunch(onError = {
            resultData.value = ResultData.ReportUploadFail(it.message.toString())
        }, block = {
            mRepository.uploadScore(req)
            resultData.value = ResultData.ReportUploadSuccess()
        })
    }

    /**
     * No onError handler is passed and resultData is left untouched, so callers learn nothing of
     * the outcome.
     */
    fun reportStudyRecord(req: BookReportReq) {
        dispatchLaunch(block = {
            mRepository.uploadScore(req)
        })
    }

    sealed class ResultData {
        data class ReportUploadSuccess(val data: Any? = null) : ResultData()
        data class ReportUploadFail(val msg: String?) : ResultData()
    }
}

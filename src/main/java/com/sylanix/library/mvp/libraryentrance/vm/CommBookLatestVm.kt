/*
 * Sends a study-report map to the server and reports no outcome back: the view model launches the
 * call, and its inner repository lazily builds a Retrofit service from the application component
 * and forwards the map to the POST endpoint.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import retrofit2.http.Body

class CommBookLatestVm: BaseViewModel<CommBookLatestVm.CommBookLatestRepo>() {
    override fun initRepository(): CommBookLatestRepo {
        return CommBookLatestRepo()
    }

    fun uploadStudyReportBook(params: Map<String, Any>) {
        dispatchLaunch(onStart = {}, onError = {}) {
            // Upload failures are ignored
            mRepository.uploadStudyReportBook(params).await { _, _, _ -> }
        }
    }

    inner class CommBookLatestRepo : BaseRepository() {
        /**
         * Built on first use, so by then the application object must be a BaseApplication or the
         * cast fails.
         */
        private val commApi: CommonApIServices by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(
                CommonApIServices::class.java
            )
        }

        suspend fun uploadStudyReportBook(@Body params: Map<String, Any>) =
            commApi.uploadStudyReportBook(params)

    }
}

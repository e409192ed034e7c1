/*
 * Holds the repository that turns TrainService calls into suspend functions for TrainViewModelNew.
 */
package com.sylanix.host.mvp.entrance.viewmodel

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext

class TrainViewModel {

    class TrainRepository: BaseRepository() {
        /**
         * The service is built on first use from the application's Retrofit helper; AppContext
         * must return a BaseApplication, or the cast throws.
         */
        private val apiService: TrainService by lazy {
            (AppContext.get() as BaseApplication)
                .appComponent.retrofitHelper().create(TrainService::class.java)
        }

        suspend fun getAiEntranceData() = apiService.getAiEntranceData()
    }
}

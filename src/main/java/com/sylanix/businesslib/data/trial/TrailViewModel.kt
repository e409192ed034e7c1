/*
 * Fetches the trial A/B config from the server, then passes its sensors_name and its first style's
 * name to SensorABManager.fetchABTest. mTrailData gets the config only when that callback runs.
 * getTrailData starts the chain, and requestAb continues it in a second dispatchLaunch. A null
 * config is posted as null at once, without an A/B fetch.
 */
package com.sylanix.businesslib.data.trial

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext

class TrailViewModel : BaseViewModel<TrailViewModel.TrailRepository>() {


    val mTrailData = OnceLiveData<TrailData>()

    fun getTrailData() {
        dispatchLaunch {
            val response = mRepository.getTrailAbtestConfig()
            // The awaited result may be null, and requestAb handles that case.
            requestAb(response.await())
        }
    }

    private fun requestAb(trailData: TrailData?) {
        dispatchLaunch {
            if (trailData == null) {
                mTrailData.postValue(null)
                return@dispatchLaunch
            }
            SensorABManager.fetchABTest(
                trailData.sensors_name, trailData.styles.getOrNull(0)?.name ?: -1, 0
            ) {
                mTrailData.postValue(trailData)
            }
        }
    }

    override fun initRepository(): TrailRepository {
        return TrailRepository()
    }

    inner class TrailRepository : BaseRepository() {
        /**
         * Built on first use from the application's Retrofit helper. The cast throws if
         * AppContext.get() is not a BaseApplication.
         */
        private val mApiService: TrailApiService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(TrailApiService::class.java)
        }

        suspend fun getTrailAbtestConfig() = mApiService.getTrailAbtestConf()
    }
}

/*
 * Backs a cinema screen by loading movie lists and play URLs through an inner repository that
 * wraps a Retrofit service. Fetches run in dispatchLaunch coroutines. List results are transformed
 * into MovieSeriesBean lists and posted to two live data holders, while single-video lookups
 * answer through optional callbacks. mSelectCategoryType decides which list mList exposes and
 * which category label the tracking events carry. The repository sends the DataManager member id
 * for most calls, the DataManagerV5 id for the activity list and the play-state report, and no id
 * for the play-URL lookup.
 */
package com.example.movie.movie.v2

import android.text.TextUtils

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.example.movie.movie.activity.data.ActivityListResp
import com.example.movie.movie.activity.data.DefinitionType
import com.example.movie.movie.activity.data.ReceiveType
import com.example.movie.movie.activity.data.ReportVideoPlayStateReq
import com.example.movie.movie.activity.data.VideoUrlListResp
import com.example.movie.movie.data.MovieBean
import com.example.movie.movie.data.MovieInfoBean
import com.example.movie.movie.data.MovieSeriesBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class CinemaViewModel : BaseViewModel<CinemaViewModel.CinemaRepository>() {

    private val transformer by lazy { MovieListBeanTransformer() }

    private val activityTransformer by lazy { ActivityBeanTransformer() }

    val mBBCMovieList = UnPeekLiveData<List<MovieSeriesBean>>()

    val mActivityMovieList = UnPeekLiveData<List<MovieSeriesBean>>()

    /**
     * PLAN reads the activity list and any other type reads the BBC list. The value stays null
     * until the matching fetch has posted.
     */
    val mList: List<MovieSeriesBean?>?
        get() {
            return if (mSelectCategoryType == ReceiveType.PLAN)
                mActivityMovieList.value else mBBCMovieList.value
        }

    /**
     * Changing the type only stores it. Nothing is refetched or notified, but mList and the
     * tracking labels follow it at once.
     */
    var mSelectCategoryType: ReceiveType = ReceiveType.BBC
        set(value) {
            if (field != value) {
                field = value
            }
        }

    inner class CinemaRepository : BaseRepository() {
        /**
         * Built on first use from the application's Retrofit helper. The cast throws unless the
         * app context is a BaseApplication.
         */
        private val mCinemaService: CinemaService by lazy {
            (AppContext.get() as BaseApplication).getAppComponent().retrofitHelper()
                .create(CinemaService::class.java)
        }

        suspend fun getDay21MovieList(): ApiResponse<List<MovieBean.MovieListBean?>?> {
            return mCinemaService.getDay21MovieList(DataManager.getMemberid())
        }

        suspend fun addRecordIn21Days(videoId: Int): ApiResponse<Any?> {
            return mCinemaService.addRecordIn21Days(DataManager.getMemberid(), videoId)
        }

        suspend fun getMovieList(): ApiResponse<MovieBean?> {
            return mCinemaService.getMovieList(DataManager.getMemberid())
        }

        suspend fun getMovieInfo(videoId: String): ApiResponse<MovieInfoBean?> {
            return mCinemaService.getMovieInfo(DataManager.getMemberid(), videoId)
        }

        suspend fun getActivityMovieList(): ApiResponse<ActivityListResp?> {
            return mCinemaService.getActivityMovieList(DataManagerV5.getMemberId())
        }

        suspend fun getVideoPlayUrl(videoId: Int): ApiResponse<VideoUrlListResp?> {
            return mCinemaService.getVideoPlayUrl(videoId)
        }

        suspend fun reportVideoPlayState(videoId: Int): ApiResponse<Any?> {
            return mCinemaService.reportVideoPlayState(
                ReportVideoPlayStateReq(
                    DataManagerV5.getMemberId(),
                    videoId
                )
            )
        }
    }

    override fun initRepository(): CinemaRepository {
        return CinemaRepository()
    }

    /**
     * Results reach observers only through mBBCMovieList.
     */
    fun getMovieList() {
        dispatchLaunch {
            // The two requests run one after the other, and the 21-day list is requested only once
            // the main list has returned.
            val movieBean = mRepository.getMovieList().await()
            val day21List = mRepository.getDay21MovieList().await()
            // A null body counts as empty, and the 21-day entries follow the main ones. For
            // example, 3 main movies and 2 day-21 movies post 5 series in that order.
            val movieList = (movieBean?.list ?: emptyList()) + (day21List ?: emptyList())
            mBBCMovieList.postValue(movieList.map {
                transformer.transform(it!!)
            })
        }
    }

    fun getActivityMovieList() {
        dispatchLaunch {
            // On a failure, observers are first sent null so they can clear the list.
            val activityListResp = mRepository.getActivityMovieList().await(error = { _, _, _ ->
                mActivityMovieList.postValue(null)
            })
            val list = activityListResp?.list?.map { activityTransformer.transform(it) }
            // A null body or null list posts null rather than an empty list.
            mActivityMovieList.postValue(list)
        }
    }

    fun addRecordIn21Days(videoId: Int) {
        // Fire-and-forget: the response is neither awaited nor read.
        dispatchLaunch(onError = null) {
            mRepository.addRecordIn21Days(videoId)
        }
    }

    fun getMovieInfo(videoId: Int, callback: ((url: String?, msg: String?) -> Unit)? = null) {
        dispatchLaunch {
            // The callback gets either (null, error message) on failure or (video_url, null) on
            // success.
            val bean = mRepository.getMovieInfo(videoId.toString()).await(error = { _, _, msg ->
                callback?.invoke(null, msg)
            })
            callback?.invoke(bean?.video_url, null)
        }
    }

    /**
     * The callback gets null on failure, then whatever await returns.
     */
    fun getVideoPlayUrl(videoId: Int, callback: ((VideoUrlListResp?) -> Unit)? = null) {
        dispatchLaunch {
            val urlResp = mRepository.getVideoPlayUrl(videoId).await(error = { _, _, _ ->
                callback?.invoke(null)
            })
            callback?.invoke(urlResp)
        }
    }

    /**
     * Picks a play URL by definition, preferring HD. It walks DefinitionType.values() from HD's
     * index down to index 0 and returns the first entry whose definition string matches. For
     * example, if HD sat at index 2, it would try indices 2, 1 and 0 in turn. If nothing matches,
     * it uses the first entry's URL. A null response, an empty list or a null URL yields "".
     */
    fun getCorrectPlayUrl(urlResp: VideoUrlListResp?): String {
        return urlResp?.takeUnless { it.playUrls.isNullOrEmpty() }?.run {
            DefinitionType.values().let {
                var index = it.indexOf(DefinitionType.HD)
                if (-1 == index) return@let
                while (-1 < index) {
                    val playUrl =
                        playUrls!!.find { bean -> TextUtils.equals(bean.definition, it[index].type) }
                    playUrl?.let {
                        return@run it.playUrl
                    }
                    index -= 1
                }
            }
            return@run playUrls?.get(0)?.playUrl
        } ?: ""
    }

    /**
     * Sends the event with an empty label and no parameters.
     */
    fun report(event: String) {
        StatisticsHelper.getHelper().customEventTrack(event, "", emptyMap())
    }

    fun reportVideoPlayState(videoId: Int) {
        dispatchLaunch(onError = null) {
            mRepository.reportVideoPlayState(videoId)
        }
    }

    /**
     * video_type is BBC only while the BBC category is selected. Every other type reports the
     * activity label.
     */
    fun reportVideoClick(videoName: String, buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "CinemaVideoClick", "CinemaVideoClick", mapOf(
                "video_type" to (if (mSelectCategoryType == ReceiveType.BBC) "BBC" else "活动赠送"),
                "video_name" to videoName, "button_name" to buttonName
            )
        )
    }

    /**
     * The button name is read from mSelectCategoryType at call time, so it reflects whichever tab
     * is stored then.
     */
    fun reportTabClick() {
        StatisticsHelper.getHelper().customEventTrack(
            "CinemaTabClick", "CinemaVideoClick", mapOf(
                "button_name" to (if (mSelectCategoryType == ReceiveType.BBC) "BBC短片动画" else "活动赠送")
            )
        )
    }

    /**
     * Tracks the VIP purchase pop-up being shown, tagged with the pop-up's name.
     */
    fun reportVipShow(popName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "CinemabuyVIPview", "在电影院界面看到购买VIP弹窗", mapOf(
                "Pop_name" to popName
            )
        )
    }

    /**
     * 上报VIP点击
     */
    fun reportVipClick(buttonName: String, popName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "CinemabuyVIPclick", "在电影院界面点击购买VIP弹窗", mapOf(
                "button_name" to buttonName, "Pop_name" to popName
            )
        )
    }
}

/*
 * Backs a gold-coin ranking screen: each fetch method launches a coroutine through dispatchLaunch,
 * calls the nested repository, and posts the result to a private MutableLiveData that is exposed
 * read-only. The repository wraps Retrofit calls keyed by DataManagerV5.memberId. The score-side
 * and ranking fetches set defUI.loadingLiveData to true before the call and false after it.
 * Ranking results are sorted, given tie-aware ranks, and dropped if a newer ranking request has
 * started since.
 */
package com.sylanix.daily.ui.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.daily.api.DailyTaskApi
import com.sylanix.daily.api.bean.RankItem
import com.sylanix.daily.api.bean.RankRspBean
import com.sylanix.daily.api.bean.ScoreSideRspBean
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext

class GoldRankVM : BaseViewModel<GoldRankVM.GoldRankRepository>() {

    private val _scoreSideLiveData = MutableLiveData<ScoreSideRspBean>()
    val scoreSideLiveData: LiveData<ScoreSideRspBean>
        get() = _scoreSideLiveData

    private val _rankListLiveData = MutableLiveData<List<RankUiBean>>()
    val rankListLiveData: LiveData<List<RankUiBean>>
        get() = _rankListLiveData

    // Sequence of the latest ranking request; only its result is posted.
    @Volatile
    private var rankRequestSeq = 0

    private val _scoreLogLiveData = MutableLiveData<GoldBillResp>()
    val scoreLogLiveData: LiveData<GoldBillResp>
        get() = _scoreLogLiveData

    override fun initRepository(): GoldRankRepository {
        return GoldRankRepository()
    }

    fun fetchScoreSideInfo() {
        dispatchLaunch(onStart = {
            defUI.loadingLiveData.postValue(true)
        }, onCompletion = {
            defUI.loadingLiveData.postValue(false)
        }) {
            // A null response posts nothing, so observers keep the previous value.
            mRepository.fetchScoreSideInfo()?.let {
                _scoreSideLiveData.postValue(it)
            }
        }
    }

    /**
     * 获取排行榜列表
     * @param selectIndex 选中的tab下标
     */
    fun fetchGoldRankList(selectIndex: Int) {
        // 将tab下标转换为接口的timeType
        val timeType = when (selectIndex) {
            // Tab 0 sends timeType 2 and tab 1 sends 4; any other index, including a negative one,
            // sends 3.
            0 -> 2
            1 -> 4
            else -> 3
        }
        // The counter is incremented before launch so the check below can tell that a later call
        // superseded this one; superseded requests still run and still toggle loading.
        val requestSeq = ++rankRequestSeq
        dispatchLaunch(onStart = {
            defUI.loadingLiveData.postValue(true)
        }, onCompletion = {
            defUI.loadingLiveData.postValue(false)
        }) {
            // 请求接口并按rank_value从大到小排序，分数相同的名次相同
            val rankList = mRepository.fetchGoldRankList(timeType).sortedByDescending { it.rank_value }
            val serverScoreList = rankList.map { it.rank_value }
            val result = rankList.map {
                // indexOf returns the first position of the score in the sorted list, so tied
                // entries share a rank and the next rank is skipped: scores 90, 80, 80, 70 get
                // ranks 1, 2, 2, 4.
                RankUiBean(it.id, it.name, it.head_img, it.rank_value, serverScoreList.indexOf(it.rank_value) + 1)
            }
            if (requestSeq == rankRequestSeq) {
                _rankListLiveData.postValue(result)
            }
        }
    }

    /**
     * 获取金币记录
     */
    fun fetchScoreLogs(month: String? = null) {
        dispatchLaunch {
            // Unlike the other fetches, this call passes no onStart or onCompletion, so it does
            // not toggle loadingLiveData here.
            mRepository.fetchScoreLogs(month)?.let {
                _scoreLogLiveData.postValue(it)
            }
        }
    }

    class GoldRankRepository: BaseRepository() {

        /**
         * The API is created on first use from the application's Retrofit helper; AppContext.get()
         * must be a BaseApplication or the cast throws.
         */
        private val dailyTaskApi: DailyTaskApi by lazy {
            ((AppContext.get()) as BaseApplication).appComponent
                .retrofitHelper()
                .create(DailyTaskApi::class.java)
        }

        suspend fun fetchScoreSideInfo(): ScoreSideRspBean? {
            return dailyTaskApi.fetchScoreSideInfo(DataManagerV5.memberId).await()
        }

        suspend fun fetchGoldRankList(timeType: Int): List<RankItem> {
            // Requests page 1 with up to 100 entries; a null response becomes an empty list, so
            // the view model posts an empty ranking.
            val resp: RankRspBean? = dailyTaskApi.fetchRankList(DataManagerV5.memberId, 1, timeType, size = 100).await()
            return resp?.list ?: arrayListOf()
        }

        suspend fun fetchScoreLogs(month: String? = null): GoldBillResp? {
            return dailyTaskApi.fetchScoreLogs(DataManagerV5.memberId, month, 1).await()
        }

    }

}

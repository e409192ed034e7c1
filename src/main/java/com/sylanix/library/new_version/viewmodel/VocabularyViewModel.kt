/*
 * Backs the vocabulary screen. queryWords runs a word search or filter through
 * VocabularyRepository, publishes the result list and count, and records statistics events. Each
 * remaining method starts one request and returns a new LiveData for the caller to observe. The
 * only state kept between calls is lastParam, the filter map reused when queryWords is called
 * without params. WordFilterHelper.tagList is rebuilt only by the unfiltered, keyword-free query.
 */
package com.sylanix.library.new_version.viewmodel

import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseEvalViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.http.resp.CommitWordPreviewDataReq
import com.sylanix.library.mvp.http.resp.WordDataForCommitReq
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.WordFilterHelper
import com.sylanix.library.new_version.entity.VocabularyItemDetail
import com.sylanix.library.new_version.entity.WordScreen

class VocabularyViewModel : BaseEvalViewModel<VocabularyRepository>() {

    /**
     * Built once, on first use, so the uid is read from the current user at that moment and then
     * stays fixed; it is 0 when there is no user.
     */
    private val defaultParam by lazy {
        hashMapOf<String, Any>(
            "uid" to (UserDataManager.getInstance().user?.member_id ?: 0),
            "status" to 0,
            "sort" to 0
        )
    }
    /**
     * Starts as the very same map as defaultParam. It is read as the default argument of
     * queryWords each time that method is called without params.
     */
    private var lastParam: HashMap<String, Any> = defaultParam
    val wordScreenList = OnceLiveData<List<WordScreen>>()

    val wordScreenNumber = OnceLiveData<Int>()

    val tagObservable = OnceLiveData<Boolean>()

    override fun initRepository(): VocabularyRepository {
        return VocabularyRepository()
    }

    fun queryWords(
        params: HashMap<String, Any> = lastParam,
        fromFilter: Boolean = true,
        key: String = ""
    ) {
        dispatchLaunch {
            // HashMap comparison is by contents, so an equal but distinct map leaves the stored
            // one in place.
            if (lastParam != params) {
                lastParam = params
            }
            // The search word goes only into this copy, so the caller's map, lastParam and
            // defaultParam never hold it. For example, key "apple" sends the filter entries plus
            // word=apple, and a later call without a key sends the filters alone.
            val clone = params.clone() as HashMap<String, Any>
            if (key.isNotEmpty()) {
                clone["word"] = key
            }
            // When await invokes this three-argument callback, only a keyword search (fromFilter
            // false) records an unsuccessful search event.
            val data = mRepository.queryWords(clone).await { _, _, _ ->
                if (fromFilter.not()) {
                    StatisticsHelper.getHelper().customEventTrack(
                        "wordBankWordSearch",
                        "单词库单词搜索",
                        hashMapOf("isResult" to "False", "issuccess_search" to "False")
                    )
                }
            }
            data?.let {
                // A null list is published as an empty one, so observers always receive a list.
                wordScreenList.postValue(it.wordScreenList ?: arrayListOf())
                wordScreenNumber.postValue(it.count)
                // The filter map is turned back into named parameters and tagged with whether
                // anything matched. A count of 0 gives "False" and a count of 3 gives "True".
                WordFilterHelper.reverseFetchParamName(params).apply {
                    this["isResult"] = if (it.count > 0) "True" else "False"
                }.also { map ->
                    StatisticsHelper.getHelper().customEventTrack(
                        "wordBankFilterFinishClick",
                        "单词库筛选确认按钮点击",
                        map
                    )
                    StatisticsHelper.getHelper().customEventTrack(
                        "wordBankWordSearch",
                        "单词库单词搜索",
                        hashMapOf(
                            "isResult" to if (it.count > 0) "True" else "False",
                            "issuccess_search" to "True"
                        )
                    )
                }
            }

            // Only the default, keyword-free query reloads the dictionary tags
            if (params != defaultParam || key.isNotEmpty()) {
                return@dispatchLaunch
            }
            // The shared tag list is cleared and rebuilt with an entry of value 0 first, followed
            // by one entry per returned dictionary. Observers hear through tagObservable only
            // after the rebuild is done.
            mRepository.getBookConfig(hashMapOf("dict_type" to 7)).await()?.let {
                WordFilterHelper.tagList.clear()
                WordFilterHelper.tagList.add(LibraryBookFilterBean(filterName = "全部", filterValue = 0))
                WordFilterHelper.tagList.addAll(it.list!!.map { word ->
                    LibraryBookFilterBean(
                        filterName = word.dictName, filterValue = word.dictCode!!
                    )
                })
                tagObservable.postValue(true)
            }
        }
    }

    fun fetchWordDetails(id: Int): LiveData<VocabularyItemDetail> {
        // Each call makes its own LiveData, which gets a value only when the response carries
        // data.
        val liveData = OnceLiveData<VocabularyItemDetail>()
        dispatchLaunch {
            mRepository.fetchWordDetails(hashMapOf("uid" to DataManagerV5.getMemberId(), "word_id" to id))
                .await { _, _, _ -> }
                .also {
                    it?.let { liveData.value = it }
                }
        }
        return liveData
    }

    fun fetchBookDetails(bookId:Int): LiveData<Boolean> {
        val data = OnceLiveData<Boolean>()
        dispatchLaunch {
            val param = BookDetailsParam(bookId, DataManagerV5.getMemberId())
            // Code 100000 emits false and any non-null result emits true. Any other outcome emits
            // nothing.
            mRepository.fetchBookDetails(param).await { _, code, _ ->
                if (code==100000){
                    data.postValue(false)
                }

            }.also {
                it?.let {
                    data.postValue(true)
                }
            }

        }
        return data
    }

    fun markKnowWordsV5(words_id: Int, action:Boolean): LiveData<Boolean> {
        val data = OnceLiveData<Boolean>()
        dispatchLaunch {
            // 已掌握该单词
            val collect = ReqWordsCollect(
                DataManagerV5.getMemberId(), if (action) 1 else 2
                ,words_id)
            // An action of true is sent as 1 and false as 2. The LiveData echoes action only after
            // a non-null response.
            mRepository.markKnowWordsV5(collect).await()
                ?.also {
                    data.setValue(action)
                }
        }
        return data
    }

    fun collectWordsV5(words_id: Int, action:Boolean): LiveData<Boolean> {
        val data = OnceLiveData<Boolean>()
        dispatchLaunch {
            // 收藏单词
            val collect = ReqWordsCollect(
                DataManagerV5.getMemberId(), if (action) 1 else 2
                ,words_id)
            // Uses the same 1/2 encoding as markKnowWordsV5, sent to the collect request instead.
            mRepository.collectWordsV5(collect).await()
                ?.also {
                    data.setValue(action)
                }
        }
        return data
    }


    fun reportScore( cost_time: Long?,words_id: Int, score:Int): LiveData<Boolean> {
        val data = OnceLiveData<Boolean>()
        dispatchLaunch {
            // A null cost_time is sent as 0. The score is wrapped in a one-word list with an empty
            // video_url.
            val req:CommitWordPreviewDataReq = CommitWordPreviewDataReq(  uid = DataManagerV5.getMemberId(),
                cost_time = cost_time?: 0 ,
                words_list = arrayListOf(
                    WordDataForCommitReq(score = score, words_id = words_id, video_url = "")
                ),
                event_id = 49)
            // Emits true only on a non-null response; otherwise the LiveData stays empty.
            mRepository.uploadWordsScore(req).await()
                ?.also {
                    data.setValue(true)
                }
        }
        return data
    }

}

/*
 * Backs the vocabulary word list screens by fetching the member's words once and turning them into
 * display rows. queryWords stores the response in originWords, and switchStudyState filters and
 * sorts that cached list for the current study state. reOrganizeWords then splits the list into
 * shelves and posts it to words. wordsCount and learnedWordsCount read the same unfiltered cache,
 * and the inner repository provides the network calls.
 */
package com.garrora.flashcard.words

import android.app.Activity

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.entity.BookConfigRes
import com.sylanix.library.new_version.entity.WordIdsManager
import com.garrora.flashcard.words.data.StudyState
import com.garrora.flashcard.words.data.WordsBean
import com.garrora.flashcard.words.data.WordsReq
import com.garrora.flashcard.words.data.WordsResp

open class BaseWordsViewModel : BaseViewModel<BaseWordsViewModel.WordsRepository>() {
    /**
     * Raw, unfiltered response from the last query; it is set to null when the query fails, and
     * every filter and count reads from it.
     */
    var originWords: WordsResp? = null
    /**
     * Set during construction through an open call, so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    protected var mStudyState: StudyState = getDefaultStudyState()
    val words = OnceLiveData<List<WordsBean>>()

    override fun initRepository(): WordsRepository {
        return WordsRepository()
    }

    /**
     * isFirst forces a rebuild even when the state is unchanged, which queryWords relies on after
     * new data arrives.
     */
    fun switchStudyState(state: StudyState = StudyState.ALL, isFirst: Boolean = false) {
        if (mStudyState == state && !isFirst) {
            return
        }
        mStudyState = state


        when (state) {
            StudyState.STUDY -> {
                // Studied words come first, newest studyTime first; unstudied words are ordered by
                // gotTime the same way.
                reOrganizeWords(originWords?.wordScreenList?.filter { it.hasStudy == 1 }
                    ?.sortedByDescending { it.studyTime })
            }
            StudyState.NOT_STUDY -> {
                reOrganizeWords(originWords?.wordScreenList?.filter { it.hasStudy == 0 }
                    ?.sortedByDescending { it.gotTime })
            }
            StudyState.ALL -> {
                val list = arrayListOf<WordsBean>()
                list.addAll(originWords?.wordScreenList ?: emptyList())

                reOrganizeWords(list)
            }
            else -> {}
        }
    }

    fun queryWords(
        activity: Activity? = null,
        status: Int = 0,
        sort: Int = 0,
        type: Int = 0,
        word: String = "",
        collect: Int = 0, //是否是查询收藏数据
        level: Int = 0,
        levels: List<Int>? = null,
        types: List<Int>? = null
    ) {
        // Both paths re-post words for the current state and update WordIdsManager, so the list is
        // refreshed or cleared either way.
        dispatchLaunch {
            originWords =
                mRepository.queryWords(
                    WordsReq(
                        DataManagerV5.getMemberId(),
                        status,
                        sort, collect, word, type, level, levels, types
                    )
                ).await(activity, error = { ex, code, msg ->
                    originWords = null
                    switchStudyState(mStudyState, true)
                    WordIdsManager.setWordIds(null)
                })
            // Uses the stored state with isFirst forced to true, so the new response is always
            // filtered and posted.
            switchStudyState(mStudyState, true)
            //记录单元词所有的词id
            val list = originWords?.wordScreenList?.map {
                it.wordId
            }
            WordIdsManager.setWordIds(list)
        }
    }

    /**
     * 重新组装单词列表数据
     */
    private fun reOrganizeWords(wordsBeanList: List<WordsBean>?) {
        // A null or empty list posts null rather than an empty list.
        if (wordsBeanList.isNullOrEmpty()) {
            words.postValue(null)
            return
        }
        val allData = arrayListOf<WordsBean>()
        // Adds a blank isBottomShelf row after every fourth word and after the last word. For
        // example, words a b c d e become a b c d shelf e shelf, and a single word becomes word
        // shelf.
        wordsBeanList.forEachIndexed { index, wordsBean ->
            val lastWord: Boolean = index == wordsBeanList.size - 1
            val indexMode = index % 4
            // 每满4个加一个空的bean,最后一个之后也加一个
            if (((index != 0) && (indexMode == 0)) || lastWord) {
                if ((indexMode == 0) && index != 0) {
                    allData.add(WordsBean(0, "", 0).apply {
                        isBottomShelf = true
                    })
                }
                if (lastWord) {
                    allData.add(wordsBean)
                    allData.add(WordsBean(0, "", 0).apply {
                        isBottomShelf = true
                    })
                }
            }
            // The last word is skipped here because the branch above already added it before its
            // closing shelf.
            if (!lastWord) {
                allData.add(wordsBean)
            }
        }
        words.postValue(allData)
    }

    val wordsCount: Int
        get() {
            return originWords?.wordScreenList?.size ?: 0
        }

    val learnedWordsCount: Int
        get() {
            // Counts hasStudy == 1 over the whole cached list, whatever the current filter is.
            return originWords?.wordScreenList?.filter {
                it.hasStudy == 1
            }?.size ?: 0
        }

    val studyState: StudyState
        get() = mStudyState


    inner class WordsRepository : BaseRepository() {

        // 使用 by lazy 来延迟初始化 apiService
        private val apiService: WordsApiService by lazy {
            val appComponent =
                (AppContext.get() as BaseApplication).appComponent
            appComponent.retrofitHelper().create(WordsApiService::class.java)
        }

        suspend fun queryWords(req: WordsReq): ApiResponse<WordsResp> {
            return apiService.queryWords(req)
        }

        suspend fun getBookConfig(req: HashMap<String, Int>): ApiResponse<BookConfigRes> {
            // Goes through HttpHelperKt.api instead of this repository's apiService.
            return HttpHelperKt.api.getBookConfig(req)
        }

        suspend fun getMyPlan(): ApiResponse<PlanInfo?> {
            return apiService.fetchMyPlan()
        }
    }

    protected open fun getDefaultStudyState(): StudyState {
        return StudyState.ALL
    }

    protected open fun getPageName(): String {
        return ""
    }

}

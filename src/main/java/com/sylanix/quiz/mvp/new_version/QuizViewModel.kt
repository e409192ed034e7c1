/*
 * Runs a quiz screen. It loads a book's questions from the server, restores earlier answers from a
 * disk cache keyed by member and book, and publishes the list through LiveData. Each option gets a
 * right/wrong state, a selected flag and a local audio path built from its question and option
 * positions. Audio playback and SVGA animations go through shared helpers, and decoded animations
 * are kept by asset name. destroy() releases the player, then saves the answered questions, or
 * clears the cache once every question is answered.
 */
package com.sylanix.quiz.mvp.new_version

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.quiz.mvp.QuizDelegate
import com.sylanix.quiz.mvp.data.Answer
import com.sylanix.quiz.mvp.data.BookTestList
import com.sylanix.quiz.mvp.data.QuizCacheBean
import com.sylanix.quiz.mvp.data.QuizReportReq
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class QuizViewModel : BaseViewModel<QuizViewModel.QuizRepository>() {

    /**
     * Holds decoded animations by asset name, so a later parseSvga for the same name skips
     * decoding.
     */
    val svgaMap = mutableMapOf<String, SVGAVideoEntity>()
    /**
     * Feeds both the cache key and the source path, so it must be set before getBookTestNew or
     * restore and audio paths use book "0".
     */
    var bookId = "0"
    val bookTestList = MutableLiveData<BookTestList?>()   // 所有数据数据
    val nextIndex = EventLiveData<Int>()
    val scoreData = MutableLiveData<QuizItemResult?>()
    val quizReportRes = OnceLiveData<Any?>()
    val playWorker by lazy { PlayWorker() }
    private val mQuizDelegate by lazy { QuizDelegate() }
    private val svgaParser: SVGAParser by lazy { SVGAParser.shareParser() }

    override fun initRepository(): QuizRepository = QuizRepository()

    fun getBookTestNew(book_id: Int) = dispatchLaunch {
        // The error callback posts null so observers can tell the load failed.
        val result = mRepository.getBookTestNew(book_id).await { _, _, _ ->
            bookTestList.postValue(null)
        }

        //设置已答题的数据
        val cache = restoreQuizTestData()
        // Cached answers are matched by question id, not by position, so a reordered list still
        // restores correctly.
        result?.list?.forEachIndexed { qPos, it ->
            //标志已答的选项
            val cacheBean = cache?.firstOrNull { cacheBean -> cacheBean.id == it.id }
            // Only the cached chosen option leaves NORMAL. For example, with cached selectId 7,
            // option 7 with whetherAnswer 0 becomes WRONG and all other options stay NORMAL.
            it.answerList.forEachIndexed { optionPos, answer ->
                answer.state = if (cacheBean != null && cacheBean.selectId == answer.id) {
                    // 如果当前选项已回答过标志该选项
                    if (answer.whetherAnswer == 1) AnswerState.RIGHT else AnswerState.WRONG
                } else {
                    AnswerState.NORMAL
                }

                //标志选中的选项
                answer.selectAnswer = if (answer.state != AnswerState.NORMAL) {
                    AnswerState.SELECTED
                } else {
                    AnswerState.NORMAL
                }
                // Positions are zero-based, so the third option of the first question maps to
                // "<srcPath>/quiz/q0_2" before the suffix is added.
                answer.audioPath = getAudioPath(qPos, optionPos)
            }
        }
        bookTestList.postValue(result)
    }

    fun uploadQuizReport(req: QuizReportReq) = dispatchLaunch {
        // Null is posted on failure, and a success is posted only when the result is non-null.
        val result = mRepository.uploadQuizReport(req).await { _, _, _ -> quizReportRes.postValue(null) }
        if (result != null) {
            quizReportRes.postValue(result)
        }
    }

    /**
     * Gives null when nothing is loaded or the index is out of range.
     */
    fun getBookTestBeanByIndex(index: Int) = bookTestList.value?.list?.getOrNull(index)

    fun play(url: String, completeListener: PlayWorker.OnMediaCompleteListener? = null) {
        // One player is shared, so the listener from the latest play call applies to whatever is
        // playing.
        playWorker.setOnMediaCompleteListener(completeListener)
        playWorker.play(url)
    }

    fun play(resId: Int, completeListener: PlayWorker.OnMediaCompleteListener? = null) {
        playWorker.setOnMediaCompleteListener(completeListener)
        playWorker.play(resId)
    }

    fun stop() {
        playWorker.stop()
    }

    fun pause() {
        playWorker.pause()
    }

    fun destroy() {
        // The cache is written from the current bookTestList state, so answers chosen up to this
        // call are kept.
        playWorker.release()
        cacheQuizTestData()
    }

    fun parseSvga(svgaName: String, svgaImageView: SVGAImageView?) {
        if (svgaImageView == null) {
            return
        }
        // On a cache hit the animation starts at once with no decoding.
        if (svgaMap[svgaName] != null) {
            svgaImageView.run {
                setVideoItem(svgaMap[svgaName])
                startAnimation()
            }
        } else {
            svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {

                // Decode errors are ignored and the view stays as it was.
                override fun onError() {

                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.run {
                        setVideoItem(videoItem)
                        startAnimation()
                    }
                    svgaMap[svgaName] = videoItem
                }
            })
        }
    }

    fun handleBind(event: String, obj: Any) {
        mQuizDelegate.handleBind(event, obj)
    }

    fun next(currentIndex: Int) {
        // Posts the index just finished; observers decide which question comes next.
        nextIndex.postValue(currentIndex)
    }

    fun getSrcPath(): String {
        return BookSrcFileHelper.getInstance().getBookLocalPath(bookId)
    }

    /**
     * Combining member id and bookId keeps answers separate across users and books.
     */
    @get:SuppressLint("SharedPreferencesUsage")
    private val quiz_cache_key: String
        get() = "quiz_cache_" + DataManagerV5.getMemberId() + "_" + bookId


    fun restoreQuizTestData(): List<QuizCacheBean>? {
        val acache = ACache.get(AppContext.get())
        val cacheJson = acache.getAsString(quiz_cache_key)
        // Returns null for a missing or empty entry and for JSON that fails to parse.
        if (cacheJson.isNullOrEmpty()) {
            return null
        } else {
            return try {
                GsonUtil.getInstance().fromJson(
                    cacheJson, object : TypeToken<List<QuizCacheBean?>?>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 缓存已经回答的题目数据
     */
    @SuppressLint("SharedPreferencesUsage")
    private fun cacheQuizTestData() {
        //已经答完所有题，那么就不需要缓存
        if (bookTestList.value?.list != null && isFinishTest()) {
            // The list check matters: with no loaded list, isFinishTest compares 0 with 0 and
            // would wipe the cache, whereas the else branch returns without writing.
            val acache = ACache.get(AppContext.get())
            acache.remove(quiz_cache_key)
        } else {
            val selectList = getSelectList()?.map {
                // Only questions with a selected option reach here, each saved as its id plus the
                // chosen option's id.
                QuizCacheBean(it.id, getSelectAnswer(it.answerList)?.id ?: 0)
            } ?: return
            // If toJson throws, an empty string is still written, which restoreQuizTestData reads
            // as no saved answers.
            var save = ""
            try {
                save = GsonUtil.getInstance().toJson(
                    selectList, object : TypeToken<List<QuizCacheBean?>?>() {}.type
                )
            } catch (ignore: Exception) {
            }
            val acache = ACache.get(AppContext.get())
            acache.put(quiz_cache_key, save)
        }
    }

    fun isFinishTest(): Boolean {
        // Compares counts. For example, 10 questions with 10 answered gives true, and an unloaded
        // list also gives true because both sides are 0.
        return (getSelectList()?.size ?: 0) == (bookTestList.value?.list?.size ?: 0)
    }

    fun getSelectList() =
        bookTestList.value?.list?.filter { hasSelect(it.answerList) }

    fun getSelectAnswer(answers: List<Answer>?): Answer? {
        // Returns the first option not marked NORMAL, or null for a null list.
        return answers?.firstOrNull { it.selectAnswer != AnswerState.NORMAL }
    }

    /**
     * 是否有选中的选项
     */
    private fun hasSelect(answers: List<Answer>) = getSelectAnswer(answers) != null

    private fun getAudioPath(qPos: Int, optionPos: Int) =
        BookSrcFileHelper.addAudioFileSuffix(
            String.format(
                "%s/quiz/q%s_%s", getSrcPath(), qPos, optionPos
            )
        )

    inner class QuizRepository : BaseRepository() {

        // Built on the first request from the application's Retrofit helper, and it requires the
        // app context to be a BaseApplication.
        private val service by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(QuizService::class.java)
        }

        // Sends the member id as "uid" together with "book_id".
        suspend fun getBookTestNew(book_id: Int) = service.getBookTestNew(
            mapOf(
                "uid" to DataManagerV5.getMemberId(),
                "book_id" to book_id,
            )
        )

        suspend fun uploadQuizReport(req:QuizReportReq) = service.uploadQuizReport(req)
    }
}

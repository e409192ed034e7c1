/*
 * Runs one word's flash-card session. getPageData clears the session state, fetches the word info
 * and its exercise list at the same time, posts the word as WORD content and queues every exercise
 * whose type is not DEFAULT. requestNextExercise then serves the queue from the front. Exercises
 * reported through putWrongExercise are replayed once the queue runs empty. When both lists are
 * empty, the time spent is committed and hasNext turns false. Answered exercises and the
 * completion flag feed the analytics event, and requestNextWord restarts the cycle with the next
 * word's identifiers.
 */
package com.garrora.flashcard

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.garrora.flashcard.net.entity.CommitResultRequest
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ExerciseType
import com.garrora.flashcard.net.entity.WordExercisesNetData
import com.garrora.flashcard.net.entity.WordInfo
import com.garrora.flashcard.net.entity.WordStudyReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FlashRememberViewModel : BaseViewModel<FlashRememberRepository>() {

    private var _wordInfo: WordInfo? = null
    private var _wordExercisesNetData: WordExercisesNetData? = null
    private val _pageContentLiveData = MutableLiveData<PageContent>()
    val pageContent: LiveData<PageContent> = _pageContentLiveData
    /**
     * Used by getReport to build an eight-digit year-month-day key for the report request.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * A set, so an exercise answered twice counts once toward the "scale" value in the analytics
     * event.
     */
    private val _answeredSet = mutableSetOf<Exercise>()
    private val _exercises = mutableListOf<Exercise>()

    private var _hasNext = MutableLiveData<Boolean>()
    val hasNext:LiveData<Boolean> =  _hasNext
    //再次练习的错词列表
    private val _wrongExercises = mutableListOf<Exercise>()
    /**
     * Session start timestamp, reset in resetData; the elapsed milliseconds are cast to Int when
     * reported.
     */
    private var cosetTime = System.currentTimeMillis()
    private var isCurrentWordComplete = false

    override fun initRepository(): FlashRememberRepository {
        return FlashRememberRepository()
    }

    fun getPageData(level: String, versionCode: Int, wordId: Int, isFromScan: Boolean = true) {
        // 每次获取页面数据的时候重置部分答题数据
        resetData()
        // Both requests start before either is awaited, so they run concurrently even though
        // wordInfo is awaited first.
        dispatchLaunch {
            val wordInfoTask =
                async { mRepository.getWordInfo(level, versionCode, wordId).await().apply {
                    LogUtil.d(this)
                } }
            val wordExercisesTask = async {
                mRepository.getWordExercises(
                    level,
                    wordId,
                    uid = UserDataManager.getInstance().user?.member_id ?: 0
                ).await()
            }
            _wordInfo = wordInfoTask.await()
            _wordExercisesNetData = wordExercisesTask.await()
            //是否从扫码进入
            _wordInfo?.isFromScan = isFromScan

            // A WORD update is posted even when the word info is null, so observers always hear
            // back after a load.
            if (_wordInfo != null) {
                _pageContentLiveData.postValue(PageContent(ContentType.WORD, _wordInfo))
            } else {
                _pageContentLiveData.postValue(PageContent(ContentType.WORD, null))
            }

            // Exercises are queued only when the list is non-null and non-empty.
            _wordExercisesNetData?.let { wordExercisesNetData ->
                wordExercisesNetData.exercises?.let {
                    if (it.isNotEmpty()) {
                        _exercises.addAll(wordExercisesNetData.exercises!!.filter { exercise ->
                            exercise.exerciseType != ExerciseType.DEFAULT
                        })
                    }
                }

            }
        }
    }

    private fun resetData(){
        _answeredSet.clear()
        isCurrentWordComplete = false
        _exercises.clear()
        _wrongExercises.clear()
        _wordInfo = null
        _wordExercisesNetData = null
        cosetTime = System.currentTimeMillis()
        // hasNext goes back to true so a new word can run through the exercises again.
        _hasNext.postValue(true)
    }
    fun queryWordTranslate(word: String, callBack: (WordTranslateData?) -> Unit) {
        dispatchLaunch {
            // Dots are stripped before lookup, so "etc." is queried as "etc"; empty input passes
            // through unchanged.
            val wordWithoutDot =
                if (!TextUtils.isEmpty(word) && word.contains(".")) word.replace(".", "") else word
            val data = mRepository.queryWordTranslate(wordWithoutDot).await()
            withContext(Dispatchers.Main) {
                callBack(data)
            }
        }
    }

    fun requestNextWord() {
        // Does nothing when there is no next word, and isFromScan takes its default of true.
        if (_wordInfo?.nextWordInfo != null)
            getPageData(
                _wordInfo?.nextWordInfo!!.level,
                _wordInfo?.nextWordInfo!!.versionCode,
                _wordInfo?.nextWordInfo!!.wordId
            )
    }

    fun putAnsweredExercise(exercise: Exercise) {
        _answeredSet.add(exercise)
    }

    fun requestNextExercise() {
        // Replay step: with queue [A, B] and B marked wrong, A and B are served, then B moves back
        // into the queue and is served again. It keeps returning as long as the caller marks it
        // wrong on each pass.
        if (_exercises.isEmpty() && _wrongExercises.isNotEmpty()) {
            _exercises.addAll(_wrongExercises)
            _wrongExercises.clear()
        }
        if (_exercises.isNotEmpty()) {
            // Uses setValue, so this branch must run on the main thread.
            _pageContentLiveData.value = PageContent(ContentType.EXERCISE, _exercises.removeFirst())
        } else {
            //练习完成，上报时间给服务端
            updateStudyResult(CommitResultRequest.EVENT_ID_EXERCISE, (System.currentTimeMillis() - cosetTime).toInt())
            {
                //提交结果是否成功
            }
            // Marks completion for the analytics event; the null EXERCISE content and hasNext
            // false tell observers the exercises are done.
            isCurrentWordComplete = true
            _pageContentLiveData.postValue(PageContent(ContentType.EXERCISE, null))
            _hasNext.postValue(false)
        }
    }

    /**练习结束，上报时间**/
    private fun updateStudyResult(eventId: Int, costTime: Int, callback: ((Boolean) -> Unit)? = null) {
        dispatchLaunch {
            val request = CommitResultRequest(
                DataManagerV5.memberId,
                _wordInfo?.id ?: 0,
                eventId,
                costTime
            )
            // The word id falls back to 0 when no word info is loaded; the callback only receives
            // the success flag.
            val result = mRepository.commitResult(request)
            if (result.isSuccess()) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }

    fun putWrongExercise(exercise: Exercise?) {
        if (exercise == null) return
        // The contains check stops an exercise from being queued twice for replay within one pass.
        if (!_wrongExercises.contains(exercise)) {
            _wrongExercises.add(exercise)
        }
    }

    /**
     * 埋点：单词闪卡单词点结束
     */
    fun flashCardWordsChallengeEnd() {
        // clear_status reflects whether requestNextExercise reached the end, and scale is the
        // number of distinct answered exercises.
        StatisticsHelper.getHelper().customEventTrack(
            "flashCardWordsChallengeEnd",
            "单词闪记单词练习结束",
            mapOf(
                "book_level" to _wordInfo?.level,
                "words_name" to _wordInfo?.word,
                //是否结束
                "clear_status" to if (isCurrentWordComplete) "完成学习" else "未完成学习",
                "scale" to _answeredSet.size.toString()
            )
        )
    }

    fun getReport(): LiveData<WordStudyReport> {
        val liveData = MutableLiveData<WordStudyReport>()
        // Each call returns a fresh LiveData that is filled later; on error it is set to null so
        // observers still get a value.
        dispatchLaunch(block = {
            val today = simpleDateFormat.format(Date())
            val report = mRepository.getReport(DataManagerV5.memberId, today)
                .await()
            liveData.postValue(report)

        }, onError = {
            liveData.value = null
        })
        return liveData
    }

}

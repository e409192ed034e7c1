/*
 * Drives a word-preview screen in two parts. It loads book words and a recommended flash card and
 * uploads per-word scores through PreviewWordRepository. It also runs read-aloud scoring through
 * the DPEvalManager singleton, and results reach the view as one-shot OnceLiveData, with loading
 * states on an EventLiveData. attachView must run before detachView or cancelUploadWordScore, and
 * initVoiceEvalEngine before doFollowRead, so the engine and its callback exist. The engine
 * callback counts scored partial results and can post audioRecordStop once per session, while
 * success or failure resets that count and posts followRead.
 */
package com.sylanix.library.new_version.viewmodel

import androidx.lifecycle.LiveData
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.library.mvp.RecordHintHelper2
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend
import com.sylanix.library.mvp.wordcard.data.WordScoreData
import com.sylanix.library.new_version.api.HttpHelperKt
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import kotlinx.coroutines.async

private const val MAX_LENGTH = 60f

class PreviewWordViewModel : BaseViewModel<PreviewWordRepository>() {

    // 打分等待提示：first为是否显示loading，second为提示语
    val loadingLiveData: EventLiveData<Pair<Boolean, String?>> = EventLiveData()

    // 课本单词
    private val _bookDetails = OnceLiveData<BookDetails?>()
    val bookDetails:  LiveData<BookDetails?> = _bookDetails

    // 推荐闪卡故事
    private val _flashCard = OnceLiveData<FlashCardRecommend?>()
    val flashCard: LiveData<FlashCardRecommend?> = _flashCard

    // 上传视频单词分数返回
    private val _wordScore = OnceLiveData<UploadWordScoreResult?>()
    val wordScore: LiveData<UploadWordScoreResult?> = _wordScore

    override fun initRepository(): PreviewWordRepository {
        return PreviewWordRepository()
    }

    /**
     * bookId must be a numeric string, because toInt runs inside the coroutine before any request
     * is made. If the request fails, a toast is shown and nothing is posted. If it succeeds, the
     * details are posted and a read record is reported.
     */
    fun fetchBookDetails(bookId: String, scan: Int) {
        launch {
            val paramData =
                BookDetailsParam( bookId.toInt(), DataManagerV5.getMemberId(), scan)
            mRepository.fetchBookDetails(paramData)
                .await(error = { _, _, _ ->
                    ToastUtil.show(AppContext.get(), "单词卡请求失败")
                })
                ?.also {
                    // isFromPhonicsBook is read when the response arrives, not when
                    // fetchBookDetails is called, so it must be set before the request finishes.
                    // For example, true at that moment gives event 64.
                    _bookDetails.postValue(it)
                    // 上报事件：自然拼读 64，其他 40
                    reportReadRecord(bookId, if (isFromPhonicsBook) 64 else 40)
                }
        }
    }

    /**
     * The error block is empty, so a failed request shows nothing to the user. Only a non-null
     * result is posted to flashCard.
     */
    fun getFlashCardRecommend() {
        launch {
            mRepository.getFlashCardRecommend(DataManager.getMemberid())
                .await(error = { _, _, _ ->

                })?.also {
                    _flashCard.postValue(it)
                }
        }
    }

    // 上传视频单词评分
    fun uploadWordsScore(bookId: Int, duration: Int, array: Array<WordScoreData?>) {
        launch {
            val paramMap = HashMap<String, Any?>()
            paramMap["uid"] = DataManagerV5.getMemberId()
            paramMap["book_id"] = bookId
            paramMap["cost_time"] = duration
            // Null slots in the array are dropped. Each remaining entry becomes a map holding
            // words_id and score, both converted with toInt, and its path as video_url.
            val words = array.filterNotNull().map {
                return@map hashMapOf(
                    Pair("words_id", it.id.toInt()),
                    Pair("score", it.score.toInt()),
                    Pair("video_url", it.path)
                )
            }
            paramMap["words_list"] = words
            // Without an error block, whatever await returns, null included, is posted.
            _wordScore.postValue(
                mRepository.uploadWordsScore(paramMap).await()
            )
        }
    }

    /////////////////// 进入 ///////////////////////
    private lateinit var mQiNiuUploadManager: QiNiuUploadManager

    /**
     * Set from the extra map's requestId key on each successful evaluation, and it becomes null if
     * that map is absent. A failed evaluation leaves the previous value in place.
     */
    private var _evaluateRequestId: Any? = null
    val evaluateRequestId: Any?
        get() = _evaluateRequestId

    // 跟读是否来自自然拼读
    var isFromPhonicsBook = false

    /**
     * Must run before detachView and cancelUploadWordScore, because the lateinit upload manager is
     * only assigned here. Using it earlier throws UninitializedPropertyAccessException.
     */
    fun attachView() {
        mQiNiuUploadManager = QiNiuUploadManager.getInstance()
        mQiNiuUploadManager.setHttpHelper(HttpHelperKt.http)
        mRecPath = FileUtils.getRecAudioSavePath(AppContext.get())
    }

    /////////////////// 销毁 ///////////////////////

    fun detachView() {
        // Pending uploads are cancelled first. Then the shared evaluation engine that
        // initVoiceEvalEngine created is destroyed.
        mQiNiuUploadManager.cancelAll()
        DPEvalManager.destroy()
    }


    ////////////////////// 跟读刷卡 begin//////////
    private val _evaStarted = OnceLiveData<Any?>()
    val evaStarted: LiveData<Any?> = _evaStarted
    private var mRecPath: String? = ""

    private val _followRead = OnceLiveData<Pair<Boolean, WordScoreData>>()
    val followRead: LiveData<Pair<Boolean, WordScoreData>> = _followRead
    fun doFollowRead(readText: String) {
        // Each session gets a new RecordHintHelper2. The engine callback uses this current
        // instance for both partial-result and volume hints.
        recordHintHelper = RecordHintHelper2()

        // A running evaluation is stopped rather than cancelled before the new one starts on the
        // same engine.
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.stopEvaluate()
        }
        val wavePath = FileUtils.getRecAudioSavePath(
            AppContext.get()
        )
        DPEvalManager.startEvaluate(
            readText,
            wavePath,
            60f
        )
    }

    /**
     * Does nothing when no evaluation is running. With the IFLYTEK engine it shows a waiting
     * loading state, which onEvalSuccess or onEvalFail later hides by posting Pair(false, null).
     */
    fun stopRecAudio() {
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.stopEvaluate()
            val sdkType = DPEvalManager.getType()
            // 科大讯飞引擎时结束录音需要显示loading的提示
            if (SdkType.IFLYTEK.type == sdkType) {
                loadingLiveData.postValue(Pair(true, "正在等待打分..."))
            }
        }
    }

    /**
     * Cancels without the IFLYTEK loading hint that stopRecAudio posts. It does nothing when no
     * evaluation is running.
     */
    fun cancelRecAudio() {
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.cancelEvaluate()
        }
    }

    /**
     * Carries lastWord.hashCode() when the auto-record threshold is reached. It is posted at most
     * once per session, until reset clears mIsCalledStop.
     */
    private val _audioRecordStop = OnceLiveData<Int>()
    val audioRecordStop: LiveData<Int> = _audioRecordStop

    private var recordHintHelper: RecordHintHelper2? = null

    /**
     * The counters live inside the callback object installed here. Calling this again installs a
     * new callback whose counters start at zero.
     */
    fun initVoiceEvalEngine(isPhonics: Boolean) {
        DPEvalManager.create(isPhonics)
        DPEvalManager.setDPEvalCallback(object : DefaultDPEvalCallback() {
            // Counts partial results whose last word scored above 0. TIMES_END is the count at
            // which recording is asked to stop.
            var lastWordEvalTimes = 0
            var mIsCalledStop = false
            val TIMES_END = 5

            override fun onEvalStart() {
                _evaStarted.postValue(Any())
            }

            override fun onEvalPartialResults(words: List<DPEvalWord>) {
                // Once the stop has been signalled, later partial results are ignored entirely,
                // hints included.
                if (words.isEmpty() || mIsCalledStop) return
                recordHintHelper?.onResultRecordHint(words, viewCallback)

                // Hints are still shown when auto record is off in BookSPHelper; only the counting
                // below is skipped.
                if (!BookSPHelper.isAutoRecord()) return
                val lastWord = words.last()
                if (lastWord.score > 0) {
                    lastWordEvalTimes++
                }
                // Example: five partial results whose last word scores above 0, not necessarily
                // different words, bring the count to 5. The fifth posts audioRecordStop once, and
                // the flag then blocks any repeat.
                synchronized(this) {
                    if (lastWordEvalTimes >= TIMES_END && !mIsCalledStop) {
                        mIsCalledStop = true
                        _audioRecordStop.postValue(lastWord.hashCode())
                    }
                }
            }

            override fun onEvalSuccess(
                score: Int,
                path: String,
                words: List<DPEvalWord>?,
                extra: Map<String, Any>?
            ) {
                // Counters are cleared before results are posted, so the next session counts from
                // zero.
                reset()
                _evaluateRequestId = extra?.get("requestId")
                loadingLiveData.postValue(Pair(false, null))
                // The integer score is stored as text alongside the recorded file path, paired
                // with true.
                _followRead.postValue(Pair(true, WordScoreData(path, "$score")))
            }

            override fun onEvalFail(code: Int, msg: String?) {
                reset()
                loadingLiveData.postValue(Pair(false, null))
                // On failure followRead receives false with an empty path. Observers need to check
                // the flag before using the data.
                _followRead.postValue(Pair(false, WordScoreData("", "1")))
                msg?.let { showToast(it) }
            }

            override fun onVolumeChange(volume: Int) {
                recordHintHelper?.onVolumeRecordHint(volume, viewCallback)
            }

            private fun reset() {
                lastWordEvalTimes = 0
                mIsCalledStop = false
            }

        })
    }

    ///////录音时机提示
    internal val _recordingHintShow = OnceLiveData<Boolean>()
    val recordingHintShow: LiveData<Boolean> = _recordingHintShow

    internal val _recordingStopHintShow = OnceLiveData<Boolean>()
    val recordingStopHintShow: LiveData<Boolean> = _recordingStopHintShow

    /**
     * Created on first use by the hint helpers and holds a reference to this view model.
     */
    private val viewCallback by lazy {
        ViewCallback(this)
    }

    // 取消上传本地视频
    fun cancelUploadWordScore(callback: () -> Unit) {
        // The callback runs right after cancelAll, whether or not any upload was in progress.
        mQiNiuUploadManager.cancelAll()
        callback.invoke()
    }

    /**
     * bookId is parsed with toInt, so it must be numeric. The ApiResponse returned by the report
     * is never read.
     */
    fun reportReadRecord(bookId: String, eventId: Int) {
        dispatchLaunch{
            async {
                //上报打点
                val bookReq = BookReportReq().apply {
                    content_id = bookId.toInt()
                    uid = DataManagerV5.getMemberId()
                    event_id = eventId
                }

                mRepository.reportReadRecord(bookReq)
            }
        }
    }
}

/*
 * Word-preview view model that stage code reaches through IContentEvaluator and IWordCollection.
 * Loading book details builds a StageWordPreviewDataPolicy and publishes it for the stage.
 * Evaluation results go straight to the EvaluateListener given to the latest doEvaluate rather
 * than to LiveData, while loading states go to loadingLiveData. All LiveData fields are private
 * and exposed through getter functions. initVoiceEvalEngine must run before doEvaluate so
 * DPEvalManager has an engine and callback, and onCleared destroys that engine.
 */
package com.sylanix.library.new_version.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.PreviewWordAnswerData
import com.sylanix.library.new_version.StageWordPreviewDataPolicy
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import com.sylanix.library.uniform.EvaluateListener
import com.sylanix.library.uniform.IContentEvaluator
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IWordCollection

import kotlinx.coroutines.async

private const val MAX_LENGTH = 60f

class PreviewWordViewModelV2() : BaseViewModel<PreviewWordRepository>(), IContentEvaluator,
    IWordCollection {

    /**
     * getListener and setListener only store this field. The engine callback notifies
     * _evaluateListener instead, which doEvaluate sets.
     */
    private var listener: EvaluateListener? = null
    private var _evaluateListener: EvaluateListener? = null//评测回调
    /**
     * True from doEvaluate until the engine reports success or failure.
     */
    private var _isRecording = false
    /**
     * Counts partial results whose last word scored above 0. It resets in doEvaluate and on
     * reaching 5.
     */
    private var autoRecordCounter = 0//自动录音计数器
    /**
     * Overwritten by every doEvaluate call.
     */
    var isAutoRecord = true//是否是自动录音
    var isFromPhonics = false//是否来自自然拼读
    /**
     * Rebuilt from the response on every successful fetchBookDetails.
     */
    private var stagePolicy: IStageDataPolicy<WordCardData>? = null
    fun getListener(): EvaluateListener? {
        return listener
    }

    fun setListener(listener: EvaluateListener?) {
        this.listener = listener
    }

    private val loadingLiveData = EventLiveData<Pair<Boolean, String?>>()
    private val _bookDetails: MutableLiveData<BookDetails> = MutableLiveData()
    private val bookDetails: LiveData<BookDetails> = _bookDetails
    private val _stagePolicyLiveData: MutableLiveData<IStageDataPolicy<WordCardData>> =
        MutableLiveData()
    private val stagePolicyLiveData: LiveData<IStageDataPolicy<WordCardData>> = _stagePolicyLiveData

    private val _errorLiveData: MutableLiveData<Throwable> = MutableLiveData()
    private val errorLiveData: LiveData<Throwable> = _errorLiveData

    private val _wordScore = MutableLiveData<UploadWordScoreResult>()
    private val wordScore: LiveData<UploadWordScoreResult> = _wordScore

    override fun initRepository(): PreviewWordRepository {
        return PreviewWordRepository()
    }

    fun getLoadingLiveData() = loadingLiveData

    fun getBookDetails() = bookDetails

    fun getStagePolicyLiveData() = stagePolicyLiveData


    fun getErrorLiveData() = errorLiveData

    fun getWordScore(): LiveData<UploadWordScoreResult> = wordScore

    /**
     * On failure, errorLiveData receives a Throwable carrying the message and nothing else
     * happens. On success, the details, a new stage policy and a read record follow in that order.
     * The event id depends on isFromPhonics at the time the response arrives: 64 if true,
     * otherwise 40.
     */
    fun fetchBookDetails(bookId: Int, scan: Int) {
        launch {
            mRepository.fetchBookDetails(
                BookDetailsParam(
                    bookId, DataManagerV5.getMemberId(), scan
                )
            ).await(error = { _, _, _ -> _errorLiveData.postValue(Throwable("单词卡请求失败")) })?.let {
                _bookDetails.postValue(it)
                stagePolicy = StageWordPreviewDataPolicy(it)
                _stagePolicyLiveData.postValue(stagePolicy)
                reportReadRecord(bookId, if (isFromPhonics) 64 else 40)

            }
        }
    }

    /**
     * The response is awaited but discarded, and errors are ignored.
     */
    fun getFlashCardRecommend() {
        launch {
            mRepository.getFlashCardRecommend(DataManager.getMemberid())
                .await(error = { _, _, _ -> })

        }
    }

    /*
   * @param bookId 所学单词所在课程的id
   * @param duration 该组所学单词所用时间
   * @param array 答案列表
   */
    fun uploadWordsScore(bookId: Int, duration: Int, array: List<PreviewWordAnswerData>) {
        // Builds the same request map as PreviewWordViewModel.uploadWordsScore, but from
        // PreviewWordAnswerData.
        dispatchLaunch {
            _wordScore.postValue(
                mRepository.uploadWordsScore(hashMapOf<String, Any?>().apply {
                    this["uid"] = DataManagerV5.getMemberId()
                    this["book_id"] = bookId
                    this["cost_time"] = duration
                    // wordId is converted with toInt, while score and filePath are passed on as
                    // given.
                    this["words_list"] = array.filterNotNull().map {
                        hashMapOf<String, Any>(
                            "words_id" to it.wordId.toInt(),
                            "score" to it.score,
                            "video_url" to it.filePath
                        )
                    }
                }).await()
            )
        }
    }

    /**
     * Engine teardown is tied to the view model's lifetime. This class holds no upload manager to
     * cancel.
     */
    override fun onCleared() {
        super.onCleared()
        DPEvalManager.destroy()
    }

    //初始化语音评测引擎
    fun initVoiceEvalEngine(isPhonics: Boolean) {
        DPEvalManager.create(isPhonics)
        //设置语音评测回调
        DPEvalManager.setDPEvalCallback(object : DefaultDPEvalCallback() {
            override fun onEvalSuccess(
                score: Int, path: String, rawData: List<DPEvalWord>?, extFields: Map<String, Any>?
            ) {
                loadingLiveData.postValue(Pair(false, null))
                // The score and recorded path are packed into one pair for the listener.
                _evaluateListener?.onEvaluateSuccess(Pair(score, path), rawData, extFields)
                _isRecording = false
            }

            override fun onEvalStart() {
                //开始打分
                _evaluateListener?.evaluateStarted()
            }

            override fun onEvalFail(code: Int, msg: String?) {
                loadingLiveData.postValue(Pair(false, null))
                _evaluateListener?.onEvaluateError(ApiException(code, msg))
                _isRecording = false
            }

            override fun onEvalPartialResults(words: List<DPEvalWord>) {

                // Unlike PreviewWordViewModel, this counter restarts after firing. For example,
                // ten partial results whose last word scores above 0 call autoRecordFinish twice
                // in one session.
                if (isAutoRecord) {
                    words.lastOrNull()?.let {
                        if (it.score > 0) autoRecordCounter++

                        if (autoRecordCounter >= 5) {
                            autoRecordCounter = 0
                            _evaluateListener?.autoRecordFinish()
                        }
                    }
                }
                // Every partial result is forwarded, empty lists included, whether or not auto
                // record is on.
                _evaluateListener?.onAssessPartialResults(words)

            }
        })
    }

    /**
     * 取消录制音频
     * 只停止，不结算
     */
    fun cancelRecAudio() {
        // Checks isEvaluating first, whereas cancelEvaluate calls the engine unconditionally.
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.cancelEvaluate()
        }
    }

    /**
     * 上报学习记录
     */
    private fun reportReadRecord(bookId: Int, eventId: Int) {
        // The report's response is not read.
        dispatchLaunch {
            async {
                val req = BookReportReq().apply {
                    content_id = bookId
                    uid = DataManagerV5.getMemberId()
                    this.event_id = eventId
                }
                mRepository.reportReadRecord(req)
            }
        }

    }

    override fun doEvaluate(
        content: String, listener: EvaluateListener, isAutoRecord: Boolean
    ) {
        // The flag and counter are reset for each new session.
        this.isAutoRecord = isAutoRecord
        autoRecordCounter = 0
        // Any running evaluation is cancelled first, without scoring, so the engine runs only one
        // session at a time.
        if (DPEvalManager.isEvaluating()) DPEvalManager.cancelEvaluate()
        // The listener is replaced before starting, so this session's callbacks go to the new
        // listener.
        _evaluateListener = listener
        _isRecording = true
        DPEvalManager.startEvaluate(
            content, FileUtils.getRecAudioSavePath(AppContext.get()), 60F
        )
    }

    override fun stopEvaluate() {
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.stopEvaluate()
            // The waiting state is cleared again by onEvalSuccess or onEvalFail.
            if (SdkType.IFLYTEK.type == DPEvalManager.getType()) {
                loadingLiveData.postValue(Pair(true, "正在等待打分..."))
            }
        }
    }

    override fun cancelEvaluate() {
        // Unlike cancelRecAudio, this cancels without first checking isEvaluating.
        DPEvalManager.cancelEvaluate()
    }

    /**
     * action goes into ReqWordsCollect between the member id and the word id. The same action is
     * handed back to the callback together with result.isSuccess.
     */
    override fun collectionWord(wordId: Int, action: Int, callback: (Int, Boolean) -> Unit) {
        dispatchLaunch {
            val result = mRepository.collectionWord(
                ReqWordsCollect(
                    DataManagerV5.getMemberId(), action, wordId
                )
            )
            callback.invoke(action, result.isSuccess)
        }
    }

}

/*
 * Runs a word recitation session in three stages (new words, error practice, review) and drives
 * speech evaluation for spoken answers. The active IReciteWordStrategy supplies exercises, checks
 * answers, reports progress and builds the stage commit request. doNext pushes exercises to the
 * view until the strategy runs out, then commits the stage and publishes commitResult. The view
 * answers by calling getPageData again, which moves on to the next stage. Wrong answers are
 * gathered in errorCollector, and review exercises are kept across stages. A single DPEvalManager
 * callback, registered at construction, forwards evaluation events to whichever listener the
 * latest doEvaluate call stored.
 */
package com.garrora.flashcard.recite.words

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.uniform.EvaluateListener
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.ReciteWordPlanResp
import com.garrora.flashcard.net.entity.WordStudyStateReq

/**
 * View-facing LiveData is exposed read-only, and every update uses postValue, so results from
 * background work are delivered to observers on the main thread.
 */
class ReciteWordsViewModel : BaseViewModel<ReciteWordsRepository>() {

    // 是否在录音
    private var _isRecording = false

    // 录音监听
    private var _evaluateListener: EvaluateListener? = null

    /**
     * Review exercises are loaded while fetching new words, or on demand when the session opens
     * directly at review, and are reused by the later error and review strategies.
     */
    private val reviewExercises: MutableList<Exercise> = mutableListOf()

    /**
     * Stays uninitialized until the first stage data arrives, so code that may run earlier checks
     * isInitialized before touching it.
     */
    private lateinit var strategy: IReciteWordStrategy

    private val _progressInfoLiveData = MutableLiveData<Progress>()
    val progressInfoLiveData: LiveData<Progress> = _progressInfoLiveData

    private val _exerciseLiveData = MutableLiveData<Exercise>()
    val exerciseLiveData: LiveData<Exercise> = _exerciseLiveData

    private val _errorLiveData = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = _errorLiveData

    // 提交阶段数据 result : Boolean 是否全部完成 Stage 当前提交内容阶段类型
    private val _commitResult = MutableLiveData<Pair<Boolean, StageType?>>()
    val commitResult: LiveData<Pair<Boolean, StageType?>> = _commitResult

    /**
     * Holds every exercise answered wrongly, tagged with its stage. Its contents feed the error
     * practice and review strategies and the final completion check.
     */
    private val errorCollector = ErrorExercisesCollector()

    /**
     * Stored but never read elsewhere in this class.
     */
    private var planResp: ReciteWordPlanResp? = null

    protected override fun initRepository(): ReciteWordsRepository = ReciteWordsRepository()

    /**
     * 提交答案
     *
     * @param exercise 习题
     * @param answer   答案
     * @return 是否正确
     */
    fun doAnswer(exercise: Exercise, answer: ItemResp): Boolean {
        // The strategy decides correctness; only wrong answers are recorded, together with the
        // stage they occurred in.
        val isCorrect = strategy.doAnswer(exercise, answer)
        if (!isCorrect) {
            errorCollector.addExercise(exercise, strategy.stageType)
        }
        return isCorrect
    }

    /**
     * 下一题
     */
    fun doNext() {
        LogUtil.d(::strategy.isInitialized)
        // Requires strategy to be set; calling this before any stage has loaded throws
        // UninitializedPropertyAccessException.
        val nextExercise = strategy.getNextData()
        if (nextExercise == null) {
            // A null exercise means the stage is exhausted, so the stage result is committed
            // instead of showing another exercise.
            commitStageData(strategy.commitParam)
        } else {
            _exerciseLiveData.postValue(nextExercise)
        }
        // Progress is posted in both branches, so the view also receives the final progress of a
        // finished stage.
        _progressInfoLiveData.postValue(strategy.progressInfo)
    }

    // 根据当前类型请求数据
    private fun getStageData(type: StageType) {
        when (type) {
            StageType.NEW_WORD -> {
                getNewWordTests()
            }

            StageType.ERROR_PRACTICE -> {
                getErrorOrReviewTests(true)
            }

            StageType.WORD_REVIEW -> {
                getErrorOrReviewTests(false)
            }
        }
    }

    // 获取Page数据入口
    fun getPageData(planData: ReciteWordPlanResp) {
        planResp = planData
        // The first call picks the starting stage from the plan. Later calls advance from the
        // stage that just finished.
        if (::strategy.isInitialized) {
            val stageType = getNextStageTypeByCurrentType(strategy.stageType)
            if (stageType == null) {
                // Posting true after WORD_REVIEW tells the view that the whole session is
                // complete.
                _commitResult.postValue(Pair(true, strategy.stageType))
            } else {
                getStageData(stageType)
            }
        } else {
            if (planData.isLevelFinished) {
                getStageData(StageType.WORD_REVIEW)
            } else {
                getStageData(StageType.NEW_WORD)
            }
        }
    }

    /**
     * 获取单词 新学的数据
     */
    private fun getNewWordTests() {
        dispatchLaunch(onError = {
            _errorLiveData.postValue(RuntimeException("获取单词新学数据失败"))
        }) {
            // Review data is fetched before new words, so reviewExercises is already filled when
            // later stages need it. A failed fetch leaves the previous list unchanged.
            val reviewResult = mRepository.getNewWordTests(StageType.WORD_REVIEW).await()
            reviewResult?.let {
                reviewExercises.clear()
                reviewExercises.addAll(it.subList)
            }
            val wordResult = mRepository.getNewWordTests(StageType.NEW_WORD).await { t, errorCode, errMsg ->
                LogUtil.d(t)
                _errorLiveData.postValue(RuntimeException("获取单词新学数据失败"))
            }
            // If the new-word request fails, no strategy is built and doNext is not called. Only
            // the error LiveData reports the failure.
            if (null != wordResult) {
                strategy = NewWordStrategy(wordResult.subList)
                doNext()
            }
        }
    }

    /**
     * 请求错题练习或者复习习题类型
     *
     * @param isErrorStage Boolean 是否是错题练习 true 为错题练习 false为单词复习
     */
    private fun getErrorOrReviewTests(isErrorStage: Boolean) {
        dispatchLaunch(onError = {
            _errorLiveData.postValue(RuntimeException("获取练习数据失败"))
        }) {
            // Collected before the strategy is replaced, so it holds the mistakes made up to this
            // point.
            val errorList = errorCollector.generateErrorData()

            // Only fetches when nothing is cached and no stage has run yet, which is the case
            // where a finished level starts directly at review.
            if (reviewExercises.isEmpty() && !::strategy.isInitialized) {
                val reviewResult =
                    mRepository.getNewWordTests(StageType.WORD_REVIEW).await { t, errorCode, errMsg ->
                        LogUtil.e(errMsg, t)
                        _errorLiveData.postValue(RuntimeException("获取练习数据失败"))
                    }
                if (reviewResult == null) {
                    return@dispatchLaunch
                }
                reviewExercises.addAll(reviewResult.subList)
            }
            // Both strategies receive the same error list and the shared review list.
            strategy = if (isErrorStage) {
                ErrorWordStrategy(errorList, reviewExercises)
            } else {
                ReviewWordStrategy(errorList, reviewExercises)
            }
            doNext()
        }
    }

    /**
     * Does nothing before any stage has loaded, which makes it callable at any point in the
     * lifecycle.
     */
    fun doCache() {
        if (::strategy.isInitialized) {
            strategy.doCache()
        }
    }


    // 根据当前类型返回下一个类型的枚举
    private fun getNextStageTypeByCurrentType(currentType: StageType?): StageType? {
        // The when below is exhaustive over StageType, so null is the only input that yields no
        // next stage other than WORD_REVIEW.
        if (null == currentType) {
            return null
        }
        return when (currentType) {
            StageType.NEW_WORD -> {
                // 新学完成之后进行错题练习
                StageType.ERROR_PRACTICE
            }

            StageType.ERROR_PRACTICE -> {
                // 错题之后进行复习
                StageType.WORD_REVIEW
            }

            StageType.WORD_REVIEW -> null
        }
    }

    // 提交当前内容
    private fun commitStageData(result: WordStudyStateReq) {
        // Invalid data skips the network call but still moves the flow on, exactly as a successful
        // commit would.
        val isValidData = result.isValidData()
        if (!isValidData) {
            if (strategy.stageType == StageType.NEW_WORD) {
                // 执行检测错题功能
                checkoutHasMoreData()
            } else {
                _commitResult.postValue(Pair(false, strategy.stageType))
            }
            return
        }
        // A failed commit posts nothing to commitResult, so the flow stops until the view retries.
        dispatchLaunch {
            val awaitResult = mRepository.commitStageData(result).await()
            awaitResult?.let {
                if (strategy.stageType == StageType.NEW_WORD) {
                    // 执行检测错题功能
                    checkoutHasMoreData()
                } else {
                    _commitResult.postValue(Pair(false, strategy.stageType))
                }
            } ?: let {
                _errorLiveData.postValue(RuntimeException("提交阶段成绩失败"))
            }
        }
    }

    private fun checkoutHasMoreData() {
        val errorList = errorCollector.generateErrorData()
        // true only when no mistakes were recorded and no review exercises exist. With 0 errors
        // and 0 review items the session ends after new words; otherwise the view continues to
        // error practice.
        _commitResult.postValue(Pair(errorList.isEmpty() && reviewExercises.isEmpty(), strategy.stageType))
    }

    /**
     * Starting a new evaluation resets the auto-record counter, so partial-score counting starts
     * fresh for each recording.
     */
    fun doEvaluate(text: String, listener: EvaluateListener, auto: Boolean = false): Boolean {
        isAutoRecord = auto
        _autoRecordCounter = 0
        // Any evaluation still running on the shared manager is cancelled first, without scoring,
        // so its score never reaches the new listener.
        if (DPEvalManager.isEvaluating()) {
            DPEvalManager.cancelEvaluate()
        }
        _evaluateListener = listener
        _isRecording = true
        // Audio is written to the path returned by FileUtils for the app context, and the callback
        // hands that path back with the score.
        val savePath = FileUtils.getRecAudioSavePath(AppContext.get())
        DPEvalManager.startEvaluate(text, savePath)

        // The result is true on every path; none of the code above returns false.
        return true
    }

    init {
        // The manager is shared and static-style, so this single callback serves every doEvaluate
        // call and reaches the listener stored most recently.
        DPEvalManager.create()
        DPEvalManager.setDPEvalCallback(object : DefaultDPEvalCallback() {
            override fun onEvalSuccess(score: Int, path: String, words: List<DPEvalWord>?, extra: Map<String, Any>?) {
                // Clears any "waiting for score" message that stopEvaluate may have shown, before
                // delivering the score and audio path.
                _evaluateListener?.evaluatingInfo(false, "")
                _evaluateListener?.onEvaluateSuccess(Pair(score, path), words, null)
                _isRecording = false
            }

            override fun onEvalStart() {
                _evaluateListener?.evaluateStarted()
            }

            override fun onEvalPartialResults(words: List<DPEvalWord>) {
                // In auto mode, partial results are not forwarded. Instead, each callback whose
                // last word scored above zero counts once, and at 5 such callbacks the listener is
                // told to finish, for example after five scored partial updates.
                if (isAutoRecord) {
                    val lastWord = words.lastOrNull()
                    if (lastWord != null) {
                        if (lastWord.score > 0) {
                            _autoRecordCounter++
                        }
                        if (_autoRecordCounter >= 5) {
                            _autoRecordCounter = 0
                            _evaluateListener?.autoRecordFinish()
                        }
                    }

                } else {
                    _evaluateListener?.onAssessPartialResults(words)
                }
            }

            override fun onEvalFail(code: Int, msg: String?) {
                // Failure also clears the waiting message, then wraps the SDK code and message in
                // an ApiException.
                _evaluateListener?.evaluatingInfo(false, "")
                _evaluateListener?.onEvaluateError(ApiException(code, msg))
                _isRecording = false
            }


        })
    }


    /**
     * Each call returns a new LiveData, which receives a value only if the plan request succeeds.
     * Failures go to errorLiveData instead.
     */
    fun getStudyReport(): LiveData<ReciteWordPlanResp> {
        val data = MutableLiveData<ReciteWordPlanResp>()
        dispatchLaunch(onError = {
            _errorLiveData.postValue(RuntimeException("获取学报告出错"))
        }) {
            mRepository.getReciteWordPlan(DataManagerV5.getMemberId()).await { t, errCode, errMsg ->
                LogUtil.e(errMsg, t)
                _errorLiveData.postValue(RuntimeException("获取学报告出错"))
            }?.let {
                data.postValue(it)
            }

        }
        return data

    }

    /**
     * Releases the shared evaluation manager. doEvaluate after this relies on DPEvalManager
     * handling a destroyed state.
     */
    fun destroyEvaluate() {
        DPEvalManager.destroy()
    }

    fun stopEvaluate() {
        // Stopping only happens while an evaluation is running, so repeated calls neither record
        // statistics nor stop anything twice.
        if (DPEvalManager.isEvaluating()) {
            StatisticsRecord("sentence stop record").write()
            DPEvalManager.stopEvaluate()
            // For the IFLYTEK SDK type a waiting message is shown after stopping, and the success
            // or fail callback later clears it.
            if (SdkType.IFLYTEK.type == DPEvalManager.getType()) {
                _evaluateListener?.evaluatingInfo(true, "正在等待打分...")
            }
        }
    }

    // 是否是自动分析评测模式
    private var isAutoRecord = false

    // 累计录音进度
    private var _autoRecordCounter = 0

}

/*
 * Runs one study session for a book, word test, level test or practice set, moving the learner
 * through an ordered list of stage policies. fetchExerciseData loads book details and exercises
 * from the repository, builds the policies list, and publishes the active stage through
 * currentPolicy. Screens report answers through submitResult and skip, finished stages through
 * submitStageData, and speech scoring through doEvaluate. Each finished stage goes to a commit
 * method that builds requests from the policy's StageRecordData and then posts
 * commitStageDataResult. Progress is kept in ExtraSingleton and in ACache entries keyed by member,
 * book and stage index, and restoreCacheData uses both to resume. checkAndSetActivity must run
 * first, because dialogs, navigation and evaluation depend on the activity reference and evaluator
 * it sets, and destroy releases both audio players.
 */
package com.garrora.studyflow3

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.dialog.AnswerResultDialog
import com.sylanix.businesslib.dialog.FollowReadingResultDialog
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.statistics.behavior.DonateDataBuilder
import com.sylanix.businesslib.statistics.behavior.DonateManager
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.mvp.bookstudy.util.EvalHelper
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.PreviewWordAnswerData
import com.sylanix.library.new_version.entity.ExtraSingleton
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.ChallengeType
import com.sylanix.library.uniform.EvaluateListener
import com.sylanix.library.uniform.IContentEvaluator
import com.sylanix.library.uniform.IResultSubmitter
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter
import com.sylanix.library.uniform.IWordCollection
import com.sylanix.library.uniform.StudyStage
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lxj.xpopup.core.BasePopupView
import com.garrora.studyflow.StudyFlowRepository
import com.garrora.studyflow.entity.BookItem
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.entity.ExercisesNet
import com.garrora.studyflow.entity.ExitDialogEntity
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.Option
import com.garrora.studyflow.entity.PageType
import com.garrora.studyflow.entity.Reward
import com.garrora.studyflow.entity.RewardKind
import com.garrora.studyflow.entity.RewardNet
import com.garrora.studyflow.http.req.CommitStudyFlowResultReq
import com.garrora.studyflow.http.req.CommitStudyRecordReq
import com.garrora.studyflow.http.req.CommitWordPreviewDataReq
import com.garrora.studyflow.http.req.StageRecordData
import com.garrora.studyflow.http.req.WordDataForCommitReq
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow2.BookPermissionException
import com.garrora.studyflow2.CacheData
import com.garrora.studyflow2.CommitDataFailedException
import com.garrora.studyflow2.PageEventData
import com.garrora.studyflow2.PracticeDataPolicy
import com.garrora.studyflow2.StudyFlowBookReadPolicy
import com.garrora.studyflow2.StudyFlowWordPreviewDataPolicy
import com.garrora.studyflow3.exercise.TabItemScore
import unnamed.getPointBookType
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

/**
 * One object serves as answer submitter, stage data submitter, speech evaluator and word
 * collector, so stage screens reach all session state through the same view model.
 */
class StudyFlowViewModelV3 :
    BaseViewModel<StudyFlowRepository>(),
    IResultSubmitter<Answer<Exercise?>>,
    IStageDataSubmitter, IContentEvaluator, IWordCollection {

    /**
     * Held weakly so the view model does not keep the activity reachable; checkAndSetActivity sets
     * it, and dialogs and the download navigation read it, doing nothing once it is cleared.
     */
    var activityWeakReference: WeakReference<Activity>? = null

    /**
     * Null until checkAndSetActivity and again after destroy; in those windows doEvaluate,
     * stopEvaluate and cancelEvaluate have no effect because every call goes through the safe
     * call.
     */
    var evaluator: EvalHelper? = null

    /**
     * When fetchBookDetail fails with this code, the loaders post a BookPermissionException
     * instead of the generic load error, so observers can tell the two failures apart.
     */
    private val bookNoPermissionErrorCode = 100000

    private val _bookDetail = MutableLiveData<BookDetails?>()
    /**
     * Exposes the same instance as _bookDetail, so outside code can also write it.
     */
    val bookDetail: MutableLiveData<BookDetails?> = _bookDetail
    /**
     * Posted by submitResult with the page index and whether the answer counted as right.
     */
    val mTabItemScore = UnPeekLiveData<TabItemScore?>()

    /**
     * Sent with exercise queries, the exit dialog request and every study-flow commit.
     */
    var challengeId: Int = 0

    val bookConfig = MutableLiveData<BookConfigRes?>()
    var bookId: Int = 0
    var cid: Int = 0
    private var currentEvalListener: EvaluateListener? = null

    val exitDialogEntity = MutableLiveData<ExitDialogEntity?>()
    val planInfo = MutableLiveData<PlanInfo?>()

    val errorData = MutableLiveData<PageEventData.ErrorData>()

    /**
     * Copied into each study record and study-flow request built here.
     */
    var repairDate = 0

    /**
     * Source of getStatus and of the book-mode rewards; set directly in getBookData and null after
     * a failed query.
     */
    val exercise = MutableLiveData<ExercisesNet?>()

    /**
     * Reward lists read by getCurrentStageCoinNumber and commitExerciseResult; word mode wraps its
     * single reward as the only entry of the first list.
     */
    private val rewards = MutableLiveData<RewardNet?>()
    val mFeedHomeInfo = MutableLiveData<FeedHomeInfo?>()
    val changeLevel = MutableLiveData<PageEventData.ChangeLevel>()
    val mNoMoreData = MutableLiveData<PageEventData.NoMoreStageData>()
    val mCertificationInfo = MutableLiveData<PageEventData.CertificationInfo>()
    val mTestLevel = UnPeekLiveData<Int>()
    val preloadMessage = UnPeekLiveData<Boolean>() //预加载消息

    /**
     * Receives the policy whose stage data was just committed.
     */
    val commitStageDataResult = MutableLiveData<IStageDataPolicy<*>>()

    var lastCommitPolicy: IStageDataPolicy<*>? = null
    val nextPage = UnPeekLiveData<Boolean>()

    /**
     * The active stage; changed only by posting an element of policies.
     */
    val currentPolicy = MutableLiveData<IStageDataPolicy<*>?>()

    /**
     * Ordered stages for the session; a policy's position here is what the cache key,
     * challengeRate, stage upload number and proportion are computed from.
     */
    private val policies = ArrayList<IStageDataPolicy<*>>()

    val playWorker by lazy { PlayWorker() }
    /**
     * A separate player so option audio can play and pause without touching the main playback.
     */
    val optionPlayer by lazy { PlayWorker() }

    var challengeType: ChallengeType = ChallengeType.BOOK

    /**
     * Set back to true at the start of each fetchExerciseData.
     */
    val isFirst = AtomicBoolean(true)

    /**
     * False by default, which limits pages to those below trialPage; level tests set it to true.
     */
    private var hasBookPermission = false

    /**
     * Read once at construction from the stored user info; 0 when no user info is present.
     */
    var coinNumber = DataManager.getUserInfo()?.score_v5 ?: 0

    /**
     * Used as the start time of the donate record in addBookStudyEndPoint.
     */
    private val createTime = System.currentTimeMillis()

    /**
     * readCacheData and doCache append a stage index, so member 7, book 12, index 2 gives
     * "StudyFlowViewModel_7_12_2".
     */
    private fun getDataCacheKey(): String {
        return "StudyFlowViewModel_${DataManagerV5.memberId}_${bookId}_"
    }

    /**
     * Defaults to 1 when no exercise data is loaded; isChallengeAgain treats a status of 2 as a
     * repeat attempt.
     */
    fun getStatus() = exercise.value?.status ?: 1

    private fun isChallengeAgain(): Boolean {
        return getStatus() == 2
    }

    /**
     * Page limit for users without book permission, read once from config; any exception while
     * reading or parsing it yields 0, so checkPagePermission then rejects every page.
     */
    private val trialPage by lazy {
        val fb = try {
            DataManager.getConfigData().abNonVipConf.practiceWordPage.toInt()
        } catch (e: Exception) {
            0
        }
        fb
    }

    /**
     * The setter adds instead of replacing: assigning 500 and then 300 leaves 800, so callers must
     * assign the time of each segment, not a running total.
     */
    var studyFlowCostTime = 0L
        set(value) {
            field += value
        }

    override fun initRepository(): StudyFlowRepository {
        return StudyFlowRepository()
    }

    /**
     * Set to true only after a book-read stage commit returns a result.
     */
    var afterBookRead = false

    fun play(mediaUrl: String, onMediaCompleteListener: PlayWorker.OnMediaCompleteListener? = null) {
        playWorker.play("")
        playWorker.play(mediaUrl)
        playWorker.setOnMediaCompleteListener(onMediaCompleteListener)
    }

    /**
     * Plays an empty source first, in the same way as the URL overload.
     */
    fun play(resId: Int) {
        playWorker.play("")
        playWorker.play(resId)
    }

    fun stopAudio() {
        // Pauses only; realStopAudio stops the player.
        playWorker.pause()
    }

    fun realStopAudio() {
        playWorker.stop()
    }
    fun playOptionAudio(mediaUrl: String, onMediaCompleteListener: PlayWorker.OnMediaCompleteListener? = null) {
        // Pauses the option player before switching sources, then attaches the listener for the
        // new clip.
        optionPlayer.pause()
        optionPlayer.play("")
        optionPlayer.play(mediaUrl)
        optionPlayer.setOnMediaCompleteListener(onMediaCompleteListener)
    }
    fun stopOptionAudio() {
        optionPlayer.pause()
    }

    override fun stopEvaluate() {
        // Rebinds the default listener before stopping so a final score still reaches
        // currentEvalListener through it.
        evaluator?.setEvalStateChangeList(defaultEvaluateListener)
        evaluator?.stopEval()
    }

    override fun cancelEvaluate() {
        evaluator?.cancelEvaluate()
    }

    fun destroy() {
        // Dropping the evaluator makes later evaluate calls no-ops until checkAndSetActivity
        // builds a new one; both players are stopped and released.
        evaluator = null
        playWorker.stop()
        playWorker.release()
        optionPlayer.stop()
        optionPlayer.release()
        activityWeakReference?.clear()
    }

    /**
     * Works only while the current stage is a PracticeDataPolicy; otherwise nothing is scored,
     * shown or called back.
     */
    override fun submitResult(result: Answer<Exercise?>, callback: ((success: Boolean) -> Unit)?) {
        val practicePolicy = currentPolicy.value as? PracticeDataPolicy ?: return
        // currentIndex is the page inside the current stage, as set through setExerciseIndex.
        val hasPermission = checkPagePermission(currentIndex)
        // 没有页面权限时用本地判断，有权限用 policy 判断
        val isRight = if (!hasPermission) {
            localCheck(result)
        } else {
            practicePolicy.checkResult(result as Answer<Exercise>)
        }
        // The page score is posted before any dialog appears, whether or not an activity is still
        // attached.
        mTabItemScore.postValue(TabItemScore(currentIndex, isRight))

        activityWeakReference?.get()?.let {
            // Only one result dialog is kept; the previous one is dismissed before the next is
            // stored.
            dialog?.dismiss()
            // Pages of type EXERCISE_7 show a score dialog, with the nice-try variant only in
            // level tests; other types show right or wrong with tips.
            dialog = if (result.originData?.pageType == PageType.EXERCISE_7) {
                FollowReadingResultDialog.showFollowReadingResultDialog(
                    score = result.score,
                    context = it,
                    isScoreModel = result.isScoreModel,
                    showNiceTry = challengeType == ChallengeType.LEVEL_TEST
                )
            } else {
                AnswerResultDialog.showAnswerResult(it, isRight, result.tips) {
                    // dialog 关闭时通知外层
                    callback?.invoke(isRight)
                }
            }

            // A wrong answer with tips outside a level test starts no timer, so the callback then
            // comes only from closing the dialog and the page is not advanced here.
            if (isRight || TextUtils.isEmpty(result.tips) || challengeType == ChallengeType.LEVEL_TEST) {
                // 答对的 答错没有tips的 测评界面，这三种情况逻辑复用，2秒后通知外层，弹下一页
                dispatchLaunch {
                    delay(2000)
                    dialog?.dismiss()
                    callback?.invoke(isRight)
                    checkForLife(isRight)
                    // In a level test a wrong answer still advances while lives remain, checked
                    // after checkForLife has used one.
                    if (isRight || (challengeType == ChallengeType.LEVEL_TEST && hasLife())) {
                        nextPage(false)
                    }
                }
            }
        }
    }

    /**
     * Marks the answer as skipped on the current practice policy, then advances with fromSkip
     * true, still subject to the trial page check.
     */
    override fun skip(result: Answer<Exercise?>?) {
        (currentPolicy.value as PracticeDataPolicy).setDataIsSkip(result as Answer<Exercise>?)
        nextPage(true)
    }

    override fun submitStageData(stageDataPolicy: IStageDataPolicy<*>) {
        // Kept so callers can see which stage was submitted last.
        lastCommitPolicy = stageDataPolicy

        // The microphone open count since the last stage is added to the session total in
        // ExtraSingleton and then reset, so each commit gets only its own stage's count; total 3
        // plus 2 gives 5, and the commit receives 2.
        val currentOpenNum = evaluator?.openNum ?: 0
        ExtraSingleton.setExtra(ExtraSingleton.extra.openCount + currentOpenNum)
        evaluator?.resetOpenNum()
        commitStageData(stageDataPolicy, currentOpenNum)
    }

    override fun doEvaluate(content: String, listener: EvaluateListener, isAutoRecord: Boolean) {
        // A running evaluation is cancelled, without scoring, before the listener changes.
        if (DPEvalManager.isEvaluating()) evaluator?.cancelEvaluate()
        // Stored so that defaultEvaluateListener forwards results of this evaluation to the
        // caller.
        currentEvalListener = listener
        evaluator?.setEvalStateChangeList(defaultEvaluateListener)
        evaluator?.startEval(content)
    }

    /**
     * Status is "已完成" on a repeat attempt, "首次完成" when the reason equals "正常结束", and "未完成"
     * otherwise.
     */
    fun addBookStudyEndPoint(entrance: String, reason: String) {
        val result = if (isChallengeAgain()) {
            "已完成" //是否完赛
        } else {
            if (TextUtils.equals("正常结束", reason)) {
                "首次完成"
            } else {
                "未完成"
            }
        }
        LibraryPointUtil.addBookStudyEndPoint(
            entrance = entrance,
            reason = reason,
            status = result,
            bookDetail = bookDetail.value,
            windowName = this.currentPolicy.value?.getStudyStage()?.pointName ?: "",
            pageIndex = currentPolicy.value?.getCurrentIndex() ?: 0,
            costTime = (studyFlowCostTime / 1000).toInt()
        )
        // A donate record spanning from view model creation to now is sent only when book detail
        // is loaded.
        bookDetail.value?.apply {
            DonateManager.instance.donate(
                DonateDataBuilder()
                    .bookId(id.toString())
                    .bookName(pictureBookName)
                    .startTime(createTime)
                    .endTime(System.currentTimeMillis())
                    .bookImage(pictureBookCover).build()
            )
        }
    }

    fun getBookPointData(): Map<String, String> {
        val labelMap = arrayListOf<Pair<String, String>>()
        // The id goes through toString after a safe call, so it becomes the text "null" when no
        // detail is loaded.
        labelMap.add("book_id" to (bookDetail.value?.id.toString()))
        labelMap.add("book_level" to (bookDetail.value?.lowerLevelDesc ?: ""))
        labelMap.add("book_name" to (bookDetail.value?.pictureBookName ?: ""))
        labelMap.add("book_theme" to (bookDetail.value?.ThemeCn ?: ""))
        labelMap.add("book_type" to bookDetail.value.getPointBookType())
        return labelMap.toMap()
    }

    fun getStageTypes() = policies.map {
        it.getStudyStage()
    }

    /**
     * Returns the stage after currStudyStage, or "完成" after the last one; a stage not in the list
     * gives index -1 + 1, so the first stage's name is returned.
     */
    fun getNextStudyStage(currStudyStage: StudyStage): String {
        val stages = getStageTypes()
        return stages.getOrNull(stages.indexOf(currStudyStage) + 1)?.stageName ?: "完成"
    }

    fun isBookReadOrFollowStage(): Boolean {
        val policy = currentPolicy.value ?: return false

        return policy.getStudyStage() == StudyStage.BOOK_READ || policy.getStudyStage() == StudyStage.BOOK_READ_FOLLOW
    }

    /**
     * Adapts EvalHelper callbacks to whichever EvaluateListener doEvaluate stored last; every
     * forward is skipped while none is set.
     */
    private val defaultEvaluateListener = object : EvalHelper.EvaluateListener {

        override fun onPermissionDenied() {
            super.onPermissionDenied()
        }

        override fun onEvaluateSuccess(result: Pair<String, String>, words: List<DPEvalWord>?, rawData: Map<String, Any?>?) {
            // The score arrives as text and is converted to Int before forwarding and before being
            // recorded in ExtraSingleton.
            currentEvalListener?.onEvaluateSuccess(Pair(result.first.toInt(), result.second), words, rawData)
            ExtraSingleton.markScore(result.first.toInt())
        }

        override fun onEvaluateError(error: ApiException) {
            currentEvalListener?.onEvaluateError(error)
        }

        override fun onAssessPartialResults(wordList: List<DPEvalWord>) {
            currentEvalListener?.onAssessPartialResults(wordList)
        }

        override fun onEvalStop() {
            super.onEvalStop()
        }

        override fun onEvalHasScore() {
            currentEvalListener?.autoRecordFinish()
        }

        override fun onEvaluateStart() {
            currentEvalListener?.evaluateStarted()
        }
    }

    // 请求书籍详情，根据书籍详情构建policy
    fun fetchExerciseData() {
        // Session state is reset first so a reload neither appends to old stages nor reuses old
        // progress; the book config request runs alongside the type-specific load.
        isFirst.set(true)
        policies.clear()
        ExtraSingleton.resetExtra()

        fetchBookConfig()
        when (challengeType) {
            ChallengeType.BOOK -> {
                getBookData()
            }

            ChallengeType.WORDS -> {
                getWordData()
            }

            ChallengeType.LEVEL_TEST -> {
                setHasBookPermission(true)
                getLevelTestData()
            }

            ChallengeType.PRACTICE -> {
                getPracticeData()
            }
        }
    }

    /**
     * Even when the detail request fails, the error is posted and exercises are still loaded
     * through getLevelTestData(true).
     */
    private fun getPracticeData() {
        dispatchLaunch {
            val result = mRepository.fetchBookDetail(bookId).await(error = { _, code, message ->
                val pageError = when (code) {
                    bookNoPermissionErrorCode -> {
                        PageEventData.ErrorData(BookPermissionException("书籍权限不足"))
                    }

                    else -> {
                        PageEventData.ErrorData(Throwable("获取书籍详情失败"))
                    }
                }
                errorData.postValue(pageError)
            })
            result?.let {
                _bookDetail.postValue(it)
            }
            getLevelTestData(true)
        }
    }

    /**
     * Starts three independent coroutines: the stage build, the exit dialog data and the plan
     * info; they finish in any order.
     */
    private fun getBookData() {
        val tempData = mutableListOf<IStageDataPolicy<*>>()
        dispatchLaunch {
            val bookDetails = mRepository.fetchBookDetail(bookId).await(error = { e, code, message ->
                val pageError = when (code) {
                    bookNoPermissionErrorCode -> {
                        PageEventData.ErrorData(BookPermissionException("书籍权限不足"))
                    }

                    else -> {
                        PageEventData.ErrorData(Throwable("获取书籍详情失败"))
                    }
                }
                errorData.postValue(pageError)
            }) ?: return@dispatchLaunch
            // 先检查用户本地的 书文件是否下载过

            if (!isBookDownload(bookDetails)) {
                // If the book is not yet on the device, the download screen opens with request
                // code DOWNLOAD_BOOK_REQUEST_CODE. No detail is posted and no stages are built in this call.
                toDownloadBook(bookDetails)
                return@dispatchLaunch
            }

            // Posted before the id check, so observers can receive a detail that then fails
            // checkId.
            _bookDetail.postValue(bookDetails)

            if (!bookDetails.checkId(bookId)) {
                errorData.postValue(PageEventData.ErrorData(Throwable("书籍ID不匹配")))
                return@dispatchLaunch
            }

            // A failed query leaves exercise null, so every practice policy is built with null
            // exercises and getStatus falls back to 1.
            exercise.value = mRepository.queryExercises(challengeId, cid).await(error = { _, _, _ ->
                exercise.value = null
                rewards.value = null
            })
            rewards.postValue(exercise.value?.rewards)

            // Stages are added in a fixed order: book read, word preview, follow reading, then
            // practice or quiz, and never both of the last two.
            tempData.add(StudyFlowBookReadPolicy(StudyStage.BOOK_READ))

            //添加单词的话，就要添加单词复习
            if (bookDetails.hasWords()) {
                tempData.add(StudyFlowWordPreviewDataPolicy(bookDetails))
            }

            // 添加跟读
            if (bookDetails.hasRepeat()) {
                tempData.add(StudyFlowBookReadPolicy(StudyStage.BOOK_READ_FOLLOW))
            }

            // 添加答题
            if (bookDetails.hasChallengeAnswer()) {
                tempData.add(PracticeDataPolicy(exercise.value?.exercises, true, bookId))
            } else if (bookDetails.hasQuiz()) {
                tempData.add(QuizDataPolicy(this@StudyFlowViewModelV3))
            }

            // 只保留有效的 policy
            val validPolicy = tempData.filter {
                it.isValid()
            }.toMutableList()

            policies.clear()
            policies.addAll(validPolicy)

            if (policies.isEmpty()) {
                errorData.postValue(PageEventData.ErrorData(Throwable("数据异常")))
            } else {
                // restoreCacheData picks the starting stage and posts currentPolicy; in book mode
                // that is the only place the first stage is published.
                restoreCacheData(exercise.value)
                reportReadRecord(bookId)
            }
        }
        // Both this block and fetchBookConfig fill level names, so the names are set by whichever
        // of the two requests finishes last.
        dispatchLaunch {
            exitDialogEntity.value = mRepository.getBookStudyExitDialogData(challengeId).await(error = { _, _, _ ->
                exitDialogEntity.value = null
            })
            exitDialogEntity.value?.bookList?.forEach {
                it.levelName = getLevelNameByCid(it.cid)
            }
        }
        dispatchLaunch {
            // A failed plan request posts null, so observers always receive a value.
            val entity = mRepository.getPlanInfo()
                .await(error = { _, _, _ ->
                    planInfo.postValue(null)
                })
            entity?.let {
                planInfo.postValue(it)
            }
        }
    }

    /**
     * Joins lines up to the first empty or missing line into one JSON text and parses its
     * exercises; any exception ends the loop and returns what was collected.
     */
    private fun readFromAssets(): List<Exercise> {
        val inputStream = AppContext.get().assets.open("test/ex_5_6.txt")
        val reader = BufferedReader(InputStreamReader(inputStream))
        val result = StringBuilder()

        val exerciseList = mutableListOf<Exercise>()
        kotlin.runCatching {
            while (true) {
                val str = reader.readLine()
                if (!TextUtils.isEmpty(str)) {
                    result.append(str)
                    continue
                }
                exerciseList.addAll(
                    Gson().fromJson(result.toString(), ExercisesNet::class.java).exercises
                )
                break
            }
        }
        inputStream.close()
        reader.close()
        return exerciseList
    }

    fun fetchBookConfig() {
        dispatchLaunch {
            bookConfig.value = mRepository.getBookConfig()
                .await(error = { _, _, _ ->
                    bookConfig.value = null
                })
            // Fills exit dialog level names if that data arrived before the config.
            exitDialogEntity.value?.bookList?.forEach {
                it.levelName = getLevelNameByCid(it.cid)
            }
        }
    }

    /**
     * Returns an empty string when the config is not loaded or no entry's dictCode matches.
     */
    fun getLevelNameByCid(cid: Int): String {
        return bookConfig.value?.list?.firstOrNull {
            it.dictCode == cid
        }?.dictName ?: ""
    }

    /**
     * Posts ChangeLevel false when the request fails and true when it returns a result.
     */
    fun resetLeve(bookItem: BookItem) {
        dispatchLaunch {
            mRepository.submitPlan(getLevelNameByCid(bookItem.cid))
                .await(error = { _, _, _ ->
                    changeLevel.postValue(PageEventData.ChangeLevel(false, bookItem))
                })?.let {
                    changeLevel.postValue(PageEventData.ChangeLevel(true, bookItem))
                }
        }
    }

    fun getCurrentLevelName() = planInfo.value?.current_level ?: ""

    /**
     * currentIndex is the stage being left; -1 when the current policy is not in the list, which
     * moves to policies[0].
     */
    fun getNextStageData() {
        val currentIndex = policies.indexOf(currentPolicy.value)
        // Preload fires when leaving the stage just before a trailing QUIZ, or when leaving the
        // final stage if there is no quiz; runCatching covers last() on an empty list.
        kotlin.runCatching {
            // 到达最后一个非 QUIZ 阶段时发送预加载消息
            if (policies.last().getStudyStage() == StudyStage.QUIZ) {
                if (currentIndex == policies.size - 2) {
                    preloadMessage.value = true
                }
            } else {
                if (currentIndex == policies.size - 1) {
                    preloadMessage.value = true
                }
            }
        }

        // With an empty list, -1 < -1 is false and no-more-data is posted instead of indexing.
        if (currentIndex < policies.size - 1) {
            currentPolicy.postValue(policies[currentIndex + 1])
        } else {
            mNoMoreData.postValue(PageEventData.NoMoreStageData(challengeType))
        }
    }

    fun getCurrentExerciseByIndex(index: Int): Exercise? {
        // Null when the index is out of range or the item is not an Exercise.
        return currentPolicy.value?.getStageData()?.getOrNull(index) as? Exercise
    }

    fun getCertification(challengeId: Int) {
        dispatchLaunch {
            // Awaited without an error handler.
            val certification = mRepository.getCertificationOfLevel(challengeId).await()
            mCertificationInfo.postValue(PageEventData.CertificationInfo(certification))
        }
    }

    fun setExerciseIndex(index: Int) {
        // Page index used by checkPagePermission, the trial dialog check and the posted tab score.
        currentIndex = index
    }

    /**
     * Word mode builds one practice stage from the word tests; a missing or mismatched book detail
     * stops before the tests are requested.
     */
    private fun getWordData() {
        dispatchLaunch {
            val bookDetails = mRepository.fetchBookDetail(bookId).await(error = { e, code, message ->
                val pageError = when (code) {
                    bookNoPermissionErrorCode -> {
                        PageEventData.ErrorData(BookPermissionException("书籍权限不足"))
                    }

                    else -> {
                        PageEventData.ErrorData(Throwable("获取书籍详情失败"))
                    }
                }
                errorData.postValue(pageError)
            })
            if (bookDetails != null) {
                if (!bookDetails.checkId(bookId)) {
                    errorData.postValue(PageEventData.ErrorData(Throwable("书籍ID不匹配")))
                } else {
                    _bookDetail.value = bookDetails
                }
            }
            // Checks the stored detail instead of the local result, so a mismatched id also ends
            // the load here.
            if (_bookDetail.value == null) {
                return@dispatchLaunch
            }
            val list = mutableListOf<Exercise>()
            // A failed request yields an empty exercise list, but a stage is still added and
            // published.
            val response = mRepository.getWordTests(bookId).await(error = { _, _, _ -> })

            response?.exercises?.forEach {
                val exercise = it.convertToExercise()

                // Items that convert to PageType.DEFAULT are left out.
                if (exercise.pageType != PageType.DEFAULT) {
                    list.add(exercise)
                }
            }
            response?.rewards?.let {
                rewards.postValue(RewardNet(listOf(it), emptyList(), emptyList()))
            }

            policies.add(PracticeDataPolicy(list))

            // policies was cleared in fetchExerciseData, so index 0 is the stage just added.
            currentPolicy.postValue(policies[0])
        }
    }

    /**
     * isPractice builds the policy with the extra bookId arguments used by book and practice
     * modes.
     */
    fun getLevelTestData(isPractice: Boolean = false) {
        dispatchLaunch {
            val exercisesNet = mRepository.queryExercises(challengeId, cid).await(error = { _, _, _ ->
                rewards.postValue(null)
            })
            rewards.postValue(exercisesNet?.rewards)
            if (isPractice) {
                policies.add(PracticeDataPolicy(exercisesNet?.exercises, true, bookId))
            } else {
                policies.add(PracticeDataPolicy(exercisesNet?.exercises))
            }

            currentPolicy.postValue(policies[0])
        }
    }

    fun setHasBookPermission(hasPermission: Boolean) {
        hasBookPermission = hasPermission
    }

    /**
     * On success the matching word in the loaded detail gets the new collect flag so the UI
     * reflects it without a reload; the callback runs with the action and the result either way.
     */
    override fun collectionWord(wordId: Int, action: Int, callback: (action: Int, success: Boolean) -> Unit) {
        dispatchLaunch {
            val result = mRepository.collectionWord(ReqWordsCollect(DataManagerV5.memberId, action, wordId)).isSuccess()
            if (result) {
                // 修改UI
                bookDetail.value?.wordsList?.firstOrNull { it.wordId == wordId }?.run {
                    this.collect = action
                }
            }
            callback.invoke(action, result)
        }
    }

    /**
     * Keeps the first activity while it is still reachable; a new one is stored only once the old
     * reference is empty, and the evaluator is created once with the first activity.
     */
    fun checkAndSetActivity(activity: Activity) {
        if (activityWeakReference?.get() == null) {
            activityWeakReference = WeakReference(activity)
        }
        if (evaluator == null) {
            evaluator = EvalHelper(activity)
            evaluator?.setEvalStateChangeList(defaultEvaluateListener)
        }
    }

    /**
     * Routes each stage to its own commit; the open count reaches only follow-reading and
     * practice.
     */
    private fun commitStageData(policy: IStageDataPolicy<*>, currentOpenNum: Int) {
        when (policy.getStudyStage()) {
            StudyStage.BOOK_READ -> {
                commitBookReadData(policy)
            }

            StudyStage.WORD_PREVIEW -> {
                commitWordPreviewData(policy)
            }

            StudyStage.BOOK_READ_FOLLOW -> {
                commitReadFollowResult(policy, currentOpenNum)
            }
            StudyStage.PRACTICE -> {
                commitExerciseResult(policy, currentOpenNum)
            }

            StudyStage.QUIZ -> {
                commitQuizResult(policy, currentOpenNum)
            }
        }
    }

    private fun commitQuizResult(policy: IStageDataPolicy<*>, currentOpenNum: Int) {
        dispatchLaunch {
            commitQuizResultSuspend(policy, this@StudyFlowViewModelV3)
        }
    }

    /**
     * BOOK uses all repeat rewards on a repeat attempt, else stage rewards whose type equals the
     * stage's newOrder; WORDS uses first; LEVEL_TEST uses repeat or first; PRACTICE gets 0.
     */
    fun getCurrentStageCoinNumber(policy: IStageDataPolicy<*>): Int {
        val carryReward = mutableListOf<Reward>()
        when (challengeType) {
            ChallengeType.BOOK -> {
                if (isChallengeAgain()) {
                    rewards.value?.repeat?.run {
                        carryReward.addAll(this)
                    }
                } else {
                    rewards.value?.stage?.run {
                        carryReward.addAll(this.filter { it.type == policy.getStudyStage().newOrder })
                    }
                }
            }

            ChallengeType.WORDS -> {
                rewards.value?.first?.run {
                    carryReward.addAll(this)
                }
            }

            ChallengeType.LEVEL_TEST -> {
                if (isChallengeAgain()) {
                    rewards.value?.repeat?.run {
                        carryReward.addAll(this)
                    }
                } else {
                    rewards.value?.first?.run {
                        carryReward.addAll(this)
                    }
                }
            }

            else -> {
            }
        }

        // Only coin rewards are summed: stage rewards of 5 coins and 10 coins with types 2 and 3
        // give 5 for a stage whose newOrder is 2.
        return carryReward.filter {
            it.getRewardKind() == RewardKind.COIN
        }.sumOf { it.num }
    }

    fun refreshFeedInfo() {
        // A failed request posts null from the error handler and then posts the null result again.
        dispatchLaunch(onCompletion = { }) {
            val result = mRepository.getHFeedHomeInfo(DataManager.getMemberid(), 1).await(error = { _, _, _ ->
                mFeedHomeInfo.postValue(null)
            })
            mFeedHomeInfo.postValue(result)
        }
    }

    /**
     * Records challengeRate as index + 1 and stores the stage type and position under the key plus
     * the index, then lets the policy cache its own data.
     */
    fun doCache() {
        val policy = currentPolicy.value ?: return
        val realIndex = policies.indexOf(policy)
        ExtraSingleton.setExtra(challengeRate = realIndex + 1)
        // 缓存只记录tab的类型以及位置
        val cacheData = Gson().toJson(CacheData(ExtraSingleton.extra, realIndex, policy.getStudyStage().order))
        ACache.get(AppContext.get()).put(getDataCacheKey() + realIndex, cacheData)
        policy.doCache()
    }

    /**
     * With no book permission and trialPage 3, positions 0, 1 and 2 pass and 3 fails.
     */
    fun checkPagePermission(position: Int): Boolean {
        return if (hasBookPermission) {
            true
        } else {
            position < trialPage
        }
    }

    /**
     * Used only when the page is outside the permitted range: EXERCISE_5 and EXERCISE_6 take the
     * answer's flag, EXERCISE_7 needs a score of at least 33 so 40 passes and 20 fails, and every
     * other or null type needs a target Option.
     */
    private fun localCheck(result: Answer<Exercise?>): Boolean {
        when (result.originData?.pageType) {
            PageType.EXERCISE_5, PageType.EXERCISE_6 -> {
                return result.isRight
            }
            PageType.EXERCISE_7 -> {
                if (result.score >= 33) {
                    return true
                }
            }
            else -> {
                return (result.answer as? Option)?.isTargetOption() ?: false
            }
        }
        return false
    }

    /**
     * A page outside the trial range shows the reminder instead of advancing.
     */
    private fun nextPage(fromSkip: Boolean = false) {
        if (!checkPagePermission(currentIndex)) {
            showTrialRemindDialog()
        } else {
            nextPage.postValue(fromSkip)
        }
    }

    /**
     * Normally the page inside the current stage, but restoreCacheData also assigns it the
     * starting stage index.
     */
    private var currentIndex = 0

    private var dialog: BasePopupView? = null
    private var trialDialog: BasePopupView? = null

    /**
     * Reuses the existing reminder and shows nothing while it is already visible or the activity
     * is gone.
     */
    private fun showTrialRemindDialog() {
        if (trialDialog?.isShow() == true) {
            return
        }

        activityWeakReference?.get()?.let {
            if (trialDialog == null) {
                trialDialog = TrialRemindDialog.showTrialRemindDialog(it)
            } else {
                trialDialog?.show()
            }
        }
    }

    /**
     * Created on first use; lives are consumed only in level tests through checkForLife.
     */
    val lifeChecker by lazy {
        StudyFlowLifeChecker(this)
    }

    private fun hasLife(): Boolean {
        return lifeChecker.hasLife()
    }

    private fun isBookDownload(bookDetail: BookDetails): Boolean {
        return BookSrcFileHelper.hasDownloadFile(AppContext.get(), false, bookDetail.id.toString(), bookDetail.bookDownLoadUrl)
    }

    private fun toDownloadBook(bookDetail: BookDetails) {
        val activity = activityWeakReference?.get() ?: return
        // 去下载
        val downloadUrl = bookDetail.bookDownLoadUrl
        val bookId = bookDetail.id.toString()
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(bookId)) {
            return
        }
        // Opens the download screen for a result with the current activity, passing URL, id, level
        // and name, with no transition animation.
        ARouter.getInstance().build("/library/book_download")
            .withString("downloadUrl", downloadUrl)
            .withString("bookId", bookId)
            .withString("bookLevel", bookDetail?.lowerLevelDesc)
            .withString("bookName", bookDetail?.pictureBookName)
            .withTransition(0, 0)
            .navigation(activity, StudyFlowActivityV3.DOWNLOAD_BOOK_REQUEST_CODE)
    }

    private fun reportReadRecord(bookId: Int) {
        dispatchLaunch(onCompletion = { }) {
            reportReadRecordSuspend(bookId, this@StudyFlowViewModelV3)
        }
    }

    /**
     * Decides which stage to resume: the challengeRate stored in extra is used when non-zero and
     * in range; otherwise the server's challengeRate is used, and negative, zero or out-of-range
     * values reset to stage 0.
     */
    private fun restoreCacheData(nullableExercisesNet: ExercisesNet?) {
        nullableExercisesNet ?: return
        ExtraSingleton.createExtraFromJson(nullableExercisesNet.extra)

        val realChallengeRate = if (ExtraSingleton.extra.challengeRate == 0) {
            // extra 中没有进度，使用接口返回的进度
            val policiesSize = policies.size
            if ((nullableExercisesNet.challengeRate < 0 || nullableExercisesNet.challengeRate >= policiesSize) ||
                nullableExercisesNet.challengeRate == 0
            ) {
                ExtraSingleton.resetExtra()
                0
            } else {
                // With four stages a server rate of 2 is moved to 3, so the session resumes at
                // policies[3].
                if (nullableExercisesNet.challengeRate == 2 && policies.size == 4) {
                    ExtraSingleton.setExtra(challengeRate = 3)
                    3
                } else {
                    ExtraSingleton.setExtra(challengeRate = nullableExercisesNet.challengeRate)
                    nullableExercisesNet.challengeRate
                }
            }
        } else {
            // 使用 extra 中的进度，先做合法性检测
            val policiesSize = policies.size
            if ((ExtraSingleton.extra.challengeRate < 0 || ExtraSingleton.extra.challengeRate >= policiesSize)) {
                ExtraSingleton.resetExtra()
                0
            } else {
                ExtraSingleton.extra.challengeRate
            }
        }

        // Example: four stages and rate 3 read the entry at key plus 3; if it is missing, every
        // policy's cache is invalidated and policies[3] is posted.
        val cacheData = readCacheData(realChallengeRate)
        val finallIndex = {
            policies.forEach {
                it.invalidCacheData()
            }
            currentIndex = ExtraSingleton.extra.challengeRate
            currentPolicy.postValue(policies[currentIndex])
        }

        // The cached position is used only when it lies inside policies and its stage order still
        // matches; otherwise progress falls back to challengeRate with policy caches cleared.
        if (cacheData == null) {
            finallIndex()
        } else {
            if (cacheData.index < 0 || cacheData.index >= policies.size) {
                finallIndex()
            } else {
                //缓存数据合法
                if (policies[cacheData.index].getStudyStage().order == cacheData.stageType) {
                    ExtraSingleton.setExtra(cacheData.extra)
                    currentPolicy.postValue(policies[cacheData.index])
                } else {
                    finallIndex()
                }
            }
        }
    }

    /**
     * Missing or empty entries return null untouched; any entry that is read is removed in
     * finally, even when parsing fails, so a cache entry is used at most once.
     */
    private fun readCacheData(stage: Int): CacheData? {
        val cacheData = ACache.get(AppContext.get()).getAsString(getDataCacheKey() + stage)

        if (TextUtils.isEmpty(cacheData)) {
            return null
        }

        var result: CacheData? = null
        try {
            result = Gson().fromJson(cacheData, CacheData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ACache.get(AppContext.get()).remove(getDataCacheKey() + stage)
        }

        return result
    }

    private fun checkForLife(isRight: Boolean) {
        if (ChallengeType.LEVEL_TEST == challengeType) {
            lifeChecker.usesLife(isRight)
        }
    }

    /**
     * Returns without committing when the stage data is not a StageRecordData; on a result it
     * posts the policy and sets afterBookRead.
     */
    private fun commitBookReadData(policy: IStageDataPolicy<*>) {
        val stageRecordData = policy.generateSubmitData() as? StageRecordData ?: return
        dispatchLaunch {
            val studyFlowResultReq = getStudyFlowResultReq(policy, stageRecordData)
            studyFlowResultReq.repair_date = repairDate
            val submitStudyResult = CommitStudyRecordReq(DataManagerV5.memberId, bookId, 9, repair_date = repairDate)
            mRepository.commitStudyRecord(submitStudyResult)
            mRepository.commitStudyFlowResult(studyFlowResultReq)
                .await(error = { e, i, s -> })?.let {
                    commitStageDataResult.postValue(policy)
                    afterBookRead = true
                }
        }
    }

    /**
     * challengeRate is set to the stage index + 1 before the request is built, so the extra JSON
     * sent with it already points to the next stage.
     */
    internal fun getStudyFlowResultReq(
        policy: IStageDataPolicy<*>,
        stageRecordData: StageRecordData,
        currentOpenNum: Int = 0
    ): CommitStudyFlowResultReq {
        val list = mutableListOf<String>()
        var hasUrl = false
        // Audio URLs are sent only when at least one is non-empty; ["", "a.mp3"] sends both
        // entries, and ["", ""] sends an empty list.
        stageRecordData.eval_list.forEach {
            list.add(it.second)
            if (!hasUrl && TextUtils.isEmpty(it.second)) {
            } else {
                hasUrl = true
            }
        }
        ExtraSingleton.setExtra(challengeRate = policies.indexOf(policy) + 1)

        val request = CommitStudyFlowResultReq(
            challengeId,
            DataManagerV5.memberId,
            if (stageRecordData.cost_time <= 0) 1 else stageRecordData.cost_time,
            computeScore(policy),
            stageRecordData.getTrueProportion(),
            if (hasUrl) list else emptyList(),
            ExtraSingleton.extra.maxCorrentCount,
            stageRecordData.true_num,
            getCurrentStageForUpload(policy),
            policy.getStudyStage().order,
            isChallengeAgain(),
            stageRecordData.false_num,
            getProportion(policy),
            ExtraSingleton.getExtraJson(),
            policies.size,
            repairDate,
            getCurrentStageCoinNumber(policy)
        )

        // Only practice stages carry the open count and the number of answers, for example 4 right
        // plus 1 wrong gives 5.
        if (policy.getStudyStage() == StudyStage.PRACTICE) {
            // 本次打开次数与答题数
            request.open_num = currentOpenNum
            request.answer_num = (stageRecordData.true_num + stageRecordData.false_num)
        }
        return request
    }

    /**
     * Only word preview and follow reading are scored: the integer mean of positive scores, so 80,
     * 0 and 91 give 171 / 2 = 85; no positive scores give 0.
     */
    private fun computeScore(policy: IStageDataPolicy<*>): Int {
        if (policy.getStudyStage() != StudyStage.WORD_PREVIEW && policy.getStudyStage() != StudyStage.BOOK_READ_FOLLOW) {
            return 0
        }
        if (policy.getAnswers().isEmpty()) {
            return 0
        }
        val validData = policy.getAnswers().filter { it.score > 0 }
        val sum = validData.sumOf { data ->
            data.score
        }
        return if (validData.isNotEmpty() && sum > 0) {
            sum / validData.size
        } else {
            0
        }
    }

    /**
     * Fewer than four stages always give -1; word preview always gives 1; other stages get their
     * 1-based position among non-word stages, and the last one gives -1 when committing.
     */
    private fun getCurrentStageForUpload(policy: IStageDataPolicy<*>, isForCommit: Boolean = true): Int {
        // 少于4个阶段时不上报阶段
        if (policies.size < 4) {
            return -1
        }
        return when (policy.getStudyStage()) {
            StudyStage.WORD_PREVIEW -> {
                1
            }

            else -> {
                // For BOOK_READ, WORD_PREVIEW, BOOK_READ_FOLLOW, PRACTICE this gives 1, 1, 2 and
                // then -1 for PRACTICE, since 3 equals the list size.
                val wordReviewExcludedList = policies.filter { it.getStudyStage() != StudyStage.WORD_PREVIEW }
                val index = wordReviewExcludedList.indexOf(policy) + 1
                val uploadWordReviewExcludedList = if (isForCommit) {
                    // 最后一个阶段提交时返回-1
                    if (index == wordReviewExcludedList.size) {
                        -1
                    } else {
                        index
                    }
                } else {
                    index
                }
                uploadWordReviewExcludedList
            }
        }
    }

    /**
     * Uses the first stage of the same type: with four stages index 2 gives 75; with fewer than
     * four, 33 becomes 50 and 66 becomes 100.
     */
    private fun getProportion(policy: IStageDataPolicy<*>): Int {
        val index = policies.indexOfFirst { it.getStudyStage() == policy.getStudyStage() }

        val currentProportion = index + 1
        var proportion = ((currentProportion * 100f) / policies.size).toInt()
        if (policies.size < 4) {
            proportion = if (proportion < 50) {
                50
            } else {
                100
            }
        }
        return proportion
    }

    /**
     * Word scores are uploaded first and the stage result second; commitStageDataResult is posted
     * even after a failure has been reported.
     */
    private fun commitWordPreviewData(policy: IStageDataPolicy<*>) {
        // 先提交单词成绩
        dispatchLaunch {
            getWordPreviewData(policy)?.let {
                mRepository.uploadWordsScore(it)
            }
            // 再提交阶段数据
            val dataFromPolicy = policy.generateSubmitData()
            // Falls back to an empty record so the stage result is still sent.
            val realData = dataFromPolicy as? StageRecordData ?: StageRecordData(0, mutableListOf(), 0, 0)
            val commitStudyFlowResult = getStudyFlowResultReq(policy, realData)
            mRepository.commitStudyFlowResult(commitStudyFlowResult)
                .await(error = { _, _, _ ->
                    errorData.postValue(PageEventData.ErrorData(CommitDataFailedException("提交失败")))
                })
            commitStageDataResult.postValue(policy)
        }
    }

    /**
     * Only PreviewWordAnswerData answers are sent, each with its word id as Int and its score.
     */
    private fun getWordPreviewData(policy: IStageDataPolicy<*>): CommitWordPreviewDataReq {
        val answers = policy.getAnswers()
        // 转为待提交的数据
        val reqData = arrayListOf<WordDataForCommitReq>()
        answers.forEach {
            if (it is PreviewWordAnswerData) {
                reqData.add(WordDataForCommitReq(it.wordId.toInt(), it.score, ""))
            }
        }
        return CommitWordPreviewDataReq(DataManagerV5.memberId, bookId, 1, reqData)
    }

    /**
     * Sends a study record with per-item keys, audio URLs under the same non-empty rule, the
     * average score and the open count, then the stage result; the policy is posted and the score
     * stored afterwards, even when the stage result failed.
     */
    private fun commitReadFollowResult(policy: IStageDataPolicy<*>, currentOpenNum: Int) {
        val stageRecordData = policy.generateSubmitData() as? StageRecordData ?: return
        dispatchLaunch {
            val score = computeScore(policy)
            val memberId = DataManagerV5.memberId
            val studyFlowResultReq = getStudyFlowResultReq(policy, stageRecordData)
            var hasUrl = false
            val keys = mutableListOf<String>()
            val urls = mutableListOf<String>()
            stageRecordData.eval_list.forEach {
                keys.add(it.first.toString())
                urls.add(it.second)
                if (!hasUrl && TextUtils.isEmpty(it.second)) {
                } else {
                    hasUrl = true
                }
            }
            val submitStudyResult = CommitStudyRecordReq(
                memberId, bookId, 10, score, 1,
                open_num = currentOpenNum,
                video_urls = if (hasUrl) urls else emptyList(), biz_keys = keys, true_num = stageRecordData.true_num, sdk_info = DPEvalManager.tempSdkInfo,
                repair_date = repairDate
            )

            mRepository.commitStudyRecord(submitStudyResult)
            mRepository.commitStudyFlowResult(studyFlowResultReq)
                .await(error = { e, i, s ->
                    errorData.postValue(PageEventData.ErrorData(CommitDataFailedException("提交失败")))
                })
            commitStageDataResult.postValue(policy)
            LogUtil.d("提交成绩成功---平均分：$score")
            ScoreEvaluateDataUtils.getInstance().Builder().updateReadFollowScore(score)
        }
    }

    /**
     * Word and practice sessions send only a study record whose coin count sums the first rewards;
     * other types send the stage result with the open count, and each posts the policy only on a
     * non-null result.
     */
    private fun commitExerciseResult(policy: IStageDataPolicy<*>, currentOpenNum: Int) {
        val stageRecordData = policy.generateSubmitData() as? StageRecordData ?: return

        dispatchLaunch {
            if (challengeType == ChallengeType.WORDS || challengeType == ChallengeType.PRACTICE) {
                var coin = 0
                rewards.value?.first?.forEach { data ->
                    coin += data.num
                }
                mRepository.commitStudyRecord(
                    CommitStudyRecordReq(
                        DataManagerV5.memberId,
                        bookId,
                        if (challengeType == ChallengeType.WORDS) 11 else 62,
                        computeScore(policy),
                        stageRecordData.cost_time,
                        ExtraSingleton.extra.openCount,
                        null,
                        null,
                        stageRecordData.true_num,
                        coin,
                        repair_date = repairDate,
                        book_page_count = currentPolicy.value?.getStageData()?.size ?: 0
                    )
                ).await()?.let {
                    commitStageDataResult.postValue(policy)
                }
            } else {
                val studyFlowResult = getStudyFlowResultReq(policy, stageRecordData, currentOpenNum)
                mRepository.commitStudyFlowResult(studyFlowResult)
                    .await(error = { e, i, s ->
                        errorData.postValue(PageEventData.ErrorData(CommitDataFailedException("提交失败")))
                    })?.let {
                        commitStageDataResult.postValue(policy)
                    }
            }
        }
    }

    /**
     * Delivers the result through onComplete; the error handler passes null.
     */
    fun getYouWinInfo(uid: String, challenge_id: String, book_id: String, onComplete: (YouWinInfoResp?) -> Unit) {
        dispatchLaunch {
            val info = mRepository.getYouWinInfo(uid, challenge_id, book_id).await { _, _, _ ->
                onComplete.invoke(null)
            }
            onComplete.invoke(info)
        }
    }

    fun setRecentRead(bookId: Int) {
        dispatchLaunch {
            mRepository.setRecentlyRead(bookId)
        }
    }
}

/*
 * Holds the page data and per-page scoring state for one picture-book reading stage and persists
 * progress in MMKVStore under keys built from the member id and book id. setData fills
 * totalRecordMap with a record for every page, and fills itemShowList and pageDataList with only
 * the pages that are shown; it then restores the open count, duration, read position and saved
 * scores. Each record in itemShowList is the same object as the one in totalRecordMap, so
 * submitPageResult, which updates through the map, is seen by every list-based query. doCache and
 * removeCache write or clear different keys depending on whether the stage is BOOK_READ_FOLLOW.
 * lockView and unlockView set a flag and relay to every registered PagerLockListener.
 */
package com.sylanix.library.mvp.bookstudy.data

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.listener.PagerLockListener
import com.sylanix.library.mvp.bookstudy.util.BookSettingDelegate
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.EvalHelper
import com.sylanix.library.mvp.bookstudy.util.TrackHelper
import com.sylanix.library.mvp.bookstudy.util.pageintercept.IPageInterceptor
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.AnswerData
import com.sylanix.library.uniform.IResultSubmitter
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter
import com.sylanix.library.uniform.StudyStage
import com.sylanix.library.view.guide.GuideUtilV6
import com.google.common.collect.Lists
import com.google.gson.reflect.TypeToken
import unnamed.getPointBookType
import kotlin.math.ceil

/**
 * desc 绘本领读的数据源策略 处理 book mvp介质之间的数据流
 * mvp的 m 层数据源
 */
@Suppress("IMPLICIT_CAST_TO_ANY", "PrivatePropertyName")
 abstract class BaseBookReadPolicy : IStageDataPolicy<PageData> {
    /**
     * Lazy, so the key is fixed on first access; setData assigns bookId before any key is first
     * read, and reading a key earlier would bake in the bookId it had then.
     */
    private val preKey by lazy{
        val perFix = if(isStudyFlowMode()){
            "BOOK_LEARN_STUDY_FLOW"
        }else{
            "BOOK_LEARN"
        }
        perFix + DataManager.getMemberid() + "_" + bookId
    }
    private val BOOK_SCORE_KEY by lazy{
        preKey + "_score"
    }
    /**
     * The suffix depends on isReadFollow at first access, so stateType must already be set;
     * setData assigns it before reading this key.
     */
    private val BOOK_DURATION_KEY by lazy{
        val perFix = if(isReadFollow()){
            "_read_duration"
        }else{
            "_follow_duration"
        }
        "$preKey$perFix"
    }
    private val MOUTH_OPEN_KEY by lazy{
        "$preKey" + "_mouthOpenNum"
    }
    private val BOOK_READ_POSITIOIN_KEY by lazy{
        "$preKey" + "_read_position"
    }

    protected val pageDataList = arrayListOf<PageData>()                                    //一页持有的具体数据

    protected var itemShowList:ArrayList<ReadFollowResult> = arrayListOf()                                 //页的评分状态（给当前页面展示使用，已过滤掉跳过的全画面页）
    /**
     * Keyed by realIndex in insertion order; it also keeps filtered full-image pages, so scores
     * can be restored and reported for them.
     */
    protected var totalRecordMap:LinkedHashMap<Int,ReadFollowResult> = LinkedHashMap()                    //记录本次游戏当前各页评分结果map（全量，包括被过滤的画面页）
    protected var duration = 0             //阅读持续时间
    protected var bookId = 0
    protected var bookReadPosition = 0//领读的最后一次位置点

    protected var stateType = StudyStage.BOOK_READ

    var ossMap = hashMapOf<String,String>()                                                      //上传文件的oss地址

    var pageResultSubmitter: IResultSubmitter<ReadFollowResult>? = null
    var bookResultSubmitter: IStageDataSubmitter? = null
    var bookPlayStateChangeListener: BookPlayStateChangeListener? = null
    var tagClickListener: TagGroup.OnTagClickListener? = null               //重要信息 tag点击事件回调
    var trackHelper: TrackHelper? = null                                     //埋点使用的帮助类
    var pageInterceptor: IPageInterceptor? = null                           //页拦截器
    var settingDelegate: BookSettingDelegate? = null

    val guideHelper : GuideUtilV6 = GuideUtilV6()

    var bookInfo:BookDetails? = null
    var wordsRect: Rect = Rect() //存储词语气泡出现的位置
    var transRect: Rect = Rect() //存储翻译气泡出现的位置
    private var lockSet:HashSet<PagerLockListener> = HashSet()
    private var pageLock = false
    private var evalHelper: EvalHelper? = null
    var pageRecorder = -1 //进入绘本页面做页码记录
    private var mouthOpenNum = 0 //缓存中累计的开口次数
    private var entranceDescribe:String = ""

    /**
     * Start of the current timing span; updateDuration adds the elapsed time to duration and
     * restarts the span from now.
     */
    private var startTime = System.currentTimeMillis() //阅读开始时间
    private var currentIndex = 0
    private var mNextTaskName: String? = "完成"


    override fun isValid(): Boolean {
        return true
    }

    /**
     * 过滤全画面页
     */
    abstract fun filterFullImg(): Boolean

    /**
     * 是否是全图页
     */
    protected fun isFullImage(orientation: Int): Boolean {
        return orientation in 9..10
    }

    open fun isStudyFlowMode(): Boolean{
        return false;
    }

    /**
     * Only records that have a filePath are counted, and the mean is rounded up: scores 80 and 85
     * give ceil(165 / 2) = 83.
     */
    open fun generateAverage(): Int {
        var scoreSum = 0
        var validCount = 0
        itemShowList.forEach {
            if (TextUtils.isEmpty(it.filePath)) {
                return@forEach
            } else {
                scoreSum += it.score
                validCount++
            }
        }
        // When there is no scored recording, or the scores sum to zero, the result is 1.
        if (scoreSum == 0 || validCount == 0) return 1   //没有有效评分时平均分是1分

        return (ceil(scoreSum * 1f / validCount)).toInt()
    }



    /**
     * Clears all three collections before refilling them, so calling it again replaces the
     * previous book rather than appending to it.
     */
    fun setData(dataList: List<PageData>, type: StudyStage,id:Int,bkInfo: BookDetails? = null) {
        this.bookId = id
        bookInfo = bkInfo
        itemShowList.clear()
        pageDataList.clear()
        totalRecordMap.clear()
        bkInfo?.let {
            trackHelper = TrackHelper(it.id.toString(), it.lowerLevelDesc ?: "", it.pictureBookName ?: "", entranceDescribe, it.getPointBookType())
        }

        dataList.forEach {
            val tempBean = ReadFollowResult(realIndex = it.realIndex, orientation = it.orientation)
            // The page is put into the map before the filter check, so a skipped full-image page
            // still gets a record.
            totalRecordMap[it.realIndex] = tempBean
            if(filterFullImg() && isFullImage(it.orientation)) {
                return@forEach
            }
            itemShowList.add(tempBean)
            pageDataList.add(it)
        }

        // Page numbers count only the shown pages and start at zero, so with two of five pages
        // filtered out, totalPage is 3 and currentPage runs from 0 to 2.
        pageDataList.forEachIndexed{
            index, pageData ->
            pageData.totalPage = pageDataList.size
            pageData.currentPage = index
        }

        stateType = type
        mouthOpenNum = MMKVStore.getValue(MOUTH_OPEN_KEY, 0)

       this.duration = MMKVStore.getValue(BOOK_DURATION_KEY, 0)

        // Follow mode derives its position from the first unscored page, which needs itemShowList
        // to be built already; read-only mode uses the saved position.
        if (type == StudyStage.BOOK_READ_FOLLOW) { //跟读模式获取最后位置
            bookReadPosition = getReadFollowLastPosition()
        } else {
            bookReadPosition = MMKVStore.getValue(BOOK_READ_POSITIOIN_KEY, 0)
        }
        val scoreData: String = MMKVStore.getValue(BOOK_SCORE_KEY,"") ?: ""
        // If the parsed value is not a list, an empty list is used, so nothing is restored.
        val list = GsonUtil.GsonToType(scoreData , object : TypeToken<ArrayList<ReadFollowResult>>() {}) as? List<ReadFollowResult> ?: listOf()

        BookStudyLogger.log("BookDataPolicy scoreData:"+scoreData+"  "+list.size)

        // Saved entries are matched by realIndex; an entry with no matching page is ignored.
        list.forEach {
            val tempBean = totalRecordMap[it.realIndex]
            tempBean?.let {tempBean ->
                tempBean.score = it.score
                tempBean.filePath = it.filePath
                tempBean.latestAudioPath = it.latestAudioPath
            }

        }
    }

    /**
     * A negative score, which means the page is unscored, becomes an empty string.
     */
    fun getPageScoreList(): List<String> {
        return itemShowList.mapTo(mutableListOf()) {
            if (it.score < 0) {
                ""
            } else {
                it.score.toString()
            }
        }
    }
   fun getPageScoreData(): List<Int> {
        // Guava's Lists.transform returns a live view backed by itemShowList, not a copy.
        return Lists.transform(itemShowList) { it.score }
    }

    /**
     * An equal or higher score replaces the kept recording and deletes the old file, and a lower
     * score returns false. For example, with 70 kept on a.mp3, a 60 on b.mp3 keeps a and sets
     * latest to b. A later 90 on c.mp3 deletes a, keeps c, deletes b because it differs from c,
     * and sets latest to c.
     */
    fun submitPageResult(readFollowResult: ReadFollowResult):Boolean {
        var has = true
        // An unknown realIndex changes nothing and still returns true.
        totalRecordMap[readFollowResult.realIndex]?.let {
            try {
                if (readFollowResult.score>=it.score) {//删之前的语音文件
                    if(!TextUtils.isEmpty(it.filePath)) {
                        FileUtils.delete(it.filePath)
                    }
                    it.score = readFollowResult.score
                    it.filePath = readFollowResult.filePath
                } else {
                    has = false
                }

                // The previous latest attempt is deleted unless it is also the kept best
                // recording.
                if (!TextUtils.equals(it.filePath, it.latestAudioPath) && it.latestAudioPath != null) {
                    FileUtils.delete(it.latestAudioPath)
                }
                it.latestAudioPath = readFollowResult.filePath
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return has
    }

    /**
     * Scans every record, including filtered pages; returns 0 when no score is positive.
     */
    fun getMaxScore(): Int {
        var maxScore = 0
        for (result in totalRecordMap.values) {
            if (maxScore < result.score) {
                maxScore = result.score
            }
        }
        return maxScore
    }

    //检查领读完成
    fun checkReadFinish(): Boolean {
        // -1 marks an unscored page; an empty list counts as finished.
        return itemShowList.all { it.score != -1 }
    }

    fun getLastScoreData(): Int {
        val lastScoreData = itemShowList.lastOrNull()
        if (lastScoreData != null) {
            return lastScoreData.score
        }
        return 0
    }

    /**
     * updateDuration runs first so that the time since the last span is saved. Follow mode saves
     * itemShowList only, so scores of filtered pages are not cached.
     */
    override fun doCache() {
        updateDuration()
        if (isReadFollow()) { //跟读模式
            MMKVStore.setValue(BOOK_SCORE_KEY, GsonUtil.GsonString(itemShowList))
            MMKVStore.setValue(MOUTH_OPEN_KEY, getOpenNum())
        } else { //领读模式
            MMKVStore.setValue(BOOK_READ_POSITIOIN_KEY, bookReadPosition)
        }
        MMKVStore.setValue(BOOK_DURATION_KEY, duration)
    }

    fun getLastPosition():Int? {
        return if(isReadFollow()) getReadFollowLastPosition() else getReadOnlyLastPosition()
    }

    fun getReadOnlyLastPosition(): Int {
        val viewSize = itemShowList.size
        if (bookReadPosition in 0 until viewSize) {
            return bookReadPosition
        }
        return 0
    }

    /**
     * Returns the first unscored shown page, or the last index when all are scored, which is -1
     * for an empty list.
     */
    fun getReadFollowLastPosition(): Int {
        val viewSize = itemShowList.size
        for (index in 0 until viewSize) {
            val score = itemShowList[index].score
            if (score == -1) {
                return index
            }
        }
        //返回一个最后一个下标
        return itemShowList.size - 1
    }

    fun updateBookReadPosition(lastPosition: Int){
        bookReadPosition = lastPosition
    }


    override fun getStageData(): List<PageData> {
        return pageDataList
    }

    fun isReadFollow(): Boolean {
        return stateType == StudyStage.BOOK_READ_FOLLOW
    }

    override fun getStudyStage(): StudyStage {
        return stateType
    }

    fun getRecordMap(): LinkedHashMap<Int, ReadFollowResult> {
        return totalRecordMap
    }

    /**
     * Checks that the kept best recording still exists on disk, not the latest attempt.
     */
    fun hasAudio(pageIndex: Int?): Boolean {
        totalRecordMap[pageIndex]?.let {
            val filePath = it.filePath
            if (!TextUtils.isEmpty(filePath)) {
                return FileUtils.isExists(filePath)
            }
        }
        return false
    }


    /**
     * Returns the latest attempt, which may differ from the kept best recording.
     */
    fun getPlayBackUrl(realIndex: Int): String? {
        totalRecordMap[realIndex]?.let {
            return it.latestAudioPath
        }
        return null
    }

    /**
     * Uses latestAudioPath, while getAnswers uses filePath. An unknown page yields an AnswerData
     * with its default values, not null.
     */
    override fun getAnswer(key: PageData): AnswerData? {
        val answerData = AnswerData()
        try {
            totalRecordMap[key.realIndex]?.let {
                answerData.score = it.score
                answerData.filePath = it.latestAudioPath ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return answerData
    }

    /**
     * One answer per record in map order, including filtered pages.
     */
    override fun getAnswers(): List<AnswerData> {
        val records = mutableListOf<AnswerData>()
        totalRecordMap.values.forEach {
            val answerData = AnswerData()
            answerData.filePath = it.filePath ?: ""
            answerData.score = it.score
            records.add(answerData)
        }
        return records
    }

    fun registerLockListener(listener: PagerLockListener){
        lockSet.add(listener)
    }

    fun removeLockListener(listener: PagerLockListener){
        lockSet.remove(listener)
    }

    /**
     * The flag is set before listeners run, so isPageLocked already returns true inside their
     * callbacks.
     */
    fun lockView(){
        pageLock = true
        lockSet.forEach { it.lockView() }
    }

    fun unlockView(){
        pageLock = false
        lockSet.forEach { it.unlockView() }
    }

    /**
     * Creates a helper only when none exists; an instance passed in through setEval is kept.
     */
    fun createEval(actv: Activity) {
        if (evalHelper == null) {
            evalHelper = EvalHelper(actv)
        }
    }

    fun setEval(eval: EvalHelper? = null) {
        evalHelper = eval
    }

    /**
     * Releases the helper but keeps the reference, so getEvalHelper still returns it.
     */
    fun destroyEval() {
        evalHelper?.releaseEval()
    }


    /**
     * In follow mode it also deletes each page's kept and latest recording files before the keys
     * are removed.
     */
    override fun removeCache() {
        if (isReadFollow()) {
            MMKVStore.remove(BOOK_SCORE_KEY)
            MMKVStore.remove(MOUTH_OPEN_KEY)
            totalRecordMap.values.forEach {
                if(!TextUtils.isEmpty(it.filePath)){ //清空本地评测产生的文件
                    FileUtils.delete(it.filePath)
                }
                it.latestAudioPath?.let { audioPath -> FileUtils.delete(audioPath) }
            }
        } else {
            MMKVStore.remove(BOOK_READ_POSITIOIN_KEY)
        }
        MMKVStore.remove(BOOK_DURATION_KEY)
    }

    fun getEvalHelper() = evalHelper

    fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }


    /**
     * Adds the current helper's count to the cached count, for example 5 cached plus 3 in this
     * session gives 8; doCache saves this sum.
     */
    fun getOpenNum(): Int {
        var openNum = mouthOpenNum
        getEvalHelper()?.let {
            openNum += it.openNum
        }
        return openNum
    }

    /**
     * Adds the milliseconds since startTime to duration and restarts the span. Calling
     * resetStartTime after a pause leaves the paused time out.
     */
    fun updateDuration() {
        val stopTime = System.currentTimeMillis()
        val timeRange = (stopTime - startTime)
        startTime = System.currentTimeMillis()
        duration += timeRange.toInt()
    }

    fun getMDuration(): Int {
        return duration
    }

    /**
     * Indexes the shown pages only, not realIndex; out-of-range indexes return null.
     */
    fun getPageDataByIndex(index: Int): PageData? {
        if(index < 0 || index >= pageDataList.size){
            return null
        }
        return pageDataList[index]
    }

    fun isPageLocked():Boolean{
        return pageLock
    }

    /**
     * The stored value is also passed to the TrackHelper that setData builds, so it can be set
     * before or after setData.
     */
    fun setEntranceDescribe(describe:String){
        entranceDescribe = describe
        //修改埋点的入口
        trackHelper?.setEntranceDescribe(describe)
    }

    override fun getCurrentIndex(): Int {
        return currentIndex
    }

    override fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    override fun setMNextTaskName(mNextTaskName: String?) {
        this.mNextTaskName = mNextTaskName
    }

    /**
     * A null name falls back to the same default as the field.
     */
    override fun getMNextTaskName(): String {
        return mNextTaskName ?: "完成"
    }

    override fun checkResult(answer: Answer<PageData>): Boolean = true

    interface BookPlayStateChangeListener {
        fun onCurrentPagePlayComplete(url: String?)
    }
}

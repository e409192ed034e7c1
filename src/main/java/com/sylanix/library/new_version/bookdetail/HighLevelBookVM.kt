/*
 * Builds one sentence record per book page from a PageData list, merges in scores and recordings
 * cached from an earlier session, and keeps the records in both an ordered list and a
 * PageData-keyed map. Evaluation results raise a page's best score and recording path, and each
 * page change hands the page being left to AsyncDataProcessor. uploadAudioFile queues pages whose
 * processStatus is not 2 and reports progress through a LiveData pair. When the pending count
 * reaches zero, it copies local and remote paths into the read policy. doCache stores the list
 * under a member-and-book key, and readCacheData deletes that entry as it reads it, so a cache is
 * consumed once.
 */
package com.sylanix.library.new_version.bookdetail

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.async.AsyncDataProcessor
import com.sylanix.library.new_version.async.AsyncDataProcessorListener
import com.sylanix.library.new_version.entity.RecordDataBean
import com.sylanix.library.new_version.entity.SentenceDataBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.garrora.user.device.utils.MD5Utils

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.getPointBookType

class HighLevelBookVM : BaseViewModel<HighLevelBookRepository>() {

    /**
     * The list keeps page order for index lookups in onPageChange, and the map serves evaluation
     * and upload by PageData; initPageData refills both with the same objects.
     */
    internal val longSentencePageDataList = ArrayList<LongSentencePageData>()
    internal val sentencesMap = HashMap<PageData, LongSentencePageData>()

    internal val asyncDataProcessor = AsyncDataProcessor()
    /**
     * Holds Pair(total pages, finished pages); Pair(-1, 0) marks a failed item.
     */
    internal val _uploadProgressLiveData = MutableLiveData<Pair<Int, Int>>()

    private val haveShowAgreeDialog = AtomicBoolean(false)

    val uploadProgressLiveData: MutableLiveData<Pair<Int, Int>>
        get() = _uploadProgressLiveData

    private val _pageChangedLiveData = MutableLiveData<Int>()
    val pageChangedLiveData: LiveData<Int>
        get() = _pageChangedLiveData

    val nextPageLiveData = UnPeekLiveData<Any>()

    private var bookInfo: BookDetails? = null
    /**
     * Starts at 0, so the first real page change sends page 0 for processing.
     */
    private var lastIndex = 0

    private fun getCacheKey(): String {
        return "HighLevelBookVM_cacheKey_${DataManagerV5.getMemberId()}_" + this.bookInfo?.id
    }

    private val aiYdCorrectionData =
        mutableMapOf<String, MutableMap<Int, AICorrectionResultBean>>()

    /**
     * getOrPut stores a new empty map on first access for a key, so callers can write into the
     * returned map and the entries persist.
     */
    fun getAiYdCorrectionData(cacheKey: String): MutableMap<Int, AICorrectionResultBean> {
        return aiYdCorrectionData.getOrPut(cacheKey) { mutableMapOf() }
    }

    override fun initRepository(): HighLevelBookRepository {
        return HighLevelBookRepository()
    }


    internal var bookDataPolicy: BaseBookReadPolicy? = null

    fun initPageData(bookInfo: BookDetails, pageDataList: List<PageData>, dataPolicy: BaseBookReadPolicy?) {
        bookDataPolicy = dataPolicy
        this.bookInfo = bookInfo
        // The new records are built on the IO dispatcher, and the shared collections are cleared
        // and refilled only after the whole set is ready.
        dispatchLaunch {
            val newPageDataList = ArrayList<LongSentencePageData>()
            val newSentencesMap = HashMap<PageData, LongSentencePageData>()
            withContext(Dispatchers.IO) {

                val cacheData = readCacheData()

                pageDataList.forEach {
                    val sentenceData = LongSentencePageData(createSentenceDataBean(it))
                    // The page id is the only key used to match cached records; pages without
                    // section text get a time-based id and so never match a cached entry.
                    sentenceData.pageId = generatePageId(it)

                    // If several cached pages share an id, only the first one is used.
                    val cacheSentenceData = cacheData.firstOrNull() { item ->
                        item.pageId == sentenceData.pageId
                    }
                    if (cacheSentenceData != null) {
                        checkCacheDataIsValid(cacheSentenceData, sentenceData)
                    }

                    newPageDataList.add(sentenceData)
                    newSentencesMap[it] = sentenceData
                }
            }
            longSentencePageDataList.clear()
            sentencesMap.clear()
            longSentencePageDataList.addAll(newPageDataList)
            sentencesMap.putAll(newSentencesMap)
        }
    }

    /**
     * Sentences are matched by exact text. A cached score is kept even when its recording file has
     * gone, with the path replaced by an empty string. The page-level fields are overwritten from
     * the cache whether or not any sentence matched.
     */
    internal fun checkCacheDataIsValid(
        cacheData: LongSentencePageData,
        data: LongSentencePageData
    ) {
        data.sentences.forEach { sentenceDataBean ->
            val cacheSentenceDataBean = cacheData.sentences.firstOrNull {
                it.sentence == sentenceDataBean.sentence
            }
            if (cacheSentenceDataBean != null) {
                cacheSentenceDataBean.topScore?.let {
                    sentenceDataBean.topScore = RecordDataBean(it.score,
                        if (checkFileExist(it.path)) it.path else "")
                }
                cacheSentenceDataBean.newestScore?.let {
                    sentenceDataBean.newestScore = RecordDataBean(it.score,
                        if (checkFileExist(it.path)) it.path else "")
                }
            }
        }
        data.localVideoPath = cacheData.localVideoPath
        data.videoPath = cacheData.videoPath
        data.averageScore = cacheData.averageScore
        data.processStatus = cacheData.processStatus
    }

    fun uploadAudioFile() {
        dispatchLaunch {
            withContext(Dispatchers.IO) {
                val needProcessDataList = ArrayList<LongSentencePageData>()
                sentencesMap.entries.forEach {
                    // Pages with processStatus 2 are skipped; every other status is queued again.
                    if (it.value.processStatus != 2) {
                        needProcessDataList.add(it.value)
                    }
                }
                LogUtil.d("needProcessDataList size = ${needProcessDataList.size}")
                LogUtil.d("data = ${GsonUtil.getInstance().toJson(needProcessDataList)}")

                // Tasks are queued before the listener is attached.
                asyncDataProcessor.addAllTask(needProcessDataList)
                asyncDataProcessor.setListener(object : AsyncDataProcessorListener {

                    // Makes the completion block run once per listener even if a count of zero is
                    // reported again; progress is still posted on every call.
                    var isInvoke = false

                    override fun processTaskCountChanged(count: Int) {
                        LogUtil.d("processTaskCountChanged count = $count")
                        if (isInvoke) {
                            return
                        }
                        if (count == 0) {
                            RuntimeException("processTaskCountChanged").printStackTrace()
                            isInvoke = true
                            val map = HashMap<String, String>()
                            // Each record entry whose realIndex matches a page gets that page's
                            // local path. ossMap is then rebuilt from scratch, mapping each
                            // non-empty local path to its remote videoPath.
                            bookDataPolicy?.getRecordMap()?.let { recordMap ->
                                sentencesMap.entries.forEach { sentence ->
                                    recordMap[sentence.key.realIndex]?.filePath = sentence.value.localVideoPath
                                    if (sentence.value.localVideoPath.isNotEmpty()) {
                                        map[sentence.value.localVideoPath] = sentence.value.videoPath
                                    }
                                }
                            }
                            bookDataPolicy?.ossMap?.clear()
                            bookDataPolicy?.ossMap?.putAll(map)
                        }
                        // The total is the size of the whole map, not the number of queued pages.
                        // For example, with 5 pages and 2 still pending, it posts Pair(5, 3).
                        _uploadProgressLiveData.postValue(Pair(sentencesMap.size, sentencesMap.size - count))
                    }

                    override fun onItemPrecessFailed(data: LongSentencePageData, error: Throwable) {
                        // The first failure detaches the listener, so no later progress or
                        // completion handling happens for this upload run.
                        asyncDataProcessor.setListener(null)
                        _uploadProgressLiveData.postValue(Pair(-1, 0))
                    }

                })
            }
        }
    }

    private fun checkFileExist(path: String): Boolean {
        return File(path).exists() && File(path).isFile
    }

    internal fun generatePageId(pageData: PageData): String {
        // The section text is hashed with MD5. When the text is null or empty, the current
        // millisecond time is hashed instead, giving an id that differs on every call.
        var text = if (pageData.sectionInfo?.text.isNullOrEmpty()) {
            System.currentTimeMillis().toString()
        } else {
            pageData.sectionInfo?.text!!
        }
        return MD5Utils.md5(text)
    }

    internal fun readCacheData(): List<LongSentencePageData> {
        // The entry is removed right after it is read, so a second call returns an empty list
        // until doCache writes again.
        val cacheData = ACache.get(AppContext.get()).getAsString(getCacheKey())
        ACache.get(AppContext.get()).remove(getCacheKey())
        if (!cacheData.isNullOrEmpty()) {
            return GsonUtil.getInstance().fromJson(cacheData, CacheDataBean::class.java).data
        }
        return emptyList()
    }

    fun getPointBaseParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        bookInfo?.let {
            map["book_id"] = it.id
            map["book_level"] = it.lowerLevelDesc
            map["book_name"] = it.pictureBookName
            map["book_type"] = it.getPointBookType()
        }
        return map
    }

    /**
     * Creates one bean per content entry. With no entries, it creates a single bean from the
     * section text, or from "" when there is none.
     */
    internal fun createSentenceDataBean(pageData: PageData): List<SentenceDataBean> {
        val result = ArrayList<SentenceDataBean>()
        pageData.pageContentArr?.forEach {
            result.add(SentenceDataBean(it))
        }

        if (result.isEmpty()) {
            val text = pageData.sectionInfo?.text ?: ""
            result.add(SentenceDataBean(text))
        }
        return result
    }

    fun getPageContentArr(pageData: PageData): List<SentenceDataBean> {
        return sentencesMap[pageData]?.sentences ?: emptyList()
    }

    fun doCache() {
        ACache.get(AppContext.get()).put(getCacheKey(), GsonUtil.getInstance().toJson(CacheDataBean(longSentencePageDataList)))
    }

    fun onPageChange(index: Int) {
        // The index is posted before the checks, so observers also receive unchanged or
        // out-of-range indexes.
        _pageChangedLiveData.postValue(index)
        if (index == lastIndex) {
            return
        }

        if (index < 0 || index >= this.longSentencePageDataList.size) {
            return
        }
        // Stop work on the page being entered and process the page being left
        asyncDataProcessor.cancel(longSentencePageDataList[index])
        // For example, with lastIndex 0 and index 1, page 1 is cancelled, page 0 is processed, and
        // lastIndex becomes 1.
        asyncDataProcessor.process(longSentencePageDataList[lastIndex])
        lastIndex = index
    }

    /**
     * result.first is the score as text and result.second is the recording path; non-numeric text
     * counts as 0. A new score must be strictly higher to replace the stored one. For example,
     * with a stored 70, a result of "85" sets averageScore to 85. If the file at the path is
     * valid, it also sets the first sentence's topScore to (85, path) and localVideoPath to path;
     * otherwise only the score changes.
     */
    fun onEvalSuccess(pageData: PageData?, result: Pair<String, String>) {
        sentencesMap[pageData]?.let {
            val averageScore = result.first.toIntOrNull() ?: 0
            if (averageScore > it.averageScore) {
                it.averageScore = averageScore
                if (isAudioValid(result.second)) {
                    sentencesMap[pageData]?.sentences?.apply {
                        if (isNotEmpty()) {
                            sentencesMap[pageData]?.sentences?.get(0)?.topScore = RecordDataBean(averageScore, result.second)
                        }
                    }
                    it.localVideoPath = result.second
                }
            }
        }
    }

    /**
     * Stricter than checkFileExist because it also rejects empty paths and zero-length files.
     */
    private fun isAudioValid(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        return file.exists() && file.isFile && file.length() > 0
    }

    fun nextPage() {
        nextPageLiveData.postValue(Any())
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the processor's work when the view model is destroyed.
        asyncDataProcessor.release()
    }

    fun updateShowAgreeDialog(){
        // The flag only ever moves from false to true; nothing resets it.
        haveShowAgreeDialog.set(true)
    }

    fun haveShowAgreeDialog():Boolean{
        return haveShowAgreeDialog.get()
    }

}

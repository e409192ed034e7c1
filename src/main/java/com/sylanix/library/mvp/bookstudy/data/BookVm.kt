/*
 * A view model for a book reading screen that fetches word translations, favorites books and
 * words, and uploads recorded answer audio before committing the uploaded file map. Every outcome
 * goes out on the single resultData stream as one ResultData subclass, so observers branch on the
 * subtype. The upload path reads its answers and writes its result map through the policy set by
 * setPolicy; if no policy is set, it finds no files and just reports UploadFinished. Network calls
 * go through the inner BookRepo, which builds its API service from the application's Retrofit
 * helper.
 */
package com.sylanix.library.mvp.bookstudy.data

import android.os.CountDownTimer

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.mvp.bookstudy.util.BookFontSizeUtil
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.bookdetail.FavoriteResult
import com.sylanix.library.uniform.AnswerData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookVm : BaseViewModel<BookVm.BookRepo>() {
    val resultData = UnPeekLiveData<ResultData>()
    val translateState = UnPeekLiveData<Boolean>()
    var bookFontSize = UnPeekLiveData<Int>()
    val isShowExit = UnPeekLiveData<Boolean?>()//是否显示退出阅读按钮
    val isOpenAiSwitch = UnPeekLiveData<Boolean>()
    //AI 纠错
    //AI 纠错结果集
    var aICorrectionResultData = mutableMapOf<Int, AICorrectionResultBean?>()

    fun changeAiCorrectionSwitch(isOpen: Boolean) {
        isOpenAiSwitch.postValue(isOpen)
    }

    //fontSize 显示，未设置时取缓存值
    fun getBookFontSize_2() = bookFontSize.value ?: BookFontSizeUtil.getBookFontCacheSize()

    fun postBookFontSize(value: Int) {
        // The slider position is converted to a font size first, so observers receive the size and
        // not the raw slider value.
        bookFontSize.postValue(BookFontSizeUtil.getFontSizeBySeekBarValue(value))
    }

    override fun initRepository() = BookRepo()
    private var bookDataPolicy: BaseBookReadPolicy? = null

    fun setPolicy(policy: BaseBookReadPolicy?) {
        bookDataPolicy = policy
    }

    fun getWordTranslate(word: String) {
        // An exception and a non-200 code both produce WordTranslate(false, null, word). The word
        // is carried in every result so an observer can match the reply to its request.
        dispatchLaunch(onError = {
            it.printStackTrace()
            resultData.value = ResultData.WordTranslate(false, null, word)
        }) {
            val resp = mRepository.getWordTranslate(word)
            if (resp.code == 200) {
                resultData.value = ResultData.WordTranslate(succeed = true, resp.data, word)
            } else {
                resultData.value = ResultData.WordTranslate(false, null, word)
            }
        }
    }

    private var bookCollection = false
    fun collectBook(bookId: String, type: Int) {
        // The flag is set inside the coroutine and cleared by onCollectResult on both success and
        // error. While a request is in flight, a repeated tap is dropped.
        if (bookCollection) return
        dispatchLaunch(onError = {
            onCollectResult(false, type)
        }) {
            bookCollection = true
            // The FavoriteResult body is not inspected, so any call that returns without throwing
            // counts as success.
            mRepository.collect(bookId, type)
            onCollectResult(true, type)
        }
    }

    fun collectWord(req: ReqWordsCollect) {
        dispatchLaunch(onError = {
            resultData.value = ResultData.WordsCollectResult(req.words_id, req.action, it.message ?: "", false)
        }) {
            // Any response that returns without throwing counts as success. On failure, the
            // exception message goes into err, or "" if the message is null.
            mRepository.collectionWord(req).run {
                resultData.value = ResultData.WordsCollectResult(req.words_id, req.action, "", true)
            }

        }
    }

    private fun onCollectResult(succeed: Boolean, type: Int) {
        bookCollection = false
        resultData.value = ResultData.BookCollect(succeed, type)
    }

    /**
     *  上传存在的录音文件，完成后提交结果
     */
    fun uploadRecordsToOss() {
        dispatchLaunch {
            // With no policy set, the list is empty and the flow goes straight to the no-upload
            // branch.
            val allAudios = bookDataPolicy?.getAnswers() ?: listOf()
            val filePaths: ArrayList<String> = ArrayList<String>()
            withContext(Dispatchers.IO) {
                allAudios.forEach {
                    val file = File(it.filePath)
                    // Only existing, regular, non-empty files are kept, so zero-byte recordings
                    // are never uploaded.
                    if (file.exists() && file.isFile && file.length() != 0L) {
                        filePaths.add(it.filePath)
                    }
                }
            }
            if (filePaths.isNotEmpty()) {
                resultData.value = ResultData.UploadPrepare()
                qiNiuUploadManager.uploadAudio(
                    AppContext.get(),
                    filePaths,
                    object : QiNiuUploadManager.QiNiuUploadCallBack {
                        override fun onUpCountDown(countDownTimer: CountDownTimer?, progress: Long) {
                        }

                        override fun onUploadFileCountChange(total: Long, progress: Long) {
                            // The second field gets total minus the callback's progress. For
                            // example, total 5 and progress 2 give UploadProgress(5, 3).
                            resultData.value = ResultData.UploadProgress(total, total - progress)
                        }

                        override fun onUploadFinish(filesPathMap: HashMap<String, String>) {
                            commitResult(filesPathMap)
                        }

                        override fun onUploadFailed(e: String?) {
                            resultData.value = ResultData.UploadFailed(e ?: "")
                        }
                    })
            } else {
                // With nothing to upload, the candidate paths are still logged, and
                // commitResult(null) clears ossMap so the UI gets UploadFinished.
                trackFiles(allAudios) //没有需要上传的离线文件
                commitResult(null)
            }
        }
    }

    private fun trackFiles(answers: List<AnswerData>) {
        // Builds one string holding the answer count and every path, then writes it as a single
        // statistics record.
        StringBuilder().apply {
            append("没有可上传的录音文件：size:" + answers.size + "----Path------")
            answers.forEach {
                append("___filePath：" + it.filePath)
            }
            StatisticsRecord(this.toString()).write()
        }
    }

    internal fun commitResult(filesPathMap: HashMap<String, String>?) {

        // The map is replaced, not merged. A null map leaves ossMap empty, and a missing policy
        // skips both steps.
        bookDataPolicy?.ossMap?.clear()
        bookDataPolicy?.ossMap?.putAll(filesPathMap ?: hashMapOf())
        resultData.value = ResultData.UploadFinished()

    }

    /**
     * A shared upload manager instance, given this repository's HTTP helper on first access.
     */
    private val qiNiuUploadManager: QiNiuUploadManager by lazy {
        QiNiuUploadManager.getInstance().apply {
            setHttpHelper(mRepository.httpHelper)
        }
    }

    inner class BookRepo : BaseRepository() {
        /**
         * The cast requires the application to be a BaseApplication.
         */
        val httpHelper by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
        }
        private val apiService by lazy {
            httpHelper.create(ApiService::class.java)
        }


        //获取翻译数据
        suspend fun getWordTranslate(word: String): ApiResponse<WordTranslateDataResp> {
            return apiService.getWordTranslate(WordTranslateDataReq(DataManagerV5.getMemberId(), word))
        }

        suspend fun collectionWord(params: ReqWordsCollect): ApiResponse<Any> {
            return apiService.collectWordsV5(params)
        }

        suspend fun collect(bookId: String, type: Int): ApiResponse<FavoriteResult> {
            // The book id is sent wrapped in brackets, for example "[42]", and the type is sent as
            // its decimal string.
            return apiService.collection("[$bookId]", type.toString())
        }
    }

    /**
     * Each subclass is one kind of event on resultData, and its fields carry enough data to tell
     * which request it answers.
     */
    sealed class ResultData {
        data class UploadProgress(val total: Long, val progress: Long) : ResultData()
        data class UploadFailed(val msg: String) : ResultData()
        data class UploadFinished(val msg: String = "") : ResultData()
        data class UploadPrepare(val data: String? = "") : ResultData()
        data class WordTranslate(val succeed: Boolean, val msg: WordTranslateDataResp?, val word: String) : ResultData()
        data class BookCollect(val succeed: Boolean, val type: Int) : ResultData()
        data class WordsCollectResult(val wordId: Int, val action: Int, val err: String, val succeed: Boolean) : ResultData()
    }
}

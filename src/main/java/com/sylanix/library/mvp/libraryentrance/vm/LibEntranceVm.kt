/*
 * Backs the library entrance screen by holding the LiveData it observes, the filter helpers for
 * each book category and an audio worker for picture-book sounds. Each fetch method starts a
 * coroutine through the BaseViewModel helpers launch or dispatchLaunch. It calls the matching
 * method on mRepository, an inner LibEntranceRepo supplied by initRepository, and publishes the
 * result on one LiveData field. The repository builds its Retrofit service lazily on first use and
 * mostly forwards requests, adding fixed arguments for task reports, phonics and the level
 * queries. onContentNumChange and onLifeCycleChange set values directly, with no network call.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.http.req.OpuDeleteReq
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationCatBean
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelReq
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelperNew
import com.sylanix.library.mvp.libraryentrance.helper.CambridgeBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.CnCultureBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.CommonBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.LibraryPointHelper
import com.sylanix.library.mvp.libraryentrance.helper.ShakespeareBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.AiAnimationFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.PhonicsFilterHelper
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repository type is an inner class, so initRepository can create it from this instance
 * without any external wiring.
 */
class LibEntranceVm : BaseViewModel<LibEntranceVm.LibEntranceRepo>() {
    val showGuide = UnPeekLiveData<Boolean>()
    val bookListData = MutableLiveData<BookListRespV5Wrapper>()
    val studyResutData = MutableLiveData<WorksListRes>()
    /**
     * Holds the server's tip message after a delete, or an empty string when the response has
     * none.
     */
    val deleteResData = MutableLiveData<String>()//刪除結果

    var razBookFilter = BookFilterHelperNew()
    var aiTabInfo = UnPeekLiveData<List<AiAnimationCatBean>>()//ai说英文tab信息
    var studyOpusInteract = MutableLiveData<StudyOpusInteractResp>()
    var phonicsCatInfo = UnPeekLiveData<List<PhonicsHomeBean>>()//自然拼读tab信息

    var aiAnimaFilter = AiAnimationFilterHelper()//ai英文动画筛选参数
    var phonicsFilter = PhonicsFilterHelper()//自然拼读筛选参数
    var cambridgeFilter: CommonBookFilter = CambridgeBookFilter()//剑桥英文筛选参数
    var cnCultureFilter: CommonBookFilter = CnCultureBookFilter()//华文屋筛选参数
    var shakespeareBookFilter: CommonBookFilter = ShakespeareBookFilter()

    /**
     * Pairs a book category with its current item count, so the Activity knows which tab the count
     * belongs to.
     */
    var bookContentNumData = UnPeekLiveData<Pair<PictureBookType, Int>>()
    var lifecycleChangeEvent = UnPeekLiveData<String>()

    var pointHelper = LibraryPointHelper()

    var cambridgeCatInfo = UnPeekLiveData<List<NewBookLevelResp>>()//剑桥tab信息

    var cnCultureCatInfo = UnPeekLiveData<List<NewBookLevelResp>>()//中华文化tab信息 v6绘本

    var newTypeIndex = UnPeekLiveData<PictureBookType>()

    var pictureBookAudioState = UnPeekLiveData<Boolean>()//绘本音频播放状态
    /**
     * The worker is created on first access, so even a first call to stopAudio or releasePlayer
     * creates it before acting on it.
     */
    val playWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    fun playAudio(raw: Int) {
        playWorker.play(raw)
    }

    fun stopAudio() {
        playWorker.stop()
    }

    fun releasePlayer() {
        playWorker.release()
    }

    override fun initRepository(): LibEntranceRepo {
        return LibEntranceRepo()
    }

    /**
     * 获取单难度绘本列表
     */
    fun getBookList(req: BookListReqV5) {
        // The result goes out through postValue, which may be called from any thread; await turns
        // the ApiResponse into its payload before the value is posted.
        launch(onStart = { }) {
            val response = mRepository.getBookList(req)
            val data = response.await()

            bookListData.postValue(data)
        }
    }


    /**
     * 获取阅读结果
     */

    fun getReadResultV5(
        uid: Int,
        bookId: Int? = null,
        page: Int? = null,
        pageSize: Int? = null,
        showRefresh: Boolean = true,
        abBookShare: Int = 0,
        level: Int,
        onError: () -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        // On failure, null is posted first so observers see the earlier result cleared, and then
        // the caller's onError runs.
        dispatchLaunch(onStart = { }, onError = {
            studyResutData.postValue(null)
            onError()
        }) {

            // page and pageSize default to null and abBookShare to 0; all of them are passed on to
            // the service unchanged.
            val result = mRepository.getStudyResult(
                uid,
                bookId,
                page,
                pageSize,
                abBookShare,
                level
            )
            val res = result.await()
            studyResutData.postValue(res)
            // onComplete runs on the main thread. Because postValue delivers asynchronously,
            // observers of studyResutData may not have received res yet when onComplete runs.
            withContext(Dispatchers.Main) {
                onComplete()
            }

        }
    }

    /**
     * 删除项
     */
    fun deleteOpus(param: OpuDeleteReq) {
        launch {
            val result = mRepository.deleteOpus(param)
            // The response is used directly without await, so only tipmsg is read; a null message
            // becomes an empty string, so observers always get a non-null value.
            deleteResData.postValue(result.tipmsg ?: "")
        }
    }

    /**
     * 上报任务
     * task_condition_id
     */
    fun sendTaskReport(taskId: Int) {
        launch(onStart = {}) {
            // The report response is discarded; nothing is published for it.
            mRepository.sendTaskReport(taskId)
        }
    }

    /**
     * AI说英文tab请求
     */
    fun getAiTabInfo_2() {
        dispatchLaunch(onStart = {}) {
            val result = mRepository.getAiCatInfo()
            // setValue is only allowed on the main thread for LiveData, so this relies on
            // dispatchLaunch running its block there; null data becomes an empty list.
            aiTabInfo.setValue(result.data ?: emptyList<AiAnimationCatBean>())//todo 这里要注意，api返回处理可能存在的异常
        }
    }

    /**
     * 剑桥绘本level信息请求
     */
    fun getCambridgeLevel() {
        dispatchLaunch(onStart = {}) {
            val result = mRepository.getCambridgeLevel()
            // Same pattern as the AI tab: a missing list is published as empty, so observers never
            // receive null.
            cambridgeCatInfo.setValue(result.data ?: emptyList<NewBookLevelResp>())//todo 这里要注意，api返回处理可能存在的异常
        }
    }

    /**
     * 中华文化level信息请求
     */
    fun getCnCultureLevel() {
        dispatchLaunch(onStart = {}) {
            val result = mRepository.getCnCultureLevel()
            cnCultureCatInfo.setValue(result.data ?: emptyList<NewBookLevelResp>())//todo 这里要注意，api返回处理可能存在的异常
        }
    }

    /**
     * 自然拼读tab请求
     */
    fun getPhonicsCats() {
        dispatchLaunch(onStart = {}) {
            val result = mRepository.getPhonicsCats()
            phonicsCatInfo.setValue(result.data ?: emptyList())
        }
    }

    //通知activity 图书数量更新
    fun onContentNumChange(type: PictureBookType, num: Int) {
        // setValue is synchronous, so callers must be on the main thread.
        bookContentNumData.setValue(Pair(type, num))
    }

    //通知生命周期变化
    fun onLifeCycleChange(lifecycle: String) {
        lifecycleChangeEvent.setValue(lifecycle)
    }

    /**
     *  studyOpusInteract 作品交互
     */
    fun studyOpusInteract(req: StudyOpusInteractReq) {
        dispatchLaunch {
            val resp = mRepository.studyOpusInteract(req)
            // Both paths publish a response. On error, a response built from the message is
            // posted. On success, the parsed body is posted through ?.run, and a null result posts
            // nothing.
            resp.await(error = { throwable, code, msg ->
                studyOpusInteract.postValue(StudyOpusInteractResp(msg))
            })?.run {
                studyOpusInteract.postValue(this)
            }
        }
    }


    inner class LibEntranceRepo : BaseRepository() {

        /**
         * The service is built once, on first request, from the application's Retrofit helper;
         * AppContext.get() must return a BaseApplication or the cast throws.
         */
        internal val libraryAPi: LibraryApiServiceV5 by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(LibraryApiServiceV5::class.java)
        }

        /**
         * 获取单难度绘本列表
         */
        suspend fun getBookList(req: BookListReqV5): ApiResponse<BookListRespV5Wrapper> {
            return libraryAPi.getBookListV5(req)
        }

        /**
         * 获取阅读结果
         */
        suspend fun getStudyResult(
            uid: Int,
            bookId: Int? = null,
            page: Int?,
            pageSize: Int?,
            abBookShare: Int?,
            level: Int = 0,
        ): ApiResponse<WorksListRes> {
            return libraryAPi.getReadResultV5(uid, bookId, page, pageSize, abBookShare, level)
        }

        /**
         * 删除项
         */
        suspend fun deleteOpus(param: OpuDeleteReq): ApiResponse<Any> {
            return libraryAPi.deleteOpus(param)
        }

        /**
         * 上报任务
         */
        suspend fun sendTaskReport(taskConditionId: Int): ApiResponse<Any> {
            // The call is moved to the IO dispatcher, and the id is sent as a one-entry map under
            // the key task_condition_id.
            return withContext(Dispatchers.IO) {
                val map = hashMapOf<String, Int>()
                map["task_condition_id"] = taskConditionId
                libraryAPi.sendTaskReport(map)
            }
        }

        /**
         * AI说英文tab请求
         */
        suspend fun getAiCatInfo(): ApiResponse<List<AiAnimationCatBean>> {
            return libraryAPi.getAiTabInfo()
        }

        //自然拼读tab请求
        suspend fun getPhonicsCats(): ApiResponse<List<PhonicsHomeBean>> {
            // The constant 1 is passed as the service's only argument for this category query.
            return libraryAPi.getPhonicsCats(1)
        }

        //studyOpusInteract 交互
        suspend fun studyOpusInteract(req: StudyOpusInteractReq): ApiResponse<StudyOpusInteractResp> {
            return libraryAPi.studyOpusInteract(req)
        }

        //剑桥level信息
        suspend fun getCambridgeLevel(): ApiResponse<List<NewBookLevelResp>> {
            // The Cambridge and Chinese culture requests differ only in the level id taken from
            // BookLevelType; both pass 2 as the first argument of NewBookLevelReq.
            return libraryAPi.getV6BookLevelInfo(
                NewBookLevelReq(
                    2, BookLevelType.CAMBRIDGE_LEVEL.getLevelId()
                )
            )
        }

        //中华文化level信息
        suspend fun getCnCultureLevel(): ApiResponse<List<NewBookLevelResp>> {
            return libraryAPi.getV6BookLevelInfo(
                NewBookLevelReq(
                    2, BookLevelType.CN_CULTURE_LEVEL.getLevelId()
                )
            )
        }
    }
}

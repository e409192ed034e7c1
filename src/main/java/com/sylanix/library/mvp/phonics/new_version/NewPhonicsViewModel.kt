/*
 * Loads the phonics book list and single book details through NewPhonicsRepository, which wraps
 * PhonicsService, and posts the results to one-shot LiveData for the UI. Each book list response
 * is split by module id into the shared PhonicsCache.map before it is posted, so readers of the
 * cache see the groups from the latest non-empty list. Errors from book details go to the
 * OnViewModelError registered with setVmError. Subclasses build analytics payloads with
 * getBaseReportValues, which reads the last posted book detail.
 */
package com.sylanix.library.mvp.phonics.new_version

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.AbsBaseRepository
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.phonics.OnViewModelError
import com.sylanix.library.mvp.phonics.PhonicsCache
import com.sylanix.library.mvp.phonics.home.data.PhonicsCid
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListRespBean
import com.sylanix.library.new_version.bookdetail.FavoriteResult

import unnamed.getPointBookType

open class NewPhonicsViewModel : BaseViewModel<NewPhonicsViewModel.NewPhonicsRepository>() {

    private val _bookList = OnceLiveData<PhonicsListRespBean>()
    val bookList: LiveData<PhonicsListRespBean> = _bookList
    private val _bookDetail = OnceLiveData<BookDetails>()
    val bookDetail: LiveData<BookDetails> = _bookDetail
    /**
     * Stays null until setVmError is called, and dispatchError does nothing while it is null.
     */
    protected var mVMError: OnViewModelError? = null
    val phonicsDataLatest = MutableLiveData<PhonicsListRespBean>()

    fun getBookDetail(bookId: Int, uid: Int) {
        dispatchLaunch {

            val response = mRepository.getBookDetail(BookDetailsParam(bookId, uid, 0))
            // The error lambda forwards the code and message to mVMError, and whatever await
            // returns is then posted to _bookDetail.
            response.await(error = { _, code, msg ->
                dispatchError(code, msg)
            }).also {
                _bookDetail.postValue(it)
            }
        }
    }

    fun getBookList_2() {
        dispatchLaunch {
            val response = mRepository.getPhonicList()
            // On failure, the lambda posts a null list through dealWithBookList and writes a
            // statistics record with the message, and the awaited result is then passed through
            // dealWithBookList as well.
            val resp = response.await(error = { _, _, msg ->
                dealWithBookList(null)
                StatisticsRecord("phonics get book list failed, message : $msg").write()
            })
            dealWithBookList(resp)
        }
    }

    fun setVmError(vmModelError: OnViewModelError?) {
        mVMError = vmModelError
    }

    fun toPhonicsPayPage() {
        RouteDelegate.payment().withInt("sku_type", SkuJumpType.ZRPD.value).jump()
    }

    class NewPhonicsRepository : AbsBaseRepository<PhonicsService>(PhonicsService::class.java) {
        /**
         * 拼音大课-首页内容
         */
        suspend fun getPhonicsCats(): ApiResponse<List<PhonicsHomeBean>> =
            service.getPhonicsCats()

        /**
         * 拼音大课-绘本内容
         */
        suspend fun getBookListV5(uid: Int, cats: List<Int?>): ApiResponse<PhonicsListRespBean> =
            service.getBookListV5(PhonicsListParam(uid, cats))

        suspend fun getBookDetail(param: BookDetailsParam): ApiResponse<BookDetails> =
            service.fetchBookDetails(param)

        suspend fun collectBook(bookId: String, type: String): ApiResponse<FavoriteResult> =
            service.collection(bookId, type)

        suspend fun getPhonicList() = service.getPhonicList()
        /**
         * Sends type=1, where getPhonicList uses the service default of 0.
         */
        suspend fun getPhonicListByLatestRead() = service.getPhonicList(1)
    }

    override fun initRepository() = NewPhonicsRepository()

    /**
     * Phonics按模块分组缓存
     */
    private fun dealWithBookList(resp: PhonicsListRespBean?) {
        // A null response, or one whose list is null or empty, leaves PhonicsCache.map untouched
        // but is still posted unchanged.
        resp?.let {
            if (it.list.isNullOrEmpty()) {
                return@let null
            }
            return@let it
        }?.also {
            // The cache is cleared and rebuilt in full. For example, items with moduleId 52, 52
            // and 60 give {52: two items, 60: one item}. Empty groups are skipped, and items whose
            // moduleId matches no PhonicsCid (such as 55) are kept out of the cache but stay in
            // the posted response.
            PhonicsCache.map.clear()
            PhonicsCid.values().forEach { item ->
                val group = it.list?.filter {
                    it.moduleId == item.value
                }
                if (group.isNullOrEmpty()) {
                    return@forEach
                }
                PhonicsCache.map[item.value] = group
            }
        }
        _bookList.postValue(resp)
    }

    fun dispatchError(code: Int, message: String?) {
        mVMError?.onError(code, message)
    }

    /**
     * Returns an empty map until a book detail has been posted.
     */
    protected fun getBaseReportValues(): Map<String, String> =
        bookDetail.value?.run {
            mapOf(
                "book_id" to this.id.toString(),
                "book_level" to this.lowerLevelDesc,
                "book_name" to this.pictureBookName,
                "book_type" to this.getPointBookType()
            )
        } ?: mapOf()

    /**
     * Sends only button_name as the extra attribute, and getBaseReportValues is not merged in
     * here.
     */
    protected fun report(eventId: String, label: String, buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack(eventId, label, mapOf("button_name" to buttonName))
    }
}

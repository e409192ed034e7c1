/*
 * Loads companion animation lists and play details through the Retrofit service and reports course
 * clicks. AiAnimationRepo forwards to AiAnimationService. The view model launches each request
 * through dispatchLaunch and either publishes the list to bookListData or hands the play details
 * to a caller's callback. A failed list request publishes an empty AiAnimationResp instead of
 * leaving the old value.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import androidx.lifecycle.MutableLiveData

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.AbsBaseRepository
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationResp
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationVideoDetail

class AiAnimationDataVm : BaseViewModel<AiAnimationDataVm.AiAnimationRepo>() {
    val bookListData = MutableLiveData<AiAnimationResp>()

    override fun initRepository(): AiAnimationRepo {
        return AiAnimationRepo()
    }

    /**
     * Requests list type 1. Both list loaders publish to the same bookListData; a failed request
     * publishes an empty answer (run on every completion it would replace the list just loaded).
     */
    fun getAiAnimationBookByLatest(){
        dispatchLaunch(onError = {
            bookListData.postValue(AiAnimationResp())
        },block = {
            bookListData.postValue(mRepository.getAiAnimationList(1).await())
        })
    }

    /**
     * Requests list type 0. It assigns value directly, which LiveData only permits on the main
     * thread, unlike the postValue used in the error case.
     */
    fun getAiAnimationTotal(){
        dispatchLaunch(onStart = {}, onError = {
            bookListData.postValue(AiAnimationResp())
        },block = {
            bookListData.value = mRepository.getAiAnimationList(0).await()
        })
    }

    // 获取伴读动画播放信息
    fun getAIAnimationPlayInfoV5(bookId:Int,callback:(AiAnimationVideoDetail)->Unit){
        val param = mutableMapOf("book_id" to bookId,"uid" to DataManagerV5.getMemberId())
        // The request sends a copy of the map. The callback runs only when await yields a non-null
        // detail, and the three-argument handler ignores whatever it is given.
        dispatchLaunch(block = {
            mRepository.getAIAnimationPlayInfoV5(param.toMutableMap()).await { _, _, _ -> }?.let(callback)
        })
    }

    /**
     * [统计点位] ailesson点击
     */
    fun addAiAnimationBookClickPoint(bean:AiAnimationBean, btnName:String) {
        // book_theme is always the same fixed text, and any isFree other than 1 is reported as
        // SVIP.
        val param = mutableMapOf(
            "book_id" to bean.bookId.toString(),
            "book_level" to (bean.lowerLevelDesc?:""),
            "book_name" to (bean.bookName?:""),
            "book_theme" to "无",
            "book_isfree" to (if (bean.isFree ==1) "Free" else "SVIP"),
            "button_name" to btnName,
        )
        StatisticsHelper.getHelper().customEventTrack("libraryAilessonClick", "点击伴读动画的课程", param)
    }

    class AiAnimationRepo : AbsBaseRepository<AiAnimationService>(AiAnimationService::class.java) {
        // 获取伴读动画列表
        suspend fun getAiAnimationList(type:Int?=0) = service.getAiAnimationList(type)
        // 播放视频接口
        suspend fun getAIAnimationPlayInfoV5(req:Map<String, Any>) = service.getAiAnimationPlayInfoV5(req)
    }
}

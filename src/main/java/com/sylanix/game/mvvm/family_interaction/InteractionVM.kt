/*
 * Loads the data for the family interaction screen and publishes it through two LiveData streams
 * that the activity observes. requestWords fetches only the word list. getBookActivity first asks
 * for the book's activity info, fetches words when its topic is 1, and then always fetches pages
 * for the current member. The network calls run inside launch through the nested repository, which
 * wraps a Retrofit service. Results are posted rather than set, because postValue may be called
 * from any thread.
 */
package com.sylanix.game.mvvm.family_interaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.game.SuspendGameApiService
import com.sylanix.game.mvp.data.BookGameInfo
import com.sylanix.game.mvp.data.PagesBean
import com.sylanix.game.mvp.data.WordsBean
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext

class InteractionVM:BaseViewModel<InteractionVM.InteractionRepository>() {
    /**
     * The Boolean tells whether the word entrance should be shown; both posting paths send true,
     * and the list may be null.
     */
    private val _wordsLiveData = MutableLiveData<Pair<Boolean, ArrayList<WordsBean>?>>()
    val wordsLiveData: LiveData<Pair<Boolean, ArrayList<WordsBean>?>>
        get() = _wordsLiveData

    private val _pagesLiveData = MutableLiveData<ArrayList<PagesBean>>()
    val pagesLiveData: LiveData<ArrayList<PagesBean>>
        get() = _pagesLiveData


    override fun initRepository(): InteractionRepository {
        return InteractionRepository()
    }


    /**
     *   获取bookActivity
     */
    fun getBookActivity(bookId:String,isFromQr:Boolean) {
        launch {
            // A null BookGameInfo, or a topic other than 1, skips the word request, but the pages
            // request below still runs.
            mRepository.getBookActivity(bookId,isFromQr).await()?.let {
                if(it.topic == 1){
                    val words = mRepository.requestWords(bookId).await()
                    _wordsLiveData.postValue(Pair(true,words))
                }
            }

            // This uses the stored member id. postValue delivers on the main thread, and a value
            // posted before an earlier one has been dispatched replaces that earlier value.
            _pagesLiveData.postValue(mRepository.requestPages(bookId,DataManager.getMemberid()).await())
        }
    }

    /**
     *   请求单词数据
     */
    fun requestWords(bookId:String) {
        launch{
            val words = mRepository.requestWords(bookId).await()
            _wordsLiveData.postValue(Pair(true,words))
        }
    }



    class InteractionRepository:BaseRepository(){
        /**
         * The service is built from the app's Retrofit helper on first use, which requires the
         * application object to be a BaseApplication.
         */
        private val gameApi by lazy { (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(SuspendGameApiService::class.java) }

        suspend fun getBookActivity(bookId: String, isFromQr: Boolean): ApiResponse<BookGameInfo?> {
            // The QR flag is sent as 1 for true and 0 for false.
            return gameApi.suspendGetBookActivity(bookId, if (isFromQr) 1 else 0)
        }

        suspend fun requestWords(bookId:String):ApiResponse<ArrayList<WordsBean>?>{
            return gameApi.suspendRequestWords(bookId)
        }

        suspend fun requestPages(bookId: String,memberId: String):ApiResponse<ArrayList<PagesBean>>{
            return gameApi.suspendRequestPages(bookId,memberId)
        }
    }
}

/*
 * Fetches the phonics print list for the current member and publishes it through dataLiveData
 * after flagging items printed before; it also holds the shared enabled state of a print button.
 * getData runs in dispatchLaunch and fills all five lists before one value is posted, so observers
 * never see a partly flagged result. The inner Repository builds its Retrofit service lazily from
 * the application component.
 */
package com.sylanix.library.mvp.print.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.print.PrintHelper
import com.sylanix.library.mvp.print.PrintService
import com.sylanix.library.mvp.print.entity.PhonicsPrintItem
import com.sylanix.library.mvp.print.entity.ResPhonicsPrint

class PrintPhonicsListViewModel : BaseViewModel<PrintPhonicsListViewModel.Repository>() {
    private val _dataLiveData = MutableLiveData<ResPhonicsPrint?>()
    val dataLiveData: LiveData<ResPhonicsPrint?>
        get() = _dataLiveData

    private val _btnStatusLiveData = MutableLiveData<Boolean>()
    val btnStatusLiveData: LiveData<Boolean>
        get() = _btnStatusLiveData

    override fun initRepository() = Repository()


    fun getData() {
        dispatchLaunch {
            // The error callback is empty and a null result is ignored, so a failed request leaves
            // dataLiveData at its previous value.
            mRepository.getPhonicsPrintList(DataManager.getMemberid()).await { _, _, _ -> }?.let {
                // Mark items whose ids were already printed before
                preHandleListData(it.letters, PrintHelper.getPrintedFirstCharacterIds())
                // Each list is matched against its own set of printed ids.
                preHandleListData(it.vowels, PrintHelper.getPrintedSecondVowelIds())
                preHandleListData(it.longVowels, PrintHelper.getPrintedLongVowelIds())
                preHandleListData(it.consonants, PrintHelper.getPrintedConsonantIds())
                preHandleListData(it.fifthLetters, PrintHelper.getPrintedFifthLetterIds())
                _dataLiveData.value = it
            }
        }
    }

    private fun preHandleListData(
        list: ArrayList<PhonicsPrintItem>?,
        selectSet: Set<String>?
    ) {
        // A null list is skipped and a null set marks every item as not printed; ids are compared
        // as strings, so id 12 matches the entry "12".
        list?.forEach {
            it.isPrinted = selectSet?.contains(it.id.toString()) ?: false
        }
    }

    fun enableBtn(enable: Boolean) {
        // LiveData notifies observers on every set, even with an equal value, so this guard keeps
        // repeated calls from notifying them again.
        if (_btnStatusLiveData.value != enable) {
            _btnStatusLiveData.value = enable
        }
    }

    inner class Repository : BaseRepository() {
        /**
         * The service is created on the first request, not when the view model is built.
         */
        private val apiService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(PrintService::class.java)
        }

        suspend fun getPhonicsPrintList(id: String) =
            apiService.getPhonicsPrintList(id, 1)
    }
}

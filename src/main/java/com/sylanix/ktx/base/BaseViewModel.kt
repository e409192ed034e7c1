/*
 * Base view model that owns a lazily created repository and event LiveData channels for loading,
 * toast, message and error events that views observe. dispatchLaunch runs a coroutine in
 * viewModelScope through requestWithParentScope. By default it sets loading true on start and
 * false on completion, and routes errors to the given activity or the top one.
 */
package com.sylanix.ktx.base

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.ktx.extension.handleOnError
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseViewModel<R : BaseRepository> : ViewModel() {
    val defUI: UIChange by lazy { UIChange() }
    /**
     * Created on first access by calling the subclass's initRepository.
     */
    val mRepository by lazy {
        initRepository()
    }

    open fun dispatchLaunch(
        activity: Activity? = null,
        onStart: (() -> Unit)? = { defUI.loadingLiveData.value = true },
        onError: ((Throwable) -> Unit)? = { handleOnError(activity, it) },
        onCompletion: ((Throwable?) -> Unit)? = { defUI.loadingLiveData.value = false },
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) {
        requestWithParentScope(viewModelScope, activity, onStart, onError, onCompletion, context, start, block)
    }

    private fun handleOnError(it: Activity?, throwable: Throwable) {
        try {
            var activity = it
            // Falls back to the top activity from ActivityUtil when none was passed; if neither
            // exists, the error is dropped.
            if (null == activity) activity = ActivityUtil.getInstance().currentTopActivityOrNull()
            activity?.handleOnError(activity, throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected abstract fun initRepository(): R

    inner class UIChange {
        val loadingLiveData: EventLiveData<Boolean> by lazy { EventLiveData<Boolean>() }
        val toastLiveData: EventLiveData<String> by lazy { EventLiveData<String>() }
        val msgEventLiveData: EventLiveData<String> by lazy { EventLiveData<String>() }
        val errorLiveData: EventLiveData<ApiException> by lazy { EventLiveData<ApiException>() }
    }
}

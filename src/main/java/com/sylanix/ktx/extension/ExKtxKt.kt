/*
 * Starts coroutine requests from activities, fragments and view models, with defaults that show a
 * loading dialog at start, hide it on completion and send errors through the configured exception
 * handler. Every launch hands a lifecycle or view model scope and an activity to request or
 * requestWithParentScope, which decide when the callbacks run. The loading dialog is looked up
 * among fragments already attached to the host's fragment manager, so show and dismiss reach the
 * same instance. handleOnError lets the handler intercept a code and message recovered from an
 * unparsed response before the general handling runs.
 */
@file:JvmName("ExKtxKt")

package com.sylanix.ktx.extension

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.sylanix.ktx.coroutine.request
import com.sylanix.ktx.coroutine.requestWithParentScope
import com.sylanix.ktx.dialog.LoadingDialog
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.network.exception.ApiJsonFormateException
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

//Activity中使用
fun ComponentActivity.launch(
    onStart: (() -> Unit)? = { ActivityUtil.instance.currentTopFragmentActivity()?.showLoadingDialog() },
    onError: ((Throwable) -> Unit)? = { handleOnError(this, it) },
    onCompletion: ((Throwable?) -> Unit)? = { ActivityUtil.instance.currentTopFragmentActivity()?.dismissLoadingDialog() },
    context: CoroutineContext  = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
){
    // The default callbacks use the top FragmentActivity, because this receiver type has no
    // supportFragmentManager of its own.
    request(
        lifecycleScope,
        this,
        onStart = onStart,
        onError = onError,
        onCompletion = onCompletion,
        _context = context,
        _start = start,
        block = block
    )
}

//FragmentActivity中使用
fun AppCompatActivity.launch(
    onStart: (() -> Unit)? = { showLoadingDialog() },
    onError: ((Throwable) -> Unit)? = { handleOnError(this, it) },
    onCompletion: ((Throwable?) -> Unit)? = { dismissLoadingDialog() },
    context: CoroutineContext  = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
){
    // For AppCompatActivity receivers Kotlin picks this more specific overload, so the dialog
    // lives in the activity itself.
    request(
        lifecycleScope,
        this,
        onStart = onStart,
        onError = onError,
        onCompletion = onCompletion,
        _context = context,
        _start = start,
        block = block
    )
}

//Fragment中使用
fun Fragment.launch(
    onStart: (() -> Unit)? = { showLoadingDialog() },
    onError: ((Throwable) -> Unit)? = { handleOnError(activity, it) },
    onCompletion: ((Throwable?) -> Unit)? = { dismissLoadingDialog() },
    context: CoroutineContext  = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
){

    // activity is null when the fragment is detached; the dialog defaults use
    // childFragmentManager, so the dialog sits inside this fragment.
    request(
        lifecycleScope,
        activity,
        onStart = onStart,
        onError = onError,
        onCompletion = onCompletion,
        _context = context,
        _start = start,
        block = block
    )
}

//ViewModel中使用
@Deprecated(message = "【暂废弃】请使用BaseViewModel的dispatchLaunch方法替换")
fun ViewModel.launch(
    activity: Activity? = null,
    onStart: (() -> Unit)? = { ActivityUtil.instance.currentTopFragmentActivity()?.showLoadingDialog() },
    onError: ((Throwable) -> Unit)? = { handleOnError(activity, it) },
    onCompletion: ((Throwable?) -> Unit)? = { ActivityUtil.instance.currentTopFragmentActivity()?.dismissLoadingDialog() },
    context: CoroutineContext  = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
){
    // Loading defaults go to the top FragmentActivity, while errors use the passed activity, which
    // defaults to null.
    requestWithParentScope(
        requestScope = viewModelScope,
        requestActivity = activity,
        onStart = onStart,
        onError = onError,
        onCompletion = onCompletion,
        _context = context,
        _start = start,
        block = block
    )
}

/*和网络请求loading有关的点逻辑*/
internal fun FragmentActivity.getAppLoadingDialog(): LoadingDialog {
    // Returns the first LoadingDialog already attached, else a new unattached one, so repeated
    // shows find the attached dialog rather than a second instance.
    supportFragmentManager.fragments.forEach {
        if (it is LoadingDialog) return it
    }
    return LoadingDialog()
}

internal fun Fragment.getIlifeLoadingDialog(): LoadingDialog {
    // Same lookup as getAppLoadingDialog, in the fragment's child manager.
    childFragmentManager.fragments.forEach {
        if (it is LoadingDialog) return it
    }
    return LoadingDialog()
}

internal fun FragmentActivity.showLoadingDialog(){
    getAppLoadingDialog().show(supportFragmentManager)
}

internal fun Fragment.showLoadingDialog(){
    getIlifeLoadingDialog().show(childFragmentManager)
}

internal fun FragmentActivity.dismissLoadingDialog(){
    // When none is attached, the lookup returns a fresh instance whose isAdded is false, so
    // nothing is dismissed. A show still queued is run first, so it is dismissed too.
    runCatching { supportFragmentManager.executePendingTransactions() }
    if(this.getAppLoadingDialog().isAdded) this.getAppLoadingDialog().dismiss()
}

internal fun Fragment.dismissLoadingDialog(){
    // Mirrors the activity version against childFragmentManager.
    runCatching { childFragmentManager.executePendingTransactions() }
    if(this.getIlifeLoadingDialog().isAdded) this.getIlifeLoadingDialog().dismiss()
}

internal fun Any.handleOnError(activity: Activity?, throwable: Throwable?){
    if(throwable is ApiJsonFormateException){
        // 格式解析失败时，从原始数据中取出code和msg，交给拦截逻辑处理
       try {
           val gson = Gson()
           val jsonObject = gson.fromJson(
               throwable.originData,
               JsonObject::class.java
           )
           // A missing code or msg, or a non-numeric code, throws here, and the catch below leaves
           // only the general handling. Example: originData {"code":1000,"msg":"x"} gives
           // ApiException(1000, "x"), which DefaultExceptionHandler intercepts with the offline
           // dialog, so nothing more runs.
           val code = jsonObject["code"].asInt
           val msg = jsonObject["msg"].asString
           val apiException = ApiException(code, msg)
           if (IKtxConfig.instance.exceptionHandler != null) {
               if (IKtxConfig.instance.exceptionHandler?.onInterceptException(activity,apiException) == true) {
                   return
               }
           }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    // Reached when nothing intercepted; it gets the original throwable, not the rebuilt
    // ApiException, and nothing happens when no handler is configured.
    IKtxConfig.instance.exceptionHandler?.onHandlerException(activity,throwable)
}

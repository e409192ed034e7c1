/*
 * Wraps a Flowable of ApiResponse in a SimpleRequestSubscriber that is built and subscribed only
 * when safeSubscriber is first read. The view is held through a WeakReference. Responses pass
 * through RxUtil's scheduler transform. Success hands response.data to the optional callback, and
 * failure runs the base onFailed before the callback's error method.
 */
package com.sylanix.businesslib.manage

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.base.BaseView
import com.sylanix.lib_common.data.network.RxUtil
import com.sylanix.lib_common.data.network.SimpleRequestSubscriber
import com.sylanix.lib_common.data.network.exception.ApiException

import io.reactivex.Flowable

import java.lang.ref.WeakReference

/**
 * 弱引用持有View的单次请求订阅，仅处理成功和错误回调。
 */
class WeakSimpleRequestSubscriber<T>(view:BaseView,
                                     flowable: Flowable<ApiResponse<T>>,
                                     showLoading:Boolean,
                                     errorAction:Int,
                                     callback: OnSubscribeResult<T>? = null
) {
    /**
     * The view is read with get() only when the lazy block runs, so the subscriber gets whatever
     * the reference holds at that moment.
     */
    private val viewRef = WeakReference(view)
    /**
     * Lazy, so constructing this class starts no request; the first read of safeSubscriber
     * subscribes, and later reads return the same subscriber without resubscribing.
     */
    private val subscriber:SimpleRequestSubscriber<ApiResponse<T>> by lazy {
        flowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : SimpleRequestSubscriber<ApiResponse<T>>(viewRef.get(), showLoading, errorAction) {
            override fun onResponse(response: ApiResponse<T>) {
                 callback?.onResult(response.data)
            }
            override fun onFailed(apiException: ApiException) {
                // The base failure handling runs before the callback is told.
                super.onFailed(apiException)
                callback?.onResultErrors(apiException)
            }
            // The empty body does not call super, so the base onComplete is skipped.
            override fun onComplete() {

            }
        })
    }
    val safeSubscriber: SimpleRequestSubscriber<ApiResponse<T>>
        get() = subscriber
    interface OnSubscribeResult<T>{
        fun onResult(result:T)
        fun onResultErrors(apiException: ApiException)
    }
}

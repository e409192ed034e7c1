/*
 * Launches coroutines with optional start, error and completion callbacks. The
 * LifecycleCoroutineScope request forwards to requestWithParentScope. requestWithParentScope runs
 * onStart, then launches the block with an exception handler built from onError, and routes
 * onCompletion through the job's completion hook. By default onError goes to handleOnError, which
 * passes the activity and throwable to IKtxConfig's exceptionHandler. The scope-first overloads
 * only forward their arguments. Their JvmName annotations keep their JVM signatures apart from the
 * extension functions.
 */
package com.sylanix.ktx.coroutine

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.sylanix.ktx.utils.IKtxConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * Adds no behaviour of its own, so every rule of requestWithParentScope also applies to lifecycle
 * scopes.
 */
fun LifecycleCoroutineScope.request(
    activity: Activity? = null,
    onStart: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = { handleOnError(activity, it) },
    onCompletion: ((Throwable?) -> Unit)? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    // 控制协程在何种情况下执行
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): DisposableHandle {
    return requestWithParentScope(activity, onStart, onError, onCompletion, context, start, block)
}

/**
 * When IKtxConfig has no exceptionHandler, the safe call does nothing and the throwable is
 * dropped.
 */
private fun handleOnError(activity: Activity?, throwable: Throwable) {
    // 仅集中处理 request 未处理的异常
    var exceptionHandler = IKtxConfig.instance.exceptionHandler
    exceptionHandler?.onHandlerException(activity, throwable)
}

/**
 * 使用父 Scope 启动协程，协程内的错误会向上传递给父协程，由父协程处理异常
 * **需严格按照父子协程职责进行结构化并发编程**
 */
fun CoroutineScope.requestWithParentScope(
    activity: Activity? = null,
    onStart: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = { handleOnError(activity, it) },
    onCompletion: ((Throwable?) -> Unit)? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    // 控制协程在何种情况下执行
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): DisposableHandle {
    // Runs synchronously on the calling thread before launch, even when start is LAZY and the
    // block never runs.
    onStart?.invoke()
    // In kotlinx.coroutines, a failure reaches this handler only when the parent does not take it,
    // as under a supervisor job. Cancellation exceptions never reach it.
    val handler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke(exception)
        }
    }
    // The handler is added last, so it replaces any CoroutineExceptionHandler passed in context. e
    // is null on normal completion, a CancellationException on cancel, or the failure cause.
    // Disposing the returned handle removes this callback but does not cancel the job.
    return launch(context + handler, start, block).invokeOnCompletion { e ->
        if (onCompletion != null) {
            // Only Exception subclasses thrown by onCompletion are caught and passed to onError;
            // with a null onError they are swallowed.
            try {
                onCompletion.invoke(e)
            } catch (ex: Exception) {
                onError?.invoke(ex)
            }
        }
    }
}

/**
 * Non-extension form of [LifecycleCoroutineScope.request], for callers that pass the scope as the
 * first argument.
 */
@JvmName("requestInScope")
fun request(
    requestScope: LifecycleCoroutineScope,
    requestActivity: Activity? = null,
    onStart: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = { handleOnError(requestActivity, it) },
    onCompletion: ((Throwable?) -> Unit)? = null,
    _context: CoroutineContext = EmptyCoroutineContext,
    _start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): DisposableHandle = requestScope.request(requestActivity, onStart, onError, onCompletion, _context, _start, block)

/**
 * Non-extension form of [CoroutineScope.requestWithParentScope], for callers that pass the scope
 * as the first argument (e.g. viewModelScope).
 */
@JvmName("requestWithParentScopeInScope")
fun requestWithParentScope(
    requestScope: CoroutineScope,
    requestActivity: Activity? = null,
    onStart: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = { handleOnError(requestActivity, it) },
    onCompletion: ((Throwable?) -> Unit)? = null,
    _context: CoroutineContext = EmptyCoroutineContext,
    _start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): DisposableHandle = requestScope.requestWithParentScope(requestActivity, onStart, onError, onCompletion, _context, _start, block)

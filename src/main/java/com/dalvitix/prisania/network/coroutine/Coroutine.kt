package com.dalvitix.prisania.network.coroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Runs onAction in the background (io dispatcher); a failure goes to onError instead of crashing.
 */
fun dispatchLaunch(
    onError: (Throwable) -> Unit = {},
    onAction: suspend CoroutineScope.() -> Unit,
): Job {
    val handler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }
    return pluginScope.launch(handler) { onAction() }
}

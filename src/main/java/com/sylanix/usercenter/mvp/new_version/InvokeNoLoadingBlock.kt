/*
 * Runs the block directly in the receiver scope and adds nothing around it.
 */
package com.sylanix.usercenter.mvp.new_version

import kotlinx.coroutines.CoroutineScope

/**
 * 执行block，不显示loading
 * */
suspend fun CoroutineScope.invokeNoLoadingBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}

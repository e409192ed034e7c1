package com.garrora.studyflow.vm

import kotlinx.coroutines.CoroutineScope

/**
 * Fits wherever a suspend CoroutineScope block is expected; the scope is ignored.
 */
internal class RunGuestLoginBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Completes immediately without doing any work
    }
}

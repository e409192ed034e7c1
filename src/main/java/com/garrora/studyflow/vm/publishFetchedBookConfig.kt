/*
 * Invoking it sets a FlowHomeData.BookConfigResult built from the given config on the view model's
 * _studyFlowModelData, the same result type that publishCachedBookConfig emits.
 */
package com.garrora.studyflow.vm

import com.garrora.studyflow.http.resp.BookConfigRes

import kotlinx.coroutines.CoroutineScope

internal class publishFetchedBookConfig (private val vm: FlowHomeVM, private val bookConfigRes: BookConfigRes) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm._studyFlowModelData.setValue(
            FlowHomeData.BookConfigResult(
                bookConfigRes
            )
        )
    }
}

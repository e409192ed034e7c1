/*
 * When run as a suspend block, wraps the stored BookConfigRes in FlowHomeData.BookConfigResult and
 * sets it on the view model's _studyFlowModelData, ignoring the scope.
 */
package com.garrora.studyflow.vm

import com.garrora.studyflow.http.resp.BookConfigRes

import kotlinx.coroutines.CoroutineScope

internal class publishBookConfig (private val vm: FlowHomeVM, private val bookConfigRes: BookConfigRes) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm._studyFlowModelData.setValue(
            FlowHomeData.BookConfigResult(
                bookConfigRes
            )
        )

    }
}

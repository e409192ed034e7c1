/*
 * Runs a blocking task on the IO dispatcher after an optional delay, then a follow-up task on the
 * main thread, in one coroutine for each launch call.
 */
package com.prisania.talvoice.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineHelper {

    private val serviceJob : CompletableJob = Job()

    private val coroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * uiMethod runs only after ioMethor returns without throwing. delayTime is in milliseconds,
     * and the default of 0 means no wait.
     */
    fun launch(ioMethor:Runnable,uiMethod:Runnable, delayTime:Long = 0){
        coroutineScope.launch {
            withContext(Dispatchers.IO){
                delay(delayTime)
                ioMethor.run()
            }
            uiMethod.run()
        }
    }
}

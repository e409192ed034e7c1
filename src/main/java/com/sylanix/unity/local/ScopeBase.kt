/*
 * Gives subclasses one coroutine scope that runs launched work on the Android main thread under a
 * shared parent job.
 */
package com.sylanix.unity.local

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class ScopeBase {
    private val serviceJob = Job()
    val coroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)
}

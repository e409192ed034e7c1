/*
 * Lifecycle callbacks that ComponentDelegate passes on to each component declared in the manifest
 * metadata.
 */
package com.sylanix.component

import android.app.Application
import android.content.Context

interface IComponent {
    fun attachBaseContext(base: Context)
    fun onCreate(application: Application)
    fun onTerminate(application: Application)
    fun lateInit(base: Context)
}

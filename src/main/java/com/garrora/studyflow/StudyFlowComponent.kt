/*
 * Registers the study-flow module as an IComponent, but all four lifecycle callbacks are empty and
 * do nothing.
 */
package com.garrora.studyflow

import android.app.Application
import android.content.Context
import com.sylanix.component.IComponent

class StudyFlowComponent : IComponent {
    override fun attachBaseContext(base: Context) {

    }

    override fun lateInit(base: Context) {

    }

    override fun onCreate(application: Application) {

    }

    override fun onTerminate(application: Application) {

    }
}

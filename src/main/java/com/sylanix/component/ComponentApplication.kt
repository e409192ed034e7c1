/*
 * Base Application that creates a ComponentDelegate in attachBaseContext and forwards lifecycle
 * calls to it; the subclass's init runs in onCreate before the delegate's components get onCreate.
 */
package com.sylanix.component

import android.app.Application
import android.content.Context

/**
 * 在application 中配置{@link ComponentDelegate}
 *
 */
abstract class ComponentApplication : Application() {
    @JvmField
    var mComponentDelegate: ComponentDelegate? = null
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // A delegate that is already assigned is kept rather than rebuilt.
        if (mComponentDelegate == null) {
            mComponentDelegate = ComponentDelegate(this)
        }
        mComponentDelegate?.attachBaseContext(base)
    }

    abstract fun init(application: Application?)
    override fun onCreate() {
        super.onCreate()
        init(this)
        mComponentDelegate?.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        mComponentDelegate?.onTerminate(this)
    }
}

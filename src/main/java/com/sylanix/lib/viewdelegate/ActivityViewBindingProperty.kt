package com.sylanix.lib.viewdelegate

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate behind `by loadingDelegate()`: gives the activity one [LoadingDelegate] (a
 * [LoadingDialogDelegateIMPL]), made on first access, whose onDestroy runs when the activity is
 * destroyed so the dialog does not leak.
 */
class ActivityViewBindingProperty : ReadOnlyProperty<Activity, LoadingDelegate> {

    private var delegate: LoadingDelegate? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): LoadingDelegate {
        delegate?.let { return it }
        val activity = thisRef as? AppCompatActivity
            ?: throw IllegalStateException("loadingDelegate() needs an AppCompatActivity, got ${thisRef.javaClass.name}")
        val created = LoadingDialogDelegateIMPL(activity)
        delegate = created
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                created.onDestroy()
                delegate = null
                owner.lifecycle.removeObserver(this)
            }
        })
        return created
    }
}

package com.sylanix.ktx.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * UnPeekLiveData with its own type for event streams, plus the observeInActivity and
 * observeInFragment calls of the UnPeekLiveData versions before 7.0.
 */
class EventLiveData<T> : UnPeekLiveData<T>() {

    /** Observes for the activity's lifetime (the observeInActivity of UnPeekLiveData before 7.0). */
    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }

    /** Observes for the lifetime of the fragment's view, so a re-created view is not observed twice. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}

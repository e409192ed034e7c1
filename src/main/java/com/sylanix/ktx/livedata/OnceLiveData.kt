package com.sylanix.ktx.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * MutableLiveData whose values are each handed to an observer at most once: an observer that
 * becomes active again (rotation, back stack) does not get the last value a second time. An
 * observer added after a value was set still gets that value once.
 */
open class OnceLiveData<T> : MutableLiveData<T>() {

    private var version = 0
    private val wrappers = ConcurrentHashMap<Observer<in T>, OnceObserver>()

    private inner class OnceObserver(val observer: Observer<in T>) : Observer<T> {
        var seenVersion = -1
        override fun onChanged(value: T) {
            if (seenVersion == version) return
            seenVersion = version
            observer.onChanged(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            // LiveData removes wrappers itself when their owner is destroyed.
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}

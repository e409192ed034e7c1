/*
 * Process-wide string-keyed registry. One map holds OnPageEvent objects or no-argument callbacks,
 * and the other holds MutableLiveData created lazily per key. Getters return null when a key is
 * missing or holds the other kind of value. clear empties only the live-data map, so page events
 * and callbacks stay until overwritten.
 */
package com.sylanix.library.new_version.sharev2.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.sylanix.library.new_version.sharev2.callback.OnPageEvent

object LiveDataEventUtil {

    const val ShareV2DataKey = "ShareV2Data"


    /**
     * Page events and callbacks share one map, so storing one kind under a key replaces a value of
     * the other kind.
     */
    private val eventMap = mutableMapOf<String, Any>()

    fun putEventPage(key: String, pageEvent: OnPageEvent) {
        eventMap[key] = pageEvent
    }

    fun putMethodCallBack(key: String, method: () -> Unit) {
        eventMap[key] = method
    }

    fun getEventPage(key: String): OnPageEvent? {
        val result = eventMap[key]
        if (result is OnPageEvent) {
            return result
        }
        return null
    }

    fun getMethodCallBack(key: String): (() -> Unit)? {
        val result = eventMap[key]
        return result as? () -> Unit
    }


    private val liveDataMap = mutableMapOf<String, MutableLiveData<*>?>()

    /**
     * Every caller of a key gets the same instance. The cast is unchecked, so callers must agree
     * on T for a given key.
     */
    fun <T> with(key: String): MutableLiveData<T> {
        if (liveDataMap[key] != null) {
            return liveDataMap[key] as MutableLiveData<T>
        } else {
            val liveData = MutableLiveData<T>()
            liveDataMap[key] = liveData
            return liveData
        }
    }

    /**
     * Unlike with, it never creates an entry and returns null for keys never used or already
     * cleared.
     */
    fun <T> get(key: String): MutableLiveData<T>? {
        return liveDataMap[key] as? MutableLiveData<T>
    }

    /**
     *     Removes the observer from the live data of the key when both are given,
     *     then clears all live data.
     **/
    fun clear(key: String? = null, observer: Observer<*>? = null) {
        if (key != null
            && liveDataMap.keys.contains(key)
            && observer != null
        ) {
            liveDataMap[key]?.removeObserver(observer as Observer<Any?>)
        }
        // Every key is dropped, not only the given one, so later with calls create new instances
        // that old observers are not attached to.
        liveDataMap.keys.forEach {
            liveDataMap[it] = null
        }
        liveDataMap.clear()

    }

}

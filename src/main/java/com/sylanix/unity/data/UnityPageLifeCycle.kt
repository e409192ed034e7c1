/*
 * Lifecycle event names, spelled exactly as the Android Activity callback methods.
 */
package com.sylanix.unity.data

class UnityPageLifeCycle {
    companion object{
        const val ON_START = "onStart"
        const val ON_STOP = "onStop"
        const val ON_RESUME = "onResume"
        const val ON_PAUSE = "onPause"
    }
}

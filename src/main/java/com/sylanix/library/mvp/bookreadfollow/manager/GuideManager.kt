/*
 * Shows and hides two guide views, with the light guide appearing only after a 3 second delay run
 * in a lifecycle coroutine scope. showLightGuide and hideLightGuide share one pending job. A hide
 * that comes within the delay cancels it, so the light guide never appears. The arrow guide
 * switches at once. Hiding uses INVISIBLE, so both views keep their layout space.
 */
package com.sylanix.library.mvp.bookreadfollow.manager

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideManager(
        private var scope: LifecycleCoroutineScope,
        private var lightGuide: View,
        private var arrowGuide: View
) {
    //引导
    private var guideLightJob: Job? = null

    private val TAG = "GuideManager"

    fun hideGuideView() {
        lightGuide.visibility = View.INVISIBLE
        arrowGuide.visibility = View.INVISIBLE
    }

    fun showLightGuide() {
        Log.e(TAG, "----------showLightGuide----------")
        // Cancelling first means repeated calls restart the 3 second timer instead of stacking
        // several shows.
        guideLightJob?.cancel()
        guideLightJob = null
        guideLightJob = scope.launch {
            StatisticsRecord("guideLightJob-delay(3000)").write()
            delay(3000)
            lightGuide.visibility = View.VISIBLE
        }
    }

    fun hideLightGuide() {
        Log.e(TAG, "----------hideLightGuide----------")
        // Cancels a pending show before hiding, so a delayed job cannot make the view visible
        // again afterwards.
        guideLightJob?.cancel()
        guideLightJob = null
        lightGuide.visibility = View.INVISIBLE
    }

    fun showArrowGuide() {
        arrowGuide.visibility = View.VISIBLE
    }

    fun hideArrowGuide() {
        arrowGuide.visibility = View.INVISIBLE
    }
}

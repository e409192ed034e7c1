/*
 * Hides a LiveEntranceView held through a weak reference, so a delayed post does nothing once the
 * view has been collected.
 */
package com.garrora.studyflow.home202411

import android.view.View
import com.sylanix.businesslib.callback.ParamRunnable
import com.garrora.live.view.LiveEntranceView
import java.lang.ref.WeakReference

class DismissLiveEnterRunnable(params: WeakReference<LiveEntranceView>) :
    ParamRunnable<WeakReference<LiveEntranceView>>(params) {
    override fun run() {
        params.get()?.visibility = View.GONE
    }
}

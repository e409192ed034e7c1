/*
 * Fetches the latest clock popup data from the server and, when the reply asks for it, shows a
 * reward dialog on the given activity. showLatestFeedClockDialog waits until the activity is
 * resumed and runs the blocking request on the IO dispatcher. It then writes debug-only statistics
 * records and checks need_toast and the activity state before building the dialog.
 * refreshLatestFeedClock stores the member id in currentMemberId, which the tracking line reads
 * afterwards, so that call must run first.
 */
package com.sylanix.businesslib.data.feedplan

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.CommonApiService
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.clock.ClockPopupReq
import com.sylanix.businesslib.data.clock.ClockPopupResp
import com.sylanix.businesslib.view.ClockRewardDialog
import com.sylanix.businesslib.view.FeedPlanDialog
import com.sylanix.lib_common.utils.AppContext
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FeedPlanStatusManager {

    /**
     * Empty until refreshLatestFeedClock runs; it is set before the request, so it keeps the id
     * even when the call then fails.
     */
    var currentMemberId: String = ""

    /**
     * Blocks on Retrofit's execute, so callers must stay off the main thread. Any exception,
     * including a failed cast of the app context, is printed and becomes null, and so does a
     * missing body.
     */
    fun refreshLatestFeedClock(): ClockPopupResp? {
        return try {
            val retrofit = (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
            val service = retrofit.create(CommonApiService::class.java)
            currentMemberId = DataManager.getMemberid()
            val resp = service.getPopup(ClockPopupReq(DataManagerV5.memberId)).execute()
            resp.body()?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun showLatestFeedClockDialog(
        actv: FragmentActivity,
        unityJumpAction: FeedPlanDialog.BtnClickAction? = null,
        onDismissListener: ((ClockPopupResp?) -> Unit)? = null
    ) {

        // launchWhenResumed suspends this block while the activity is below the resumed state, so
        // no dialog opens in the background.
        actv.lifecycleScope.launchWhenResumed {
            val clockResp = withContext(Dispatchers.IO) {
                refreshLatestFeedClock()
            }
            trackData("need_toast_uid:${currentMemberId} ")
            trackData("need_toast_data:${Gson().toJson(clockResp ?: "")} ")
            // A dialog appears only for a non-null reply with need_toast true on a live activity;
            // otherwise nothing shows and onDismissListener is never called.
            if (clockResp != null && clockResp.need_toast == true && actv != null && !actv.isFinishing && !actv.isDestroyed) {
                val feedPlanDialog = ClockRewardDialog(actv)
                feedPlanDialog.dismissListener = onDismissListener
                feedPlanDialog.setData(clockResp)
                feedPlanDialog.show()
            }
        }
    }

    fun getFeedPlan(): FeedPlanDataBean? {
        return null
    }

    /**
     * Records are written only in debug builds.
     */
    private fun trackData(msg: String) {
        if (BuildConfig.DEBUG) {
            StatisticsRecord("feed_plan:$msg").write()
        }
    }
}

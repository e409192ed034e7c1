/*
 * Fetches the new-ware dialog config on the activity's lifecycle scope and hands its coupon data
 * to the welfare dialog manager. The task is enabled only while the manager says welfare still
 * needs showing. The request result, or null on failure, goes to setCouponData.
 */
package com.garrora.studyflow.home202411.tasks

import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.newwalfare.MainPageWelfareDialogManager
import com.garrora.studyflow.vm.FlowHomeVM
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class TaskNewWareDialog(
    private val activity: MainPageActivity,
    private val binding: FlowActivityMainPage202411Binding,
    private val vm: FlowHomeVM,
    private val welfareDialogManager: MainPageWelfareDialogManager,
) : BasicTask() {

    override fun taskRun() {
        super.taskRun()
        // Tied to lifecycleScope, so the request is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            var bean: HomeCouponTimeBean? = null
            try {
                val response = vm.getNewWareDialogConfigS()
                bean = response?.data
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine stops here instead of reaching
                // setCouponData with null.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the request fails or returns no data, passing null, so the manager
            // always gets a result.
            welfareDialogManager.setCouponData(bean)
        }
    }

    override fun taskEnable(): Boolean {
        return  welfareDialogManager.needsToShowWelfare()
    }

}

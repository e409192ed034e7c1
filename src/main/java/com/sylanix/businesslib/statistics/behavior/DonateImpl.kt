/*
 * Sends the data to the service ARouter resolves for the analysis path, dropping it silently
 * unless that service implements IBehaviorProvider.
 */
package com.sylanix.businesslib.statistics.behavior

import com.alibaba.android.arouter.launcher.ARouter

class DonateImpl: IDonate{
    override fun donate(data: DonateData) {
        val donate = ARouter.getInstance()
                .build("/huawei/service/analysis")
                .navigation()
        if(donate is IBehaviorProvider){
            donate.donate(data)
        }
    }
}

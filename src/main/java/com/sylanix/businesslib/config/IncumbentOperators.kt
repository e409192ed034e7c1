/*
 * Chooses which rights strategy applies from the app's distribution channel. Each getter reruns
 * the channel check and wraps a newly created strategy in a StrategyRightContext, so nothing is
 * cached between calls.
 */
package com.sylanix.businesslib.config

import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils

/*=============================
 *@desc 在任者
 ===============================*/

object IncumbentOperators {


    /**
     * True when ChannelUtils' channel check returns false; true selects CQCLSD, false selects
     * CDYQ.
     */
    private fun checkIsNewByChanelName() = !ChannelUtils.isHuaWeiChannel(AppContext.get())

    fun getLaunchRightSrc() = if (checkIsNewByChanelName()) {
        StrategyRightContext(CQCLSD()).launchRightSrc
    } else {
        StrategyRightContext(CDYQ()).launchRightSrc
    }



    fun getContractLinkMap() = if (checkIsNewByChanelName())
        StrategyRightContext(CQCLSD()).contractLinkMap
    else StrategyRightContext(CDYQ()).contractLinkMap


}

/*
 * Lazily resolves the statistics provider through ARouter and caches it; while the lookup yields
 * null or another type, each read retries.
 */
package com.sylanix.lib_common.base.statistics

import com.alibaba.android.arouter.launcher.ARouter

object IStatisticsProviderHandler {
    var provider: IStatisticsProvider? = null
        get() {
            if (field == null) {
                field = ARouter.getInstance().build(IStatisticsProvider.ROUTE_PATH).navigation() as? IStatisticsProvider
            }
            return field
        }
        private set
}

/*
 * Holds the lazily created uploader and a gate. The gate lets uploads through only in debug builds
 * or when both channel names equal "xiaomi".
 */
package com.sylanix.businesslib.xiaomi

import com.sylanix.businesslib.BuildConfig
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils

val xiaomi = "xiaomi"

var miAdMarket: IMiMarketAd? = null
    get() {
        if (field == null) {
            field = MiMarketAd()
        }
        return field
    }

fun uploadMiMarketAd(channelName: String) {
    if (BuildConfig.DEBUG == false && (channelName != xiaomi || ChannelUtils.getChannelName(
            AppContext.get()
        ) != xiaomi)
    )
        return
    miAdMarket?.uploadMiMarketAd()
}

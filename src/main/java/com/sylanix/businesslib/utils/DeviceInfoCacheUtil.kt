/*
 * Caches five device and environment strings, each fetched from its source on first use. Every
 * private getter queries its source only while its field is still null, and the matching public
 * getter turns null into "". A source that returns null is therefore asked again on the next call.
 * A non-null value is never refreshed, so a later change, such as a new local IP, is not seen.
 */
package com.sylanix.businesslib.utils

import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.netdiag.util.IPTools

object DeviceInfoCacheUtil {
    private var _ipV4: String? = null
    private var _androidId: String? = null
    private var _mac: String? = null
    private var _ua: String? = null
    private var _channelId: String? = null

    private fun get_androidId(): String? {
        if (_androidId == null) {
            _androidId = AppUtil.getDeviceInfo(AppContext.get())
        }
        return _androidId
    }

    private fun get_mac(): String? {
        if (_mac == null) {
            _mac = AppUtil.getMacAddress()
        }
        return _mac
    }

    private fun get_ua(): String? {
        if (_ua == null) {
            _ua = DeviceUtil.getDevicesUserAgent()
        }
        return _ua
    }

    private fun get_channelId(): String? {
        if (_channelId == null) {
            _channelId = ChannelUtils.getCurrentChannelId(AppContext.get())
        }
        return _channelId
    }

    private fun get_ipV4(): String? {
        if (_ipV4 == null) {
            // A null address from IPTools leaves the field null, so the lookup repeats on the next
            // getIpV4 call.
            _ipV4 = IPTools.getLocalIPv4Address()?.hostAddress
        }
        return _ipV4
    }

    /**
     * An empty string means the source gave nothing on this attempt, not that an empty id was
     * cached.
     */
    fun getAndroidId(): String {
       return get_androidId()?: ""
    }
    fun getMac(): String {
        return get_mac()?: ""
    }
    fun getUserAgent(): String {
        return get_ua()?: ""
    }

    fun getChannelId(): String {
        return get_channelId()?: ""
    }

    fun getIpV4(): String {
        return get_ipV4()?: ""
    }
   }

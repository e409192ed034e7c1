/*
 * Sends the conversion upload from a coroutine. It builds a signed, encrypted info string from
 * device properties and sends it with the stored conversion type. Whether the request succeeds or
 * throws, the stored flag is set to false. After that, convType reports APP_RE_ACTIVE_WAKE_UP.
 */
package com.sylanix.businesslib.xiaomi

import android.util.Log

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.dalvitix.prisania.network.coroutine.dispatchLaunch

class MiMarketAd : IMiMarketAd {

    private val miService: IMiMarketService by lazy {
        (AppContext.get() as BaseApplication).getAppComponent().retrofitHelper()
            .create(IMiMarketService::class.java)
    }

    override fun uploadMiMarketAd() {
        dispatchLaunch(onError = { handleException(it);resetConvType() }, onAction = {
            val result = miService.getMiMarketAd(
                getUrl(), appId(), convType,
                customerId(), createInfo()
            )
            if (BuildConfig.DEBUG) Log.e("MiMarketAd", result.toString())
            resetConvType()
        })
    }

    private fun resetConvType() {
        MMKVStore.setValue(convTypeKey, false)
    }

    private fun handleException(throwable: Throwable) {
        if (BuildConfig.DEBUG) Log.e("MiMarketAd", "uploadMiMarketAd error: ${throwable.message}")
    }

    private fun createInfo(): String {
        // The sign is the MD5 of signKey, "&" and the URL-encoded query. The plain query plus
        // "&sign=…" is then XOR-encrypted and Base64-encoded.
        val validQueryString = getValidQueryString();
        val createQueryString =
            "$validQueryString&sign=${getMD5Digest("${signKey()}&${encode(validQueryString)}")}"
        return encrypt(createQueryString)
    }

    /**
     * Only conv_time is always included. Empty imei, ip or ua values are left out, so a device
     * without them yields just "conv_time=<millis>". The imei value is the MD5 of the getAndroidId
     * result.
     */
    fun getValidQueryString(): String {
        val property = MiMarketProperty()
        val stringBuilder = mutableListOf<String>().apply {
            if (property.imei.isNotEmpty()) {
                add("imei=${encode(getMD5Digest(property.imei))}")
            }
            add("conv_time=${encode("${property.conv_time}")}")
            if (property.ip.isNotEmpty()) {
                add("client_ip=${encode(property.ip)}")
            }
            if (property.ua.isNotEmpty()) {
                add("ua=${encode(property.ua)}")
            }
        }
        return stringBuilder.joinToString("&")
    }

    private fun getUrl(): String {
        return if (BuildConfig.DEBUG) "https://trail.e.mi.com/global/test"
        else "https://trail.e.mi.com/global/log"
    }
}

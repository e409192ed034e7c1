/*
 * Captures the device values for a conversion upload, read from the device cache and key-value
 * store when the object is constructed. A Parcel carries imei, oaid, ip and ua, in that order.
 */
package com.sylanix.businesslib.xiaomi

import android.os.Parcel
import android.os.Parcelable

import com.sylanix.businesslib.utils.DeviceInfoCacheUtil
import com.sylanix.lib_common.data.store.MMKVStore

import java.io.Serializable

class MiMarketProperty() : Serializable, Parcelable {
    var imei: String = DeviceInfoCacheUtil.getAndroidId()
    var oaid: String = MMKVStore.getValue("DEVICE_INFO_OA_ID", "") ?: ""
    /**
     * Not written to the Parcel, so an unparcelled copy holds the time it was recreated.
     */
    val conv_time: Long = System.currentTimeMillis()
    var ip: String = DeviceInfoCacheUtil.getIpV4()
    var ua: String = DeviceInfoCacheUtil.getUserAgent()

    /**
     * Calls this() first, so the defaults are read and then overwritten. The reads must stay in
     * writeToParcel's order.
     */
    private constructor(parcel: Parcel) : this() {
        imei = parcel.readString() ?: ""
        oaid = parcel.readString() ?: ""
        ip = parcel.readString() ?: ""
        ua = parcel.readString() ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imei)
        dest.writeString(oaid)
        dest.writeString(ip)
        dest.writeString(ua)
    }

    companion object CREATOR : Parcelable.Creator<MiMarketProperty> {
        override fun createFromParcel(source: Parcel): MiMarketProperty = MiMarketProperty(source)

        override fun newArray(size: Int): Array<MiMarketProperty?> = arrayOfNulls(size)
    }

}

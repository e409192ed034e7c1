/*
 * Fetches the shop-layout A/B value from the Sensors SDK and classifies it as new or not. Results
 * go to its own nested callback interface and are also added to AppVersionManager's shared log.
 */
package com.sylanix.businesslib.manage

import android.util.Log
import androidx.annotation.IntDef
import com.sensorsdata.abtest.SensorsABTest

/**
 * @desc:   商店ab测试
 */
object ShopABManager {
    const val TAG = "ShopABManager"

    private const val KEY_SHOP_AB = "shop"

    fun fetchShopType(callback: SensorAbTestIntCallback) {
        fastFetchIntABTestByParam(KEY_SHOP_AB, callback)
    }

    //ab Int
    private fun fastFetchIntABTestByParam(key: String, callback: SensorAbTestIntCallback) {
        // -1 is given to the SDK as the default value.
        SensorsABTest.shareInstance().fastFetchABTest(key, ShopABType.DEFAULT_VERSION) { i ->
            AppVersionManager.appendLog("神策Int:" + key + "=" + i.toString())
            Log.i(TAG, "神策Int===>" + key + "=" + i.toString())
            callback.onIntAbResult(i)
        }
    }

    fun isNewShop(v: Int): Boolean {
        // Only 2 counts as the new shop; -1 and 1 both give false.
        return v == ShopABType.NEW_VERSION
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ShopABType.DEFAULT_VERSION, ShopABType.OLD_VERSION, ShopABType.NEW_VERSION)
    annotation class ShopABType {
        companion object {
            const val DEFAULT_VERSION = -1
            const val OLD_VERSION = 1
            const val NEW_VERSION = 2
        }
    }

    /**
     * This nested interface is separate from the package-level SensorAbTestIntCallback, even
     * though both have the same shape.
     */
    interface SensorAbTestIntCallback {
        fun onIntAbResult(v: Int)
    }
}

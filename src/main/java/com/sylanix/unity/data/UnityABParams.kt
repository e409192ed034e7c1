/*
 * Serializable set of A/B test values; every flag defaults to enabled, and the shop activity value
 * defaults to a SensorABManager constant.
 */
package com.sylanix.unity.data

import com.sylanix.businesslib.manage.abtest.SensorABManager
import java.io.Serializable

data class UnityABParams(
        var shopActivityABTestValue: Int = SensorABManager.SHOP_ACTIVITY_AB,
        var useTcpPk : Int = 1,
        var isGuidev3 : Boolean = true,
        var isCustomClock : Boolean = true,
        var isGuidev3_1 : Boolean = true,
        var toto3_test : Boolean = true
):Serializable {
}

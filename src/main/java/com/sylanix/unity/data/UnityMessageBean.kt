/*
 * Serializable message pairing an integer type code with string data.
 */
package com.sylanix.unity.data

import java.io.Serializable

class UnityMessageBean : Serializable {

    var messageTyp = 0 // 0/埋点, 1/goToShopping / 跳商城。
    var messageData = ""

}

/*
 * Holds a product id and a purchase entrance; either may be null.
 */
package com.sylanix.unity.data

class MsgToNativeShop {
    //产品id
    var ProductId: String? = ""

    //购买入口
    var entrance: String? = null
}

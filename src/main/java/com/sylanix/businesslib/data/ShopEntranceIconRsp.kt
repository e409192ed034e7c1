/*
 * Carries two shop entrance icon configs and an agreement picture string, all nullable.
 */
package com.sylanix.businesslib.data

data class ShopEntranceIconRsp(
    val shop_entrance_icon: ConfigResponse.ShopEntranceIconConfig? = null,
    val shop_entrance_icon_v2: ConfigResponse.ShopEntranceIconConfig? = null,
    val shop_agreement_pic: String? = null
)

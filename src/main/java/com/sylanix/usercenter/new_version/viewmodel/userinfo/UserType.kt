/*
 * Numeric tier codes, matched against vip_type, each paired with a display name.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

enum class UserType(val type: Int, val typeName: String) {
    // 普通
    NORMAL(0, "普通用户"),

    // VIP
    VIP(1, "VIP"),

    // SVIP
    SVIP(2, "SVIP"),

    // PLUS
    PLUS(3, "PLUS")
}

/*
 * Membership tiers, each carrying an integer type code from 0 to 3.
 */
package com.sylanix.usercenter.new_version.ui.account

enum class VipType(val type: Int) {
    NORMAL(0),
    VIP(1),
    SVIP(2),
    PLUS(3)
}

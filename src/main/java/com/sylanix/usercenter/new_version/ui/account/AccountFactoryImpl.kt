/*
 * Maps a numeric vip type to an IAccount. Each account kind is created on first request and reused
 * afterwards until onDestroy empties the map.
 */
package com.sylanix.usercenter.new_version.ui.account

class AccountFactoryImpl : IAccountFactory {
    private val accountMap = mutableMapOf<VipType, IAccount>()
    override fun getAccount(vipType: Int): IAccount {
        return if (vipType == VipType.SVIP.type) {
            val key = VipType.SVIP
            accountMap[key] ?: SVipAccount().also {
                accountMap[key] = it
            }
        } else if (vipType == VipType.VIP.type) {
            val key = VipType.VIP
            accountMap[key] ?: VipAccount().also {
                accountMap[key] = it
            }
        } else if (vipType == VipType.PLUS.type){
            val key = VipType.PLUS
            accountMap[key] ?: PlusAccount().also {
                accountMap[key] = it
            }
        } else {
            val key = VipType.NORMAL
            accountMap[key] ?: NormalAccount().also {
                accountMap[key] = it
            }
        }
    }

    /**
     * After clearing, the next getAccount builds fresh account instances.
     */
    override fun onDestroy() {
        accountMap.clear()
    }
}

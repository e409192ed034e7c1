/*
 * Chooses the header style for the current user from DataManager state and caches one style object
 * per key, so repeated calls reuse the same instance. Guest login is checked before any user info
 * is read.
 */
package com.garrora.studyflow.header

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.UserEntity

class MainHeaderManager : IMainHeaderManager {

    private val map by lazy { mutableMapOf<String, IMainHeaderResponse>() }

    override fun getMainHeaderResponse(): IMainHeaderResponse? {
        if (DataManager.isGuestLogin()) {
            return map["guest"] ?: GuestMainHeaderResponse().also { map["guest"] = it }
        }
        val userInfo: UserEntity? = DataManager.getUserInfo()
        // Tiers are checked as plus, then svip, then level vip, so a user matching several gets
        // the first; null user info yields normal.
        return if (userInfo?.isPlus() == true) {
            map["plus"] ?: PlusMainHeaderResponse().also { map["plus"] = it }
        } else if (userInfo?.isSVip() == true) {
            map["svip"] ?: SvipMainHeaderResponse().also { map["svip"] = it }
        } else if (userInfo?.isLevelVip() == true) {
            map["vip"] ?: VipMainHeaderResponse().also { map["vip"] = it }
        } else {
            map["normal"] ?: NormalMainHeaderResponse().also { map["normal"] = it }
        }
    }

}

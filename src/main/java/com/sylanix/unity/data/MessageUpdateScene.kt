/*
 * Builds the UpdateScene parameter, whose JSON carries the current user's token, profile, VIP and
 * audio-upload flags. All values are read once, during construction, so later changes need a new
 * instance.
 */
package com.sylanix.unity.data

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.google.gson.Gson
import java.io.Serializable

class MessageUpdateScene : IUnityParam {
    var dpUserData: DpUserDataDTO

    init {
        val token = DataManager.getToken()
        val memberId = DataManager.getMemberid()
        // If user info is missing, the city fields become empty strings rather than null.
        val cityId = DataManager.getUserInfo()?.city_id ?: ""
        val score = DataManagerV5.getScore().toString()
        val cityName = DataManager.getUserInfo()?.city_name ?: ""
        val userName = DataManagerV5.getUserName()
        val vip = isVip()
        // 1 if audio upload is authorised, otherwise 0
        val ossAuth = if (DataManager.getUploadFromMMKV()) 1 else 0
        dpUserData = DpUserDataDTO(token, memberId, score, userName, cityId, cityName, vip, ossAuth)
    }

    private fun isVip(): Int {
        // Only the exact string "1" counts as VIP; any other value, including null, gives 0.
        return if (DataManager.getUserInfoIsVip() == "1") 1 else 0
    }

    override val funName: String
        get() = "UpdateScene"

    override val paramStr: String
        get() = Gson().toJson(this)

    data class DpUserDataDTO(
        var DpToken: String? = null,
        var DpMemberId: String? = null,
        var DpScore: String? = null,
        var DpName: String? = null,
        var DpCityId: String? = null,
        var DpCityName: String? = null,
        var VIPLevel: Int = 0,
        var ossAuth: Int = 0
    ) : Serializable
}

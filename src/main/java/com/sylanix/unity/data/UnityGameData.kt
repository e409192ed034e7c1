/*
 * Implements IUnityParam: funName is fixed as PostToken, and paramStr is this object's fields
 * serialized to JSON by Gson.
 */
package com.sylanix.unity.data

import com.sylanix.lib_common.utils.GsonUtil

class UnityGameData : IUnityParam {

    var DpToken = ""
    var DpMemberId = ""
    var DpCid = ""
    var DpChallengeId = ""
    /**
     * Kept as strings, so Gson emits "0", not 0.
     */
    var DpScore: String = "0"
    var DpName = ""
    var DpSceneType: String = "0"
    var DpGameName = ""
    var DpCityId = ""
    var DpCityName = ""
    var RootUrl = ""
    var PrivateKey = ""

    override val funName: String
        get() = "PostToken"

    override val paramStr: String
        get() = GsonUtil.GsonString(this)
}

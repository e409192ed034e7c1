package com.sylanix.unity.data

import com.google.gson.Gson
import java.io.Serializable

/**
 * 消息：由Unity对接
 */
class MsgNativeToUnity : IUnityParam {

    /**
     * These three parts start non-null, so the JSON always has all three objects even when no
     * setter is called.
     */
    var dpUserData: DpUserDataDTO = DpUserDataDTO()
    var dpSystemData: DpSystemDataDTO = DpSystemDataDTO()
    var viewCtrlData: DpViewCtrlDataDTO = DpViewCtrlDataDTO()

    /**
     * The data sent with the page; the same objects that the hot-fix cache writes.
     */
    var dpUserData_2: DpUserDataDTO
        get() = dpUserData
        set(value) {
            dpUserData = value
        }

    var dpSystemData_2: DpSystemDataDTO
        get() = dpSystemData
        set(value) {
            dpSystemData = value
        }

    /**
     * 获取unity内对应类的方法。
     */
    // This must match the name of the receiving method on the Unity side.
    override val funName: String
        get() = "PostToken"

    /**
     * 获取发送给Unity的参数
     * @return json字符串
     */
    // Gson writes the field names as JSON keys, so renaming a property changes what Unity
    // reads. By default Gson leaves out null fields.
    override val paramStr: String
        get() = Gson().toJson(this)

    /**
     * 用户信息
     */
    data class DpUserDataDTO(
        var token: String? = null,
        var memberID: String? = null,
        var cid: String? = null,
        var dpChallengeId: String? = null,
        var power: String? = null,
        var username: String? = null,
        var heroTxt: String? = null,
        var dpGameName: String? = null,
        var DpGameIndex: String? = null,
        var cityId: String? = null,
        var regionId: String? = null,
        var isVip: Int = 0,
        var isMute: String = "false",
        var enableCommunity: Boolean = false,
        var abNonVip: Int = 0,
        var SWSilentReport: UnityABParams? = null,
        var uploadTime: Int = 0,
        var isAndroid: Boolean = true,
        var platform: Int = 2,
        var dpCid: String? = null,
    ) : Serializable

    /**
     * strategy and configRule sit in the class body: copy and equals ignore them, but Gson still
     * writes them.
     */
    data class DpSystemDataDTO(
        //后台接口地址
        var baseUrl: String? = null,
        var signKey: String? = null,
        var version: Int = 0,
        /**
         * 环境，默认为1
         */
        var env: Int = 1,
        /**
         * 手机设备id
         */
        var deviceID: String = ""
    ) : Serializable {
        /**
         * 策略
         */
        var strategy: String? = ""

        /**
         * 配置规则
         */
        var configRule: String? = ""
    }

    data class DpViewCtrlDataDTO(var scene: Int = 0, var data: String? = null,
                                 var ClearFrame: Int = 0) : Serializable

}

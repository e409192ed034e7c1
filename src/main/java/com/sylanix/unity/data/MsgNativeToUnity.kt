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
    var dpViewCtrlData: DpViewCtrlDataDTO = DpViewCtrlDataDTO()

    /**
     * Each setter returns this so calls can be chained before sending.
     */
    fun setDpUserData_2(dpUserData: DpUserDataDTO): MsgNativeToUnity {
        this.dpUserData = dpUserData
        return this
    }

    fun setViewCtrlData(dpViewCtrlData: DpViewCtrlDataDTO): MsgNativeToUnity {
        this.dpViewCtrlData = dpViewCtrlData
        return this
    }

    fun setDpSystemData_2(dpSystemData: DpSystemDataDTO): MsgNativeToUnity {
        this.dpSystemData = dpSystemData
        return this
    }

    /**
     * 获取unity内对应类的方法。
     */
    override fun getFunName(): String {
        // This must match the name of the receiving method on the Unity side.
        return "PostToken"
    }

    /**
     * 获取发送给Unity的参数
     * @return json字符串
     */
    override fun getParamStr(): String {
        // Gson writes the field names as JSON keys, so renaming a property changes what Unity
        // reads. By default Gson leaves out null fields.
        return Gson().toJson(this)
    }

    /**
     * 用户信息
     */
    data class DpUserDataDTO(
        var DpToken: String? = null,
        var DpMemberId: String? = null,
        var DpCid: String? = null,
        var DpChallengeId: String? = null,
        var DpScore: String? = null,
        var DpName: String? = null,
        var DpHeadImg: String? = null,
        var DpGameName: String? = null,
        var DpGameIndex: String? = null,
        var DpCityId: String? = null,
        var DpCityName: String? = null,
        var VIPLevel: Int = 0,
        var BgmMute: String = "false",
        var enableCommunity: Boolean = false,
        var abNonVip: Int = 0,
        var abTestData: UnityABParams? = null,
        var ossAuth: Int = 0,
    ) : Serializable

    /**
     * strategy and configRule sit in the class body: copy and equals ignore them, but Gson still
     * writes them.
     */
    data class DpSystemDataDTO(
        //后台接口地址
        var RootUrl: String? = null,
        var PrivateKey: String? = null,
        var versionCode: Int = 0,
        /**
         * 环境，默认为1
         */
        var environment: Int = 1,
        /**
         * 手机设备id
         */
        var deviceId: String = ""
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

    data class DpViewCtrlDataDTO(var SceneType: Int = 0, var SceneContent: String? = null,
                                 var ClearFrame: Int = 0) : Serializable

}

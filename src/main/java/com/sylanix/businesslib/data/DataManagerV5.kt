/*
 * Gives business code one place to read the current user's id, name, avatar and score from
 * DataManager, plus the device source, device info, version and an in-memory FM playing flag. The
 * user getters fall back to defaults (0, empty text or a placeholder name) instead of returning
 * null. It also checks whether WeChat is installed and opens a mini program through a route jump.
 */
package com.sylanix.businesslib.data

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object DataManagerV5 {
    private var fmPlaying = false
    /**
     * Reads the member id as text and parses it. Null or blank text gives 0, and unparsable text
     * such as "12a" is reported to the crash service and also gives 0.
     */
    fun getMemberId(): Int {
        val memberid = DataManager.getMemberid()
        return if (memberid.isNullOrBlank()) {
            0
        } else try {
            memberid.toInt()
        } catch (e: Exception) {
            CrashReport.postCatchedException(Throwable("DataManagerV5 getMemberId error", e))
            0
        }
    }

    /**
     * JvmName gives these property getters their own JVM names, so they do not clash with the
     * same-named get functions.
     */
    val memberId: Int
        @JvmName("memberIdValue") get() = getMemberId()

    val userName: String
        @JvmName("userNameValue") get() = getUserName()

    val userAvatar: String
        @JvmName("userAvatarValue") get() = getUserAvatar()

    fun setFmPlaying(playing: Boolean) {
        fmPlaying = playing
    }

    fun isFmPlaying(): Boolean = fmPlaying

    /**
     * Returns "7" when ScreenUtil.isTableDevice reports true and "3" otherwise.
     */
    fun getSource(): String {
        return if (ScreenUtil.isTableDevice(AppContext.get()) ) {
            "7"
        } else {
            "3"
        }
    }

    fun getDeviceInfo(): String {
        return AppUtil.getDeviceInfo(AppContext.get())
    }

    fun getVersion(): String {
        return "" + AppUtil.getVersionCode(AppContext.get())
    }

    fun getUserName(): String {
        return DataManager.getUserInfo()?.baby_name.let {
            if (it.isNullOrEmpty()) {
                "宝贝"
            } else {
                it
            }
        }
    }

    fun getScore(): Int {
        val userInfo = DataManager.getUserInfo()
        return userInfo?.score_v5 ?: 0
    }

    fun getUserAvatar(): String {
        return DataManager.getUserInfo()?.head_img ?: ""
    }

    fun getPkgInfoForUnity(): String {
        return MMKVStore.getValue(KEY_UNITY_PACKAGE_INFO, "") ?: ""
    }

    /**
     *  判断用户本地有没有微信，有返回true，没返回false
     */
    fun isWeChatInstalled(): Boolean {
        // Stays false if creating or querying the API throws, and the failure cause is recorded as
        // a statistics event.
        var isInstalled = false
        runCatching {
            val api = WXAPIFactory.createWXAPI(AppContext.get(), "YOUR_WECHAT_APP_ID")
            isInstalled = api.isWXAppInstalled
        }.onFailure {
            StatisticsRecord("IsWechatInstalled failed e = ${it.cause}")
        }
        return isInstalled
    }

    /**
     * 直接打开小程序
     * @param path 小程序路径
     */
    fun openSmallProgram(path: String) {
        RouteDelegate.build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3206)
            .withString("WECHAT_PARAM_1", path)
            .withString("WECHAT_PARAM_2", "YOUR_MINI_PROGRAM_ID")
            .jump()

    }

    const val KEY_UNITY_PACKAGE_INFO = "bs_key_unity_package_info"
}

/*
 * Starts the Unity activity from native screens and decides when to return to it. Each open first
 * caches a fuller copy of user and system data, including config strings, in MMKV. It then builds
 * a MsgNativeToUnity with scene, user and system data, stores the calling page's token as the
 * refer token and passes that token in the intent. Tokens are random UUIDs kept in memory per
 * activity simple name, and resumeIfNeeds restarts Unity only when an activity's token equals the
 * stored refer token. Guests are sent to login for scenes 1 to 5.
 */
package com.sylanix.unity.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.unity.UnityClientData
import com.sylanix.businesslib.data.unity.UnityConfig
import com.sylanix.businesslib.data.unity.UnityTestConfig
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.lib_common.data.network.NetConfig
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.MainUnityActivity
import com.sylanix.unity.UnityDataManager
import com.sylanix.unity.data.IUnityParam
import com.sylanix.unity.data.MessageUpdateScene
import com.sylanix.unity.data.MsgNativeToUnity
import com.sylanix.unity.data.UnityABParams
import com.sylanix.unity.data.UnityMessageType
import java.lang.reflect.Type
import java.util.UUID

/**
 * Unity页面跳转控制器
 */
object UnityJumpHelper {
    private const val UNITY_REFER_PAGE_TOKEN = "UNITY_REFER_PAGE_TOKEN"
    private const val TAG = "UnityJumpHelper"
    /**
     * Keyed by activity simple name and held only in memory, so after a process restart each page
     * gets a fresh UUID that cannot equal a refer token stored earlier.
     */
    private val nativePageTokenMap by lazy { HashMap<String, String>() }

    /**
     * 游客不可进入的场景
     */
    private val guestCheck by lazy {
        // Scene numbers in this set are refused only to guest users; see guestCheck(Int).
        hashSetOf<Int>(1, 2, 3, 4, 5)
    }

    /**
     * 传进来的页面重新缓存
     */
    fun resetPageToken(pageName: String) {
        // After a reset, resumeIfNeeds from this page returns false until openUnityPage stores the
        // new value as the refer token.
        val token = UUID.randomUUID().toString()
        nativePageTokenMap[pageName] = token
    }

    /**
     * 是否需要回退
     */
    fun resumeIfNeeds(activity: Activity): Boolean {
        // Returns true only when it has already started the Unity activity.
        return if (checkNeedsResume(activity)) {
            resumeUnityPage(activity)
            true
        } else {
            false
        }
    }

    private fun checkNeedsResume(activity: Activity): Boolean {
        val pageName = activity::class.java.simpleName
        val newestToken: String? = getUnityPageToken()
        // Creates a token for a page that has none, and that new token cannot match the stored
        // one.
        val pageToken: String? = getPageToken(pageName)
        // An empty refer token never matches; getPageToken creates tokens on demand, so the page
        // side is not empty.
        if (TextUtils.isEmpty(newestToken)) {
            return false
        }
        return newestToken == pageToken
    }

    /**
     * 进入Unity测试页
     */
    fun testPage(ctx: Context) {
        // ctx must be an Activity; the cast throws ClassCastException otherwise, and this holds
        // for every launcher here.
        val intent = Intent(ctx, MainUnityActivity::class.java)
        (ctx as Activity).startActivity(intent)
    }

    /**
     * 打开Unity页面
     * <p>
     * 记录当前页面的token，之后据此判断是否需要使用 resumeUnityPage()
     */
    fun openUnityPage(ctx: Context, data: IUnityParam, isSilent: Boolean = false) {
        // 在启动前需要缓存最新热更的后台包数据
        cacheUnityHotFixData()
        // 缓存当前是哪个页面
        val pageName = ctx::class.java.simpleName
        // Token of the launching activity, created if absent; saving it as the refer token lets a
        // later resumeIfNeeds from the same activity class match.
        val token = getPageToken(pageName)

        MMKVStore.setValue(UNITY_REFER_PAGE_TOKEN, token)
        Log.i(TAG, "UnityJumpHelper---openUnityPage---refer:${UnityDataManager.referTag}")
        val intent = Intent(ctx, MainUnityActivity::class.java).apply {
            putExtra("UNITY_PARAM", data)
            // isSilent defaults to false, but both scene-based overloads pass
            // DataManager.isSilent().
            putExtra("AUDIO_MODE", isSilent)
            putExtra("pageToken", token)
        }
        (ctx as Activity).startActivity(intent)
    }

    /**
     * 恢复Unity页面
     */
    fun resumeUnityPage(ctx: Context) {
        // Carries a fresh MessageUpdateScene and the current silent setting, but no pageToken
        // extra, and leaves the stored refer token unchanged.
        val intent = Intent(ctx, MainUnityActivity::class.java).apply {
            putExtra("AUDIO_MODE", DataManager.isSilent())
            putExtra("UNITY_PARAM", MessageUpdateScene())
        }
        (ctx as Activity).startActivity(intent)
    }


    /**
     * 打开Unity游戏页面
     */
    fun openUnityGamePage(ctx: Context, gameType: String, cid: String, challengeID: String, gameName: String) {
        // Game launches use scene 0 and put the game type in the data field; the user data also
        // carries cid, challenge ID and game name.
        val nativeData = MsgNativeToUnity()
        nativeData.viewCtrlData = MsgNativeToUnity.DpViewCtrlDataDTO(scene = 0, data = gameType)
        nativeData.dpUserData_2 = generateUserData().apply {
            dpCid = cid
            dpChallengeId = challengeID
            dpGameName = gameName
        }
        nativeData.dpSystemData_2 = generateSystemData()
        openUnityPage(ctx, nativeData, DataManager.isSilent())
    }

    /**
     * 重要入口：打开Unity页面
     */
    fun openUnityPage(ctx: Context, sceneType: Int, extraParam: String = "") {
        // SCENE_PUNCH may become SCENE_PUNCH_V2. The guest check runs on the scene number before
        // this change.
        val newScene = interceptScene(sceneType)
        val nativeData = MsgNativeToUnity()
        nativeData.viewCtrlData = MsgNativeToUnity.DpViewCtrlDataDTO(scene = newScene, data = extraParam)
        nativeData.dpSystemData_2 = generateSystemData()
        nativeData.dpUserData_2 = generateUserData()
        openUnityPage(ctx, nativeData, DataManager.isSilent())
    }

    /**
     * 拦截scene：新任务实验下场景4改为场景6
     */
    private fun interceptScene(sceneType: Int): Int {
        // Example: SCENE_PUNCH with isNewTask() true is sent as SCENE_PUNCH_V2; every other scene
        // number passes through unchanged.
        if (sceneType == UnityMessageType.SCENE_PUNCH) {
            if (SensorABManager.isNewTask()) {
                return UnityMessageType.SCENE_PUNCH_V2
            }
        }
        return sceneType
    }

    /**
     * 跳转Unity页面
     *
     * 游客访问受限场景时跳转登录页
     */
    fun openUnityPageGuestCheck(ctx: Context, sceneType: Int, extraParam: String = "") {
        // Example: a guest asking for scene 3 is routed to login, while the same guest asking for
        // scene 6, or a non-guest asking for scene 3, opens Unity.
        if (guestCheck(sceneType)) {
            openUnityPage(ctx, sceneType, extraParam)
        } else {
            // 受限场景的游客不可以进入
            RouteDelegate.build("/login/loginactivity_new_version").jump()
        }
    }


    /**
     * 系统参数
     */
    private fun generateSystemData(addConfig: Boolean = false): MsgNativeToUnity.DpSystemDataDTO {
        // env is 2 in debug builds, 3 when the release host contains pre-api, and 1 otherwise.
        val baseUrl = BuildConfig.API_HOST ?: ""
        val env = if (BuildConfig.DEBUG) {
            2
        } else if (baseUrl.contains("pre-api")) {
            3
        } else {
            1
        }
        // Missing device info becomes an empty string rather than null.
        val deviceId = AppUtil.getDeviceInfo(AppContext.get()) ?: ""
        val systemData = MsgNativeToUnity.DpSystemDataDTO(
            baseUrl = if (BuildConfig.DEBUG) "http://api-dev.reading-app.example" else baseUrl,
            signKey = NetConfig.signKey,
            version = AppUtil.getVersionCode(AppContext.get()),
            env = env,
            deviceID = deviceId,
        )
        // Only cacheUnityHotFixData passes true, so the system data sent in the intent never
        // carries strategy or configRule.
        if (addConfig) {
            systemData.strategy = convertConfigToString(UnityClientData.unityConfig)
            systemData.configRule = convertConfigTestToString(UnityClientData.unityTestConfig)
        }
        return systemData
    }

    /**
     * 用户数据
     */
    private fun generateUserData(): MsgNativeToUnity.DpUserDataDTO {
        val token = DataManager.getToken()
        val memberId = DataManager.getMemberid()
        // The cid comes from MMKV and falls back to 3 when none is stored.
        val cid = Integer.valueOf(MMKVStore.getValue("USER_INFO_CID", 3))
        val userEntity: UserEntity? = DataManager.getUserInfo()
        // When there is no user entity, these fields become empty strings.
        val regionId = userEntity?.city_id ?: ""
        val heroTxt = userEntity?.head_img ?: ""
        val power = DataManagerV5.getScore().toString()

        val cityId = userEntity?.city_name ?: ""
        val userName = DataManagerV5.getUserName()

        // 用户是否为VIP_boolean
        val isVip = isVip()
        // 是否静音
        val isMute = isMute()
        // Flags go out in different forms: isVip as 1 or 0, isMute as the strings true or false,
        // isAndroid as a Boolean, and uploadTime as 1 or 0 from the stored upload flag.
        val userData = MsgNativeToUnity.DpUserDataDTO(
            token = token,
            memberID = memberId,
            cid = cid.toString(),
            power = power,
            username = userName,
            heroTxt = heroTxt,
            cityId = cityId,
            regionId = regionId,
            isVip = isVip,
            isMute = isMute,
            isAndroid = true,
            platform = 2,
            SWSilentReport = UnityABParams(),
            uploadTime = if (DataManager.getUploadFromMMKV()) 1 else 0
        )
        return userData
    }

    /**
     * 缓存unity热更新包数据
     */
    private fun cacheUnityHotFixData() {
        val nativeData = MsgNativeToUnity()
        // Fills the dpUserData and dpSystemData fields rather than the _2 fields that the page
        // intents use.
        nativeData.dpUserData = generateUserData()
        nativeData.dpSystemData = generateSystemData(true)
        // Written before every openUnityPage call, with the config strings that the page's own
        // system data leaves out.
        MMKVStore.setValue("bs_key_unity_package_info", GsonUtil.GsonString(nativeData) ?: "")
    }

    /**
     * 是否静音
     */
    private fun isMute(): String {
        if (DataManager.isSilent()) {
            return "true"// 静音
        }
        return "false" // 未静音
    }

    /**
     * VIP
     */
    private fun isVip(): Int {
        // 用户是否为VIP_boolean
        if (DataManager.getUserInfoIsVip() == "1") {
            // VIP only when the stored flag is exactly the string 1; any other value, including
            // null, gives 0.
            return 1
        }
        return 0
    }

    /**
     * 获取当前的token
     */
    private fun getPageToken(pageName: String): String {
        // Creates a UUID the first time a page is asked for, so the empty fallback below applies
        // only if the map still holds no value.
        if (!nativePageTokenMap.containsKey(pageName)) {
            resetPageToken(pageName)
        }
        val token = nativePageTokenMap[pageName]
        return if (token == null) "" else token
    }

    /**
     * 获取Token
     *
     */
    private fun getUnityPageToken(): String {
        // Reads the refer token written by openUnityPage or setUnityPageToken; a null from the
        // store becomes an empty string.
        val value: String? = MMKVStore.getValue(UNITY_REFER_PAGE_TOKEN, "")
        val token = if (value == null) {
            ""
        } else {
            value
        }
        LogHelper.logD("UnityJumpHelper---getUnityPageToken---set--token:$token")
        if (BuildConfig.DEBUG) {
            // In debug builds the caller's stack trace is logged too, still subject to LogHelper's
            // unity_log flag, to show where the token was read.
            val trace = Exception().stackTrace
            val builder = StringBuilder()
            for (element in trace) {
                builder.append(element.toString()).append("\n")
            }
            LogHelper.logD("UnityJumpHelper---getUnityPageToken---trace:$builder")
        }
        return token
    }

    /**
     * 设置unity页面的Token
     */
    fun setUnityPageToken(token: String) {
        MMKVStore.setValue(UNITY_REFER_PAGE_TOKEN, token)
        LogHelper.logD("UnityJumpHelper---setUnityPageToken---set--token:$token")
        // Reads the value back through getUnityPageToken to log what the store now returns.
        LogHelper.logD("UnityJumpHelper---setUnityPageToken---set--testToken:${getUnityPageToken()}")
        if (BuildConfig.DEBUG) {
            val trace = Exception().stackTrace
            val builder = StringBuilder()
            for (element in trace) {
                builder.append(element.toString()).append("\n")
            }
            LogHelper.logD("UnityJumpHelper---setUnityPageToken---trace:$builder")
        }
    }

    /**
     * 游客权限访问校验
     *
     * @return 是否允许进入
     */
    private fun guestCheck(sceneType: Int): Boolean {
        // Allowed when there is no user info, the user is not a guest, or the scene is outside
        // guestCheck; only a guest asking for a listed scene is refused.
        val entity = DataManager.getUserInfo()
        // 游客模式下，受限场景不允许进入
        return entity == null || !entity.isGuestLogin() || !guestCheck.contains(sceneType)
    }

    /**
     * 将UnityConfig对象转换为JSON字符串并Base64编码
     *
     * @return Base64编码后的JSON字符串，转换失败返回空字符串
     */
    private fun convertConfigToString(unityConfig: UnityConfig?): String {
        // A null config and a failed serialization both give an empty string, which
        // convertToBase64 returns as empty.
        if (unityConfig == null) return ""
        val jsonString = try {
            GsonUtil.getInstance().toJson(unityConfig, UnityConfig::class.java as Type)
        } catch (_: Exception) {
            ""
        }
        return convertToBase64(jsonString)
    }

    /**
     * Same flow as convertConfigToString, applied to the list of test configs.
     */
    private fun convertConfigTestToString(unityTestConfig: List<UnityTestConfig>?): String {
        if (unityTestConfig == null) return ""
        val jsonString = try {
            GsonUtil.getInstance().toJson(unityTestConfig)
        } catch (_: Exception) {
            ""
        }
        return convertToBase64(jsonString)
    }

    /**
     * 将字符串转换为 Base64 编码
     *
     * @return Base64编码后的字符串，转换失败返回空字符串
     */
    private fun convertToBase64(source: String?): String {
        // Null or empty input returns an empty string without encoding.
        if (source.isNullOrEmpty()) return ""
        return try {
            val bytes = source.toByteArray(Charsets.UTF_8) // 明确指定 UTF-8
            // Base64.DEFAULT inserts a line break every 76 characters and ends with a newline, so
            // the result is not a single line.
            Base64.encodeToString(bytes, Base64.DEFAULT) // 使用 Android 原生 Base64
        } catch (_: Exception) {
            ""
        }
    }

}

/*
 * Decides whether a user gets the old or new app version and stores that choice, and also runs
 * config, study-plan and Sensors A/B requests. Network requests go through
 * WeakSimpleRequestSubscriber and are held in one shared CompositeDisposable that destory()
 * clears. A/B results arrive asynchronously through SensorAbTestCallback or
 * SensorAbTestIntCallback. The version flag is kept under a single SPHelper key:
 * setGlobalAppVersionCacheFlag writes it, and isNewVersion and getGlobalAppVersionCacheFlag read
 * it. useNewVersionIfAllowedAfterLogin picks old or new from a cached choice or user info, then
 * records it through markAppVersion. A/B results and version decisions are appended to a shared
 * in-memory log.
 */
package com.sylanix.businesslib.manage

import android.util.Log
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.data.CommonApiService
import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.usecase.BaseUseCase
import com.sylanix.lib_common.base.BaseView
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sensorsdata.abtest.SensorsABTest
import io.reactivex.disposables.CompositeDisposable

object AppVersionManager {
    const val TAG = "AppVersionManager"
    private const val SP_KEY_VERSION_CACHE = "GlobalAppVersionCacheFlag"
    /**
     * Passed to the SDK as the default for every int A/B fetch in this object, so a fetch with no
     * assigned value reports -1.
     */
    private const val DEFAULT_AB_OLD_ACCOUNT = -1
    private const val AB_VALUE_LAND_SHOP = 2

    //后悔药ab测试Key
    private const val KEY_AB_OLD_USER_ANDROID = "oldAccountAdr"

    //新装修ab测试Key
    private const val KEY_ISNEWVISION_ANDROID = "newAppAdr"

    //享学流程一key
    private const val KEY_AB_STUDY_FLOW_1 = "studyflow1"

    //成绩卡key
    private const val KEY_AB_GRADECARDS = "gradecards"

    //横版 ab
    private const val AB_KET_HENGBAN = "hengban"

    //日志
    var log: StringBuilder = StringBuilder()

    //新Log请求
    fun appendLog(msg: String?) {
        // Null messages are dropped. Otherwise the text is joined to everything logged so far with
        // a ">>" separator, and the whole accumulated string is printed, so each printed line
        // grows with every call.
        if (msg == null) return
        log.append(">>")
        log.append(msg)
        Log.i(TAG, log.toString())
    }
    /**
     * Set to "_ab" when the boolean new-version A/B fetch returns true, and reset to "" when it
     * returns false.
     */
    var versionIDSuffix: String = ""
    /**
     * Within this object it is set only to "_B", and only when useNewVersionIfAllowedAfterLogin
     * takes the new-version branch.
     */
    var versionIDSuffix_B: String = ""
    /**
     * True only when the stored flag is NEW_VERSION (101); the default -1 and OLD_VERSION 100 both
     * give false.
     */
    fun isNewVersion(): Boolean = getGlobalAppVersionCacheFlag() == AppVersionCacheType.NEW_VERSION

    /**
     * Holds every request subscription started here, so destory() can dispose them together.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * 获取注册手机号正则表达式
     */
    private fun requestConfigData(activity: MvpActivity<*>, callback: VersionConfigDataCallback, tag: String? = null) {
        val mvpView = activity as BaseView
        val commonApiService = BaseUseCase.getSHttpHelper().create(CommonApiService::class.java)
        val configFlowable = commonApiService.configData

        WeakSimpleRequestSubscriber(
            mvpView,
            configFlowable, false,
            3,
            object : WeakSimpleRequestSubscriber.OnSubscribeResult<ConfigResponse?> {
                override fun onResult(result: ConfigResponse?) {
                    // A null body is ignored, so in that case the callback is never called.
                    if (result != null) {
                        callback.onConfigResult(result)
                    }
                }
                override fun onResultErrors(apiException: ApiException) {
                    // On any API error a fallback config is built with a mainland mobile-number
                    // pattern and is_china_ip true, so callers such as toLoginAfterGetConfigData
                    // still proceed. The failure is then reported as a custom statistics event
                    // carrying the code, message and tag.
                    val configResponse = ConfigResponse()
                    configResponse.mobileRegular = "^1[3456789]\\d{9}\$"
                    configResponse.is_china_ip = true
                    callback.onConfigResult(configResponse)
                    StatisticsHelper.getHelper().customEventTrack("customReport_adr", "requestConfigData",
                        hashMapOf(
                            "method" to "requestConfigData",
                            "exception" to "${apiException.code}${apiException.message}",
                            "tag" to "$tag"
                        )
                    )
                }
            }
        ).let {
            // Registering the subscriber lets destory() cancel a pending request.
            disposables.add(it.safeSubscriber)
        }
    }

    /**
     * 获取学习计划
     */
    fun requestStudyPlan(activity: MvpActivity<*>, callback: VersionConfigDataCallback) {
        val mvpView = activity as BaseView
        val commonApiService = BaseUseCase.getSHttpHelper().create(CommonApiService::class.java)
        val plan = commonApiService.fetchMyPlan()

        WeakSimpleRequestSubscriber(
            mvpView,
            plan, true,
            1,
            object : WeakSimpleRequestSubscriber.OnSubscribeResult<PlanInfo?> {
                override fun onResult(result: PlanInfo?) {
                    // Unlike the error path, a null plan produces no callback at all.
                    if (result != null) {
                        callback.onStudyPlanResult(result)
                    }
                }
                override fun onResultErrors(apiException: ApiException) {
                    // Errors are forwarded unchanged, so callers of this method must handle
                    // onResultErrors.
                    callback.onResultErrors(apiException)
                }
            }
        ).let {
            disposables.add(it.safeSubscriber)
        }
    }
    /**
     * 登录
     */
    fun toLoginAfterGetConfigData(activity: MvpActivity<*>, tag: String? = null) {
        // requestConfigData substitutes a default config on failure, so this always reaches the
        // login route whether or not the request succeeds; it never calls the two empty methods. A
        // null tag is sent as "", so the error event records an empty tag rather than "null".
        requestConfigData(activity, object : VersionConfigDataCallback {
            override fun onConfigResult(conf: ConfigResponse) {
                DataManager.setMobileRegular(conf.mobileRegular)
                DataManager.saveIsChinaIp(conf.is_china_ip)
                // The regex and China-IP flag are saved first, then the login route is opened and
                // the calling activity is finished.
                RouteDelegate.login().jump()
                activity.finish()
            }

            override fun onResultErrors(apiException: ApiException) {}
            override fun onStudyPlanResult(planInfo: PlanInfo) {}
        }, tag ?: "")
    }

    /**
     * 保存历史版本标记flag
     */
    fun setGlobalAppVersionCacheFlag(@AppVersionCacheType flag: Int) {
        DataManager.setNewVersion(isNewVersion())
        SPHelper.put(
            AppContext.get(), SP_KEY_VERSION_CACHE, flag
        )
        // Only the three annotated values are logged; any other int is still stored but logs
        // nothing.
        when (flag) {
            AppVersionCacheType.DEFAULT_VERSION -> LogUtil.i("保存App版本信息====默认，初始")
            AppVersionCacheType.OLD_VERSION -> LogUtil.i("保存App版本信息====旧版本")
            AppVersionCacheType.NEW_VERSION -> LogUtil.i("保存App版本信息====新版本")
        }
    }

    /**
     * 标识APP版本
     */
    fun markAppVersion(isB: Boolean) {
        // 保存global历史版本
        setGlobalAppVersionCacheFlag(if (isB) AppVersionCacheType.NEW_VERSION else AppVersionCacheType.OLD_VERSION)
        // 是否做过AB测试（老）
        DataManager.setNewVersion(isB)
    }

    /**
     *  获取历史版本标识flag
     */
    fun getGlobalAppVersionCacheFlag(): Int {
        // Returns DEFAULT_VERSION (-1) when the key was never written; the cast relies on SPHelper
        // returning an Int for an Int default.
        return SPHelper.get(AppContext.get(), SP_KEY_VERSION_CACHE, AppVersionCacheType.DEFAULT_VERSION)
                as Int  //（-1，默认，初始；100，旧版本； 101，新版本）
    }

    /**
     * 判断新装修店铺
     */
    fun isNewLandShop(v: Int): Boolean {
        // Only the A/B value 2 counts as the new shop layout.
        return v == AB_VALUE_LAND_SHOP
    }

    /**
     * 请求A流程ab
     */
    fun requestStudyFlowSetAb(callback: SensorAbTestCallback) {
        fastFetchIntABTestByParam(KEY_AB_STUDY_FLOW_1, object : SensorAbTestIntCallback {
            override fun onIntAbResult(v: Int) {
                // True for 2 (new layout) or for -1 (the SDK default), false otherwise; for
                // example v = 1 gives false and v = -1 gives true.
                callback.onBooleanAbResult(isNewLandShop(v) || v == DEFAULT_AB_OLD_ACCOUNT)
            }
        })
    }
    /**
     * 请求成绩卡ab
     */
    fun requestGradeCardsAb(callback: SensorAbTestIntCallback) {
        fastFetchIntABTestByParam(KEY_AB_GRADECARDS, object : SensorAbTestIntCallback {
            override fun onIntAbResult(v: Int) {
                callback.onIntAbResult(v)
            }
        })
    }

    /**
     * Fires the grade-card and study-flow fetches with empty callbacks, so their only effects are
     * log entries and the global-params refresh done in the fetch helper.
     */
    fun preRequest() {
        requestGradeCardsAb(object : SensorAbTestIntCallback {
            override fun onIntAbResult(v: Int) {
            }
        })
        requestStudyFlowSetAb(object : SensorAbTestCallback {
            override fun onBooleanAbResult(abIsNew: Boolean) {
            }
        })
    }
    /**
     * 后悔药ab
     */
    fun requestSensorOldUserAb(callback: SensorAbTestIntCallback) {
        fastFetchIntABTestByParam(KEY_AB_OLD_USER_ANDROID, callback)
    }

    /**
     * 横版ab
     */
    fun requestSensorHengbanAb(callback: SensorAbTestIntCallback) {
        fastFetchIntABTestByParam(AB_KET_HENGBAN, callback)
    }

    //ab Int
    private fun fastFetchIntABTestByParam(key: String, callback: SensorAbTestIntCallback) {
        // The callback runs first, and the Sensors common params are refreshed after it returns.
        SensorsABTest.shareInstance().fastFetchABTest(key, DEFAULT_AB_OLD_ACCOUNT) { i ->
            LogUtil.i("fastFetchIntABTestByParam===SensorsABTest====" + i.toString())
            appendLog("神策Int:" + key + "=" + i.toString())
            callback.onIntAbResult(i)
            //刷新神策Common参数
            BaseApplication.refreshGlobalParams()
        }
    }

    /**
     * 神策新版本A/B测试
     */
    fun requestSensorNewVersionAbTest(callback: SensorAbTestCallback) {
        fastFetchBooleanABTestByParam(KEY_ISNEWVISION_ANDROID, callback)
    }

    //ab Boolean
    private fun fastFetchBooleanABTestByParam(key: String, callback: SensorAbTestCallback) {
        //true  -> 新版本
        //false -> 旧版本
        SensorsABTest.shareInstance().fastFetchABTest(key, false) { abIsNew ->
            LogUtil.i("requestSensorNewVersionAbTest===SensorsABTest====" + abIsNew.toString())
            appendLog("神策:" + key + "=" + abIsNew.toString())
            // The suffix is set before the callback, so the callback already sees the value that
            // matches this result.
            versionIDSuffix = if (abIsNew) "_ab" else ""
            callback.onBooleanAbResult(abIsNew)
            //刷新神策Common参数
            BaseApplication.refreshGlobalParams()
        }
    }

    /**
     * 根据ab测试后是否为使用新版本
     */
    fun useNewVersionIfAllowedAfterLogin(callback: VersionAfterLoginCallBack) {
        // Null means no stored choice, in which case the cached user info is used as the fallback.
        var useABNewVersion = DataManager.getUseABNewVersion()
        if (useABNewVersion == null) {
            val userInfo = DataManager.getUserInfo()
            if (userInfo != null) {
                appendLog(">>[本地有用户信息缓存]")
                useABNewVersion = userInfo.use_new_version
            }
        }

        // Only an explicit false sends the user to the old version. Null (no stored choice and no
        // user info) or true leads to the new version, and toNew always receives false here.
        if (useABNewVersion != null && !useABNewVersion) {
            appendLog("【后悔药】回退使用老版本")
            markAppVersion(false)
            callback.toOld()
        } else {
            appendLog("不是后悔药账户")
            versionIDSuffix_B = "_B"
            appendLog("标记为新版本，不需要走AB")
            markAppVersion(true)
            callback.toNew(false)
        }
    }

    fun destory() {
        // clear disposes every held subscription but keeps the container usable, so later requests
        // can still be added.
        disposables.clear()
    }

}

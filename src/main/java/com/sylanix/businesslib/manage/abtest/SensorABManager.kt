/*
 * Keeps A/B experiment values fetched through SensorsABTest in an in-memory map and answers group
 * questions from that map without fetching. Keys are experiment keys, or member id plus experience
 * for the shop styles. For each experiment, requestAbTest logs the value, may refresh global
 * params, stores it, calls the optional callback and then notifies every listener. Until a fetch
 * or debugEnableExperiment fills a key, getters return null and group checks return false, so
 * callers must trigger a refresh before relying on them.
 */
package com.sylanix.businesslib.manage.abtest

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.manage.AppVersionManager
import com.sylanix.businesslib.manage.SensorAbTestIntCallback
import com.sylanix.businesslib.manage.abtest.SensorExperiment.*
import com.sylanix.lib_common.aliyunLog.AliYunLogHelper
import com.sylanix.lib_common.utils.LogUtil
import com.sensorsdata.abtest.SensorsABTest

/**
 * 关于AB Test所有的逻辑放在此处做统一管理
 */
object SensorABManager {

    /** 实验值发生改变监听 */
    interface ABStateChangeListener{
        fun onABStateChanged(ex: SensorExperiment)
    }

    /** 默认样式 */
    const val DEFAULT_STYLE = 0
    /**
     * Written by requestShopStyle. It becomes 0 when the experience is empty or the cached value
     * is null.
     */
    var SHOP_ACTIVITY_AB = DEFAULT_STYLE
    var AI_SHOP_ACTIVITY_AB = DEFAULT_STYLE

    /**
     * Values are nullable: a key can be present with a null value, which is why the checks below
     * use containsKey before comparing.
     */
    private val experimentCache = hashMapOf<String, Int?>()
    /**
     * A HashSet, so adding the same listener twice registers it once. Listeners stay referenced
     * until removed.
     */
    private val listenerSet = hashSetOf<ABStateChangeListener>()
    /**
     * 添加实验值发生改变监听
     */
    fun addStateChangeListener(listener: ABStateChangeListener){
        listenerSet.add(listener)
    }

    /**
     * 删除实验值发生改变监听
     */
    fun removeStateChangeListener(listener: ABStateChangeListener){
        listenerSet.remove(listener)
    }

    /**
     * 刷新实验值 - 请求实验分组
     */
    fun refreshExperiments(){
        requestAbTest(SHOP_CUSTOMER_SERVICE)
        requestAbTest(NEW_POPUP)
        requestAbTest(NEW_STORE)
        requestAbTest(AI_TUTOR)
        requestAbTest(NEWUSER_33PLAN)
        // The callback gets true only when the fetched value equals
        // ALIYUNLOG_AB_TEST.valueOfExperiment.
        requestAbTest(ALIYUNLOG_AB_TEST){
            LogUtil.e("SensorExperiment.ALIYUNLOG_AB_TEST callback ex:result ====$it }")
            AliYunLogHelper.instance.setAliYunAbTest(it)
        }
        requestAbTest(PAYMENT_LINK_TEST)
        requestAbTest(STT_TEST)
        requestAbTest(EVALUATE_TRY_AGAIN_AB)
    }

    /**
     * 请求实验分组
     */
    fun requestAbTest(ex: SensorExperiment, cbk: ((Boolean) -> Unit)? = null){
        // Inside the result callback the order is log, optional global refresh, cache write, cbk,
        // listeners. Listeners therefore see the new value through getExperimentValue.
        SensorsABTest.shareInstance()
                .fastFetchABTest(ex.key,ex.defaultValue){
                    AppVersionManager.appendLog("SensorABManager===requestAbTest ex:$ex ====$it }")
                    // 检查是否需要刷新全局参数
                    if(ex.refreshGlobalParam){
                        BaseApplication.refreshGlobalParams()
                    }
                    experimentCache[ex.key] = it
                    // A null result gives false. Example: NEW_STORE returning 2 gives true,
                    // because its valueOfExperiment is 2.
                    cbk?.invoke( it != null && ex.valueOfExperiment == it )
                    // Listeners are notified on every fetch result, even when the value did not
                    // change.
                    listenerSet.forEach { listener -> listener.onABStateChanged(ex) }
                }
    }

    /**
     * Forwards the fetched value as is, with no caching, logging or listener notification.
     */
    fun fastFetchABTest(exName: String , defaultValue:Any, cbk: ((Any) -> Unit)?=null){
        SensorsABTest.shareInstance().fastFetchABTest(exName,defaultValue){ hitValue ->
            cbk?.invoke(hitValue!!)
        }
    }

    /**
     * 请求实验分组
     */
    fun fetchABTest(exName: String , defValue: Int , experimentValue: Int ,
                    refreshGlobal:Boolean = false , cbk: ((Boolean) -> Unit)? = null){
        // Like requestAbTest but for keys outside the enum: it compares against the
        // experimentValue given and notifies no listeners.
        SensorsABTest.shareInstance()
                .fastFetchABTest(exName,defValue){
                    AppVersionManager.appendLog("SensorABManager===fetchABTest ex:$exName ====$it }")
                    val curTid = Thread.currentThread().id
                    LogUtil.i("SensorABManager===fetchABTest ex:$exName ====$it thread:$curTid")
                    // 检查是否需要刷新全局参数
                    if(refreshGlobal){
                        BaseApplication.refreshGlobalParams()
                    }
                    experimentCache[exName] = it
                    cbk?.invoke( it != null && experimentValue == it )
                }
    }

    /**
     * getter实验值 - 不请求分组
     */
    fun getExperimentValue(ex: SensorExperiment):Int?{
        return getExperimentValue(ex.key)
    }

    /**
     * getter实验值 - 不请求分组
     */
    fun getExperimentValue(exName: String):Int?{
        return experimentCache[exName]
    }

    /**
     * 通用判断，实验组返回true，非实验组返回false
     */
    fun getExperimentBool(ex: SensorExperiment):Boolean{
        // A missing key gives false. A key cached as null also gives false, since null never
        // equals an Int.
        if(experimentCache.containsKey(ex.key)){
            if(experimentCache[ex.key] == ex.valueOfExperiment){
                return true
            }
        }
        return false
    }

    /**
     * 通用判断，对照组返回true，非对照组返回false
     */
    fun isCompareExperimentBool(ex: SensorExperiment):Boolean{
        // Same lookup as getExperimentBool, but it matches valueOfCompareExperiment, which is 1 by
        // default.
        if(experimentCache.containsKey(ex.key)){
            if(experimentCache[ex.key] == ex.valueOfCompareExperiment){
                return true
            }
        }
        return false
    }

    /**
     * 开发模式开启实验分组
     */
    fun debugEnableExperiment(ex: SensorExperiment, enable:Boolean){
        // Writes straight into the cache; a later fetch for the same key overwrites this value.
        if(enable){
            experimentCache[ex.key] = ex.valueOfExperiment
        }else{
            experimentCache[ex.key] = ex.valueOfCompareExperiment
        }
    }

    /**
     * –––––––––––––––––––––––––––––––––––业务专用开始–––––––––––––––––––––––––––––––––––––––––
     */

    /** 商城是否有CS [store_cs] */
    fun hasCustomerService():Boolean{
        // The result is false until store_cs has been fetched, because null never equals
        // valueOfExperiment.
        return getExperimentValue(SHOP_CUSTOMER_SERVICE).let { SHOP_CUSTOMER_SERVICE.valueOfExperiment == it }
    }

    /**
     * Both callers pass 0 rather than the -1 default. The callback is invoked before block.
     */
    private fun fastFetchIntABTestByParam(param: String,
                                  i: Int = -1,
                                  callback: SensorAbTestIntCallback? = null,
                                  block: ((Int) -> Unit)? = null
    ){
        SensorsABTest.shareInstance().fastFetchABTest(param, i) {
            AppVersionManager.appendLog("神策Int:$param=$it")
            callback?.onIntAbResult(it!!)
            block?.invoke(it!!)
        }
    }

    fun requestShopStyle(experience:String,callback: SensorAbTestIntCallback? = null) {
        // Example: member id 42 with experience "x" gives key "42_x", so each member caches
        // separately and a hit is reused without refetching.
        val CKey = DataManager.getMemberid() + "_" + experience
        if (experience.isEmpty()) {
            SHOP_ACTIVITY_AB = 0
            callback?.onIntAbResult(0)
        } else {
            // A cache hit answers synchronously. On a miss the callback runs before the block, so
            // SHOP_ACTIVITY_AB still holds the old value while the callback executes.
            if (experimentCache.containsKey(CKey)) {
                val v = experimentCache[CKey]
                SHOP_ACTIVITY_AB = v?:0
                callback?.onIntAbResult(SHOP_ACTIVITY_AB)
            } else {
                fastFetchIntABTestByParam(experience,0,callback) {
                    SHOP_ACTIVITY_AB = it
                    experimentCache[CKey] = it
                }
            }
        }
    }

    /**
     * Same caching as requestShopStyle, but it fills AI_SHOP_ACTIVITY_AB and reports to no
     * callback.
     */
    fun requestAiShopStyle(experience:String) {
        val CKey = DataManager.getMemberid() + "_" + experience
        if (experience.isEmpty()) {
            AI_SHOP_ACTIVITY_AB = 0
        } else {
            if (experimentCache.containsKey(CKey)) {
                val v = experimentCache[CKey]
                AI_SHOP_ACTIVITY_AB = v?:0
            } else {
                fastFetchIntABTestByParam(experience,0,null) {
                    AI_SHOP_ACTIVITY_AB = it
                    experimentCache[CKey] = it
                }
            }
        }
    }

    /** 是否使用新弹窗改造 [new_popup] */
    fun isNewActivePop():Boolean {
        // Inverted compare check: true when new_popup is unfetched or holds anything other than 1,
        // including its default 0.
        return !isCompareExperimentBool(NEW_POPUP)
    }

    /** 是否使用商店改造 [new_store_test] */
    fun isNewStore():Boolean {
        return getExperimentValue(NEW_STORE).let { NEW_STORE.valueOfExperiment == it  }
    }

    /** 是否使用33元学习计划 [newuser_33plan] */
    fun isNewUserPlan33():Boolean {
        return getExperimentValue(NEWUSER_33PLAN).let { NEWUSER_33PLAN.valueOfExperiment == it }
    }

    /** 是否使用新登录 */
    fun isNewLogin(): Boolean {
        return getExperimentValue(NEW_LOGIN).let { NEW_LOGIN.valueOfExperiment == it }
    }

    /** 是否使用新任务，固定返回true */
    fun isNewTask(): Boolean {
        return true
    }

    /** 是否使用aliyun */
    fun isAliYunLog(): Boolean {
        return getExperimentValue(ALIYUNLOG_AB_TEST).let { ALIYUNLOG_AB_TEST.valueOfExperiment == it }
    }

    /**
     * 是否需要在购买时校验地址是否有效[payment_link_test]
     */
    fun needCheckAddressBeforePay(): Boolean {
        return getExperimentValue(PAYMENT_LINK_TEST).let { PAYMENT_LINK_TEST.valueOfExperiment == it }
    }

    /**
     * 识别引擎改造 [stttest]
     */
    fun isSTTCompareUser():Boolean{
        // True only when stttest is cached as the compare value 1. Unfetched gives false.
        return getExperimentValue(STT_TEST).let { STT_TEST.valueOfCompareExperiment == it }
    }

    /**
     * 语音测评上传改造 [dataUpload_ab]
     */
    fun needTryAgainUpload():Boolean{
        // True when unfetched (null) or any value other than 1. Example: a cached 3 gives true.
        return getExperimentValue(EVALUATE_TRY_AGAIN_AB).let { !(EVALUATE_TRY_AGAIN_AB.valueOfCompareExperiment == it) }
    }

    /**
     * 语音测评：重试次数 [dataUpload_ab]
     */
    fun tryAgainTimes(): Int? {
        // Returns the raw cached value, or null before the first fetch.
        return getExperimentValue(EVALUATE_TRY_AGAIN_AB)
    }
    /**
     * –––––––––––––––––––––––––––––––––––业务专用结束–––––––––––––––––––––––––––––––––––––––––
     */

}

/*
 * Counts a member's engagement and decides when to ask for a rating dialog. The counted events are
 * read-follow scores of at least 90, word PK rounds and purchases. The singleton holds the
 * in-memory StoreCacheData, the current MMKV key and the dialog callback. Creating a Builder
 * resolves the key for the current user, loads or resets the data and discards expired records.
 * Its update methods change the counters and save JSON to MMKV at once, and checkIsShowDialog
 * fires the callback once a threshold is met and the server does not report comments closed. Only
 * VIP members with a positive id outside the filtered channels get a key; for anyone else nothing
 * is saved or shown.
 */
package com.sylanix.businesslib.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SuspendCommonModel
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.tencent.mmkv.MMKV

import java.util.concurrent.TimeUnit

class ScoreEvaluateDataUtils {


    companion object {
        private var instance: ScoreEvaluateDataUtils? = null
        fun getInstance(): ScoreEvaluateDataUtils {
            if (instance == null) {
                instance = ScoreEvaluateDataUtils()
            }
            return instance!!
        }
    }


    /**
     * The day count is added to showTime to give clearTime, e.g. TWO_WEEK adds 14 × 86,400,000 =
     * 1,209,600,000 ms.
     */
    enum class ClearTimeDay(var number: Int) {
        //两周
        TWO_WEEK(14),

        //三十天
        THIRTY(30)
    }

    /**
     * Belongs to currentCacheMemberKey and is set to null whenever that key changes, so one
     * member's counters are never carried over to another.
     */
    private var cacheData: StoreCacheData? = null
    private var showDialogCallBack: (() -> Unit)? = null
    /**
     * Holds "sp_to_store_" followed by the member id, or null when the current user is not
     * eligible.
     */
    private var currentCacheMemberKey: String? = null
    fun setShowDialogCallBack(showDialogCallBack: (() -> Unit)?) {
        this.showDialogCallBack = showDialogCallBack
    }

    /**
     * 需要过滤的渠道名称
     */
    private val mChannelFilterParams = listOf(
        "xueersipad",
        "bbk",
        "BOE",
        "dppad",
        "dushulang",
        "kedaxunfei",
        "mingxiaotang",
        "mipad",
        "weewo",
        "tcl",
        "xiaobawang",
        "youxuepai",
        "zuoyebang"
    )

    /**
     *  sp 保存key 添加member_id
     */
    private val paramsKey = "sp_to_store_"

    /**
     * 阅读跟读评分阈值
     */
    private val readFollowStoreThreshold = 90
    /**
     * Any one threshold is enough: 3 read-follows, 3 PK rounds or 2 purchases.
     */
    private val readFollowNumThreshold = 3
    private val unityWordsPkNumThreshold = 3
    private val unityBuyGoodsNumThreshold = 2

    /**
     * Writes the whole record as JSON under the current key; with a null key nothing is written.
     */
    private fun updateMemberCacheStoreData() {
        currentCacheMemberKey?.let { currentCacheMemberKey ->
            val storeDataString = GsonUtil.getInstance().toJson(cacheData)
            LogUtil.e("ScoreEvaluateDataUtils---------save:$storeDataString")
            MMKV.defaultMMKV().encode(currentCacheMemberKey, storeDataString)
        }
    }

    inner class Builder {
        init {
            // The key is worked out again each time a Builder is created, so switching account or
            // losing VIP drops the in-memory data.
            if (getMemberKey() != currentCacheMemberKey) {
                currentCacheMemberKey = getMemberKey()
                cacheData = null
            }
            LogUtil.e("ScoreEvaluateDataUtils 当前设备----缓存标识：$currentCacheMemberKey")
            var initData = cacheData
            if (initData == null) {
                //内存数据为空时，读取磁盘存储
                initData = getMemberCacheStoreData()
            }
            LogUtil.e("ScoreEvaluateDataUtils:initData：$initData")
            // Example: showTime=5,000 and clearTime=1,209,605,000. Once the current time reaches
            // clearTime, clearTime is still greater than showTime, so the counters go back to zero
            // and isShowState to false, and the dialog can qualify again.
            initData?.let {
                //判断当前存储数据，是否正常
                if (it.clearTime != null && it.clearTime!! <= System.currentTimeMillis() && it.clearTime!! > (it.showTime
                        ?: 0L)
                ) {
                    //clearTime<= 当前时间 & clearTime>showTime 的情形，实际为旧数据或不正常数据，清空重新记录
                    initData = StoreCacheData()
                    cacheData = initData
                    updateMemberCacheStoreData()
                    LogUtil.e("ScoreEvaluateDataUtils:clean：$initData")
                }
            }
            // With a null key the disk read gives null, so an ineligible user gets an empty record
            // that lives in memory only.
            cacheData = initData ?: StoreCacheData()
        }

        private fun getMemberKey(): String? {
            //通过渠道关键字
            val channelName: String = ChannelUtils.getChannelName(AppContext.mAppContext)
            // The match needs the whole name, ignoring case: "MIPAD" matches "mipad" but "mipad2"
            // does not.
            val findString =
                mChannelFilterParams.firstOrNull { it.equals(channelName, ignoreCase = true) }
            LogUtil.e("ScoreEvaluateDataUtils--当前设备--学习机标识：$findString")
            if (findString.isNullOrEmpty()) {
                //普通用户（ 能获取到信息；不是学习机）
                DataManager.getUserInfo()?.run {
                    if (member_id > 0L && isVip()) {
                        return paramsKey + member_id
                    }
                }
            }
            return null
        }

        private fun getMemberCacheStoreData(): StoreCacheData? {
            currentCacheMemberKey?.let {
                // A key that was never written gives null, and the Builder then starts with empty
                // counters.
                val cache = MMKV.defaultMMKV().decodeString(it, null)
                cache?.let {
                    LogUtil.e("ScoreEvaluateDataUtils:cache：$it")
                    return GsonUtil.getInstance().fromJson(cache, StoreCacheData::class.java)
                }
            }
            return null
        }

        public fun checkIsShowDialog() {
            // A dialog is only considered with a key, loaded data, no earlier showing and at least
            // one threshold reached.
            currentCacheMemberKey?.let {
                cacheData?.let { data ->
                    if (!data.isShowState &&
                        (data.readFollowCount >= readFollowNumThreshold ||
                                data.unityWordsPkCount >= unityWordsPkNumThreshold ||
                                data.unityBuyGoodsCount >= unityBuyGoodsNumThreshold)
                    ) {
                        // If the top activity is null or not an AppCompatActivity, the cast throws
                        // and the catch below skips the dialog.
                        try {
                            //请求所在activity
                            val currentActivity =  ActivityUtil.getInstance().currentTopActivityOrNull() as AppCompatActivity

                            ViewModelProvider(currentActivity)[SuspendCommonModel::class.java].apply {
                                // A missing status or any open_comment other than 0 shows the
                                // dialog; only 0 suppresses it.
                                this.getScoreStatus { scoreStatus ->
                                    if (scoreStatus?.open_comment == null || scoreStatus.open_comment != 0) {
                                        // 满足弹出条件，回调弹出弹窗
                                        showDialogCallBack?.invoke()
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }


                    }
                }
            }

        }

        /**
         *  展示对话框后,更新展示时间和展示状态,并保存到存储
         */
        public fun updateShowTimeToStore() {
                // Setting isShowState stops checkIsShowDialog from firing again until an expired
                // clearTime resets the record.
                cacheData?.apply {
                    //记录展示时间和展示状态，保存到存储
                    this.showTime = System.currentTimeMillis()
                    this.isShowState = true
                    updateMemberCacheStoreData()
                }
            }

        /**
         *  按展示时间（无则当前时间）加上周期时长更新清除时间,并保存到存储
         *  @param timeDay 常规周期时长
         */
        public fun updateClearTime(timeDay: ClearTimeDay) {
            cacheData?.apply {
                // THIRTY adds 30 × 86,400,000 = 2,592,000,000 ms to showTime, or to the current
                // time when nothing has been shown.
                val addTime = TimeUnit.DAYS.toMillis(1) * timeDay.number
                clearTime = (showTime ?: System.currentTimeMillis()) + addTime
                updateMemberCacheStoreData()
            }
        }

        /**
         *  更新阅读跟读评分次数，更新数据后;并保存到存储
         *  @param readScore 跟读评分
         */
        public fun updateReadFollowScore(readScore: Int = 0) {
            // A score of 89 is ignored; 90 or more adds exactly one.
            if (readScore < readFollowStoreThreshold) {
                //跟读评分大于等于阈值才做存储
                return
            }
            cacheData?.apply {
                this.readFollowCount++
                updateMemberCacheStoreData()
            }
        }

        /**
         * 更新单词pk次数
         */
        public fun updateUnityWordsPkCount() {
            cacheData?.apply {
                this.unityWordsPkCount++
                updateMemberCacheStoreData()
            }
        }

        /**
         * 更新购买商品次数
         */
        public fun updateUnityBuyGoodsCount() {
            // Increments and saves at once, so a purchase counts toward the limit of 2 even if the
            // app stops right after.
            cacheData?.apply {
                this.unityBuyGoodsCount++
                updateMemberCacheStoreData()
            }
        }


    }

    /**
     * 存储数据
     */
    class StoreCacheData {

        /**
         * 阅读跟读评分达到阈值的次数
         */
        var readFollowCount: Int = 0

        /**
         * 单词pk次数
         */
        var unityWordsPkCount: Int = 0

        /**
         * 购买商品次数
         */
        var unityBuyGoodsCount: Int = 0

        /**
         * 弹窗展示时间
         */
        var showTime: Long? = null

        /**
         * 清除数据时间Date时间戳，
         */
        var clearTime: Long? = null

        /**
         * 弹框展示状态：false为未展示，为true已展示过
         */
        var isShowState: Boolean = false

        /**
         * Gives a readable form of the record for the Builder's log lines.
         */
        override fun toString(): String {
            return "StoreCacheData(readFollowCount=$readFollowCount, unityWordsPkCount=$unityWordsPkCount, unityBuyGoodsCount=$unityBuyGoodsCount, showTime=$showTime, clearTime=$clearTime, isShowState=$isShowState)"
        }
    }

}

/*
 * Keeps one speech-evaluation engine built by DPEvalFactory, chooses which SDK type to build, and
 * forwards every IDPEval call to that engine. Each create method destroys the previous engine,
 * records the chosen type, builds a new engine and calls init, which also attaches
 * mInnerDPEvalCallback. Engine events flow through that inner callback to whatever callback
 * setDPEvalCallback last stored, so the external callback can be set before or after creation. On
 * certain IFLYTEK failure codes the inner callback sets isIflytekArrears and calls create again,
 * which then builds TAL. A debug build also overlays a panel for switching engines and editing
 * endScore.
 */
package com.sylanix.businesslib.eval

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eval.api.EvalConfig
import com.sylanix.businesslib.eval.api.IDPEval
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalExtraParams
import com.sylanix.businesslib.eval.bean.EvalPartialResult
import com.sylanix.businesslib.eval.bean.EvalResultBean
import com.sylanix.businesslib.eval.callback.DPEvalCallback
import com.sylanix.businesslib.eval.callback.DPEvalInitCallback
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语音评测管理类
 */
object DPEvalManager : IDPEval {

    /**
     * mCurrentSdkType is the type chosen by the create methods; mTempSdkType is the type of the
     * engine actually built, and only change() can make the two differ.
     */
    private var mCurrentSdkType = SdkType.TAL
    private var mTempSdkType = SdkType.TAL

    val currentSdkType: SdkType
        get() = mCurrentSdkType

    val tempSdkType: SdkType
        get() = mTempSdkType

    val currentSdkInfo: String
        get() = mCurrentSdkType.info


    val tempSdkInfo: String
        get() = mTempSdkType.info


    //当前评测sdk的实例对象
    private var mDPEval: IDPEval? = null

    //外部评测结果回调对象
    private var mDPEvalCallback: DPEvalCallback? = null

    //是否是讯飞的欠费类型
    private var isIflytekArrears = false

    //是否是使用自定义录音模式
    private var isTalCustomRecord = false

    /**
     * Set to true by create when the correction A/B test is on; nothing in this object sets it
     * back to false.
     */
    var enableWordsCorrection = false

    /**
     * Main-dispatcher scope with a SupervisorJob so one failing child does not cancel the others;
     * it is used only for the delayed "not initialized" failure in startEvaluate.
     */
    private val dpScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Any exception from writing the statistics record is printed and swallowed, so logging never
     * interrupts the caller.
     */
    fun dpEvalWriteLog(log: String) {
        try {
            StatisticsRecord("语音评测:$log").write()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建评测实例，根据配置、AB测试及欠费状态选择评测SDK
     */
    fun create(
        isPhonics: Boolean = false,
        config: HashMap<String, String>? = null,
        callback: DPEvalInitCallback? = null
    ) {
        Log.d("DPEval", "DPEvalManager create isPhonics=$isPhonics")
        StatisticsRecord("Tal语音评测SDK 创建 DPEvalManager create isPhonics=$isPhonics").write()
        // The old engine is destroyed before a new one replaces it.
        mDPEval?.destroy()

        //1是科大讯飞
        val configData = DataManager.getConfigData()
        // Later rules override earlier ones. Grayscale 1 picks IFLYTEK, otherwise TAL. The A/B
        // test forces IFLYTEK unless arrears was flagged. Without the test, phonics or arrears
        // force TAL. A non-new-version app forces TAL regardless. Example: grayscale 1, no A/B
        // test, isPhonics true gives TAL.
        mCurrentSdkType = if (configData?.grayscale_230320 == 1) SdkType.IFLYTEK else SdkType.TAL
        if (DataManager.isIFlyCorrectAbTest()) {
            enableWordsCorrection = true
            mCurrentSdkType = SdkType.IFLYTEK
            if (isIflytekArrears) {
                mCurrentSdkType = SdkType.TAL
            }
        } else {
            if (isPhonics || isIflytekArrears) {
                mCurrentSdkType = SdkType.TAL
            }
        }

        //非新版本App强制使用集团评测
        if (!DataManager.isNewVersionApp()) {
            mCurrentSdkType = SdkType.TAL
        }

        mTempSdkType = mCurrentSdkType
        mDPEval = DPEvalFactory.createEval(AppContext.get(), mTempSdkType.type)
        // Passes the caller's config and init callback through; init also attaches the inner
        // result callback.
        init(config, callback)
        showEvalType()
    }

    /**
     * 创建 TAL 评测
     */
    fun createTALEval() {
        mDPEval?.destroy()

        mCurrentSdkType = SdkType.TAL
        mTempSdkType = mCurrentSdkType
        mDPEval = DPEvalFactory.createEval(AppContext.get(), mTempSdkType.type)
        init(null, null)
    }

    /**
     * 创建 TAL 评测，使用阻塞的操作等待 init 结果
     *
     */
    fun createTALEvalAndWaitResult() {
        // latch.await has no timeout, so this returns only after the engine's init invokes
        // onSuccess or onFail, and it blocks the calling thread until then.
        mDPEval?.destroy()

        mCurrentSdkType = SdkType.TAL
        mTempSdkType = mCurrentSdkType
        mDPEval = DPEvalFactory.createEval(AppContext.get(), mTempSdkType.type)
        // A count of 1 means either outcome releases the waiting thread.
        val latch = CountDownLatch(1)
        init(
            null,
            object : DPEvalInitCallback {
                override fun onSuccess() {
                    try {
                        latch.countDown()
                    } catch (_: Exception) {
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    try {
                        latch.countDown()
                    } catch (_: Exception) {
                    }
                }
            }
        )

        latch.await()
    }

    /**
     * 创建 TAIORAL 评测
     *
     */
    fun createTAIOralEval() {
        mDPEval?.destroy()
        mCurrentSdkType = SdkType.TAIORAL
        mTempSdkType = mCurrentSdkType
        mDPEval = DPEvalFactory.createEval(AppContext.get(), mTempSdkType.type)
        init(null, null)
    }

    /**
     * Does nothing if the engine already has the requested type. Otherwise it rebuilds the engine
     * while leaving mCurrentSdkType untouched, so currentSdkType and tempSdkType can then
     * disagree.
     */
    private fun change(
        mSdkType: SdkType,
        config: HashMap<String, String>? = null,
        callback: DPEvalInitCallback? = null
    ) {
        if (mSdkType.type == mDPEval?.getType()) {
            return
        }
        mDPEval?.destroy()
        mTempSdkType = mSdkType
        mDPEval = DPEvalFactory.createEval(AppContext.get(), mTempSdkType.type)
        init(config, callback)
    }

    /**
     * 在测试环境会进行展示
     */
    private fun showEvalType() {
        // The debug panel is only added when BuildConfig.DEBUG is true.
        if (BuildConfig.DEBUG) {
            try {
                // With no top activity this returns from showEvalType without adding anything.
                val curTop = ActivityUtil.getInstance().currentTopActivityOrNull() ?: return
                val window = curTop.window
                val decorView = window.decorView as ViewGroup
                val view = LayoutInflater.from(curTop).inflate(R.layout.layout_eval_debug, null)
                val tv_type = view.findViewById<TextView>(R.id.tv_type)
                tv_type.text = typeDesc

                //调试功能-录音
                val cb_record : CheckBox = view.findViewById<CheckBox>(R.id.cb_record)
                val debug_end_score: EditText = view.findViewById<EditText>(R.id.debug_end_score)
                val debug_text_submit: View = view.findViewById<View>(R.id.debug_text_submit)
                // The text field shows the persisted endScore. Non-integer input throws in toInt,
                // the exception is caught and printed, and endScore keeps its old value.
                debug_end_score.setText(endScore.toString())
                debug_text_submit.onceClick {
                    try {
                        endScore = debug_end_score.text.toString().toInt()
                        ToastUtil.showV2(AppContext.get(), "截停分数修改成功：$endScore")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // The checkbox is enabled only for a TAL engine. For other engines it is shown
                // unchecked, but isTalCustomRecord itself is not reset.
                if (mDPEval?.getType() == SdkType.TAL.type) {
                    cb_record.isEnabled = true
                    cb_record.isChecked = isTalCustomRecord
                } else {
                    cb_record.isEnabled = false
                    cb_record.isChecked = false
                }
                // The isPressed check lets only user taps change the flag, not the programmatic
                // isChecked assignments above.
                cb_record.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        this@DPEvalManager.isTalCustomRecord = isChecked
                    }
                }


                //调试功能-切换评测SDK
                val btn_change = view.findViewById<TextView>(R.id.btn_change)
                btn_change.setOnClickListener {
                    // Toggles only between TAL and IFLYTEK. Any other engine type, such as
                    // TAIORAL, is left as is. change() is called without a config or init
                    // callback.
                    if (mDPEval?.getType() == SdkType.TAL.type) {
                        change(SdkType.IFLYTEK)
                    } else if (mDPEval?.getType() == SdkType.IFLYTEK.type) {
                        change(SdkType.TAL)
                    }
                    tv_type.text = typeDesc
                    if (mDPEval?.getType() == SdkType.TAL.type) {
                        cb_record.isEnabled = true
                        cb_record.isChecked = isTalCustomRecord
                    } else {
                        cb_record.isEnabled = false
                        cb_record.isChecked = false
                    }
                }


                //调试功能-移除调试功能
                val btn_close = view.findViewById<TextView>(R.id.btn_close)
                btn_close.setOnClickListener {
                    // The parent check keeps a second close tap from trying to remove a view that
                    // is already detached.
                    if (view.parent != null) {
                        decorView.removeView(view)
                    }
                }
                // Layout params are assigned after addView, and setting them on an attached view
                // triggers a relayout with horizontal centring.
                decorView.addView(view)
                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                params.gravity = Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This is an empty string for any engine type other than TAL or IFLYTEK, including when no
     * engine exists.
     */
    private val typeDesc: String
        get() = if (mDPEval?.getType() == SdkType.TAL.type) {
            "当前使用集团评测"
        } else if (mDPEval?.getType() == SdkType.IFLYTEK.type) {
            "当前使用讯飞评测"
        } else {
            ""
        }

    fun getDPEval(): IDPEval? {
        return mDPEval
    }


    /**
     * 内部评测回调，将评测结果转发给外部回调
     *
     */
    private val mInnerDPEvalCallback = object : DefaultDPEvalCallback() {
        override fun onEvalStart() {
            mDPEvalCallback?.onEvalStart()
        }

        override fun onEvalSuccess(
            score: Int,
            path: String,
            words: List<DPEvalWord>?,
            extra: Map<String, Any>?
        ) {
            mDPEvalCallback?.onEvalSuccess(score, path, words, extra)
        }

        override fun onEvalPartialResults(words: List<DPEvalWord> ) {
            mDPEvalCallback?.onEvalPartialResults(words)
        }

        override fun onEvalPartialResultsWithExtraParam(
            evalResult: EvalPartialResult
        ) {
            mDPEvalCallback?.onEvalPartialResultsWithExtraParam(evalResult)
        }

        // The message is only translated for an IFLYTEK engine. For every other engine, or for an
        // unknown code, the outer callback gets the generic message and the raw errMsg appears
        // only in the statistics record. Example: code 20001 from IFLYTEK gives the network text,
        // while the same code from TAL gives the generic text.
        override fun onEvalFail(code: Int, errMsg: String?) {
            //这里根据code转译
            var msg: String? = "语音评测初始化异常"
            if (mDPEval?.getType() == SdkType.IFLYTEK.type) {
                when (code) {
                    20001 -> {
                        msg = "网络不太好，重连后再试试吧~"
                    }
                    1105 -> {//没有权限
                        msg = "请在设置中开启录音权限，语音评测异常"
                    }
                }
            }
            StatisticsRecord("语音评测失败:$code, msg = $errMsg").write()
            mDPEvalCallback?.onEvalFail(code, msg)

            //如果是科大讯飞并且科大讯飞欠费，则切换回集团
            if (mDPEval?.getType() == SdkType.IFLYTEK.type &&
                (code == 10105 || code == 10110 || code == 10407 || code == 11201 || code == 11202)
            ) {
                Log.d("DPEval", "Iflytek语音评测SDK授权出错，切换Tal语音评测SDK")
                isIflytekArrears = true
                create()
            }

        }

        override fun onEvalCancel() {
            mDPEvalCallback?.onEvalCancel()
        }

        override fun onEvalStop() {
            mDPEvalCallback?.onEvalStop()
        }

        override fun onVolumeChange(volume: Int) {
            mDPEvalCallback?.onVolumeChange(volume)
        }


        override fun onEvalResult(msg: EvalResultBean?) {
            mDPEvalCallback?.onEvalResult(msg)
        }
    }




    /**
     * Proxy function 对 IDPEval 进行代理实现
     */
    override fun getType(): String = mTempSdkType.type

    /**
     * The inner callback is attached after init is called, on whichever engine is current.
     */
    override fun init(config: HashMap<String, String>?, callback: DPEvalInitCallback?) {
        mDPEval?.init(config,callback)
        mDPEval?.setDPEvalCallback(mInnerDPEvalCallback)
    }

    override fun isInitSuccess(): Boolean {
        return mDPEval?.isInitSuccess() ?: false
    }

    override fun isEvaluating(): Boolean {
        return mDPEval?.isEvaluating() ?: false
    }

    /**
     * These overloads default maxLength to -1f, isPhonics to false and extraParam to null, and
     * always pass the current isTalCustomRecord.
     */
    fun startEvaluate(content: String, dir: String) {
        startEvaluate(content, dir, -1f, false, isTalCustomRecord, null)
    }

    fun startEvaluate(content: String, dir: String, maxLength: Float) {
        startEvaluate(content, dir, maxLength, false,isTalCustomRecord,null)
    }

    fun startEvaluate(content: String, dir: String, isPhonics: Boolean) {
        startEvaluate(content, dir, -1f, isPhonics,isTalCustomRecord, null)
    }

    fun startEvaluate(
        content: String,
        dir: String,
        maxLength: Float,
        isPhonics: Boolean
    ) {
        startEvaluate(content, dir, maxLength, isPhonics,isTalCustomRecord, null)
    }

    fun startEvaluate(
        content: String,
        dir: String,
        maxLength: Float,
        isPhonics: Boolean,
        extraParam: EvalExtraParams? = null
    ) {
        startEvaluate(content, dir, maxLength, isPhonics,isTalCustomRecord, extraParam)
    }

    /**
     * Persisted in MMKV with a default of 75. The setter writes the store before the in-memory
     * field. In this object only the debug panel changes it.
     */
    var endScore = MMKVStore.getValue("DPEvalManager_END_SCORE",75)
        set(value) {
            MMKVStore.setValue("DPEvalManager_END_SCORE",value)
            field = value
        }


    override fun startEvaluate(
        content: String,
        dir: String,
        maxLength : Float,
        isPhonics: Boolean,
        isCustomRecord: Boolean,
        extraParam: EvalExtraParams?,
    ) {
        // With no engine, the failure is delivered on the main thread about one second later
        // through the inner callback. Since mDPEval is null there, the outer callback receives
        // code -1 with the generic message.
        if (mDPEval == null) {
            StatisticsRecord("语音评测未初始化").write()
            dpScope.launch {
                delay(1000)
                mInnerDPEvalCallback.onEvalFail(-1, "未初始化") }
            return
        }
        mDPEval?.startEvaluate(content, dir,  maxLength,isPhonics,isCustomRecord, extraParam)
    }

    override fun setDPEvalCallback(mCallback: DPEvalCallback?) {
        mDPEvalCallback = mCallback
    }

    override fun stopEvaluate() {
        mDPEval?.stopEvaluate()
    }

    override fun cancelEvaluate() {
        mDPEval?.cancelEvaluate()
    }

    /**
     * Clears the external callback as well, so a caller must call setDPEvalCallback again after
     * the next create to keep receiving results.
     */
    override fun destroy() {
        Log.d("DPEval","语音评测执行销毁")
        StatisticsRecord("语音评测执行销毁").write()
        mDPEval?.destroy()
        mDPEvalCallback = null
        mDPEval = null
    }

    override fun configEval(evalConfig: EvalConfig) {
        mDPEval?.configEval(evalConfig)
    }

    /**
     * Always returns null and does not consult the engine.
     */
    override fun getEvalExtraParams(): EvalExtraParams? {
        return null
    }

}

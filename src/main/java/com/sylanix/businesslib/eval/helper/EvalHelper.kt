/*
 * Wraps the shared DPEvalManager for one activity and forwards its callback events to a single
 * replaceable EvaluateListener. Construction creates the manager and installs that callback.
 * startEval checks the MIUI hidden mode and the RECORD_AUDIO permission, stops any running
 * evaluation, counts the open and records into the app's audio save path. Call releaseEval to
 * destroy the manager.
 */
package com.sylanix.businesslib.eval.helper

import android.Manifest
import android.app.Activity

import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil
import com.sylanix.businesslib.R
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.bean.EvalPartialResult
import com.sylanix.businesslib.eval.callback.DefaultDPEvalCallback
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.Permission.PermissionUtils

class EvalHelper(private var activity: Activity) {

    private var evalListener: EvaluateListener? = null
    /**
     * Counts starts that reached the manager after permission was granted, restarts included; only
     * resetOpenNum sets it back to zero.
     */
    private var _openNum = 0
    private var isAutoRecord = false
    val openNum get() = _openNum

    init {
        // Runs at construction, so the manager exists and reports to this helper before any
        // startEval call.
        createInitEvalData()
    }

    fun setEvalStateChangeList(lis: EvaluateListener) {
        evalListener = lis
    }

    fun resetOpenNum() {
        _openNum = 0
    }

    fun createInitEvalData() {
        DPEvalManager.create()
        DPEvalManager.setDPEvalCallback(object : DefaultDPEvalCallback() {

            private var autoRecordCounter = 0
            // Set when a partial result reports done and cleared in onEvalStart, so each
            // evaluation signals its score once.
            private var evalScoreFlag = false
            override fun onEvalStart() {
                evalScoreFlag = false
                evalListener?.onEvaluateStart()
            }

            override fun onEvalSuccess(score: Int, path: String, words: List<DPEvalWord>?, extra: Map<String, Any>?) {
                // The integer score becomes a string and is paired with the recording path as
                // (score, path).
                evalListener?.onEvaluateSuccess(Pair(score.toString(), path), words, extra)

            }

            override fun onEvalPartialResultsWithExtraParam(evalResult: EvalPartialResult) {
                // After the first done result, later partial results are dropped until the next
                // start; the done result's own word list is still forwarded, right after
                // onEvalHasScore.
                if (!evalScoreFlag) {
                    if (evalResult.isEvalDone) {
                        evalScoreFlag = true
                        evalListener?.onEvalHasScore()
                    }
                    evalListener?.onAssessPartialResults(evalResult.wordList)
                }

            }

            override fun onEvalFail(code: Int, msg: String?) {
                evalListener?.onEvaluateError(ApiException(code, msg))
            }

            override fun onEvalStop() {
                evalListener?.onEvalStop()
            }

        })
    }

    fun stopEval() {
        DPEvalManager.stopEvaluate()
    }

    /**
     * 开始评测
     */
    fun startEval(text: String) {

        // Returns after the toast without asking for permission, so openNum stays unchanged.
        if (DeviceUtil.isMiuiSystemHideModel()) {
            ToastUtil.shortShow(
                activity, "隐身模式已开启，应用无法使用麦克风，" +
                        "请关闭隐身模式后重试;"
            )
            return
        }

        PermissionSafe.checkPermission(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {

                    // Any running evaluation is stopped before the counter rises, so a restart
                    // also counts as an open.
                    if (DPEvalManager.isEvaluating())
                        DPEvalManager.stopEvaluate()
                    _openNum++
                    DPEvalManager.startEvaluate(text,
                        dir = FileUtils.getRecAudioSavePath(AppContext.get())
                    )
                }

                override fun permissionDenied(permission: String) {
                    // Plain denial and never-ask-again show the same dialog with the app name
                    // prefixed; onPermissionSafeDenied does nothing.
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun onPermissionSafeDenied(permissions: Array<out String>) {

                }

            })

    }


    fun releaseEval() {
        // Destroys the shared manager; the listener reference held here is not cleared.
        DPEvalManager.destroy()
    }

    interface EvaluateListener {
        fun onEvaluateStart()
        fun onAssessPartialResults(results: List<DPEvalWord>)
        fun onEvaluateSuccess(result: Pair<String, String>, words: List<DPEvalWord>?, extra: Map<String, Any>?)
        fun onEvaluateError(error: ApiException)
        fun onEvalHasScore()
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onEvalStop() {}
    }
}

/*
 * Wraps the DPEvalManager speech evaluation engine for one Activity and passes its events on to a
 * single EvaluateListener. The constructor creates the engine and registers a callback, so the
 * expected order is to construct, call setEvalStateChangeList, then call startEval; stopEval or
 * cancelEvaluate ends a run, and releaseEval destroys the engine. startEval first stops on the
 * MIUI hidden-mode check and then asks for the RECORD_AUDIO permission. Only a granted permission
 * starts recording and increments openNum.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.Manifest
import android.app.Activity

import com.sylanix.aoplib.aspect.statistics.utils.DeviceUtil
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
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper

class EvalHelper constructor(activity: Activity) {


    interface EvaluateListener {
        fun onEvaluateStart()
        fun onEvaluateError(error: ApiException)
        fun onEvaluateSuccess(result: Pair<String, String>,
                              evalWordList: List<DPEvalWord>?,
                              extra: Map<String, Any?>?)

        fun onEvalHasScore()
        fun onAssessPartialResults(wordList: List<DPEvalWord>)
        fun onEvalStop() {}
        fun onPermissionDenied() {}
    }



    /**
     * Counts evaluations started after permission was granted; only resetOpenNum clears it, so it
     * accumulates across runs.
     */
    var openNum = 0
        private set
    fun resetOpenNum() {
        openNum = 0
    }

    /**
     * Refreshed from BookSPHelper at every evaluation start.
     */
    private var isAutoRecord = false
    private var activity: Activity
    private var evalListener: EvaluateListener?=null
    init {
        this.activity = activity

        // Runs before any listener can be set, so engine events that arrive earlier are dropped by
        // the null-safe calls.
        createInitEvalData()
    }

    fun setEvalStateChangeList(lis: EvaluateListener) {
        this.evalListener = lis
    }


    /**
     * 评测
     */
    fun createInitEvalData() {
        DPEvalManager.create()
        val evalCallback = object : DefaultDPEvalCallback() {

            private var autoRecordCounter = 0
            // Set once a partial result reports completion and cleared in onEvalStart, so each run
            // reports onEvalHasScore at most once.
            private var evalScoreFlag = false

            /**
             * 开始评测
             */
            override fun onEvalStart() {
                evalScoreFlag = false
                isAutoRecord = BookSPHelper.isAutoRecord()
                evalListener?.onEvaluateStart()
            }

            /**
             * 评测成功回调
             * @param score 本次评测的得分
             * @param voicePath 当次评测的录音文件地址
             */
            override fun onEvalSuccess(score: Int, voicePath: String, evalWordList: List<DPEvalWord>?, extra: Map<String, Any>?) {
                // The score goes first as a string, and the recording path second.
                evalListener?.onEvaluateSuccess(Pair<String, String>(score.toString(), voicePath), evalWordList, extra)
            }

            override fun onEvalPartialResultsWithExtraParam(evalResult: EvalPartialResult) {
                // After completion, later partial results are ignored, including their word lists.
                if (evalScoreFlag) {
                    return
                }


                if (evalResult.isEvalDone) {
                    // 出现评测结果 就算结束
                    evalScoreFlag = true
                    evalListener?.onEvalHasScore()
                }

                // Reached for every partial result up to and including the one that completes the
                // run.
                evalListener?.onAssessPartialResults(evalResult.wordList)
            }

            /**
             * 评测失败回调
             * @param errorCode 错误码
             * @param errorMsg 错误的描述信息
             */
            override fun onEvalFail(errorCode: Int, errorMsg: String?) {
                evalListener?.let {
                    it.onEvaluateError(ApiException(errorCode, errorMsg))
                }
            }


            /***
             * 停止评测
             */
            override fun onEvalStop() {
                evalListener?.onEvalStop()
            }
        }

        DPEvalManager.setDPEvalCallback(evalCallback)
    }


    fun stopEval() {
        DPEvalManager.stopEvaluate()
    }

    /**
     * 开始评测
     */
    fun startEval(text: String) {
        if (DeviceUtil.isMiuiSystemHideModel()) {
            ToastUtil.shortShow(activity, "隐身模式已开启，应用无法使用麦克风，请关闭隐身模式后重试;")
            return
        }

        PermissionSafe.checkPermission(activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                object : PermissionSafeCallback {
                    override fun onPermissionSafeDenied(permissions: Array<out String>) {

                        evalListener?.onPermissionDenied()
                    }

                    override fun permissionGranted(permission: String) {
                        // Stops a running evaluation so the new one is not started on top of it.
                        if (DPEvalManager.isEvaluating()) {
                            DPEvalManager.stopEvaluate()
                        }
                        openNum += 1
                        // The recording file path comes from the application context, not the
                        // Activity.
                        DPEvalManager.startEvaluate(text, FileUtils.getRecAudioSavePath(AppContext.get()))
                    }


                    // Plain and never-ask denials both notify the listener and show the same
                    // microphone settings dialog, while onPermissionSafeDenied only notifies.
                    override fun permissionDenied(permission: String) {
                        evalListener?.onPermissionDenied()
                        PermissionUtils.showNeverAskAgainDialog(activity,
                                "${activity.getString(R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                        )
                    }

                    override fun permissionDeniedWithNeverAsk(permission: String) {
                        evalListener?.onPermissionDenied()
                        PermissionUtils.showNeverAskAgainDialog(activity,
                                "${activity.getString(R.string.app_name)}需要访问您的麦克风，请检查您的权限"
                        )
                    }
                })
    }


    /**
     * 取消评测
     */
    fun cancelEvaluate() {
        DPEvalManager.cancelEvaluate()
    }

    fun releaseEval() {
        // Destroys the engine; evaluating again needs createInitEvalData to run again.
        DPEvalManager.destroy()
    }


}

/*
 * Shows a full-window overlay on an activity that asks for an SMS code before switching the
 * multi-device re-login setting on or off. show stores the callbacks and activity, inflates the
 * layout and attaches it to the decor root, and onViewCreated wires the buttons. The current value
 * of configResponse.open_muti_device picks the title and the action sent: 1 sends ACTION_CLOSE,
 * any other value sends ACTION_OPEN. sendCode and changeReLoginSwitch run their requests in
 * GlobalScope and keep the Job in job, posting UI work back to the main thread. dismiss runs
 * dismissBlock, cancels job and removes the overlay, and the lateinit callbacks mean show must run
 * before it.
 */
package com.sylanix.usercenter.new_version.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.NetConfigWrapper
import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.DialogOneKeyReloginVerifyBinding
import com.sylanix.usercenter.new_version.net.UserCenterService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCenterReLoginVerifyDialog {
    private var rootView: View? = null
    /**
     * Set in show. dismiss calls it first, so dismissing before show would throw for an
     * uninitialized lateinit.
     */
    private lateinit var dismissBlock: () -> Unit
    /**
     * Loaded once, on first use. A successful change writes the new value into this same object,
     * so later reads in this instance see the flipped state.
     */
    private val configResponse: ConfigResponse by lazy {
        DataManager.getConfigData()
    }
    /**
     * Called on the main thread after a successful change, with the new open_muti_device value (1
     * or 0).
     */
    private lateinit var block: (mutiLogin: Int) -> Unit
    /**
     * Cleared in dismiss, so a request that fails after dismissal passes null as the activity to
     * the exception handler.
     */
    private var activity: Activity? = null

    /**
     * Sent to both service calls, always as the opposite of the current state: open_muti_device 1
     * sends "0", and 0 or any other value sends "1".
     */
    private val ACTION_OPEN = "1"
    private val ACTION_CLOSE = "0"

    private val TAG = "UserCenterReLoginVerifyDialog"
    /**
     * Holds only the most recent request. A second launch replaces the reference, so dismiss
     * cancels only the latest job.
     */
    private var job: Job? = null
    /**
     * Moves error handling from the GlobalScope coroutine's background thread onto the main
     * thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Entered codes must be exactly this long: "12345" is rejected, "123456" is sent.
     */
    private val CODE_LENGTH = 6

    private val httpHelper: HttpHelper by lazy {
        HttpHelper.Builder(
            NetConfigWrapper.create()
                .configBaseURL(BuildConfig.API_HOST)
        ).build()
    }


    /**
     * Replaces the callbacks, activity and binding on every call, even when an overlay with TAG is
     * already attached.
     */
    fun show(
        act: Activity,
        callback: (mutiLogin: Int) -> Unit,
        dismissBlock: () -> Unit,
    ) {
        block = callback
        this.dismissBlock = dismissBlock
        this.activity = act
        val decorView = act.window.decorView
        // The cast requires the decor's root view to be a FrameLayout, or it throws
        // ClassCastException.
        val decorRoot = decorView.rootView as FrameLayout
        val inflater: LayoutInflater = act.layoutInflater
        // The view is inflated unattached, and addView below attaches it. Only then can the tag
        // lookup find an overlay from an earlier show.
        rootView = onCreateView(inflater, decorRoot)

        rootView?.tag = TAG
        onViewCreated()

        if (decorRoot.findViewWithTag<View>(TAG) == null) {
            // The overlay covers the whole window.
            decorRoot.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        rootView?.setBackgroundColor(getColorFromResource(com.sylanix.businesslib.R.color.clr_cc000000))
        // swallow clicks so they don't reach the views underneath
        rootView?.setOnClickListener {
        }
    }

    /**
     * Stores the binding as a side effect. Every later UI access goes through binding, so the
     * calls that use it do nothing before this runs.
     */
    private fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_one_key_relogin_verify, container, false)
        return binding!!.root
    }

    private var binding: DialogOneKeyReloginVerifyBinding? = null

    private fun onViewCreated() {
        binding?.apply {
            // When the feature is on (1), the title explains turning it off; otherwise it explains
            // turning it on.
            tvTitle.text = getStringFromResource(
                if (configResponse.open_muti_device == 1) {
                    R.string.uc_close_re_login_tip
                } else {
                    R.string.uc_open_re_login_tip
                }
            )

            btnClose.setOnClickListener {
                reportButtonClick("关闭")
                dismiss()
            }

            tvCode.onceClick {
                reportButtonClick("获取验证码")
                sendCode()
            }

            btnSure.onceClick {
                reportButtonClick("确定")
                // The code is checked in order: empty shows hint_tip, a wrong length shows
                // hint_tip4, and only a 6-character code reaches the request.
                val code = etCode.text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(
                        AppContext.get(),
                        getStringFromResource(R.string.uc_close_re_login_hint_tip)
                    )
                    return@onceClick
                }
                if (code.length != CODE_LENGTH) {
                    ToastUtil.show(
                        AppContext.get(),
                        getStringFromResource(R.string.uc_close_re_login_hint_tip4)
                    )
                    return@onceClick
                }
                changeReLoginSwitch(code)
            }
        }
    }

    /**
     * The spinner is shown before the activity check, so with no activity nothing is launched and
     * the spinner stays visible.
     */
    fun sendCode() {
        showLoading(true)
        val actionType = if (configResponse.open_muti_device == 1) {
            ACTION_CLOSE
        } else {
            ACTION_OPEN
        }

        activity?.let {
            try {
                job = GlobalScope.launch {
                    try {
                        val response =
                            httpHelper.create(UserCenterService::class.java).sendMutiLoginSMS(actionType)
                        // On a failed request, the error lambda hides the spinner and reports the
                        // error on the main thread. The code below acts only on a non-null result.
                        val result = response.await(error = { e, _, _ ->
                            mHandler.post {
                                showLoading(false)
                                IKtxConfig.getInstance().exceptionHandler
                                    ?.onHandlerException(activity, e)
                            }
                        })
                        if (result != null) {
                            withContext(Dispatchers.Main) {
                                showLoading(false)
                                // Hides the spinner, calls start on the tvCode task, and confirms
                                // that the SMS was sent.
                                binding?.tvCode?.task?.start()
                                ToastUtil.show(AppContext.get(), "验证码已发送")
                            }
                        }
                    } catch (e: Exception) {
                        // Closing the overlay cancels this job: that ends it, no error to show.
                        if (e is kotlinx.coroutines.CancellationException) throw e
                        mHandler.post {
                            showLoading(false)
                            IKtxConfig.getInstance().exceptionHandler
                                ?.onHandlerException(activity, e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches only exceptions thrown while launching. Failures inside the coroutine go
                // to the inner catch.
                showLoading(false)
                IKtxConfig.getInstance().exceptionHandler
                    ?.onHandlerException(activity, e)
            }
        }
    }

    /**
     * The code is sent with the same action that sendCode requested, because both derive it from
     * the unchanged open_muti_device.
     */
    private fun changeReLoginSwitch(code: String) {
        val actionType = if (configResponse.open_muti_device == 1) {
            ACTION_CLOSE
        } else {
            ACTION_OPEN
        }
        showLoading(true)
        activity?.let {
            try {
                job = GlobalScope.launch {
                    try {
                        val response =
                            httpHelper.create(UserCenterService::class.java).setMutiLoginDevice(actionType, code)
                        val result = response.await(error = { e, _, _ ->
                            mHandler.post {
                                showLoading(false)
                                IKtxConfig.getInstance().exceptionHandler
                                    ?.onHandlerException(activity, e)
                            }
                        })
                        if (result != null) {
                            // The local config is updated to match the server before any UI work:
                            // ACTION_OPEN stores 1, ACTION_CLOSE stores 0.
                            if (actionType == ACTION_OPEN) {
                                configResponse.open_muti_device = 1
                            } else {
                                configResponse.open_muti_device = 0
                            }

                            // Reported after the update, so the label describes the new state. For
                            // example, a switch from 0 to 1 reports the "enabled" label.
                            reportUserCenterButtonClick(if (configResponse.open_muti_device == 1) {
                                "一键恢复登录切换为开启"
                            }else {
                                "一键恢复登录切换为关闭"
                            })

                            withContext(Dispatchers.Main) {
                                showLoading(false)
                                ToastUtil.show(AppContext.get(), if (configResponse.open_muti_device == 1) {
                                    "一键恢复登录功能开启成功"
                                }else {
                                    "关闭一键恢复登录成功"
                                })
                                // The caller gets the new value before the overlay is removed.
                                // dismiss then cancels this very job.
                                block.invoke(configResponse.open_muti_device)
                                dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        // The dismiss after success cancels this job itself: that ends it, no error to show.
                        if (e is kotlinx.coroutines.CancellationException) throw e
                        mHandler.post {
                            showLoading(false)
                            IKtxConfig.getInstance().exceptionHandler
                                ?.onHandlerException(activity, e)
                        }
                    }
                }
            } catch (e: Exception) {
                showLoading(false)
                IKtxConfig.getInstance().exceptionHandler
                    ?.onHandlerException(activity, e)
            }
        }
    }

    /**
     * Tracks clicks on the overlay's own buttons under the restoreLoginVerify event.
     */
    private fun reportButtonClick(button_name: String) {
        StatisticsHelper.getHelper().customEventTrack("restoreLoginVerify", "一键恢复登录验证", mutableMapOf("button_name" to button_name))
    }

    /**
     * Tracks the outcome of the switch under the user-centre button event, not the overlay's
     * event.
     */
    private fun reportUserCenterButtonClick(button_name: String) {
        StatisticsHelper.getHelper().customEventTrack("userCenterButtonClick", "更多设置页面按钮点击", mutableMapOf("button_name" to button_name))
    }

    private fun showLoading(needShow: Boolean) {
        // Does nothing when binding is null.
        binding?.loading?.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    /**
     * The order is callback first, then cancelling the request, removing the view and dropping the
     * activity. binding and rootView stay set.
     */
    private fun dismiss() {
        dismissBlock.invoke()
        job?.let {
            it.cancel()
            job =null
        }
        if (rootView != null) {
            val decorView = activity?.window?.decorView
            // Looks up the decor root again through the stored activity, so this must run before
            // activity is cleared below.
            val decorRoot = decorView?.rootView as FrameLayout
            decorRoot.removeView(rootView)
        }
        if (activity != null) {
            activity = null
        }
    }
}

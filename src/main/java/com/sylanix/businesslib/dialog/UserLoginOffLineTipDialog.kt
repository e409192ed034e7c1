/*
 * Shows a login-recovery prompt as a full-window view laid directly over an activity's decor view,
 * rather than as a Dialog. show() inflates the layout, wires its two buttons, attaches it under a
 * tag and records a page-view event. The right button calls the recover-login API on a GlobalScope
 * coroutine: success goes to the main-page route, and failure is posted to the main thread for
 * error handling. The left button and error code 900 go to the same route with a logout flag.
 * dismiss() cancels any pending request and detaches the view, and activity must already be set by
 * show() before the error handler, toHome or dismiss use it.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.api.BusinessLibApi
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.databinding.DialogLoginOfflineTipBinding
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.network.exception.ExceptionEngine
import com.sylanix.lib_common.utils.AppContext
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLoginOffLineTipDialog {

    /**
     * Set as the inflated view's tag so show() can find an overlay already in the decor tree with
     * findViewWithTag.
     */
    private val TAG = "UserLoginOffLineTipDialog"
    private var binding: DialogLoginOfflineTipBinding? = null
    private var rootView: View? = null
    private var job: Job? = null
    /**
     * Reassigned on every show(); the else branch of the error handler, toHome and dismiss read
     * it, so they rely on show() having run first.
     */
    private lateinit var activity: Activity
    /**
     * Resolved when the object is constructed; the cast throws ClassCastException unless the
     * application object is a BaseApplication.
     */
    private val httpHelper: HttpHelper = (AppContext.get() as BaseApplication)
        .appComponent
        .retrofitHelper()

    /**
     * Bound to the main looper so the await error callback, which fires off the Default
     * dispatcher, can touch views.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun show(act: Activity) {
        // A repeat show() on the same activity is a no-op; a different activity passes this check
        // and gets a freshly inflated view in rootView.
        if (rootView != null && rootView?.parent === act.window.decorView.rootView) return
        activity = act
        val decorView = act.window.decorView.rootView as FrameLayout
        val layoutInflater = act.layoutInflater
        rootView = onCreateView(layoutInflater, decorView)
        rootView?.tag = TAG

        onViewCreated()

        // Second guard: skips adding if any view tagged TAG, including one from another instance,
        // is already in this decor tree.
        if (decorView.findViewWithTag<View>(TAG) == null) {
            decorView.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        reportView()
    }

    private fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because show() adds the view itself, with MATCH_PARENT in both
        // directions.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_login_offline_tip, container, false
        )
        return binding!!.root
    }

    private fun onViewCreated() {
        binding?.apply {

            btnRight.setOnClickListener {
                //恢复登录
                showLoading(true)
                recoverLogin()
                reportButtonClick("恢复登录")
            }

            btnLeft.setOnClickListener {
                //切换账号
                toLogin()
                reportButtonClick("切换账号")
            }
        }
    }

    private fun showLoading(needShow: Boolean) {
        binding?.loading?.let {
            it.visibility = if (needShow) View.VISIBLE else View.GONE
        }
    }

    private fun recoverLogin() {
        try {
            // Stored in job so dismiss() can cancel an in-flight request.
            job = GlobalScope.launch(Dispatchers.Default) {
                try {
                    // Errors reach the lambda passed to await; only a non-null res leads on to
                    // toHome().
                    val res = httpHelper.create(BusinessLibApi::class.java).recoverLogin().await { e, _, _ ->
                        mHandler.post {
                            showLoading(false)
                            handleException(e)
                        }
                    }
                    res?.let {
                        // Switches to Main because showLoading and navigation touch views.
                        withContext(Dispatchers.Main) {
                            showLoading(false)
                            toHome()
                        }
                    }
                } catch (e: Throwable) {
                }
            }

        } catch (e: Throwable) {
            showLoading(false)
            handleException(e)
        }
    }

    /**
     * ApiException code 900 goes to login and 1000 does nothing; other codes go to the global
     * handler, but only if one is configured. Any other Throwable is turned into a toast.
     */
    private fun handleException(e: Throwable) {
        if (e is ApiException) {
            when (e.code) {
                900 -> toLogin()
                1000 -> {

                }
                else -> {
                    IKtxConfig.getInstance().exceptionHandler?.onHandlerException(activity, e)
                }
            }
        } else {
            consumeOtherException(e)
        }
    }

    private fun consumeOtherException(e: Throwable) {
        val ex = ExceptionEngine.handleException(e)
        // When ExceptionEngine maps e to code 1000 the toast shows e's own message; any other code
        // shows the converted exception's message.
        if (ex.code == 1000) {
            showToast(e.message.toString())
        } else {
            showToast(ex.message.toString())
        }
    }

    /**
     * Detaches the overlay, then opens the main page with from_logout=true using the default
     * navigation context.
     */
    private fun toLogin() {
        showLoading(true)
        dismiss()
        ARouter.getInstance()
            .build("/study/main_page")
            .withBoolean("from_logout", true)
            .navigation()
    }

    /**
     * Same route as toLogin but without the flag, navigated from the stored activity.
     */
    private fun toHome() {
        dismiss()
        val postCard = ARouter.getInstance()
            .build("/study/main_page")
        postCard.navigation(activity)
    }

    private fun reportButtonClick(button_name: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "restoreLoginButtonClick",
            "一键恢复登录页面按钮点击",
            mutableMapOf(
                "button_name" to button_name
            )
        )
    }

    private fun reportView() {
        StatisticsHelper.getHelper().customEventTrack(
            "restoreLoginPageView",
            "一键恢复登录页面显示",
            null
        )
    }

    /**
     * Safe to call repeatedly: job and rootView are nulled, so a second call does nothing and a
     * later show() inflates a new view.
     */
    fun dismiss() {
        job?.let {
            it.cancel()
            job = null
        }
        rootView?.let {
            it.gone()
            val decorView = activity.window.decorView.rootView as FrameLayout
            decorView.removeView(rootView)
            rootView = null
        }
    }

}

/*
 * Opens SevenPlanShareDialog full screen through XPopup as soon as initData runs, passing the
 * share data from the intent and a listener object. That listener stops sharing with a toast when
 * WeChat is not installed, and records share and save results in SevenPlanConstant. When the
 * dialog reports dismissal, safeFinish returns RESULT_OK with a share_result boolean and closes
 * without a transition animation.
 */
package com.garrora.studyflow.seven.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.sylanix.businesslib.wechat.IWechatService
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivitySevenShareLayoutBinding
import com.garrora.studyflow.seven.plan.data.SevenShareBean
import com.garrora.studyflow.seven.plan.dialog.SevenPlanShareDialog

import me.jessyan.autosize.internal.CustomAdapt

class SevenPlanShareActivity : UIBaseVBActivity<FlowActivitySevenShareLayoutBinding, NoneViewModel>(), CustomAdapt {

    /**
     * Sent back as share_result; only onShareSuccess changes it, so a saved image alone leaves it
     * false.
     */
    internal var mShareSuccess = false

    private val mInterceptorImpl by lazy {
        object : SevenPlanShareDialog.OnInterceptShareListener {
            override fun onInterceptShare(): Boolean {
                // Returning true blocks the share; true is returned only when WeChat is missing,
                // after the toast.
                return if (isWXInstalled()) {
                    false
                } else {
                    ToastUtil.shortShow(AppContext.get(), "请先安装微信")
                    true
                }
            }

            override fun onShareSuccess(success: Boolean) {
                // Share results are ignored when WeChat is not installed, leaving both
                // SevenPlanConstant and mShareSuccess unchanged.
                if (isWXInstalled()) {
                    SevenPlanConstant.setShareSuccess(success)
                    mShareSuccess = success
                }
            }

            override fun onSaveImageSuccess(success: Boolean) {
                SevenPlanConstant.setShareSuccess(success)
            }

            override fun onDismiss() {
                safeFinish()
            }
        }
    }

    private val shareData: SevenShareBean by lazy {
        // A missing extra yields a default SevenShareBean, so the dialog still opens.
        intent.getParcelableExtra<SevenShareBean>("seven_share_data") ?: SevenShareBean()
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val dialog = SevenPlanShareDialog(this, shareData, mInterceptorImpl)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .asCustom(dialog).show()
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_seven_share_layout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * AutoSize scales this screen to a design size of 812 dp, measured on the width as
     * isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Looks up the WeChat service by its ARouter path; any exception, including a null or wrongly
     * typed navigation result failing the cast, is treated as not installed.
     */
    internal fun isWXInstalled(): Boolean {
        return try {
            (ARouter.getInstance().build("/socialize/service").navigation() as IWechatService).isWXAppInstalled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    internal fun safeFinish() {
        // Guards against setting the result and finishing twice if dismissal arrives while the
        // activity is already finishing.
        if (isFinishing) return
        val intent = Intent().apply {
            putExtra("share_result", mShareSuccess)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        // Zero animations remove the exit transition.
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Request code for callers starting this activity for a result.
         */
        const val SHARE_REQUEST_CODE = 11000
    }
}

/*
 * Scan screen that swaps in its own layout, can retitle its header tip from an entrance-type
 * argument, and turns a scanned BookInfo into an access check. The base class calls
 * initEventAndData and delivers results to onDataLoadSucc, which hands a BookInfo to toReadActive.
 * The presenter's fetchBookDetails callback then either routes to the activation page and closes
 * the host scanning activity, or shows the VIP dialog.
 */
package com.xys.libzxing.zxing.new_version

import android.content.Context
import android.widget.TextView

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.ScanEntrance
import com.sylanix.lib.widget.dialog.DialogV6
import com.alibaba.android.arouter.launcher.ARouter
import com.xys.libzxing.R
import com.xys.libzxing.zxing.di.DiHelper
import com.xys.libzxing.zxing.mvp.BookInfo
import com.xys.libzxing.zxing.mvp.fragment.CaptureFragment
import com.xys.libzxing.zxing.mvp.presenter.QrcodePresenter

/**
 * 新版扫码页：识别绘本后校验权限，进入新版绘本激活页或弹出VIP提示
 */
class CaptureNewFragment : CaptureFragment() {
    private var mScanHeaderTip: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_capture_layout_new
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // mView is only usable after the base initEventAndData has run, so the super call must
        // come first.
        mScanHeaderTip = mView.findViewById(R.id.tv_scan_tip)
        var bundle = getArguments()
        // The tip text changes only when the argument exists and equals the AI_STORY type;
        // otherwise the layout's default text stays.
        if (bundle != null && bundle.containsKey(ARGUMENT_ENTRANCE_TYPE)) {
            var enTranceType = bundle.getInt(ARGUMENT_ENTRANCE_TYPE)
            if (enTranceType == ScanEntrance.AI_STORY.type) {
                mScanHeaderTip?.setText(getString(R.string.scan_ai_tips))
            }
        }
    }

    override fun onDataLoadSucc(requestCode: Int, bookinfo: Any?) {
        // AR play type results (REQUEST_CODE_IS_SHOW) are ignored here; only a BookInfo result
        // leads on to the activation flow.
        if (requestCode == QrcodePresenter.REQUEST_CODE_IS_SHOW) {
            return
        }
        // A result that is not a BookInfo, including null, is silently dropped.
        if (bookinfo is BookInfo) {
            toReadActive(bookinfo)
        }
    }

    override fun initInject() {
        DiHelper.getFragmentComponent(getFragmentModule()).inject(this)
    }

    //跳转绘本激活页
    private fun toReadActive(bookinfo: BookInfo) {
        (mPresenter as QrcodePresenter).fetchBookDetails(
            bookinfo.id
        ) { isVip ->
            if (isVip) {
                // VIP case: opens the activation page with the book id and fromQr set to 1, then
                // closes the host only if it implements finishScaningActivityIm.
                ARouter.getInstance().build("/library/book_active_new_version")
                    .withString("from", "扫一扫")
                    .withInt("bookId", bookinfo.id)
                    .withInt("fromQr", 1)
                    .navigation()
                if (getActivity() is finishScaningActivityIm) {
                    val activity: finishScaningActivityIm? =
                        getActivity() as finishScaningActivityIm?
                    if (activity != null) {
                        activity.finishScanCodeActivity()
                    }
                }
            } else {
                // 非 VIP, 弹窗提示
                if (isAdded()) {
                    val context = requireContext()
                    showVipDialog(context)
                }
            }
        }
    }

    private fun showVipDialog(act: Context) {
        val builder = DialogV6.Builder()
        builder.headerConfig = DialogV6.HeaderConfig().apply {
            topRes = com.sylanix.businesslib.R.mipmap.dialogv6_top_vip
        }
        builder.titleConfig = DialogV6.TitleConfig().apply {
            text = "VIP专享绘本"
        }
        builder.setContentConfig(DialogV6.ContentConfig().apply {
            content = "这是会员专享的绘本哦～\n开通VIP,更多RAZ等你来解锁！"
        })
        // The dialog has a single button, and clicking it opens the payment route whatever Boolean
        // it receives.
        builder.setButtons(listOf(
            DialogV6.ButtonConfig().apply {
                text = "开通VIP"
                backgroundResId = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
                clickCallback = { aBoolean ->
                    RouteDelegate.payment().jump()
                }
            }
        ))
        val dialog = builder.build(act)
        dialog.show()
    }
    /**
     * Tells the base class this is the new-version scan screen.
     */
    override fun isNewVersion(): Boolean {
        return true
    }

    companion object {
        /**
         * Bundle key read in initEventAndData, holding a ScanEntrance type int.
         */
        const val ARGUMENT_ENTRANCE_TYPE: String = "entrance_type"
    }
}

/*
 * A share dialog that fills a card with the book title, cover, a leftDays message and a WeChat QR
 * code, then lets BaseShareDialog drive the sharing. onCreate looks up the card's views inside
 * getInnerShareContentView and then populates them. getShareContentView hands the card back to the
 * base class, and doRealShare receives a bitmap to share. An optional listener can veto a share
 * and is told about shares, saves and dismissal. Share, save and close actions each send a
 * tracking event.
 */
package com.garrora.studyflow.seven.plan.dialog

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.seven.plan.data.SevenShareBean

class SevenPlanShareDialog(
        private val activity: AppCompatActivity,
        private val shareData: SevenShareBean,
        private val onInterceptShareListener: OnInterceptShareListener? = null
) :BaseShareDialog<WechatShareImpl>(activity) {


    // 内容所在的view
    private var mShareContentView: View? = null
    // 封面
    private var mCoverIv:ImageView? = null
    // 二维码
    private var mQrIv:ImageView? = null
    // 书名
    private var mTitle:TextView? = null
    // 连赢
    private var mWinTipsTv:TextView? = null

    override fun getActivity(): AppCompatActivity? {
        return activity
    }

    override fun onCreate() {
        super.onCreate()
        val view = getInnerShareContentView()
        // If the inner view is missing, every view field stays null and the later safe calls and
        // the mQrIv check skip their work.
        if (view != null) {
            mTitle = view.findViewById<TextView>(R.id.seven_plan_share_title)
            mCoverIv = view.findViewById(R.id.seven_plan_share_cover)
            mWinTipsTv = view.findViewById(R.id.continue_win_tips)
            mQrIv = view.findViewById(R.id.img_qr)
            mShareContentView = view.findViewById<View>(R.id.book_share_content)
        }

        updateBookInfo()
        // The QR loads only when the view exists and the config data has a non-empty
        // wx_qrcode_path.
        if (mQrIv != null && DataManager.getConfigData() != null &&
                !TextUtils.isEmpty(DataManager.getConfigData().wx_qrcode_path)
        ) {
            ImageLoaderManager.getInstance().loadImage(
                    DataManager.getConfigData().wx_qrcode_path,
                    com.sylanix.library.R.mipmap.ic_book_details_qr_download_default,
                    mQrIv
            )
        }
    }

    override fun getShareLayoutId(): Int {
        return R.layout.flow_seven_plan_share_dialog_layout
    }

    override fun doRealShare(shareBean: WeChatShareBean, contentBitmap: Bitmap) {
        val onInterceptShareListener = this.onInterceptShareListener
        // A null listener counts as no intercept; when onInterceptShare returns true, nothing is
        // shared.
        val isIntercept = onInterceptShareListener?.onInterceptShare() ?: false
        if (isIntercept) {
            return
        }
        // share is nullable, so when it is absent this call does nothing.
        share?.shareImage(shareBean, contentBitmap, activity, 11000)
    }

    override fun getShareContentView(): View? {
        return mShareContentView
    }

    /**
     * Sharing to friends and to moments both tell the listener success true, track a distinct
     * button name and then dismiss, which in turn fires onDismiss.
     */
    override fun afterShareToCircle() {
        super.afterShareToCircle()
        this.onInterceptShareListener?.onShareSuccess(true)
        report("朋友圈")
        dismiss()
    }

    override fun afterShareToFriends() {
        super.afterShareToFriends()
        this.onInterceptShareListener?.onShareSuccess(true)
        report("微信")
        dismiss()
    }

    /**
     * The save is tracked whether or not it succeeded, but the dialog stays open after a failure.
     */
    override fun afterSaveImage(isSuccess: Boolean) {
        super.afterSaveImage(isSuccess)
        report("图片下载")
        if (isSuccess) {
            dismiss()
        }
    }

    override fun clickClose() {
        super.clickClose()
        report("关闭")
    }

    /**
     * Forwards the save result only; unlike afterSaveImage it neither tracks nor dismisses.
     */
    override fun saveImageFinish(saveSuccess: Boolean) {
        this.onInterceptShareListener?.onSaveImageSuccess(saveSuccess)
    }

    /**
     * Both share handlers and a successful save pass through here, so the listener hears onDismiss
     * after the base dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        this.onInterceptShareListener?.onDismiss()
    }

    /**
     * One custom event per action, with the action's label in button_name.
     */
    private fun report(buttonName:String) {
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["button_name"] = buttonName

        StatisticsHelper.getHelper().customEventTrack(
                "newuser_7DClockShareTypeClick",
                "新人打卡分享类型点击",
                paramsMap
        )
    }

    private fun updateBookInfo() {
        mTitle?.text = shareData.bookName
        // leftDays is formatted into the string resource; the cover is loaded with 15 dp corners
        // converted to pixels for the device density.
        mWinTipsTv?.text = activity.getString(R.string.flow_seven_continue_win_tips, shareData.leftDays)
        mCoverIv?.let {
            ImageLoaderManager.getInstance().loadRoundedCornersImages(
                    shareData.bookCover,
                    com.sylanix.lib.uikit.R.mipmap.bg_image_default,
                    DensityUtils.dp2px(activity, 15f),
                    it
            )
        }
    }

    /**
     * This dialog only ever calls onShareSuccess with true.
     */
    interface OnInterceptShareListener{
        // 分享前通知，是否拦截分享
        fun onInterceptShare(): Boolean

        // 分享成功
        fun onShareSuccess(shareSuccess:Boolean)

        // 保存图片
        fun onSaveImageSuccess(saveSuccess:Boolean)

        // 弹窗关闭
        fun onDismiss()
    }
}

/*
 * Fills a picture-book detail screen from the bookDetailInfo held by the base class, and wires the
 * reading-animation button to behaviour chosen by hasAiLesson. updateViews is the entry point: it
 * shows or hides the tips strip and the animation button, loads the cover, then refreshes
 * favorite, introduction, VIP and FM state. Tapping the animation button either fetches play info
 * and routes to the player, opens an unlock dialog leading to a redeem web page, or opens a VIP
 * dialog whose buttons route to login or payment. VIP status is read from DataManager each time it
 * is needed rather than stored here.
 */
package com.sylanix.library.new_version.detailv3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.BuildConfig
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailReadingFragmentAbV3Binding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BookDetailAbFragmentV3: BaseBookDetailFragmentV3<BookDetailReadingFragmentAbV3Binding>() {


    /**
     * These getters hand the base fragment the views from this layout's binding so its shared
     * logic acts on them; binding must already be inflated when they are read.
     */
    override val favoriteImageView: ImageView
        get() = binding.bookDetailFavorite

    override val radioImageView: ImageView
        get() = binding.bookDetailRadio

    override val vipImageView: ImageView
        get() = binding.bookDetailVip

    override val shareImageView: ImageView
        get() = binding.bookDetailShare

    override val soundImageView: ImageView
        get() = binding.bookDetailSound

    private var hasCommitStatistics: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Picks the redeem page address from the build-time ABC_ENV flag: "1" and "2" each select
     * their own path, and any other value, including an unexpected one, falls to the default path.
     */
    private fun getExchangeUrl(): String {
        return when (BuildConfig.ABC_ENV) {
            "1" ->"https://business.vendor-site.example/dpsite/dev/universal-voucher/redeem"
            "2" ->"https://business.vendor-site.example/dpsite/pre/universal-voucher/redeem"
            else ->"https://business.vendor-site.example/dpsite/universal-voucher/redeem"
        }
    }

    /**
     * Called only from updateViews when hasAiLesson is nonzero; it shows the button, shows the
     * lock icon only when hasAiLesson is 4, and installs a click handler that captures the
     * bookDetailInfo value current at this call.
     */
    private fun readingAnimations() {
        //看书绘本一直显示，点击根据bookDetailInfo?.hasAiLesson状态判断
        binding.ivReadingAnimations.visible()
        bookDetailInfo?.let { bookDetailInfo ->
            binding.ivBookLockState.isVisible = bookDetailInfo.hasAiLesson == 4
            binding.ivReadingAnimations.onceClick {

                // Values 2 and 4 open dialogs, 3 matches no branch and only reports the click, and
                // any other value, such as 1 or 5, fetches play info.
                when (bookDetailInfo.hasAiLesson) {
                    !in 2..4 -> {
                        // The id is read from the property at tap time, not from the captured
                        // value; a null result or an empty playAuth ends the callback without
                        // navigating.
                        bookDetailVM.getAiLessonPlayInfo(this@BookDetailAbFragmentV3.bookDetailInfo?.id) {
                            if (it == null || TextUtils.isEmpty(it.playAuth)) return@getAiLessonPlayInfo

                            // The decrypted playAuth, not the raw one, is sent to the player route
                            // along with the video id, region and book id.
                            val playAuthDecrypt = PlayAuthDecrypt.decryptPlayAuth(it.playAuth)
                            RouteDelegate.build("/library/aliyun_play_ai_anim")
                                .withString("playAuth", playAuthDecrypt)
                                .withString("vid", it.videoId)
                                .withString("region", it.region)
                                .withInt("bookId", it.bookId)
                                .jump()
                        }
                    }
                    2 -> {
                        //hasAiLesson = 2 弹权限弹窗
                        activity?.let { act ->
                            if (act.isFinishing) return@let
                            // Built only while the activity exists and is not finishing, so no
                            // window is shown on an activity being torn down.
                            val tempDialog = DialogV6.Builder().setHeaderConfig(
                                DialogV6.HeaderConfig().apply { topRes = R.mipmap.dialogv6_lock
                                    // The lock image size is given in dp and converted to pixels
                                    // for this activity's screen density.
                                    width = DensityUtils.dp2px(act, 74f)
                                    height = DensityUtils.dp2px(act, 62f) }
                            ).setTitleConfig(
                                DialogV6.TitleConfig().apply { text = "Oh！没有解锁权限哦！" }
                            ).setContentConfig(
                                DialogV6.ContentConfig().apply { content = "请使用课程兑换码进行兑换" }
                            ).setButtons(listOf(
                                DialogV6.ButtonConfig().apply { text = "去兑换"
                                    backgroundResId = R.mipmap.dialogv6_yellow
                                    // The only button opens the common webview in portrait with
                                    // the redeem URL from getExchangeUrl, an empty title and a
                                    // null bridges list.
                                    clickCallback = { _ ->
                                        // 打开兑换页面
                                        RouteDelegate.build("/webview/commonwebviewactivity")
                                            .withString("TAG_URL", getExchangeUrl())
                                            .withString("portrait", "1").withString("TITLE_INTENT", "")
                                            .withBoolean("NEW_USER_AGENT", true).withParcelableArrayList("BRIDGES", null).jump()
                                    } }
                            )).build(act).show()
                        }
                    }
                    4 -> {
                        //hasAiLesson = 4 用户是否为vip
                        val userInfo = DataManager.getUserInfo()
                        //用户是否为vip
                        val isVip = userInfo != null && userInfo.isVip
                        // Both branches pass the same title and content; only the last flag
                        // differs, and showVipDialog uses it to choose the payment sku.
                        if (isVip) {
                            showVipDialog(context?.getString(R.string.ai_upgrade_svip) ?: AppContext.get().getString(R.string.ai_upgrade_svip), getVipContentText(context = context), context,true)
                        } else {
                            //如果不是vip
                            showVipDialog(context?.getString(R.string.ai_upgrade_svip) ?: AppContext.get().getString(R.string.ai_upgrade_svip), getVipContentText(context = context), context,false)
                        }
                    }
                }
                // Reported on each tap whatever branch ran, including value 3, which does nothing
                // else.
                bookDetailVM.reportClickEvent(from, "伴读动画")
            }
        }

    }

    /**
     * Each string falls back to the application context when the fragment has no context, so a
     * string is returned even while detached.
     */
    private fun getVipContentText(context: Context?): String {
        val userInfo = DataManager.getUserInfo()
        //用户是否为vip
        val isVip = userInfo != null && userInfo.isVip
        return if (isVip) context?.getString(R.string.ai_upgrade_svip_content) ?: AppContext.get().getString(R.string.ai_upgrade_svip_content)  else context?.getString(R.string.ai_buy_svip_content) ?: AppContext.get().getString(R.string.ai_buy_svip_content)
    }

    fun showVipDialog(title: String,content: String,context: Context?,isVip:Boolean) {
        // Returns without showing when the context is null, not an Activity, or finishing.
        if (context == null || context !is Activity || context.isFinishing) {
            return;
        }

          VipDialogV2.Builder().apply {
              setContent(content = content)
              setTitle(title)
              // Right button label: one string for VIP users, and the buy label for non-VIP users
              // or when no user info exists.
              var isGuestLogin = DataManager.getUserInfo()?.isVip?.let {
                  if (it) {
                      context.getString(R.string.app_vip_animation_title)
                  } else {
                      context.getString(R.string.buy_svip)
                  }
              } ?: context.getString(R.string.buy_svip)
              setRightBtnLabel(isGuestLogin)
              // Guests get two buttons with a login button on the left; everyone else gets a
              // single button.
              if (DataManager.isGuestLogin()) {
                  setSingle(false)
                  setLeftBtnLabel("去登录")
              } else {
                  setSingle(true)
              }
              setDialogListener(object : VipDialogV2.OnDialogListener {
                  override fun onLeftBtnClick(dialog: Dialog, title: String) {
                      RouteDelegate.login().withString("mode", "common").jump()
                  }

                  override fun onRightBtnClick(dialog: Dialog, title: String) {
                      // The sku is VIP_PLUS2 when the caller's isVip flag is true, else
                      // AI_ANIM_KA; the flag is not re-read here.
                      RouteDelegate.payment().withInt("sku_type", (if (isVip) SkuJumpType.VIP_PLUS2 else SkuJumpType.AI_ANIM_KA).value).jump()
                  }

                  override fun onCloseClick(dialog: Dialog) {

                  }
              })
          }.build(context).show()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.book_detail_reading_fragment_ab_v3
    }

    /**
     * Runs the hasAiLesson logic only when info exists, while the cover and the four update calls
     * run even when bookDetailInfo is null.
     */
    override fun updateViews() {
        bookDetailInfo?.let {bookDetailInfo ->

            binding.flTips.isVisible = bookDetailInfo.hasAiLesson == 3
            LogUtil.i("绘本闯关 ：it.challengeStatus = ${bookDetailInfo.challengeStatus} it.hasAiLesson = ${bookDetailInfo.hasAiLesson} ")
            // A hasAiLesson of 0 hides the animation button entirely, so readingAnimations never
            // sees 0.
            if (bookDetailInfo.hasAiLesson != 0) {
                readingAnimations()
            } else {
                binding.ivReadingAnimations.gone()
            }
        }
        //bookCover
        activity?.let {
            // CenterCrop runs before RoundedCorners, so the 12dp corners are cut from the already
            // cropped image.
            Glide.with(it)
                .load(bookDetailInfo?.pictureBookCover)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(context, 12f))
                    )
                )
                .into(binding.bookCover)
        }
        updateFavoriteState()
        updateIntroduction()
        updateVip()
        updateFmState()
    }

    private fun updateIntroduction() {
        // TextUtils.isEmpty is true for both null and "", so missing info and an empty
        // introduction both show the placeholder text.
        if (TextUtils.isEmpty(bookDetailInfo?.introduction)) {
            binding.bookDetailDesc.setText(R.string.book_detail_no_description)
        } else {
            binding.bookDetailDesc.setText(bookDetailInfo?.introduction)
        }

        binding.bookDetailSound.isVisible = isSoundEnable()

        // The -1 fallback is never used below, because the guide block runs only when
        // bookDetailInfo and its audioGuide are present.
        val bookDetailId = bookDetailInfo?.id ?: -1
        //导览
        bookDetailInfo?.audioGuide?.takeIf { !TextUtils.isEmpty(it) }?.let { guideUrl ->
            if (!DataManager.isBookDetailPlayedById(bookDetailId)) {
                //未播放过
                DataManager.setBookDetailTestKey(bookDetailId)
                // The book is marked as played before playback starts, so the guide plays once per
                // id for as long as DataManager keeps that mark, whether or not playback succeeds.
                bookDetailVM.mediaPlayer.play(guideUrl)
            }
        }


    }




}

/*
 * Base for fragments on a book detail screen that turns taps on feature entries into navigation,
 * permission checks and purchase prompts. Subclasses build their views in generateViews, which
 * runs each time the activity-scoped BookDetailsVM emits a new book detail. That emission is
 * stored in bookDetailInfo, and onClick reads it. Each clickable view carries an Operation as its
 * tag. onClick branches on that tag, reports a click event through the view model, and then opens
 * a page, a dialog or a voice prompt. Launch context such as the "from" label and the QR flag is
 * read lazily from the hosting activity's intent.
 */
package com.sylanix.library.new_version

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.BuildConfig
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.bookdetail.BookDetailsVM
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must call super.initEvent so the observer is registered; otherwise bookDetailInfo
 * stays null and generateViews never runs. Every view wired to this listener needs an Operation
 * tag.
 */
abstract class BaseBookDetailItemFragment<VB : ViewDataBinding> : BaseVBFragment<VB>(),
    View.OnClickListener {

    /**
     * Each constant selects one branch of onClick; the constant is stored as the view tag, not as
     * an id.
     */
    enum class Operation {
        READING,
        REPEAT,
        WORDS,
        QUIZ,
        AI,
        CHALLENGE,
        TOPIC
    }

    /**
     * Scoped to the activity, so every fragment of this base in the same activity shares one view
     * model and one bookDetail stream. Reading it before the fragment is attached throws from
     * requireActivity.
     */
    protected val bookDetailVm: BookDetailsVM by lazy {
        ViewModelProvider(requireActivity()).get(BookDetailsVM::class.java)
    }
    /**
     * Null until the first emission from bookDetail; a tap before that passes null to the view
     * model's page helpers.
     */
    var bookDetailInfo: BookDetails? = null
    /**
     * Read once on first access and cached; falls back to a fixed default label when the activity
     * is gone or the extra is missing.
     */
    protected val from: String by lazy {
        activity?.intent?.getStringExtra("from") ?: "首页"
    }

    /**
     * Cached like from; 0 when the activity or extra is absent, and WORDS treats only the value 1
     * as coming from a QR code.
     */
    protected val fromQr: Int by lazy {
        activity?.intent?.getIntExtra("fromQr", 0) ?: 0
    }

    /**
     * Flow per tap: the QR permission gate runs first, then the Operation branch, and each branch
     * reports its own click label before or after its work.
     */
    override fun onClick(v: View?) {
        // The unchecked cast throws if a view wired to this listener has no Operation tag or a
        // different tag type.
        val tag = v?.tag as Operation
        // When the view model's check returns true for this QR flag and operation, only its
        // no-permission dialog is shown and the tap ends without any click report.
        if (bookDetailVm?.isQrHavePermission(fromQr, tag) == true) {
            bookDetailVm?.showQrNoPermissionDialog(context)
            return
        }
        // Local snapshot so every branch sees the same value even if the observer replaces
        // bookDetailInfo during the callbacks.
        val bookDetail = bookDetailInfo
        when (tag) {
            Operation.READING -> {
                bookDetailVm.reportClickEvent(from, "阅读绘本")
                bookDetailVm.toBookReadPage(activity, bookDetail) {
                    if (it == null) {
                        LogUtil.w("bookInfo is null, open the book read page failed.")
                        return@toBookReadPage
                    }
                    // Posted as a sticky event before navigating, so the read page can pick up the
                    // book once it is created; reversing the order could leave it without data.
                    EventBus.getDefault().postSticky(BookDataEvent(it, "read", fromQr = fromQr))
                    activity?.run {
                        // Jumps from the activity with request code 1005, so the result returns to
                        // the activity rather than this fragment.
                        RouteDelegate.build("/library/readfollow_new_version_v6")
                            .withString("entrance", "绘本详情页其他")
                            .jump(this, 1005)
                    }
                }
            }
            Operation.REPEAT -> {
                bookDetailVm.reportClickEvent(from, "跟读绘本")
                bookDetailVm.toFollowReadPage(activity, bookDetail) {
                    if (it == null) {
                        LogUtil.w("bookInfo is null, open the book follow page failed.")
                        return@toFollowReadPage
                    }
                    EventBus.getDefault().postSticky(BookDataEvent(it, "follow", fromQr = fromQr))
                    // Same target as READING but with mode "follow" and a plain jump without a
                    // request code, so no result is delivered back.
                    RouteDelegate.build("/library/readfollow_new_version_v6")
                        .withString("entrance", "绘本详情页其他")
                        .jump()
                }
            }
            Operation.WORDS -> {
                bookDetailVm?.reportClickEvent(from, "跟读单词")
                // Nothing opens when the book is still null, though the click was already
                // reported.
                bookDetail?.let { bookDetailInfo ->
                    RouteDelegate.build("/library/core_words_new_version")
                        .withInt("bookId", bookDetailInfo.id)
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withString("cid", bookDetailInfo.lowerLevel.toString())
                        .withInt("interact", bookDetailInfo.oldInteract)
                        .withBoolean("fromQRcode", fromQr == 1)
                        .withParcelable("bookInfo", bookDetailInfo)
                        .jump()
                }
            }
            Operation.QUIZ -> {
                bookDetailVm.reportClickEvent(from, "趣味问答")
                // Blocks the quiz only when the user is not VIP and the book does not grant
                // permission; a null book counts as no permission, so a non-VIP user sees the VIP
                // dialog before data loads.
                if (bookDetailVm.isVip().not() && bookDetail?.hasBookPermission() != true) {
                    bookDetailVm.showVipDialog(activity)
                    return
                }
                bookDetailVm.toQuizPage(activity, bookDetail) {
                    if (it == null) {
                        LogUtil.w("bookInfo is null, open the book quiz failed.")
                        return@toQuizPage
                    }
                    // Called before the quiz activity opens, using the id and download URL of the
                    // book returned by toQuizPage.
                    bookDetailVm.updateDownloadFilePath(context, false, it.id, it.bookDownLoadUrl)
                    ARouter.getInstance().build("/quiz/quizactivity")
                        .withString("bookId", it.id.toString())
                        .withString("bookCid", "")
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withInt("version", 1)
                        .navigation()
                }
            }
            Operation.AI -> {
                //根据伴读动画的状态决定弹窗或播放
                when (bookDetail?.hasAiLesson) {
                    // State 2 shows a lock dialog whose only button opens the redeem page chosen
                    // by exchangeUrl; it is skipped while the activity is finishing.
                    2 -> {
                        activity?.let {
                            if (!it.isFinishing) {
                                DialogV6.Builder()
                                    .apply {
                                        headerConfig = DialogV6.HeaderConfig().apply {
                                            topRes = R.mipmap.dialogv6_lock
                                            width = DensityUtils.dp2px(it, 74f)
                                            height = DensityUtils.dp2px(it, 62f)
                                        }
                                        titleConfig = DialogV6.TitleConfig().apply {
                                            text = "Oh！没有解锁权限哦！"
                                        }
                                        setContentConfig(DialogV6.ContentConfig().apply {
                                            setContent("请使用课程兑换码进行兑换")
                                        })
                                        setButtons(
                                            listOf(
                                                DialogV6.ButtonConfig().apply {
                                                    setText("去兑换")
                                                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                                                    setClickCallback {
                                                        RouteDelegate.build("/webview/commonwebviewactivity")
                                                            .withString("TAG_URL", exchangeUrl)
                                                            .withString("portrait", "1")
                                                            .withString("TITLE_INTENT", "")
                                                            .withBoolean("NEW_USER_AGENT", true)
                                                            .withParcelableArrayList("BRIDGES", null)
                                                            .jump()
                                                    }
                                                }
                                            )
                                        )
                                    }
                                    .build(it)
                                    .show()
                            }
                        }
                    }
                    3 -> {
                        //该状态不做处理
                    }
                    // The two calls differ only in the final flag, which later decides the SKU
                    // type sent to the payment page: VIP users get the VIP_PLUS2 upgrade, everyone
                    // else the AI_ANIM_KA purchase.
                    4 -> {
                        val userInfo = DataManager.getUserInfo()
                        if (userInfo != null && userInfo.isVip()) {
                            showVipDialog((context ?: AppContext.get()).getString(R.string.ai_upgrade_svip), getVipContentText(context), context, true)
                        }else{
                            showVipDialog((context ?: AppContext.get()).getString(R.string.ai_upgrade_svip), getVipContentText(context), context, false)
                        }

                    }

                    null -> {
                        //初始化数据就是null，此时不做任何响应处理
                    }
                    else -> {
                        // Reads the field rather than the snapshot. A null result or an empty
                        // playAuth ends silently; otherwise playAuth is decrypted before it is
                        // passed to the player.
                        bookDetailVm.getAiLessonPlayInfo(bookDetailInfo?.id) {
                            if (it == null || TextUtils.isEmpty(it.playAuth)) {
                                return@getAiLessonPlayInfo
                            }
                            val playAuth = PlayAuthDecrypt.decryptPlayAuth(it.playAuth)
                            RouteDelegate.build("/library/aliyun_play_ai_anim")
                                .withString("playAuth", playAuth)
                                .withString("vid", it.videoId)
                                .withString("region", it.region)
                                .withInt("bookId",it.bookId)
                                .jump()
                        }
                    }

                }
                // Runs after the when for every hasAiLesson value, including null and 3, so the
                // click is always reported.
                bookDetailVm.reportClickEvent(from, "伴读动画")
            }
            Operation.CHALLENGE -> {
                bookDetailVm.reportClickEvent(from, "绘本闯关")
                // Does nothing when no book is loaded. Only challengeStatus 1 opens the exercise
                // page; any other value just plays the not-enabled voice.
                bookDetailInfo?.run {
                    if (challengeStatus == 1) {
                        bookDetailVm.toChallengePage(activity, bookDetail) {
                            ARouter.getInstance().build("/study/exercise")
                                .withInt("data", 0)
                                .withInt("data_more_1", id)
                                .withInt("data_more_2", challengeId)
                                .withInt("data_more_3", lowerLevel)
                                .withString("levelName", lowerLevelDesc ?: "")
                                .withBoolean("IS_FROM_BOOK_DETAIL", true)
                                .withString("from", "绘本详情学习流")
                                .withInt("fromType", FollowReadRankFromEnum.BOOK_DETAILS.value)
                                .navigation()
                        }
                    } else {
                        bookDetailVm.playChallengeNotEnableVoice()
                    }
                }

            }
            Operation.TOPIC -> {
                bookDetailVm.reportClickEvent(from, "亲子互动")
                // With no permission, or with a null book, the VIP dialog is shown instead.
                if (bookDetail?.hasBookPermission() == true) {
                    bookDetail?.let { bookDetailInfo ->
                        try {
                            // The played flag is keyed by the sum of the book id and the numeric
                            // member id; for example, book 120 and member "35" give key 155. A
                            // non-numeric member id skips the flag but still opens the game.
                            DataManager.setPlayed(bookDetailInfo.id + Integer.valueOf(DataManager.getMemberid()), true)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        ARouter.getInstance().build("/game/main_new_version")
                            .withInt("topic", bookDetailInfo.topic)
                            .withStringArrayList("pagesBeanList", fetchPagesBeanList())
                            .withString("cat_name", bookDetailInfo.lowerLevelDesc)
                            .withString("book_name", bookDetailInfo.pictureBookName)
                            .withString("words_num", bookDetailInfo.wordNum.toString())
                            .withBoolean("has_word", !bookDetailInfo.wordsList.isNullOrEmpty())
                            .withString("book_id", bookDetailInfo.id.toString())
                            .withBoolean("is_from_qr",
                                activity?.intent?.getIntExtra("fromQr", 0) == 1)
                            .withTransition(0, 0)
                            .navigation()
                    }
                } else {
                    bookDetailVm.showVipDialog(activity)
                }
            }
        }
    }

    /**
     * The fragment is the lifecycle owner, so emissions stop when it is destroyed; each emission
     * overwrites bookDetailInfo before generateViews rebuilds the views.
     */
    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        bookDetailVm.bookDetail.observe(this) {
            bookDetailInfo = it
            generateViews()
        }
    }

    /**
     * Runs on every bookDetail emission, so implementations must tolerate repeated calls and a
     * null bookDetailInfo.
     */
    protected abstract fun generateViews()

    /**
     * 兑换页地址
     */
    private val exchangeUrl: String
        get() = when {
            BuildConfig.ABC_ENV == "1" -> {
                QR_EXCHANGE_DEV
            }

            BuildConfig.ABC_ENV == "2" -> {
                QR_EXCHANGE_PREVIEW
            }

            else -> {
                QR_EXCHANGE_PROD
            }
        }

    /**
     * Returns one JSON string per content page for the game screen; a null or empty content list
     * gives an empty list.
     */
    private fun fetchPagesBeanList(): ArrayList<String> {
        val contentList = bookDetailInfo?.contentList
        if (contentList != null) {
            if (contentList.isEmpty()) {
                return ArrayList()
            }
            // One map is reused for every page, but it is serialized right after its keys are
            // overwritten, so each string holds only that page's three values.
            val map = hashMapOf<String, Any?>()
            return ArrayList(contentList.map {
                map.also { params ->
                    params["page_content"] = it.pageContent
                    params["translate_content"] = it.pageTranslate
                    params["orientation"] = it.pageContentAudio
                }
                GsonUtil.getInstance().toJson(map)
            })
        }
        return ArrayList()
    }



    /**
     * Shown only when context is a non-finishing Activity; a plain Context or null does nothing.
     * The right button label follows the stored user's VIP state, while the SKU sent to payment
     * follows the isVip argument.
     */
    fun showVipDialog(title: String, content: String, context: Context?,isVip:Boolean) {
        if (context != null && context is Activity) {
            if (!context.isFinishing) {
                VipDialogV2.Builder()
                    .apply {
                        setContent(content)
                        setTitle(title)
                        val userInfo = DataManager.getUserInfo()
                        setRightBtnLabel(
                            context.getString(
                                    if(userInfo != null && userInfo.isVip() ){
                                        R.string.app_vip_animation_title
                                    }else{
                                        R.string.buy_svip
                                    }
                            )
                        )
                        // Guests get a two-button dialog whose left button opens login; logged-in
                        // users get the single-button layout.
                        if (DataManager.isGuestLogin()) {
                            setSingle(false)
                            setLeftBtnLabel("去登录")
                        } else {
                            setSingle(true)
                        }
                        setDialogListener(object : VipDialogV2.OnDialogListener {

                            override fun onLeftBtnClick(dialog: Dialog, title: String) {
                                RouteDelegate.login()
                                    .withString("mode", "common")
                                    .jump()
                            }

                            override fun onRightBtnClick(dialog: Dialog, title: String) {
                                RouteDelegate.payment()
                                    .withInt(
                                        "sku_type",
                                        if (isVip){
                                            SkuJumpType.VIP_PLUS2.value
                                        }  else SkuJumpType.AI_ANIM_KA.value
                                    )
                                    .jump()
                            }

                            // Closing the dialog has no further effect.
                            override fun onCloseClick(dialog: Dialog) {

                            }

                        })
                    }.build(context).show()
            }
        }
    }
    /**
     * Picks the upgrade text for a VIP user and the purchase text otherwise, falling back to the
     * application context when the fragment is detached.
     */
    private fun getVipContentText(context: Context?): String {
        val userInfo = DataManager.getUserInfo()
        return if (userInfo != null && userInfo.isVip() ) {
            (context ?: AppContext.get()).getString(R.string.ai_upgrade_svip_content)
        } else {
            // 非VIP用户，显示购买SVIP的提示
            (context ?: AppContext.get()).getString(R.string.ai_buy_svip_content)
        }
    }

    /**
     * Redeem page addresses for each build environment, used only by exchangeUrl.
     */
    companion object {
        private const val QR_EXCHANGE_DEV =
            "https://voucher.example/dpsite/dev/universal-voucher/redeem"
        private const val QR_EXCHANGE_PREVIEW =
            "https://voucher.example/dpsite/pre/universal-voucher/redeem"
        private const val QR_EXCHANGE_PROD =
            "https://voucher.example/dpsite/universal-voucher/redeem"
    }

}

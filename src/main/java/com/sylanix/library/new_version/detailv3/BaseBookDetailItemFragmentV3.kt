/*
 * Base fragment for book detail screens that turns taps on tagged views into study flows:
 * picture-book reading, follow-reading, word lists, quiz, AI animation, exercise practice and
 * parent-child interaction. Subclasses set each clickable view's tag to an Operation and register
 * this fragment as its click listener. onClick first applies the QR permission gate, then reports
 * a click event and either routes to another screen or shows a lock or VIP dialog. Book data comes
 * from the activity-scoped BookDetailsVM: initEvent observes its bookDetail, stores each value in
 * bookDetailInfo and calls the subclass's generateViews. The read and follow flows also hand the
 * book to the next screen through a sticky EventBus event posted before routing.
 */
package com.sylanix.library.new_version.detailv3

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
import com.sylanix.library.new_version.BaseBookDetailItemFragment
import com.sylanix.library.new_version.bookdetail.BookDetailsVM
import com.sylanix.library.uniform.ChallengeType
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus

abstract class BaseBookDetailItemFragmentV3<VB : ViewDataBinding> : BaseVBFragment<VB>(),
    View.OnClickListener {
    /**
     * Values are stored as view tags and read back in onClick, so each clickable view must carry
     * one of these as its tag.
     */
    enum class Operation {
        READING,
        REPEAT,
        WORDS,
        QUIZ,
        AI,
        CHALLENGE,
        TOPIC,
        CoreWords,
        ChallengeAnswer,

    }


    /**
     * Scoped to the host activity, so every fragment of this type in the same activity shares one
     * instance and its bookDetail data. The first access calls requireActivity, which throws if
     * the fragment is not attached.
     */
    protected val bookDetailVm by lazy {
        ViewModelProvider(requireActivity()).get(BookDetailsVM::class.java)
    }
    /**
     * Read once and then cached; if the activity, intent or extra is missing, the value is 0 and
     * stays 0. Only the value 1 changes behaviour here: it switches the from label and sets the QR
     * flags passed to the word and game screens.
     */
    protected val fromQr by lazy {
        return@lazy activity?.intent?.getIntExtra("fromQr", 0) ?: 0
    }

    /**
     * Null until the ViewModel's bookDetail first emits; each later emission replaces it.
     */
    var bookDetailInfo: BookDetails? = null

    /**
     * Gives the view's Operation tag to isQrHavePermission with fromQr. When that returns true,
     * only the no-permission dialog is shown and no flow starts.
     */
    override fun onClick(v: View?) {
        // The cast throws if the view is null or its tag is not an Operation.
        val operation = v?.tag as Operation
        if (bookDetailVm.isQrHavePermission(fromQr, operation)) {
            bookDetailVm.showQrNoPermissionDialog(context)
            return
        }
        when (operation) {
            Operation.READING -> {
                bookDetailVm.reportClickEvent(from, "阅读绘本")
                // The ViewModel decides whether the book can be opened and passes a book to the
                // callback, or null when it cannot, which only logs a warning.
                bookDetailVm.toBookReadPage(activity, bookDetailInfo) { bookInfo ->
                    if (bookInfo == null) {
                        LogUtil.w("bookInfo is null, open the book read page failed.")
                        return@toBookReadPage
                    }
                    // The event is posted sticky so the read-follow screen can still receive it
                    // after it is created by the jump below. "read" selects the reading mode, in
                    // contrast with "follow" in REPEAT.
                    EventBus.getDefault()
                        .postSticky(
                            BookDataEvent(
                                bookInfo,
                                "read",
                                fromQr = fromQr,
                            )
                        )
                    // The jump is skipped if the fragment has lost its activity. Unlike REPEAT, it
                    // starts the screen from the activity with request code 1005.
                    activity?.apply {
                        RouteDelegate.build("/library/readfollow_new_version_v6")
                            .withString("entrance", from)
                            .jump(this,1005)
                    }
                }
            }

            Operation.REPEAT -> {
                bookDetailVm.reportClickEvent(from, "跟读绘本")
                bookDetailVm.toFollowReadPage(activity, bookDetailInfo) { bookInfo ->
                    if (bookInfo == null) {
                        LogUtil.w("bookInfo is null, open the book follow page failed.")
                        return@toFollowReadPage
                    }
                    EventBus.getDefault()
                        .postSticky(
                            BookDataEvent(
                                bookInfo,
                                "follow",
                                fromQr = fromQr
                            )
                        )
                    // Uses the same route as READING; only the mode string in the sticky event
                    // above tells the two apart. It jumps without an activity or request code.
                    RouteDelegate.build("/library/readfollow_new_version_v6")
                        .withString("entrance", from)
                        .jump()
                }
            }

            Operation.WORDS, Operation.CoreWords -> {
                // CoreWords and WORDS share one route and differ only in the reported label and
                // the extra permission check below.
                val reportWord = if (Operation.CoreWords == operation) "核心单词" else "跟读单词"
                bookDetailVm.reportClickEvent(from, reportWord)
                // Nothing happens when bookDetailInfo is null, although the click has already been
                // reported.
                bookDetailInfo?.apply {
                    // CoreWords is checked again with the older fragment's Operation.WORDS value.
                    // The return inside the inline apply exits onClick itself.
                    if (Operation.CoreWords == operation) {
                        // 如果是核心单词，还需要判断权限
                        if (bookDetailVm.isQrHavePermission(
                                fromQr,
                                BaseBookDetailItemFragment.Operation.WORDS
                            )
                        ) {
                            bookDetailVm.showQrNoPermissionDialog(
                                context
                            )
                            return
                        }
                    }
                    // id, lowerLevel, oldInteract and the parcelable come from the book via the
                    // apply receiver; the plan ids are always 0 here.
                    RouteDelegate.build("/library/core_words_new_version")
                        .withInt("bookId", id)
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withString("cid", lowerLevel.toString())
                        .withInt("interact", oldInteract)
                        .withBoolean("fromQRcode", fromQr == 1)
                        .withParcelable("bookInfo", this)
                        .jump()
                }
            }

            Operation.QUIZ -> {
                bookDetailVm.reportClickEvent(from, "趣味问答")
                //非vip且没有绘本权限时弹出vip弹窗
                if(!bookDetailVm.isVip() && !(bookDetailInfo?.hasBookPermission() ?: false)) {
                    bookDetailVm.showVipDialog(activity)
                    return
                }
                bookDetailVm.toQuizPage(activity, bookDetailInfo) { bookInfo ->
                    if (bookInfo == null) {
                        LogUtil.w("bookInfo is null, open the book quiz failed.")
                        return@toQuizPage
                    }
                    // The download path is updated for the book the callback returns, before the
                    // quiz screen opens.
                    bookDetailVm.updateDownloadFilePath(
                        context,
                        false,
                        bookInfo.id,
                        bookInfo.bookDownLoadUrl
                    )
                    ARouter.getInstance().build("/quiz/quizactivity")
                        .withString("bookId", bookInfo.id.toString())
                        .withString("bookCid", "")
                        .withString("from", from)
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withInt("version", 1)
                        .withString("bookLevel", bookInfo.lowerLevelDesc)
                        .withString("bookName", bookInfo.pictureBookName)
                        .withString("theme", bookInfo.ThemeCn)
                        .navigation()
                }
            }

            Operation.AI -> {
                bookDetailInfo?.apply {
                    // Branches on the book's hasAiLesson value: 2 shows a lock dialog, 3 does
                    // nothing, 4 shows the VIP upgrade dialog, and any other value requests
                    // playback info.
                    when (hasAiLesson) {
                        2 ->{
                            // The dialog is built only while the activity exists and is not
                            // finishing.
                            if (activity != null && activity?.isFinishing == false ) {
                                DialogV6.Builder().apply {
                                    val config = DialogV6.HeaderConfig()
                                    config.topRes = R.mipmap.dialogv6_lock
                                    config.width = DensityUtils.dp2px(activity,74f)
                                    config.height = DensityUtils.dp2px(activity,62f)
                                    headerConfig = config
                                    titleConfig = DialogV6.TitleConfig().apply {
                                        text = "Oh！没有解锁权限哦！"
                                    }
                                    contentConfig = DialogV6.ContentConfig().apply {
                                        content = "请使用课程兑换码进行兑换"
                                    }
                                    buttons = listOf(
                                        DialogV6.ButtonConfig().apply {
                                            text = "去兑换"
                                            backgroundResId = R.mipmap.dialogv6_yellow
                                            // The redeem page opens in the common web view with
                                            // the URL from exchangeUrl, a portrait flag, an empty
                                            // title and no bridges.
                                            clickCallback = {

                                                    RouteDelegate.build("/webview/commonwebviewactivity")
                                                        .withString("TAG_URL", exchangeUrl)
                                                        .withString(
                                                            "portrait",
                                                            "1"
                                                        )
                                                        .withString(
                                                            "TITLE_INTENT",
                                                            ""
                                                        )
                                                        .withBoolean(
                                                            "NEW_USER_AGENT",
                                                            true
                                                        )
                                                        .withParcelableArrayList(
                                                            "BRIDGES",
                                                            null
                                                        )
                                                        .jump()
                                            }
                                        },
                                    )
                                }.build(requireActivity())?.show()
                            }
                        }
                        3 ->{
                            // 不做处理
                        }
                        4->{
                            // A null user info is treated like a non-VIP user. Both calls use the
                            // same title and content; only the isVip flag that picks the purchase
                            // SKU differs.
                            val userInfo = DataManager.getUserInfo()
                            if(userInfo != null && userInfo.isVip){
                                showVipDialog(
                                    (context ?: AppContext.get()).getString(R.string.ai_upgrade_svip),
                                    getVipContentText(context),
                                    context,true
                                )
                            }else{
                                showVipDialog(
                                    (context ?: AppContext.get()).getString(R.string.ai_upgrade_svip),
                                    getVipContentText(context),
                                    context,false
                                )
                            }
                        }
                        else -> {
                            // Navigation happens only when the callback receives a lesson with a
                            // non-empty playAuth, which is decrypted before being passed on.
                            // Otherwise nothing happens and no error is shown.
                            bookDetailVm.getAiLessonPlayInfo(bookDetailInfo?.id){ aiLesson ->
                                if (aiLesson != null && !TextUtils.isEmpty(aiLesson.playAuth)) {
                                    //解密
                                    val decrypted = PlayAuthDecrypt.decryptPlayAuth(aiLesson.playAuth)
                                    RouteDelegate.build("/library/aliyun_play_ai_anim")
                                        .withString("playAuth", decrypted)
                                        .withString("vid", aiLesson.videoId)
                                        .withString("region", aiLesson.region)
                                        .withInt("bookId",aiLesson.bookId)
                                        .withString("from", from)
                                        .jump()
                                }
                            }
                        }
                    }
                }
                // Reported after the when, so it runs for every hasAiLesson value, and even when
                // bookDetailInfo is null.
                bookDetailVm.reportClickEvent(from, "伴读动画")
            }

            Operation.CHALLENGE -> {
            }

            Operation.ChallengeAnswer -> {
                bookDetailVm.reportClickEvent(from, "练绘本")
                // The callback ignores its argument and reads id, challengeId, lowerLevel and
                // lowerLevelDesc from the captured book. A null lowerLevelDesc is sent as an empty
                // string.
                bookDetailInfo?.apply {
                    bookDetailVm.toChallengePage(activity, bookDetailInfo) {
                        ARouter.getInstance().build("/study/exercise")
                            .withInt("data", ChallengeType.PRACTICE.value)
                            .withInt("data_more_1", id)
                            .withInt("data_more_2", challengeId)
                            .withInt("data_more_3", lowerLevel)
                            .withString("levelName", lowerLevelDesc ?: "")
                            .withBoolean("IS_FROM_BOOK_DETAIL", true)
                            .withString("from", from)
                            .withInt(
                                "fromType",
                                FollowReadRankFromEnum.BOOK_DETAILS.value
                            )
                            .navigation()
                    }
                }
            }

            Operation.TOPIC -> {
                bookDetailVm.reportClickEvent(from, "亲子互动")
                // A null bookDetailInfo counts as no permission and leads to the VIP dialog.
                if (bookDetailInfo?.hasBookPermission() == true) {
                    bookDetailInfo?.apply {
                        try {
                            // The played flag is keyed by the sum of the book id and the numeric
                            // member id, for example book 12 and member "30" give key 42. A
                            // non-numeric member id skips the flag but still opens the game.
                            DataManager.setPlayed(id + Integer.valueOf(DataManager.getMemberid()), true)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        ARouter.getInstance().build("/game/main_new_version")
                            .withInt("topic", topic)
                            .withStringArrayList("pagesBeanList", fetchPagesBeanList())
                            .withString("cat_name", lowerLevelDesc)
                            .withString("book_name", pictureBookName)
                            .withString("words_num", wordNum.toString())
                            .withBoolean("has_word", !wordsList.isNullOrEmpty())
                            .withString("book_id", id.toString())
                            .withBoolean(
                                "is_from_qr", activity?.intent?.getIntExtra("fromQr", 0) == 1
                            )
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
     * The fragment is the lifecycle owner, so updates arrive only while it is started and stop
     * when it is destroyed. generateViews runs again on every emission.
     */
    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        bookDetailVm.bookDetail.observe(this) {
            bookDetailInfo = it
            generateViews()
        }
    }

    /**
     * Called after bookDetailInfo has been set, so implementations can read it and should tolerate
     * being called more than once.
     */
    protected abstract fun generateViews()


    /**
     * Worked out on each access: QR entry gives the scan label, otherwise the intent's "from"
     * extra, or the default label when the activity or extra is missing.
     */
    protected val from: String
        get() = if (fromQr == 1) {
            "扫一扫"
        } else {
            activity?.intent?.getStringExtra("from") ?: "绘本详情学习流"
        }


    /**
     * Returns one JSON string per page of contentList, or an empty list when the book or its
     * content list is null or empty. One map is reused: each iteration overwrites the same three
     * keys and serializes the map at once, so each string holds only that page's values, e.g.
     * three pages give three strings.
     */
    private fun fetchPagesBeanList(): ArrayList<String> {
        val bookDetail = bookDetailInfo ?: return arrayListOf()
        val tempBookInfo = bookDetail.contentList ?: return arrayListOf()
        if (tempBookInfo.isNullOrEmpty()) {
            return arrayListOf()
        }
        val pagesBeanList: MutableList<String> = ArrayList()
        val hashMap: MutableMap<String, Any?> = HashMap()
        for (i in tempBookInfo.indices) {
            val pagesBean = tempBookInfo[i]
            hashMap["page_content"] = pagesBean.pageContent
            hashMap["translate_content"] = pagesBean.pageTranslate
            hashMap["orientation"] = pagesBean.pageContentAudio
            // Gson
            pagesBeanList.add(GsonUtil.getInstance().toJson(hashMap))
        }
        return arrayListOf(*pagesBeanList.toTypedArray())
    }
    /**
     * Picks the redeem page for the build environment: ABC_ENV "1" and "2" each get their own
     * path, and any other value falls to the else branch.
     */
    private val exchangeUrl: String
        get() = when (BuildConfig.ABC_ENV) {
            "1"  -> {//开发环境
                "https://business.vendor.example/site/dev/universal-voucher/redeem"
            }
            "2" -> {//预生产环境
                "https://business.vendor.example/site/pre/universal-voucher/redeem"
            }


            else -> {//生产环境
                "https://business.vendor.example/site/universal-voucher/redeem"

            }
        }
    /**
     * 显示VIP弹窗，游客登录时额外显示「去登录」按钮。
     * @param isVip: 为 true 时跳转 VIP_PLUS2 购买页，否则跳转 AI_ANIM_KA 购买页。
     */
    fun showVipDialog(
        title: String, content: String, context: Context?, isVip: Boolean
    ) {
        // Does nothing unless the context is a live Activity, since the dialog is built on it.
        if (context !is Activity) return
        if (context.isFinishing) return
        VipDialogV2.Builder().apply {
            // 设置属性
            setContent(content)
            setTitle(title)
            val userInfo = DataManager.getUserInfo()
            // VIP users see the animation label; non-VIP users and a null user info see the buy
            // label.
            setRightBtnLabel(
                if (userInfo !=null ) {
                    if (userInfo.isVip) {
                        context.getString(R.string.app_vip_animation_title)
                    } else {
                        context.getString(R.string.buy_svip)
                    }
                } else {
                    context.getString(R.string.buy_svip)
                }
            )
            // Guest logins get a second, left-hand login button; everyone else gets a
            // single-button dialog.
            if (DataManager.isGuestLogin()) {
                setSingle(false)
                setLeftBtnLabel("去登录")
            } else {
                setSingle(true)
            }
            setDialogListener(object : VipDialogV2.OnDialogListener {
                // Opens the login screen; the dialog is not dismissed here.
                override fun onLeftBtnClick(dialog: Dialog, title: String) {
                    RouteDelegate.login()
                        .withString("mode", "common")
                        .jump()
                }

                override fun onCloseClick(dialog: Dialog) {
                }

                override fun onRightBtnClick(dialog: Dialog, title: String) {
                    // The isVip argument, not the current user state, picks the SKU: VIP_PLUS2
                    // when true, otherwise AI_ANIM_KA.
                    RouteDelegate.payment()
                        .withInt("sku_type", (if(isVip) SkuJumpType.VIP_PLUS2 else SkuJumpType.AI_ANIM_KA).value)
                        .jump()
                }
            })
        }.build(context).show()
    }

    /**
     * The upgrade text is for VIP users and the purchase text for everyone else, including a null
     * user. When the context is null, the app context supplies the string.
     */
    private fun getVipContentText(context: Context?): String {
        return  if(DataManager.getUserInfo() != null && DataManager.getUserInfo()!!.isVip) {
            (( context ?:AppContext.get())).getString(R.string.ai_upgrade_svip_content)
        } else {
            (( context ?:AppContext.get())).getString(R.string.ai_buy_svip_content)
        }
    }
}

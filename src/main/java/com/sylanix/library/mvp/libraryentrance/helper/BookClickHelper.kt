/*
 * Reports analytics for picture-book taps and for the VIP paywall dialog, then routes the user
 * onward. onBookClick builds a parameter map from the book, sends it under one of two event ids
 * depending on whether the Context is a LibraryEntranceNewActivity, and opens the book page.
 * showVipDialog records a show event, builds a DialogV6 whose buttons come from getButtonConfigs,
 * and routes to payment from the pay button. The dialog's show and click events are reported only
 * when refer is 3.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import android.content.Context

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.lib.uikit.R
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.library.mvp.libraryentrance.activity.LibraryEntranceNewActivity
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

object BookClickHelper {

    /**
     * When refer equals this value, gotoPay opens payment without a fromType extra, and because it
     * is not 3 the dialog tracking functions send nothing.
     */
    private const val DEFAULT_REFER = -2

    /**
     * 点击绘本馆绘本
     */
    fun onBookClick(bookData: BookBeanV5, act: Context) {
        //不在绘本馆页面时按书架/作品集收藏点击上报
        val needReportEvent = act !is LibraryEntranceNewActivity
        // Nullable name and level fall back to empty strings, while themeDesc is passed through
        // toString instead of taking a default.
        val map = hashMapOf<String, String>().apply {
            //绘本需要上报的参数
            put("book_id", bookData.id.toString())
            put("book_level", bookData.lowerLevelDesc ?: "")
            put("book_name", bookData.pictureBookName ?: "")
            put("book_theme", bookData.themeDesc.toString())
            put("book_isdone", getBookIsDone(bookData.isListen, bookData.isRead))
            put("lock_status", bookData.getLockStr())
            put("book_type", getPointBookType(bookData.level)) //绘本分类
        }
        if (needReportEvent) {
            addPoint("myListCollectionBookClick", "书架/作品集收藏绘本点击", map)
        } else {
            addPoint("libraryBookClick", "绘本馆绘本点击", map)
        }

        // Both branches open the same route with bookId; only a book whose unlock is not 0 also
        // carries the from extra.
        if (bookData.unlock == 0) {
            RouteDelegate.build("/library/book_active_new_version")
                .withInt("bookId", bookData.id)
                .jump()
        } else {
            RouteDelegate.build("/library/book_active_new_version")
                .withString("from", "绘本馆")
                .withInt("bookId", bookData.id)
                .jump()
        }
    }

    /**
     * Each flag counts only when it is exactly 1, and the combined case is tested first so it
     * wins; isListen 1 with isRead 0 gives the second label, and the reverse gives the third.
     */
    private fun getBookIsDone(isListen: Int, isRead: Int): String {
        return if (isListen == 1 && isRead == 1) {
            "已完成"
        } else if (isListen == 1) {
            "已阅读"
        } else if (isRead == 1) {
            "已跟读"
        } else {
            "未学习"
        }
    }

    private fun addPoint(eventId: String, label: String, paramMap: Map<String, String>) {
        StatisticsHelper.getHelper()
            .customEventTrack(eventId, label, paramMap)
    }

    fun showVipDialog(act: Context, refer: Int = DEFAULT_REFER) {
        trackDialogShow(refer)
        // Local function captured by the pay button: it routes first and then tracks a payNow
        // click, both keyed on the refer given to showVipDialog.
        fun gotoPay() {
            if (refer == DEFAULT_REFER) {
                RouteDelegate.payment().jump()
            } else {
                RouteDelegate.payment()
                    .withInt("fromType", refer)
                    .jump()
            }
            trackDialogClick(refer, "payNow")
        }
        DialogV6.Builder().apply {
            headerConfig = DialogV6.HeaderConfig().apply {
                topRes =  R.mipmap.dialogv6_top_vip
            }
            // Closing the dialog reports a close click under the same refer.
            closeCallback = {
                trackDialogClick(refer, "close")
            }
            titleConfig = DialogV6.TitleConfig().apply {
                text = "VIP专享绘本"
            }
            contentConfig = DialogV6.ContentConfig().apply {
                content = "这是会员专享的绘本哦～\n开通VIP,更多RAZ等你来解锁！"
            }
            buttons = getButtonConfigs(block = {
                gotoPay()
            })
        }.build(act).show()
    }

    /**
     *  弹窗按钮配置，游客登录时额外提供去登录按钮
     */
    private fun getButtonConfigs(block:() -> Unit = {}): List<DialogV6.ButtonConfig> {
        // Guests get a login button ahead of the VIP button, and other users get only the VIP
        // button; both VIP buttons run block, which showVipDialog fills with gotoPay.
        return if (DataManager.isGuestLogin()) {
            listOf(
                DialogV6.ButtonConfig().apply {
                    text = "去登录"
                    backgroundResId = R.mipmap.dialogv6_blue_normal
                    clickCallback = {
                        RouteDelegate.login()
                            .withString("mode", "common")
                            .jump()
                        trackDialogClick(DEFAULT_REFER, "login")
                    }
                },
                DialogV6.ButtonConfig().apply {
                    text = "开通VIP"
                    backgroundResId = R.mipmap.dialogv6_yellow
                    clickCallback = {
                        block()
                    }
                },
            )
        } else {
            listOf(
                DialogV6.ButtonConfig().apply {
                    text = "开通VIP"
                    backgroundResId = R.mipmap.dialogv6_yellow
                    clickCallback = {
                        block()
                    }
                },
            )
        }
    }

    private fun trackDialogShow(refer: Int) {
        // toWhom is the user's vip_name, or empty when there is no user info or the name is null.
        if (3 == refer) {
            val userInfo = DataManager.getUserInfo()
            val toWhom = userInfo?.vip_name ?: ""
            StatisticsHelper.getHelper()
                .customEventTrack("homepage_alertVipShow", "", hashMapOf("toWhom" to toWhom))
        }
    }

    private fun trackDialogClick(refer: Int, buttonName: String) {
        if (3 == refer) {
            val userInfo = DataManager.getUserInfo()
            userInfo?.let {
                val toWhom = userInfo.vip_name ?: ""
            }
            StatisticsHelper.getHelper().customEventTrack("homepage_alertVipClick",
                "",
                hashMapOf(
                    "button_name" to buttonName
                ))
        }
    }

    private fun getPointBookType(levelId: Int): String {
        // The first PictureBookType whose requestLevel equals levelId supplies typeName; when none
        // matches, the fixed fallback label is returned.
        return PictureBookType.values().firstOrNull {
            it.requestLevel == levelId
        }?.typeName ?: "未知"
    }
}

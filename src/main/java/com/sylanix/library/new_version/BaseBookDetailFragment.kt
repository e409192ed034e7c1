/*
 * Base fragment for book detail screens that shares an activity-scoped BookDetailsVM, keeps the
 * latest BookDetails it emits, and asks subclasses to redraw through updateViews. Subclasses
 * supply the favorite, share, radio, sound and VIP image views. This class wires their clicks,
 * reports each one through reportClickEvent, and redraws the favorite and FM icons, greyed out
 * when the book's status is not 1. Favorite and FM toggles run a network call in a coroutine, and
 * a busy flag makes a second tap only show a toast. A PlayWorker plays the audio guide and is
 * paused, stopped and released along with the fragment lifecycle.
 */
package com.sylanix.library.new_version

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.bookdetail.BookDetailsVM
import com.sylanix.library.new_version.bookdetail.FavoriteResult
import com.lxj.xpopup.XPopup

abstract class BaseBookDetailFragment<VB : ViewDataBinding> : BaseVBFragment<VB>() {
    /**
     * Scoped to the activity, so every fragment in the same activity gets one instance and
     * observes the same bookDetail data.
     */
    protected val bookDetailVM: BookDetailsVM by lazy { ViewModelProvider(requireActivity()).get(BookDetailsVM::class.java) }

    var bookDetailInfo: BookDetails? = null

    protected val playWorker: PlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()

    /**
     * Read once from the activity intent on first access, falling back to 0 when the extra or the
     * activity is absent.
     */
    protected val fromQr: Int by lazy {
        activity?.intent?.getIntExtra("fromQr", 0) ?: 0
    }

    protected val from: String by lazy {
        activity?.intent?.getStringExtra("from") ?:  "首页"
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)

        // Each emission replaces bookDetailInfo before updateViews runs, so subclass redraws see
        // the new details.
        bookDetailVM.bookDetail.observe(this) {
            bookDetailInfo = it
            updateViews()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, possibly before any details arrive. With null details,
        // updateFavoriteState does nothing, while updateFmState shows the normal icon greyed out
        // because status is not 1.
        updateFmState()
        updateFavoriteState()
    }

    abstract fun updateViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFavoriteImageView().onceClick {
            bookDetailVM?.reportClickEvent(from, "收藏")
            favoriteClick()
        }

        getShareImageView().onceClick {
            bookDetailVM?.reportClickEvent(from, "分享")
            share()
        }

        getRadioImageView().onceClick {
            StatisticsHelper.getHelper().customEventTrack("AddtomyFM", "添加至我的听单", mapOf("viasource" to "绘本馆"))
            bookDetailVM?.reportClickEvent(from, "加入磨耳朵")
            // Nothing happens until details are loaded. When the status is not 1, return@onceClick
            // leaves the click handler without touching the FM list.
            bookDetailInfo?.let { bookDetails ->
                if(!isBookGround()) return@onceClick
                bookDetailVM?.let { bookDetailsVM ->
                    dealFm()
                }
            }
        }

        getSoundImageView().onceClick {
            bookDetailVM?.reportClickEvent(from, "提示语播放")
            bookDetailInfo?.let { bookDetails ->
                if (isSoundEnable()) {
                    if (playWorker.isPlaying()) {
                        playWorker.pause()
                    } else {
                        if (TextUtils.isEmpty(playWorker.currentUrl)) {
                            playWorker.play(bookDetailInfo?.audioGuide)
                        } else {
                            playWorker.resume()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here rather than stopping lets the sound button resume from the same position
        // after the fragment returns.
        if (playWorker.isPlaying()) {
            playWorker.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops playback fully.
        if (playWorker?.isPlaying() == true) {
            playWorker?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playWorker?.release()
    }

    protected fun favoriteClick() {
        if (bookDetailInfo != null && bookDetailVM != null) {
            if (!isBookGround()) return
            favorite()
        }
    }

    private var isFavoriting = false
    private fun favorite() {
        // The toast reflects the pending direction: favourite == 1 means a removal is in flight,
        // otherwise an addition.
        if (isFavoriting) {
            ToastUtil.show(activity, if (bookDetailInfo?.favourite == 1) R.string.book_detail_removing_favorite else R.string.book_detail_adding_favorite)
            return
        }
        isFavoriting = true
        launch {
            // When the view model yields no call, the busy flag is cleared here so later taps
            // still work.
            val call = bookDetailVM?.collect(
                bookDetailInfo?.id.toString(),
                (bookDetailInfo?.isFavorite)!!
            ) ?: run { isFavoriting = false; return@launch }
            // finally clears the flag even if await throws, so a failed request never leaves the
            // button locked.
            val result: FavoriteResult? = try { call.await() } finally { isFavoriting = false }
            result?.apply {
                // Favourite flips only when success is 1. The toast below reads the new value, so
                // 1 means it was just added.
                if (success == 1) {
                    // Flips the local state, for example favourite 1 becomes false; the icon and
                    // toast then read the flipped value.
                    bookDetailInfo?.setFavorite(bookDetailInfo?.favourite != 1)
                    updateFavoriteState()
                    if (bookDetailInfo?.favourite == 1) {
                        ToastUtil.shortShow(
                            activity,
                            getString(R.string.book_detail_add_favorite_success)
                        )
                    } else ToastUtil.shortShow(
                        activity,
                        getString(R.string.book_detail_delete_favorite_success)
                    )
                } else {
                    fail?.apply {
                        // Only a String failure payload is shown; any other type is dropped
                        // silently.
                        if (this is String) {
                            ToastUtil.shortShow(activity, this)
                        }
                    }
                }

            }
        }
    }

    private var dealingFm = false
    private fun dealFm() {
        if (dealingFm) {
            // Same busy guard as favorite(); inFm == 1 means a removal is in progress.
            ToastUtil.show(activity, if (bookDetailInfo?.inFm == 1) R.string.book_detail_removing_fm else R.string.book_detail_adding_fm)
            return
        }
        dealingFm = true
        launch {
            val call = bookDetailVM?.addOrRemoveFmBook(
                bookDetailInfo?.id.toString(),
                if (bookDetailInfo?.inFm == 1) 2 else 1
            ) ?: run { dealingFm = false; return@launch }
            val result: Any? = try { call.await() } finally { dealingFm = false }
            // Any non-null result is treated as success, and the local inFm is inverted without
            // inspecting the result's content.
            result?.apply {
                bookDetailInfo?.apply { updateFm(inFm != 1) }
                updateFmState()
                if (bookDetailInfo?.inFm == 1) {
                    ToastUtil.shortShow(
                        activity, getString(R.string.book_detail_add_ear_success)
                    )
                } else {
                    ToastUtil.shortShow(
                        activity, getString(R.string.book_detail_delete_ear_success)
                    )
                }
            }
        }
    }

    protected fun share() {
        bookDetailInfo?.let {
            // Opens the share dialog only after details are loaded; the activity must be an
            // AppCompatActivity for the cast to succeed.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasBlurBg(true)
                .asCustom(
                    BookDetailShareDialogV1(
                        activity as AppCompatActivity,
                        it,
                        "绘本详情"
                    )
                )
                .show()
        }
    }

    abstract fun getFavoriteImageView(): ImageView

    protected fun updateFavoriteState() {
        bookDetailInfo?.apply {
            // Icon choice depends only on favourite == 1; any other value, including null, shows
            // the unfavorited icon.
            getFavoriteImageView()?.setImageResource(if (bookDetailInfo?.favourite == 1) R.mipmap.book_detail_favorite else R.mipmap.book_detail_unfavorite)

            // The filter is cleared explicitly when the status is 1, so an icon that was greyed
            // earlier gets its colour back.
            if (!isBookGround()) {
                // 创建饱和度矩阵
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f) // 设置饱和度为0，完全灰色

                // 创建颜色过滤器并应用到ImageView
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                getFavoriteImageView()?.setColorFilter(colorFilter)
            } else {
                getFavoriteImageView()?.clearColorFilter()
            }
        }

    }

    protected fun updateFmState() {
        val fmImageView = getRadioImageView() ?: return
        fmImageView.setImageResource(
            when (bookDetailInfo?.inFm) {
                1 -> R.mipmap.book_detail_fm_added
                else -> R.mipmap.book_detail_fm_normal
            }
        )

        if (!isBookGround()) {
            // 创建饱和度矩阵
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f) // 设置饱和度为0，完全灰色

            // 创建颜色过滤器并应用到ImageView
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            fmImageView.setColorFilter(colorFilter)
        } else {
            fmImageView.clearColorFilter()
        }
    }

    abstract fun getShareImageView(): ImageView

    abstract fun getRadioImageView(): ImageView

    abstract fun getSoundImageView(): ImageView

    protected fun updateVip() {
        // useType 0 maps to free, 3 to got and 1 to VIP; any other value or null hides the badge.
        val resId = when (bookDetailInfo?.useType) {
            0 -> R.mipmap.book_detail_free
            3 -> R.mipmap.book_detail_got
            1 -> R.mipmap.book_detail_vip
            else -> null
        }
        getVipImageView()?.visibility = resId?.let { View.VISIBLE } ?: View.GONE
        // With no badge, resource 0 clears whatever image the view held before.
        getVipImageView()?.setImageResource(resId ?: 0)
    }

    abstract fun getVipImageView(): ImageView

    protected fun isSoundEnable(): Boolean {
        return !TextUtils.isEmpty(bookDetailInfo?.introduction) && !TextUtils.isEmpty(bookDetailInfo?.audioGuide)
    }

    private fun isBookGround(): Boolean {
        // Status 1 marks the book as available; null details count as unavailable, which blocks
        // the favorite and FM actions and greys out their icons.
        return bookDetailInfo?.status == 1
    }
}

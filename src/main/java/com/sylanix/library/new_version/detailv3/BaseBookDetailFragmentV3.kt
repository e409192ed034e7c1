/*
 * Gives book detail screens a shared base that wires their favorite, share, FM-list, VIP and
 * audio-guide icons to one BookDetailsVM. Subclasses supply the image views and updateViews().
 * Book data arrives through the bookDetail LiveData observed in initEvent, is kept in
 * bookDetailInfo, and then updateViews() redraws the screen. The favorite and FM toggles run
 * coroutines that await a request from the ViewModel, block repeat taps with flags that are
 * cleared in finally, and flip the local flag before redrawing the icon. The audio-guide animation
 * follows the ViewModel's media player listeners, and the player is paused, stopped and released
 * as the fragment's lifecycle advances.
 */
package com.sylanix.library.new_version.detailv3

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.AnimationDrawable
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
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.BookDetailShareDialogV1
import com.sylanix.library.new_version.bookdetail.BookDetailsVM
import com.lxj.xpopup.XPopup

abstract class BaseBookDetailFragmentV3<VB : ViewDataBinding> : BaseVBFragment<VB>() {

    /**
     * Scoped to the host activity, so every fragment in that activity shares this ViewModel, its
     * bookDetail data and its media player. Being lazy, it calls requireActivity() only on first
     * use, after the fragment is attached.
     */
    protected val bookDetailVM: BookDetailsVM by lazy {
        ViewModelProvider(requireActivity()).get(BookDetailsVM::class.java)
    }

    /**
     * Read once from the host activity's intent; 0 when the extra is missing or the fragment has
     * no activity.
     */
    protected val fromQr: Int by lazy {
        activity?.intent?.getIntExtra("fromQr", 0) ?: 0
    }

    /**
     * The source label passed to every reportClickEvent call; falls back to "首页" when the intent
     * has no "from" extra.
     */
    protected val from: String by lazy {
        activity?.intent?.getStringExtra("from") ?: "首页"
    }
    /**
     * Null until bookDetail first emits; favorite, share, FM and sound actions all return early
     * while it is null.
     */
    var bookDetailInfo: BookDetails? = null
    /**
     * True while a favorite request is in flight, so a second tap shows an in-progress toast
     * instead of sending a duplicate request.
     */
    private var isFavoriting = false
    private var dealingFm: Boolean = false

    /**
     * Supplied by the subclass and used in onViewCreated, so it must resolve by the time
     * super.onViewCreated runs.
     */
    abstract val favoriteImageView: ImageView
    abstract val shareImageView: ImageView
    abstract val radioImageView: ImageView
    abstract val vipImageView: ImageView
    abstract val soundImageView: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        favoriteImageView.onceClick {
            bookDetailVM?.reportClickEvent(from, "收藏")
            favoriteClick()
        }
        shareImageView.onceClick {
            bookDetailVM?.reportClickEvent(from, "分享")
            share()
        }
        radioImageView.onceClick {
            // This tracking and the click report fire before the null and status checks, so they
            // are recorded even when the tap then does nothing.
            StatisticsHelper.getHelper().customEventTrack("AddtomyFM", "添加至我的听单",
                mapOf("viasource" to "绘本馆"))
            bookDetailVM?.reportClickEvent(from, "加入磨耳朵")
            if (bookDetailInfo == null || bookDetailVM == null) return@onceClick
            if (!isBookGround()) return@onceClick
            dealFm()
        }
        // The player is shared, so the started media is compared with this book's audioGuide:
        // starting any other source stops the icon animation. If the background is not an
        // AnimationDrawable, the safe cast makes this a no-op.
        bookDetailVM.mediaPlayer.setOnMediaStartListener {
            if (it == bookDetailInfo?.audioGuide) {
                (soundImageView.background as? AnimationDrawable)?.start()
            } else {
                (soundImageView.background as? AnimationDrawable)?.stop()
            }
        }
        bookDetailVM.mediaPlayer.setOnMediaCompleteListener {
            if (it == bookDetailInfo?.audioGuide) {
                (soundImageView.background as? AnimationDrawable)?.stop()
            }
        }
        bookDetailVM.mediaPlayer.setOnMediaPauseListener {
            if (it == bookDetailInfo?.audioGuide) {
                (soundImageView.background as? AnimationDrawable)?.stop()
            }
        }
        soundImageView.onceClick {
            bookDetailVM?.reportClickEvent(from, "提示语播放")
            // Plays only when both introduction and audioGuide are non-empty, as isSoundEnable
            // checks.
            if (bookDetailInfo != null && isSoundEnable())
                bookDetailVM.mediaPlayer.play(bookDetailInfo?.audioGuide)
        }
    }

    override fun onPause() {
        super.onPause()
        bookDetailVM.mediaPlayer.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        bookDetailVM.mediaPlayer.apply {
            if (isPlaying) {
                stop()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bookDetailVM.mediaPlayer.release()
    }


    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        bookDetailVM.bookDetail.observe(this) {
            bookDetailInfo = it
            updateViews()
        }
    }

    abstract fun updateViews()

    /**
     * Refreshes both icons each time the fragment starts. With no data yet, updateFavoriteState
     * returns at once, while updateFmState draws the normal FM icon grayed, because isBookGround
     * is false for a null book.
     */
    override fun onStart() {
        super.onStart()
        updateFmState()
        updateFavoriteState()
    }

    protected fun favoriteClick() {
        if (bookDetailInfo == null) return
        if (!isBookGround()) return
        favorite()
    }

    private fun favorite() {
        // A tap during a pending request only shows "removing" or "adding", chosen by the current
        // favourite value.
        if (isFavoriting) {
            ToastUtil.show(
                activity, if (bookDetailInfo != null && bookDetailInfo?.favourite == 1)
                    R.string.book_detail_removing_favorite else R.string.book_detail_adding_favorite
            )
            return
        }
        isFavoriting = true
        launch {
            val favoriteResult = try {
                // Passes the current favourite state so the ViewModel knows which way to toggle.
                // The finally block clears isFavoriting even if await throws; the exception still
                // leaves this coroutine.
                bookDetailVM?.collect(
                    bookDetailInfo?.id.toString(),
                    bookDetailInfo!!.isFavorite()
                )?.await()
            } finally {
                isFavoriting = false
            }
            // A null result, from a null ViewModel call or a null await, ends the toggle silently.
            favoriteResult?.let {
                if (it.success == 1) {
                    // The flag is flipped only when success is 1, before updateFavoriteState and
                    // before the toast is chosen, so both the icon and the message show the new
                    // state.
                    bookDetailInfo?.setFavorite(if (bookDetailInfo?.favourite != 1) 1 else 0)
                    updateFavoriteState()
                    if (bookDetailInfo != null && bookDetailInfo?.favourite == 1) {
                        ToastUtil.shortShow(
                            activity,
                            getString(R.string.book_detail_add_favorite_success)
                        )
                    } else {
                        ToastUtil.shortShow(
                            activity,
                            getString(R.string.book_detail_delete_favorite_success)
                        )
                    }
                } else if (it.fail != null && it.fail is String) {
                    ToastUtil.shortShow(activity, it.fail as String)
                }
            }
        }
    }

    protected fun share() {
        // The cast to AppCompatActivity throws if the host activity is not one.
        val detail = bookDetailInfo ?: return
        val shareDialog = BookDetailShareDialogV1(
            activity as AppCompatActivity, detail, "绘本详情"
        )
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasBlurBg(true)
            .asCustom(shareDialog)
            .show()
    }

    protected fun updateFavoriteState() {
        // Skips the redraw until book data with a favourite state exists.
        if (bookDetailInfo == null || bookDetailInfo?.isFavorite() == null || favoriteImageView == null) return
        favoriteImageView.setImageResource(
            if (bookDetailInfo != null && bookDetailInfo?.favourite == 1) R.mipmap.book_detail_favorite_v3 else R.mipmap.book_detail_unfavorite_v3
        )
        if (!isBookGround()) {
            // Saturation 0 renders the icon in grayscale to show that the action is disabled for
            // this book status.
            val grayMatrix = ColorMatrix()
            grayMatrix.setSaturation(0f)
            favoriteImageView.colorFilter = ColorMatrixColorFilter(grayMatrix)
        } else {
            favoriteImageView.clearColorFilter()
        }
    }

    protected fun updateFmState() {
        if (radioImageView == null) return
        radioImageView.setImageResource(
            if (bookDetailInfo != null && bookDetailInfo?.inFm == 1) R.mipmap.book_detail_fm_added_v3 else R.mipmap.book_detail_fm_normal_v3
        )
        if (!isBookGround()) {
            val grayMatrix = ColorMatrix()
            grayMatrix.setSaturation(0f)
            radioImageView.colorFilter = ColorMatrixColorFilter(grayMatrix)
        } else {
            radioImageView.clearColorFilter()
        }
    }

    private fun dealFm() {
        if (dealingFm) {
            ToastUtil.show(
                activity,
                if (bookDetailInfo != null && bookDetailInfo?.inFm == 1) R.string.book_detail_removing_fm else R.string.book_detail_adding_fm
            )
            return
        }
        dealingFm = true
        launch {
            val addOrRemoveFmBook =
                bookDetailVM?.addOrRemoveFmBook(
                    bookDetailInfo?.id.toString(),
                    if (bookDetailInfo != null && bookDetailInfo?.inFm == 1) 2 else 1
                )
                    ?: run { dealingFm = false; return@launch }
            val result = try { addOrRemoveFmBook.await() } finally { dealingFm = false }
            // Any non-null result is treated as success, unlike favorite(), which also checks
            // success == 1.
            result?.let {
                // Flips locally before redrawing: inFm 1 becomes 0, and any other value becomes 1,
                // which then picks the "added" toast.
                bookDetailInfo?.updateFm(if (bookDetailInfo?.inFm == 1) 0 else 1)
                updateFmState()
                if (bookDetailInfo != null && bookDetailInfo?.inFm == 1) {
                    ToastUtil.shortShow(
                        activity,
                        getString(R.string.book_detail_add_ear_success)
                    )
                } else {
                    ToastUtil.shortShow(
                        activity,
                        getString(R.string.book_detail_delete_ear_success)
                    )
                }
            }
        }
    }

    protected fun updateVip() {
        var vipBg: Int = 0
        // 0 equals View.VISIBLE, so the badge shows unless useType falls to the else branch.
        var vipVisibility = 0
        // Example: useType 1 shows the VIP background; useType 2 or a null book hides the view and
        // sets resource 0.
        when (bookDetailInfo?.useType) {
            0 -> {
                vipBg = R.mipmap.ic_bg_free_v3
            }
            1 -> {
                vipBg = R.mipmap.ic_bg_vip_v3
            }
            3 -> {
                vipBg = R.mipmap.book_detail_got_v3
            }
            else -> {
                vipVisibility = View.GONE
            }
        }
        vipImageView.visibility = vipVisibility
        vipImageView.setImageResource(vipBg)
    }

    protected fun isSoundEnable(): Boolean {
        // Both introduction and audioGuide must be non-empty; null counts as empty for
        // TextUtils.isEmpty.
        return !(TextUtils.isEmpty(bookDetailInfo?.introduction) || TextUtils.isEmpty(bookDetailInfo?.audioGuide))
    }

    // Status 1 means the book is available; other states disable favorite and FM actions.
    private fun isBookGround() =
        bookDetailInfo?.status != null && bookDetailInfo?.status == 1
}

/*
 * Binds one book-detail layout: it hands the favorite, radio, VIP, share and sound icons to
 * BaseBookDetailFragment through the getters, and updateViews fills the title, cover, level, age,
 * theme, counts, introduction and key-words entry from getBookDetailInfo(). Each update step
 * rereads the book info itself, so a null book leaves labels empty or at defaults instead of
 * failing. The key-words row is shown only when the book has words, and tapping it reports a click
 * and routes to the core-words page with the book passed along.
 */
package com.sylanix.library.new_version

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailReadingFragmentAbBinding
import com.sylanix.library.mvp.corewords.data.BookDetails

class BookDetailAbFragment : BaseBookDetailFragment<BookDetailReadingFragmentAbBinding>() {
    override fun getFavoriteImageView() = binding.bookDetailFavorite

    override fun getRadioImageView() = binding.bookDetailRadio

    override fun getVipImageView() = binding.bookDetailVip

    override fun getShareImageView() = binding.bookDetailShare

    override fun getSoundImageView() = binding.bookDetailSound

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bookDetailKeyWords.onceClick {
            getBookDetailVM().reportClickEvent(from, "核心单词")
            getBookDetailInfo()?.let {
                // When this check returns true for the WORDS operation, the dialog is shown and
                // the route below is never opened; a null book info skips the whole block.
                if(getBookDetailVM().isQrHavePermission(fromQr, BaseBookDetailItemFragment.Operation.WORDS)){
                    //二维码入口无权限时提示
                    getBookDetailVM().showQrNoPermissionDialog(context)
                    return@onceClick
                }
                // planId and newPlanId are always sent as 0 from this screen, and cid is the
                // book's lowerLevel as text.
                RouteDelegate.build("/library/core_words_new_version")
                    .withInt("bookId", it.id)
                    .withInt("planId", 0)
                    .withInt("newPlanId", 0)
                    .withString("cid", it.lowerLevel.toString())
                    .withInt("interact", it.oldInteract)
                    .withBoolean("fromQRcode",fromQr == 1)
                    .withParcelable("bookInfo", it)
                    .jump()
            }
        }
    }

    override fun getContentLayoutId() = R.layout.book_detail_reading_fragment_ab

    override fun updateViews() {
        //书名
        binding.bookDetailTitle.text = getBookDetailInfo()?.pictureBookName
        // The title has no width until it is laid out, so sizing waits for the first pre-draw
        // pass.
        binding.bookDetailTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the text is sized once per updateViews
                // call and not again on every frame.
                binding.bookDetailTitle.viewTreeObserver.removeOnPreDrawListener(this)
                getBookDetailInfo()?.pictureBookName?.let { name ->
                    binding.bookDetailTitle.calculateSuitableTextSize(binding.bookDetailTitle.width, name, 18f, 2)
                }
                return true
            }

        })
        //封面
        ImageLoaderManager.getInstance().loadImage(getBookDetailInfo()?.pictureBookCover, binding.bookCover)
        //难度
        binding.bookDetailLevel.text = getString(R.string.book_detail_level, getBookDetailInfo()?.lowerLevelDesc)
        //年龄
        binding.bookDetailAge.text = getString(R.string.book_detail_age_limit, getBookDetailInfo()?.year)
        //主题
        updateThemeText()
        //单词数
        updateWordsCount()
        //阅读时间
        updateReadTime()
        //收藏状态
        updateFavoriteState()
        //简介
        updateIntroduction()
        //vip状态
        updateVip()
        //FM状态
        updateFmState()
        //核心单词
        updateKeyWords()
    }

    private fun updateThemeText() {
        // ThemeCn wins, and themeDesc is the fallback only when ThemeCn is null or empty; if both
        // are empty the theme text keeps its old value.
        var themeStr = getBookDetailInfo()?.ThemeCn
        if (TextUtils.isEmpty(themeStr)) {
            themeStr = getBookDetailInfo()?.themeDesc
        }
        if (TextUtils.isEmpty(themeStr)) {
            return
        }
        val format = String.format(getString(R.string.book_detail_theme), themeStr)
        val spannableString = SpannableString(format)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Bolds the last themeStr.length characters, so the theme must sit at the end of the
        // formatted string; with theme "Animals" the final 7 characters are bold.
        spannableString.setSpan(styleSpan, format.length - themeStr!!.length, format.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.bookDetailTheme.text = spannableString
    }

    private fun updateWordsCount() {
        // A missing book or wordNum shows as 0 rather than skipping the line.
        val wordsCount = getBookDetailInfo()?.wordNum ?: 0
        val wordsCountStr = String.format(getString(R.string.book_detail_words_count), wordsCount)
        val spannableString = SpannableString(wordsCountStr)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The first 4 characters stay regular and the rest is bold, so the label prefix in the
        // resource must be exactly 4 characters long.
        spannableString.setSpan(boldSpan, 4, wordsCountStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.bookDetailWordsCount.text = spannableString
    }

    private fun updateReadTime() {
        val readTimeInfo = getBookDetailInfo()?.readTime
        // Null or empty readTime leaves the reading-time text untouched.
        if (readTimeInfo?.length ?: 0 > 0) {
            val readTimeStr = getBookDetailInfo()?.readTime ?: 0
            val format = getString(R.string.book_detail_read_time, readTimeStr)
            val spannableString = SpannableString(format)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // Same scheme as the word count, but with a 5-character regular prefix.
            spannableString.setSpan(styleSpan, 5, format.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.bookDetailReadingTime.text = spannableString
        }
    }

    private fun updateIntroduction() {
        if (TextUtils.isEmpty(getBookDetailInfo()?.introduction)) {
            binding.bookDetailDesc.text = getString(R.string.book_detail_no_description)
        } else {
            binding.bookDetailDesc.text = getBookDetailInfo()?.introduction
        }
        // The sound icon is refreshed here as well, so its enabled look follows isSoundEnable()
        // each time the views update.
        if (isSoundEnable()) {
            binding.bookDetailSound.setImageResource(R.mipmap.book_detail_sound)
        } else {
            binding.bookDetailSound.setImageResource(R.mipmap.book_detail_sound_disable)
        }
        // Without book info the id falls back to -1, and that value is what gets looked up and
        // marked.
        val id = getBookDetailInfo()?.id ?: -1
        val guideAudio = getBookDetailInfo()?.audioGuide
        // 引导音频每本书只自动播放一次
        if (!TextUtils.isEmpty(guideAudio) && !DataManager.isBookDetailPlayedById(id)) {
            // The book is marked as played before playback starts, so a failed or interrupted play
            // is not retried on the next visit.
            DataManager.setBookDetailTestKey(id)
            getPlayWorker().play(guideAudio)
        }
    }

    private fun updateKeyWords() {
        // A null book, a null list or an empty list all hide the key-words entry.
        val hasWords = getBookDetailInfo()?.wordsList?.isNotEmpty() ?: false
        if (hasWords) {
            binding.bookDetailKeyWords.visible()
        } else {
            binding.bookDetailKeyWords.gone()
        }
    }
}

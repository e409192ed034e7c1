/*
 * Fills a book detail screen from the bookDetailInfo held by the base class. updateViews sets the
 * title, cover, level and age, then calls one helper per remaining field; each helper writes its
 * own view from the same nullable info object. Some views size their font in a one-shot pre-draw
 * listener, because calculateSuitableTextSize needs the view's width, which is only known after
 * layout. Bold spans mark the variable part of formatted strings, found either by the theme's
 * length or by fixed offsets into the result.
 */
package com.sylanix.library.new_version

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailReadingFragmentBinding

/**
 * Description: 书籍详情界面
 */
class BookDetailFragment : BaseBookDetailFragment<BookDetailReadingFragmentBinding>(){
    /**
     * The image getters hand the base class the icon views it manages for favorite, radio, VIP,
     * share and sound.
     */
    override fun getFavoriteImageView(): ImageView = binding.bookDetailFavorite

    override fun getRadioImageView(): ImageView = binding.bookDetailRadio

    override fun getVipImageView(): ImageView = binding.bookDetailVip

    override fun getShareImageView(): ImageView = binding.bookDetailShare

    override fun getSoundImageView(): ImageView = binding.bookDetailSound

    override fun getContentLayoutId(): Int {
        return R.layout.book_detail_reading_fragment
    }

    override fun updateViews() {
        binding.bookDetailTitle.text = bookDetailInfo?.pictureBookName
        binding.bookDetailTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so sizing runs only once; returning true lets
                // the current draw go ahead.
                binding.bookDetailTitle.viewTreeObserver.removeOnPreDrawListener(this)
                // When info or its name is null the title keeps the size from the layout.
                bookDetailInfo?.pictureBookName?.let {
                    binding.bookDetailTitle.calculateSuitableTextSize(
                        binding.bookDetailTitle.width,
                        it,
                        18.0f,
                        2)
                }
                return true
            }
        })
        ImageLoaderManager.getInstance().loadImage(bookDetailInfo?.pictureBookCover, binding.bookCover)
        binding.bookDetailLevel.text = getString(R.string.book_detail_level, bookDetailInfo?.lowerLevelDesc)
        binding.bookDetailAge.text = getString(R.string.book_detail_age_limit, bookDetailInfo?.year)
        updateThemeText()
        updateWordsCount()
        updateReadTime()
        updateFavoriteState()
        updateIntroduction()
        updateVip()
        updateFmState()
        binding.bookDetailIllustrator.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.bookDetailIllustrator.viewTreeObserver.removeOnPreDrawListener(this)
                binding.bookDetailIllustrator.calculateSuitableTextSize(
                    binding.bookDetailIllustrator.width,
                    getString(R.string.book_detail_copy_right),
                    10.0f,
                    1)
                return true
            }
        })
    }

    private fun updateThemeText() {
        // ThemeCn is used first and themeDesc second; if both are null or empty the method returns
        // and the theme view keeps its earlier text.
        var themeStr = bookDetailInfo?.ThemeCn
        if (TextUtils.isEmpty(themeStr)) {
            themeStr = bookDetailInfo?.themeDesc
        }
        if (TextUtils.isEmpty(themeStr)) {
            return
        }
        val str = String.format(getString(R.string.book_detail_theme), themeStr)
        val spanableText = SpannableString(str)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // The bold span covers the last themeStr.length characters, so with a 12-character result
        // and a 6-character theme it runs from 6 to 12. The assertion holds because the empty
        // check above returns on null.
        spanableText.setSpan(styleSpan, str.length - themeStr!!.length, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.bookDetailTheme.text = spanableText
    }

    private fun updateWordsCount() {
        // A missing info or wordNum still shows a count of 0.
        val wordsCount = bookDetailInfo?.wordNum ?: 0
        val str = String.format(getString(R.string.book_detail_words_count), wordsCount)
        val spannableStr = SpannableString(str)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Bold starts at the fixed index 4, so a 10-character result is bolded from 4 to 10.
        spannableStr.setSpan(styleSpan, 4, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.bookDetailWordsCount.text = spannableStr
        binding.bookDetailWordsCount.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.bookDetailWordsCount.viewTreeObserver.removeOnPreDrawListener(this)
                binding.bookDetailWordsCount.calculateSuitableTextSize(
                    binding.bookDetailWordsCount.width,
                    spannableStr,
                    12.0f,
                    1)
                return true
            }
        })
    }

    private fun updateReadTime() {
        // Elvis binds tighter than the comparison, so a null info or readTime counts as length 0
        // and leaves the view unchanged.
        if (bookDetailInfo?.readTime?.length ?: 0 > 0) {
            val readTimeOriStr = getString(R.string.book_detail_read_time, bookDetailInfo?.readTime)
            val readTimeStr = SpannableString(readTimeOriStr)
            val readTimeSpan = StyleSpan(Typeface.BOLD)
            // Bold starts at the fixed index 5 and runs to the end of the formatted string.
            readTimeStr.setSpan(readTimeSpan, 5, readTimeOriStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.bookDetailReadingTime.text = readTimeStr
        }
    }

    private fun updateIntroduction() {
        // TextUtils.isEmpty is true for null as well as for "", so both show the no-description
        // text.
        if (!TextUtils.isEmpty(bookDetailInfo?.introduction)) {
            binding.bookDetailDesc.text = bookDetailInfo?.introduction
        } else {
            binding.bookDetailDesc.text = getString(R.string.book_detail_no_description)
        }
        // isSoundEnable comes from the base class and picks between the enabled and disabled sound
        // icons.
        val soundIconRes =
            if (isSoundEnable()) R.mipmap.book_detail_sound else R.mipmap.book_detail_sound_disable
        binding.bookDetailSound.setImageResource(soundIconRes)
    }
}

/*
 * Fills the book detail action area from bookDetailInfo. generateViews empties both entry
 * containers, writes the header (title, level, theme, word count, read time, challenge badge),
 * then inflates a row of large entries and a row of small entries. Each entry view carries its
 * Operation as its tag and sends clicks to onClick. onClick checks the QR permission gate on
 * bookDetailVm, routes WORDS itself and hands every other operation to the base class.
 * bookDetailInfo, from, fromQr and bookDetailVm come from BaseBookDetailItemFragmentV3, so
 * generateViews has to run after bookDetailInfo is set.
 */
package com.sylanix.library.new_version.detailv3

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailItemFragmentAbV3Binding
import com.sylanix.library.new_version.entity.BookDetailItemV3
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Variant of the detail item fragment bound to the ab v3 layout; operations other than WORDS fall
 * back to the base class click handling.
 */
class BookDetailItemAbFragmentV3: BaseBookDetailItemFragmentV3<BookDetailItemFragmentAbV3Binding>() {
    override fun getContentLayoutId(): Int = R.layout.book_detail_item_fragment_ab_v3

    override fun onClick(v: View?) {
        // The tag is set to an Operation in generateBigViews and generateSmallViews; a null view
        // or a view without such a tag makes this cast throw.
        val operation = v?.tag as Operation
        //没有权限
        if (bookDetailVm.isQrHavePermission(fromQr, operation)) {
            bookDetailVm.showQrNoPermissionDialog(context)
            return
        }
        when (operation) {
            Operation.WORDS -> {
                bookDetailInfo?.let {
                    // Runs only when bookDetailInfo is present; both plan ids are fixed at 0, cid
                    // is the lower level as text, and scan is true only when fromQr equals 1.
                    RouteDelegate.build("/library/wordcard_new_version_v2")
                        .withString("from", from)
                        .withInt("bookId", it.id)
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withString("cid", it.lowerLevel.toString())
                        .withInt("interact", it.oldInteract)
                        .withBoolean("scan", fromQr == 1)
                        .withParcelable("bookInfo", it)
                        .jump()
                }
                // The click is reported even when bookDetailInfo was null and no navigation
                // happened.
                bookDetailVm.reportClickEvent(from, "跟读单词")
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Emptying first means a repeated call after data changes does not duplicate entries; with
     * null bookDetailInfo the containers stay empty and the header is left untouched.
     */
    override fun generateViews() {
        binding.bookOpTop.removeAllViews()
        binding.bookNormalContainer.removeAllViews()
        bookDetailInfo ?: return
        updateViews()
        generateBigViews()
        generateSmallViews()
    }

    //大的功能入口
    private fun calculateReadingOperations(): List<BookDetailItemV3> {
        // Reading is always added first, so the large row has at least one entry; it shows as
        // learned when isListen is 1.
        val operations = mutableListOf<BookDetailItemV3>()
        operations.add(
            BookDetailItemV3(Operation.READING,
                bookDetailInfo?.isListen == 1,
                R.mipmap.book_detail_reading_icon_v3,
                AppContext.get().getString(R.string.book_detail_read_book_b),
                false))
        bookDetailInfo?.let {
            if (it.hasWords()) {
                operations.add(
                    BookDetailItemV3(Operation.WORDS,
                        it.isWordRead == 1,
                        R.mipmap.book_detail_words_icon_v3,
                        AppContext.get().getString(R.string.book_detail_read_words_b),
                        false))
            }
            if (it.hasRepeat()){
                operations.add(
                    BookDetailItemV3(Operation.REPEAT,
                        it.isRead == 1,
                        R.mipmap.book_detail_follow_book_icon_v3,
                        AppContext.get().getString(R.string.book_detail_follow_book_b),
                        false))
            }
            // ChallengeAnswer takes the large slot before QUIZ; if both exist, QUIZ goes to the
            // small row instead (see calculateOtherOperations), so it appears once. Example: both
            // true gives large ChallengeAnswer plus small QUIZ, while only hasQuiz gives a large
            // QUIZ.
            if (it.hasChallengeAnswer()) {
                operations.add(
                    BookDetailItemV3(Operation.ChallengeAnswer,
                        it.isChallengeAnswer == 1,
                        R.mipmap.book_detail_train_book_v3,
                        AppContext.get().getString(R.string.book_detail_train_book_b),
                        false))
            }else if (it.hasQuiz()) {
                operations.add(
                    BookDetailItemV3(Operation.QUIZ,
                        it.isQuiz == 1,
                        R.mipmap.book_detail_train_book_v3,
                        AppContext.get().getString(R.string.book_detail_promote_QA),
                        false))
            }
        }
        return operations
    }

    //小的功能入口
    private fun calculateOtherOperations(): List<BookDetailItemV3> {
        val operations = mutableListOf<BookDetailItemV3>()
        bookDetailInfo?.let {
            // Core words appear only when the book's wordsList has at least one item, independent
            // of hasWords used for the large row.
            if (it.wordsList.isNotEmpty()) {
                operations.add(
                    BookDetailItemV3(Operation.CoreWords,
                        false,
                        R.mipmap.book_detail_core_words_icon_v3,
                        "核心单词",
                        false))
            }
            //混合模式
            if(it.hasQuiz()&&it.hasChallengeAnswer()){
                operations.add(
                    BookDetailItemV3(Operation.QUIZ,
                        false,
                        R.mipmap.book_detail_qa_icon_v3,
                        AppContext.get().getString(R.string.book_detail_promote_QA),
                        false))
            }
            // The companion entry shows when either topic or isRecordingScore equals 1.
            if (it.topic == 1 || it.isRecordingScore == 1){
                operations.add(
                    BookDetailItemV3(Operation.TOPIC,
                        false,
                        R.mipmap.book_detail_companion_icon_v3,
                        AppContext.get().getString(R.string.book_detail_companion),
                        false))
            }
        }
        return operations
    }

    private fun generateBigViews() {
        val operations = calculateReadingOperations()
        if (operations.isNotEmpty()) {
            // Arrows link consecutive large entries. Example: 3 operations show arrows on index 0
            // and 1 but not 2, and a single operation shows none.
            val showNext = operations.size >= 2
            operations.forEachIndexed { index,it->
                //这里添加所有功能的照片,绘本阅读
                val  operationViewBig = LayoutInflater.from(context).inflate(R.layout.book_detail_big_item_new_v3, null)
                operationViewBig.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                operationViewBig.findViewById<ImageView>(R.id.book_item_icon).setImageResource(it.icon)
                operationViewBig.findViewById<TextView>(R.id.book_item_title).text = it.itemName
                operationViewBig.findViewById<ImageView>(R.id.book_item_icon_learned).visibility = if (it.isRead) View.VISIBLE else View.GONE
                // A learned mark and a next arrow are toggled per entry, so a reused layout never
                // keeps a stale visibility.
                operationViewBig.findViewById<ImageView>(R.id.book_item_next).visibility = if (showNext && index != operations.size - 1) View.VISIBLE else View.GONE
                operationViewBig.tag = it.operation
                // The same fragment is the listener for every entry; the tag set just above is
                // what tells onClick which operation was tapped.
                operationViewBig.onceClick(1000, this)
                binding.bookOpTop.addView(operationViewBig)
            }
        }
    }

    private fun generateSmallViews() {
        val operations = calculateOtherOperations()
        if (operations.isNotEmpty()) {
            operations.forEachIndexed { index, it ->
                //这里添加所有功能的照片,绘本阅读
                val  operationViewSmall = LayoutInflater.from(context).inflate(R.layout.book_detail_small_item_v3, null)
                // A 10dp right margin separates neighbouring small entries.
                operationViewSmall.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0,0,10f.dpToPx,0)
                }
                operationViewSmall.findViewById<ImageView>(R.id.book_item_small_icon).setImageResource(it.icon)
                operationViewSmall.findViewById<TextView>(R.id.book_item_small_title).text = it.itemName
                // Locked entries are drawn at half opacity, and the else branch resets alpha so
                // the value is always set explicitly.
                if (it.isLock){
                    operationViewSmall.alpha = 0.5f
                }else{
                    operationViewSmall.alpha = 1f
                }
                operationViewSmall.tag = it.operation
                operationViewSmall.onceClick(1000, this)
                binding.bookNormalContainer.addView(operationViewSmall)
            }

        }
    }

    fun updateViews() {
        binding.bookDetailTitle.text = bookDetailInfo?.pictureBookName
        // lowerLevelDesc is formatted into the level string, falling back to an empty string when
        // absent.
        binding.bookDetailLevel.text = String.format(getString(R.string.library_book_level_format), bookDetailInfo?.lowerLevelDesc?:"")
        //设置标题显示的文字大小
        binding.bookDetailTitle.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes it run once per updateViews call instead
                    // of on every frame.
                    binding.bookDetailTitle.viewTreeObserver.removeOnPreDrawListener(this)
                    bookDetailInfo?.pictureBookName?.let {
                        binding.bookDetailTitle.calculateSuitableTextSize(
                            binding.bookDetailTitle.width,
                            it,
                            18f,
                            2
                        )
                    }
                    // Returning true lets the current frame draw.
                    return true
                }
            }
        )
        updateThemeText()
        updateWordsCount()
        updateReadTime()
        dealChallenged()
        // The theme row is hidden when book info is null or isGoneTheme returns true.
        binding.llBookTheme.visibility = if (bookDetailInfo?.isGoneTheme() ?: true) View.GONE else View.VISIBLE
    }
    private fun dealChallenged(){
       // The badge is hidden first and shown only for challenged books, but the click listener
       // below is attached whether or not it is visible.
       binding.ivPictureBookLevel.gone()
        if (bookDetailInfo != null){
            if (bookDetailInfo!!.challenged()){
                binding.ivPictureBookLevel.visible()
                binding.ivPictureBookLevel.setImageResource(R.mipmap.book_operation_challenge_v3_click)
            }
        }
        binding.ivPictureBookLevel.onceClick {
            // Same permission gate as onClick, checked for CHALLENGE.
            if (bookDetailVm.isQrHavePermission(fromQr,Operation.CHALLENGE)){
                bookDetailVm.showQrNoPermissionDialog(context)
                return@onceClick
            }
            bookDetailVm.reportClickEvent(from,"绘本闯关")
            bookDetailInfo?.let { book ->
                bookDetailVm.toChallengePage(activity,bookDetailInfo){
                    ARouter.getInstance()
                        .build("/study/exercise")
                        .withInt("data", 0)
                        .withInt("data_more_1", book.id)
                        .withInt("data_more_2", book.challengeId)
                        .withInt("data_more_3", book.lowerLevel)
                        .withString("levelName", book.lowerLevelDesc?:"")
                        .withBoolean("IS_FROM_BOOK_DETAIL", true)
                        .withString("from", from)
                        .withInt("fromType", FollowReadRankFromEnum.BOOK_DETAILS.value)
                        .navigation()
                }
            }

        }

    }

    private fun updateThemeText() {
        // Falls back from ThemeCn to themeDesc; if both are empty the method returns and the
        // earlier theme text stays.
        var themeText: String? = bookDetailInfo?.ThemeCn
        if (TextUtils.isEmpty(themeText)) {
            themeText = bookDetailInfo?.themeDesc
        }
        if (TextUtils.isEmpty(themeText)) {
            return
        }
        binding.bookDetailTheme.text = themeText.toString()
    }
    private fun updateWordsCount() {
        // Missing book info or a missing word count shows "0".
        val wordsCount: Int = bookDetailInfo?.wordNum ?: 0
        binding.bookDetailWordsCount.text = wordsCount.toString()
    }
    private fun updateReadTime(){
        // Read time is written only for a non-empty string, for example "15" becomes "15min";
        // otherwise the previous text is kept.
        if ((bookDetailInfo?.readTime?.length ?: 0) > 0){
            binding.bookDetailReadingTime.text = "${bookDetailInfo?.readTime ?: 0}min"
        }
    }
}

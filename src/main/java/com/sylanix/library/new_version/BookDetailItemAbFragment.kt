/*
 * Builds the action buttons on a book detail page in two rows, and handles their clicks. The top
 * row holds large reading items: read, words and repeat. The lower row holds small extra items:
 * quiz, AI, challenge and topic. generateViews clears both containers, stops if bookDetailInfo is
 * null, then fills the top row from calculateReadingOperations and the lower row from
 * calculateOtherOperations. Each built view carries its Operation as a tag and sends clicks to
 * onClick, which handles WORDS here and passes every other operation to the base class.
 * bookDetailInfo, bookDetailVm, fromQr and from are inherited state.
 */
package com.sylanix.library.new_version

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailItemFragmentAbBinding
import com.sylanix.library.new_version.entity.BookDetailItem

class BookDetailItemAbFragment : BaseBookDetailItemFragment<BookDetailItemFragmentAbBinding>() {

    override fun getContentLayoutId(): Int {
        return R.layout.book_detail_item_fragment_ab
    }

    override fun onClick(v: View?) {
        // The tag is the Operation stored on each item view by generateBigViews and
        // generateSmallViews, so this cast expects clicks only from those views.
        val operation = v?.tag as Operation
        // This check runs before any branch, so when the view model reports true for this QR
        // source and operation, the dialog is shown and no navigation or reporting happens.
        if (bookDetailVm?.isQrHavePermission(fromQr, operation) == true) {
            bookDetailVm?.showQrNoPermissionDialog(context)
            return
        }
        when (operation) {
            Operation.WORDS -> {
                bookDetailInfo?.let {
                    // Passes the whole book as a parcelable alongside its id, lowerLevel as a
                    // string and oldInteract; plan ids are fixed at 0, and scan is true only when
                    // fromQr equals 1.
                    RouteDelegate.build("/library/wordcard_new_version_v2")
                        .withString("from", "绘本详情页其他")
                        .withInt("bookId", it.id)
                        .withInt("planId", 0)
                        .withInt("newPlanId", 0)
                        .withString("cid", "${it.lowerLevel}")
                        .withInt("interact", it.oldInteract)
                        .withBoolean("scan", fromQr == 1)
                        .withParcelable("bookInfo", it)
                        .jump()
                }
                // Sits outside the let, so the click is reported even when bookDetailInfo is null
                // and no jump took place.
                bookDetailVm?.reportClickEvent(from, "跟读单词")
            }

            else -> super.onClick(v)
        }
    }


    override fun generateViews() {
        // Both rows are cleared before the null check, so a repeated call never duplicates items
        // and a missing book leaves both rows empty.
        binding.bookOpTop.removeAllViews()
        binding.bookNormalContainer.removeAllViews()

        bookDetailInfo ?: return
        generateBigViews()
        generateSmallViews()
    }

    /**
     * READING is always first, then WORDS and REPEAT when the book has them, giving one to three
     * items. Each item's read mark comes from isListen, isWordRead or isRead being 1, and none of
     * them is locked.
     */
    private fun calculateReadingOperations(): List<BookDetailItem> {
        val result = mutableListOf<BookDetailItem>()
        val op1 = BookDetailItem(
            Operation.READING, bookDetailInfo?.isListen == 1,
            R.mipmap.book_detail_reading_icon, AppContext.get().getString(R.string.book_detail_read_book_b), false
        )
        result.add(op1)

        bookDetailInfo?.let {
            if (it.hasWords()) {
                val op2 = BookDetailItem(
                    Operation.WORDS, it.isWordRead == 1,
                    R.mipmap.book_detail_words_icon, AppContext.get().getString(R.string.book_detail_read_words_b), false
                )
                result.add(op2)
            }

            if (it.hasRepeat()) {
                val op3 = BookDetailItem(
                    Operation.REPEAT, it.isRead == 1,
                    R.mipmap.book_detail_follow_book_icon, AppContext.get().getString(R.string.book_detail_follow_book_b), false
                )
                result.add(op3)
            }
        }
        return result
    }

    /**
     * Can return an empty list, in which case generateSmallViews adds nothing. The order is quiz,
     * AI, challenge, topic.
     */
    private fun calculateOtherOperations(): List<BookDetailItem> {
        val result = mutableListOf<BookDetailItem>()


        bookDetailInfo?.let {
            if (it.hasQuiz()) {
                val op1 = BookDetailItem(
                    Operation.QUIZ, false,
                    R.mipmap.book_detail_qa_icon, AppContext.get().getString(R.string.book_detail_promote_QA), false
                )
                result.add(op1)
            }


            // Any nonzero hasAiLesson adds the AI item; only the value 3 also attaches the tips
            // text, which generateSmallViews shows under an unlocked item.
            if (it.hasAiLesson != 0) {
                var tips = ""
                if (it.hasAiLesson == 3) {
                    tips = "持续更新中"
                }
                val op4 = BookDetailItem(
                    Operation.AI, false,
                    R.mipmap.book_detail_movie_icon, AppContext.get().getString(R.string.book_detail_company_movie), false,
                    tips
                )
                result.add(op4)
            }

            // The only item here that can be locked, when challengeStatus is 2.
            if (it.challenged()) {
                val op5 = BookDetailItem(
                    Operation.CHALLENGE, false,
                    R.mipmap.book_detail_challenge_icon, AppContext.get().getString(R.string.book_detail_challenge), it.challengeStatus == 2
                )
                result.add(op5)
            }

            // Shown when either topic or isRecordingScore is 1.
            if (it.topic == 1 || it.isRecordingScore == 1) {
                val op6 = BookDetailItem(
                    Operation.TOPIC, false,
                    R.mipmap.book_detail_companion_icon,
                    AppContext.get().getString(R.string.book_detail_companion), false
                )
                result.add(op6)
            }
        }
        return result
    }


    private fun generateBigViews() {
        val items = calculateReadingOperations()
        if (items.isNotEmpty()) {
            // Shrink items and icons (121x76x67 design ratio) when they don't fit the screen width
            var itemWidth = 0
            var iconWidth = 0
            var iconHeight = 0
            val marginScreen = DensityUtils.dp2px(context, 58f)
            val screenWidth = DensityUtils.getScreenWidth(context) - marginScreen
            val minItemWidth = DensityUtils.dp2px(context, 121f)
            // Example at density 3 on a 1080 px screen: 1080 - 174 = 906 px available and 363 px
            // per item. Three items need 1089 px, so each gets 302 px, with an icon of 302*76/121
            // = 189 by 302*67/121 = 167. Two items need only 726 px, so all sizes stay 0.
            if (screenWidth < minItemWidth * items.size) {
                itemWidth = screenWidth / items.size
                iconWidth = itemWidth * 76 / 121
                iconHeight = itemWidth * 67 / 121
            }

            // The arrow links neighbouring items, so it appears after every item but the last, and
            // never when there is a single item.
            val hasArrow = items.size >= 2

            items.forEachIndexed { index, item ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.book_detail_big_item_new, null)
                // A width of 0 means the items fit, so the inflated layout keeps its own size.
                if (itemWidth > 0) {
                    itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val icon = itemView.findViewById<ImageView>(R.id.book_item_icon)
                if (iconWidth > 0 && iconHeight > 0) {
                    icon.layoutParams.width = iconWidth
                    icon.layoutParams.height = iconHeight
                }
                val title = itemView.findViewById<TextView>(R.id.book_item_title)
                val status = itemView.findViewById<ImageView>(R.id.book_item_icon_learned)
                val next = itemView.findViewById<ImageView>(R.id.book_item_next)
                icon.setImageResource(item.icon)
                title.text = item.itemName
                status.visibility = if (item.isRead) View.VISIBLE else View.GONE
                next.visibility = if (hasArrow && index != items.size - 1) View.VISIBLE else View.GONE
                itemView.tag = item.operation
                // Clicks come back to onClick above, which reads the Operation from the tag set on
                // the line before.
                itemView.onceClick(1000, this)
                binding.bookOpTop.addView(itemView)
            }
        }
    }

    private fun generateSmallViews() {
        val items = calculateOtherOperations()
        if (items.isNotEmpty()) {
            val marginScreen = DensityUtils.dp2px(context, 58f)
            val screenWidth = DensityUtils.getScreenWidth(context)
            // Integer pixel math. For example, with a 1080 px screen and a 174 px margin, each
            // small item is (540 - 174) / 4 = 91 px wide.
            val itemWidth = (screenWidth / 2 - marginScreen) / 4
            items.forEachIndexed { index, item ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.book_detail_small_item, null)
                itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                val icon = itemView.findViewById<ImageView>(R.id.book_item_small_icon)
                val title = itemView.findViewById<TextView>(R.id.book_item_small_title)
                val tips = itemView.findViewById<TextView>(R.id.book_item_small_tips)
                val lock = itemView.findViewById<ImageView>(R.id.book_item_small_lock)
                icon.setImageResource(item.icon)
                title.text = item.itemName
                // A locked item dims its icon to half alpha, greys its title and always hides its
                // tips. Tips appear only on unlocked items with non-empty text.
                if (item.isLock) {
                    lock.visibility = View.VISIBLE
                    tips.visibility = View.GONE
                    icon.alpha = 0.5f
                    title.setTextColor(resources.getColor(R.color.book_grey_999999))
                } else {
                    lock.visibility = View.GONE
                    icon.alpha = 1.0f
                    title.setTextColor(resources.getColor(R.color.book_detail_title_color))
                    if (TextUtils.isEmpty(item.tips)) {
                        tips.visibility = View.GONE
                    } else {
                        // Visibility is set in both branches because a reused layout state is not
                        // assumed; each inflated view starts from its own XML defaults.
                        tips.visibility = View.VISIBLE
                        tips.text = item.tips
                    }
                }
                itemView.tag = item.operation

                itemView.onceClick(1000, this)

                binding.bookNormalContainer.addView(itemView)
            }
        }
    }


}

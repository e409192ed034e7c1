/*
 * Builds the action buttons of a book detail page from the detail info that the base class
 * supplies. generateViews first derives an ordered list of operations, where reading is always
 * first and repeat is second when present. Reading and repeat fill the top row as medium items,
 * and every other operation is handed to calculateHeightIfNeed. That method waits for the first
 * pre-draw, when the reading item has a measured size, and then builds small items that are split
 * across two containers. Every item is tagged with its Operation and registered through onceClick
 * with this fragment.
 */
package com.sylanix.library.new_version

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.BookDetailItemFragmentBinding
import com.sylanix.library.view.BookOperationItemView
import com.sylanix.library.view.BookOperationMediumItemView
import me.jessyan.autosize.utils.ScreenUtils

class BookDetailItemFragment : BaseBookDetailItemFragment<BookDetailItemFragmentBinding>() {

    /**
     * Most small items per row in the lower area; it is also the count above which the items get
     * computed sizes and a second row is shown.
     */
    private val COMMON_LINE_MAX_COUNT = 3

    override fun getContentLayoutId(): Int {
        return R.layout.book_detail_item_fragment
    }

    override fun generateViews() {
        // Without detail info nothing is shown, and the visibility set in the layout stays as it
        // is.
        getBookDetailInfo() ?: return
        val availableOperations = calcAvailableOperations()
        // calcAvailableOperations puts REPEAT at index 1 only when hasRepeat is true, so the two
        // branches below can slice the list by a fixed offset.
        if (getBookDetailInfo()?.hasRepeat() == true) {
            generateViewsWhenHasRepeat(availableOperations)
        } else {
            generateViewsHaveNoRepeat(availableOperations)
        }
    }

    private fun generateViewsWhenHasRepeat(availableOperations: MutableList<Operation>) {
        // 筛选出其他共同拥有的按钮
        val others = availableOperations.count { it != Operation.READING && it != Operation.REPEAT }
        binding.bookItemReading.visibility = View.VISIBLE
        binding.bookItemRepeat.visibility = View.VISIBLE
        // Size 2 means only reading and repeat exist, so both use the large style with equal
        // weight. Otherwise both use the medium style, and the operations from index 2 on go to
        // the lower rows.
        if (availableOperations.size == 2) {
            updateReadingView(true, 1f)
            updateRepeatView(true, 1f, DensityUtils.dp2px(context, 16f))
        } else {
            updateReadingView(false, 1f)
            updateRepeatView(false, 1f, DensityUtils.dp2px(context, 16f))
            calculateHeightIfNeed(availableOperations.subList(2, availableOperations.size))
        }
    }

    private fun generateViewsHaveNoRepeat(availableOperations: MutableList<Operation>) {
        // 显示阅读，没有跟读按钮
        binding.bookItemRepeat.visibility = View.GONE
        binding.bookItemReading.visibility = View.VISIBLE
        // Weight 0 keeps the lone reading item at its wrapped width, and gravity centers it in the
        // top row.
        binding.bookOpTop.gravity = Gravity.CENTER
        if (availableOperations.size == 1) {
            updateReadingView(true, 0f)
        } else {
            updateReadingView(false, 0f)
            // Index 0 is always READING, so slicing from 1 passes only the operations for the
            // lower rows.
            calculateHeightIfNeed(availableOperations.subList(1, availableOperations.size))
        }
    }

    /**
     * The order of the add calls is the display order. For example, repeat, quiz and challenge
     * flags give [READING, REPEAT, QUIZ, CHALLENGE]. When there is no detail info the list is just
     * [READING].
     */
    private fun calcAvailableOperations(): MutableList<Operation> {
        val operations = mutableListOf<Operation>()
        operations.add(Operation.READING)
        val operationBean = getBookDetailInfo() ?: return operations
        if (operationBean.hasRepeat()) {
            operations.add(Operation.REPEAT)
        }
        if (operationBean.hasWords()) {
            operations.add(Operation.WORDS)
        }
        if (operationBean.hasQuiz()) {
            operations.add(Operation.QUIZ)
        }
        // Any non-zero hasAiLesson enables AI, and the value 3 also sets a tip text in
        // findBuilderByOperation.
        if (operationBean.hasAiLesson != 0) {
            operations.add(Operation.AI)
        }
        if (operationBean.challenged()) {
            operations.add(Operation.CHALLENGE)
        }
        if (operationBean.topic == 1 || operationBean.isRecordingScore == 1) {
            operations.add(Operation.TOPIC)
        }
        return operations
    }

    private fun calculateHeightIfNeed(list: MutableList<Operation>) {
        // The sizing reads the reading item's width and height, which are only known after layout,
        // so the work waits for the pre-draw pass.
        binding.bookItemReading.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so the containers are built once per call, and
                // returning true lets this frame draw.
                binding.bookItemReading.viewTreeObserver.removeOnPreDrawListener(this)
                when {
                    // With one or two items, each item is as wide as the reading item.
                    list.size <= 2 -> {
                        createAndUpdateContainer(list, binding.bookItemReading.width)
                    }
                    // With four or more items the width is (first raw screen entry / 2 − 78dp) /
                    // 3, and 8dp is taken off when it is passed on. For example, with 1080 and 3
                    // px per dp: (540 − 234) / 3 = 102, minus 24 gives 78 px.
                    list.size > COMMON_LINE_MAX_COUNT -> {
                        // 按屏幕宽高计算下方按钮的宽度和高度
                        val belowItemWidth =
                            (ScreenUtils.getRawScreenSize(context)[0] / 2 - DensityUtils.dp2px(context, 78f)) / COMMON_LINE_MAX_COUNT
                        // Height is (second raw screen entry − 118dp − reading height) / 2. For
                        // example, (2340 − 354 − 600) / 2 = 693 px.
                        var spaceHeight =
                            (ScreenUtils.getRawScreenSize(context)[1] - DensityUtils.dp2px(
                                context,
                                118f
                            ) - binding.bookItemReading.height) / 2
                        createAndUpdateContainer(
                            list,
                            belowItemWidth - DensityUtils.dp2px(context, 8f), spaceHeight
                        )
                    }
                    else -> createAndUpdateContainer(list)
                }
                return true
            }
        })
    }

    private fun createAndUpdateContainer(
        availableOperations: MutableList<Operation>,
        itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        var allChildViews = realCreateAllNormalItemView(availableOperations, itemWidth, itemHeight)
        // Visibility uses the number of views actually built, which can be lower than the
        // operation count when an operation has no builder or there is no activity.
        updateNormalLayoutVisibility(allChildViews.size)
        // Both containers are emptied before refilling, so a repeated call does not stack
        // duplicate items.
        binding.bookNormalContainerOne.removeAllViews()
        binding.bookNormalContainerTwo.removeAllViews()
        for (index in 0 until allChildViews.size) {
            // Views 0 to 2 go to the first row and views from index 3 on go to the second row.
            if (index < COMMON_LINE_MAX_COUNT) {
                binding.bookNormalContainerOne.addView(allChildViews[index])
            } else {
                binding.bookNormalContainerTwo.addView(allChildViews[index])
            }
        }
    }

    private fun realCreateAllNormalItemView(
        availableOperations: MutableList<Operation>,
        itemWidth: Int,
        itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): MutableList<BookOperationItemView> {
        if (availableOperations.isEmpty()) {
            return mutableListOf()
        }
        val nomalHeight = DensityUtils.dp2px(context, 84f)
        var iconWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        // 如果外部没有更改，保持默认
        var bgHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // The item shrinks only when a concrete height below 84dp is given. The icon width then
        // becomes the height − 34dp − 12sp, so 200 − 102 − 36 = 62 px at a scale of 3.
        if (itemHeight != ViewGroup.LayoutParams.WRAP_CONTENT && itemHeight < nomalHeight) {
            // 说明高度不够 设置icon的宽度
            iconWidth =
                itemHeight - DensityUtils.dp2px(context, 34f) - DensityUtils.sp2px(context, 12f)
            bgHeight = itemHeight
        }
        val views = mutableListOf<BookOperationItemView>()
        //创建button
        for (index in 0 until availableOperations.size) {
            val operation = availableOperations[index]
            // READING and REPEAT have no builder here and are skipped, because they live in the
            // medium views.
            var builder = findBuilderByOperation(operation) ?: continue
            builder.setIconWH(iconWidth)
            LogUtil.e("operation = $operation, index = $index , itemWidth = $itemWidth , itemHeight = $itemHeight")
            // The background stays wrap_content unless the item shrank, in which case it is the
            // item height minus 14dp.
            var b = createNormalItem(
                operation,
                builder, itemWidth,
                if (bgHeight == ViewGroup.LayoutParams.WRAP_CONTENT) bgHeight else itemHeight - DensityUtils.dp2px(
                    context,
                    14f
                )
            )
            b?.let { button ->
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                // Only the second item in a two-item row gets an 8dp left gap from the first.
                if (availableOperations.size == 2 && index == 1) {
                    layoutParams.setMargins(DensityUtils.dp2px(context, 8f), 0, 0, 0)
                }
                button.layoutParams = layoutParams
                views.add(button)
            }
        }
        return views
    }

    // 默认wrap_content , -1 表示match_parent
    private fun createNormalItem(
        operation: Operation,
        builder: BookOperationItemView.Builder,
        contentWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        bgHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): BookOperationItemView? {
        // When the fragment has no activity, no view is created and null is returned, and the
        // caller leaves that operation out.
        val itemView = activity?.let { BookOperationItemView(it) }
        builder.setBgLayoutParams(ConstraintLayout.LayoutParams(contentWidth, bgHeight))
        itemView?.setItemBuilder(builder)
        // The tag holds the Operation, so each item view carries the action it stands for.
        itemView?.tag = operation

        itemView?.onceClick(1 * 1000, this)
        return itemView
    }

    /**
     * Maps an operation to its builder, with its lock state, tip, title and icon. For any
     * operation without a branch, including READING and REPEAT, it returns null.
     */
    private fun findBuilderByOperation(operation: Operation): BookOperationItemView.Builder? {
        var builder: BookOperationItemView.Builder? = when (operation) {
            Operation.WORDS -> {
                BookOperationItemView.Builder().setIsLock(false).setTips("").setTitle(
                    getString(R.string.book_detail_key_words)                ).setIconResId(R.mipmap.book_operation_key_words)
            }
            Operation.QUIZ -> {
                BookOperationItemView.Builder().setIsLock(false).setTips("").setTitle(
                    getString(R.string.book_detail_promote_QA)
                                        ).setIconResId(R.mipmap.book_operation_prom_qa)
            }
            Operation.AI -> {
                BookOperationItemView.Builder()
                    .setIsLock(false)
                    .setTips(
                        if (getBookDetailInfo()?.hasAiLesson == 3) "持续更新中" else ""
                    )
                    .setTitle(getString(R.string.book_detail_company_movie))
                    .setIconResId(R.mipmap.book_operation_movie)
            }
            Operation.CHALLENGE -> {
                BookOperationItemView.Builder()
                    .setIsLock(getBookDetailInfo()?.challengeStatus == 2)
                    .setTips("")
                    .setTitle(getString(R.string.book_detail_challenge))
                    .setIconResId(R.mipmap.book_operation_challenge)
            }
            Operation.TOPIC -> {
                BookOperationItemView.Builder().setIsLock(false)
                    .setTips("")
                    .setTitle(getString(R.string.book_detail_companion))
                    .setIconResId(R.mipmap.book_operation_companion)
            }
            else -> {
                null
            }
        }
        return builder
    }

    /**
     * The reading item has no left margin. isBigStyle chooses between the large and the medium
     * background.
     */
    private fun updateReadingView(isBigStyle: Boolean, weight: Float) {
        updateMediumView(
            binding.bookItemReading,
            Operation.READING,
            isBigStyle,
            if (isBigStyle) R.mipmap.book_detail_reading_large_bg else R.mipmap.book_detail_reading_medium_bg,
            R.mipmap.book_detail_reading,
            R.string.book_detail_read_book, weight, 0
        )
    }

    private fun updateRepeatView(isBigStyle: Boolean, weight: Float, leftMargin: Int) {
        updateMediumView(
            binding.bookItemRepeat,
            Operation.REPEAT,
            isBigStyle,
            if (isBigStyle) R.mipmap.book_detail_follow_reading_bg else R.mipmap.book_detail_follow_medium_bg,
            R.mipmap.book_operation_follow_reading,
            R.string.book_detail_follow_book, weight, leftMargin
        )
    }

    /**
     * Replaces the layout params on each call, so the weight and the left margin from the latest
     * call apply. The item is also tagged and registered like the small items.
     */
    private fun updateMediumView(
        item: BookOperationMediumItemView,
        operation: Operation, isBigStyle: Boolean,
        bgResId: Int, iconResId: Int, textResId: Int,
        weight: Float, leftMargin: Int
    ) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            weight
        )
        layoutParams.setMargins(leftMargin, 0, 0, 0)
        item.layoutParams = layoutParams
        item.setIcon(iconResId)
        item.setTitle(textResId)
        item.setBackgroundResource(bgResId)
        item.setPaddings(isBigStyle)
        item.tag = operation
        item.onceClick(1 * 1000, this)
    }

    /**
     * Shows a second row only for more than three items. With nothing to show, both rows are
     * hidden.
     */
    private fun updateNormalLayoutVisibility(itemViewCount: Int) {
        when {
            itemViewCount > COMMON_LINE_MAX_COUNT -> {
                binding.bookNormalContainerOne.visibility = View.VISIBLE
                binding.bookNormalContainerTwo.visibility = View.VISIBLE
            }
            itemViewCount > 0 -> {
                binding.bookNormalContainerOne.visibility = View.VISIBLE
                binding.bookNormalContainerTwo.visibility = View.GONE
                if (itemViewCount == 1) {
                    // A single small item is centered in the first row.
                    binding.bookNormalContainerOne.gravity = Gravity.CENTER
                }
            }
            else -> {
                binding.bookNormalContainerOne.visibility = View.GONE
                binding.bookNormalContainerTwo.visibility = View.GONE
            }
        }
    }
}

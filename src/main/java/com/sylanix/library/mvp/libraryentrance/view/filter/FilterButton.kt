/*
 * A filter button that shows a title, an optional left icon and the current content, and marks
 * whether its filter is open. expand stores the state, switches the background between opaque
 * white and white with CC alpha, and turns the arrow between 0° and 90° over 300 ms.
 * setFilterClickListener marks the button expanded before it runs the caller's callback. Nothing
 * in this class sets it back to collapsed, so that needs an expand(false) call from outside.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.databinding.LibraryFilterButtonViewBinding

/**
 * 统一筛选按钮
 */
class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * 控件模式
     */
    companion object {
        enum class FILTERMODE {
            BUTTON, FILTER
        }
    }

    private var filterExpand: Boolean = false

    private var filterMode = FILTERMODE.BUTTON

    private val binding =
        LibraryFilterButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置按钮数据
     *
     * @param mode 控件模式
     * @param title 按钮名
     * @param leftIconRes 左侧图标
     * @param clickCbk 按钮点击事件
     *
     */
    fun setButtonData(
        mode: FILTERMODE = FILTERMODE.BUTTON,
        title: String,
        leftIconRes: Int?,
        clickCbk: (() -> Unit)? = null
    ) {
        binding.filterSelectionContentTv.text = title
        binding.filterSelectionContentTv.setTextColor(Color.parseColor("#645E9A"))
        // A null icon leaves the icon view's visibility as the layout set it.
        if (leftIconRes != null) {
            binding.filterStartIconIv.setImageResource(leftIconRes)
            binding.filterStartIconIv.visibility = View.VISIBLE
        }

        onceClick {
            clickCbk?.invoke()
        }
    }

    /**
     * 设置筛选按钮的标题
     *
     * @param title 标题内容
     *
     */
    fun setTitle(title: String) {
        binding.filterTitleTv.text = title
        binding.filterTitleTv.visibility = View.VISIBLE
    }

    /**
     * 设置筛选控件内容
     *
     * @param content 筛选内容
     *
     */
    fun setContent(content: String) {
        // Uses a different text color from the one setButtonData applies, so setting content
        // restyles the same text view.
        binding.filterSelectionContentTv.setTextColor(Color.parseColor("#463262"))
        binding.filterSelectionContentTv.text = content
        binding.filterSelectionContentTv.visibility = View.VISIBLE
    }

    /**
     * 设置筛选按钮点击事件，如需旋转或更换背景动效均在此处
     *
     * @param clickCbk 按钮点击之后的回调内容
     */
    fun setFilterClickListener(clickCbk: (() -> Unit)? = null) {
        onceClick {
            expand(true)
            clickCbk?.invoke()
        }
    }

    /**
     * 按钮展开
     *
     * @param ex 展开状态
     *
     */
    fun expand(ex: Boolean) {
        filterExpand = ex
        refreshFilterExpandState()
    }

    /**
     * 旋转动画
     */
    private fun startRotationAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.addUpdateListener {
            val mAngle = it.animatedValue as Float
            // filterExpand is read on every frame. At animated value 0.25 an expand gives 22.5°
            // and a collapse gives (1 - 0.25) * 90 = 67.5°.
            binding.filterButtonArrowIv.rotation = if (filterExpand) mAngle * 90 else (1 - mAngle) * 90
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Sets the exact end angle for whatever state holds when the animation finishes.
                binding.filterButtonArrowIv.rotation = if (filterExpand) 90f else 0f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        animator.start()
    }

    /**
     * 展开动画
     */
    private fun refreshFilterExpandState() {
        binding.fliterButtonBg.delegate.setBackgroundColor(if (filterExpand) Color.parseColor("#FFFFFF") else Color.parseColor("#CCFFFFFF"))

        startRotationAnimation()
    }


}

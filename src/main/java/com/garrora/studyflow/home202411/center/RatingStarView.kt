/*
 * Builds a horizontal row of three star images whose number of yellow stars shows a score.
 * setPercent maps a percentage to 0–3 stars through getRating and passes the result to setRating,
 * which colors the stars from the left. The stars are created once at construction, with the outer
 * two tilted and overlapping the middle one.
 */
package com.garrora.studyflow.home202411.center

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrora.studyflow.R

class RatingStarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val starCount = 3;

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addViews(starCount)
    }

    fun setRating(rating: Int) {
        for (i in 0 until starCount) {
            val star = getChildAt(i)
            if (star is ImageView) {
                // Stars with an index below rating turn yellow, so rating 2 gives yellow, yellow,
                // grey. Any rating of 3 or more lights all three stars.
                if (i < rating) {
                    star.setImageResource(R.drawable.flow_star_yellow_202411)
                } else {
                    star.setImageResource(R.drawable.flow_star_grey_202411)
                }
            }
        }
    }

    /**
     * For example, 33 gives 1, 34 gives 2 and 100 gives 3. Null, 0, negative values and values
     * above 100 all give 0.
     */
    fun getRating(rating: Int? = 0): Int {
        return when (rating) {
            in 1..33 -> 1
            in 34..99 -> 2
            100 -> 3
            else -> 0
        }
    }

    fun setPercent(rating: Int? = 0) {
        val progress = getRating(rating)
        setRating(progress)
    }

    private fun addViews(count: Int) {
        val starPx = resources.getDimensionPixelSize(R.dimen.dp_20)
        val horizontalOffsetPx = -resources.getDimensionPixelSize(R.dimen.dp_2)
        val verticalOffsetPx = resources.getDimensionPixelSize(R.dimen.dp_2)

        for (i in 0 until count) {
            val starImageView = ImageView(context).apply {
                // Until a rating is set, each star shows flow_star_grey, a different drawable from
                // the grey one setRating uses.
                setImageResource(R.drawable.flow_star_grey)
                if (i == 0) {
                    // 左侧区域，星星向左倾斜25度
                    rotation = -25f
                } else if (i == 2) {
                    // 右侧区域，星星向右倾斜25度
                    rotation = 25f
                }
            }

            // 创建一个新的LayoutParams，用于定义星星与其他星星之间的间距
            val params = MarginLayoutParams(starPx, starPx).apply {
                // 单独控制每个星星的margin
                if (i != 0) {
                    // The negative start margin pulls the second and third stars left so they
                    // overlap the star before them. Only the middle star skips the top margin, so
                    // it sits higher than the tilted outer stars.
                    marginStart = horizontalOffsetPx
                }
                if (i != 1) {
                    topMargin = verticalOffsetPx
                }
            }
            starImageView.layoutParams = params
            addView(starImageView)
        }
    }
}

/*
 * Picks the try-again, great or perfect result by score band after hiding the main animation.
 * Before try-again it moves the rl_wrong view so it sits centred above an anchor rectangle.
 * setTryAgainAnchor must run before setRule for the move to happen; with no anchor the view keeps
 * its layout position.
 */
package com.sylanix.businesslib.dialog

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.sylanix.businesslib.R

class AiTutorFollowReadingResultDialog(
    context: Context,
    score: Int,
    isScoreModel: Boolean,
    showNiceTry: Boolean = false
) : FollowReadingResultDialog(context, score, isScoreModel, showNiceTry) {
    var rect: Rect? = null

    override fun setRule() {
        findViewById<View>(R.id.svga_main).visibility = View.GONE
        // Scores below 0 or above 100 match no branch.
        when (score) {
            //try again
            in 0..29 -> {
                showTryAgain()
            }

            in 30..79 -> {
                showGreat()
            }

            in 80..100 -> {
                showPerfect()
            }
        }
    }

    override fun showTryAgain() {
        alignTryAgainView()
        super.showTryAgain()
    }

    private fun alignTryAgainView() {
        rect?.apply {
            val width = resources.getDimensionPixelOffset(R.dimen.dp_320)
            val height = resources.getDimensionPixelOffset(R.dimen.dp_130)

            // Centres the view on the anchor: with left 100, width 200 and a 320 px view, startX =
            // 100 + 100 - 160 = 40.
            val startX: Float = left + width() / 2.0f - width / 2.0f
            val startY: Int = top - height

            // If the parent is not a ConstraintLayout the cast throws, and runCatching leaves the
            // layout untouched.
            runCatching {
                (wrongLayout.parent as ConstraintLayout).let {
                    ConstraintSet().apply {
                        clone(it)
                        // Clearing END and BOTTOM leaves only the top and left margins to fix the
                        // position.
                        clear(R.id.rl_wrong, ConstraintSet.END)
                        clear(R.id.rl_wrong, ConstraintSet.BOTTOM)
                        connect(R.id.rl_wrong, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, startY)
                        connect(R.id.rl_wrong, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, startX.toInt())
                    }.applyTo(it)
                }
            }
        }
    }

    fun setTryAgainAnchor(rect: Rect){
        this.rect = rect
    }
}

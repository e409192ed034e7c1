/*
 * Draws a progress fill whose width is the current value's share of maxValue times the
 * background's measured width, and moves an SVGA animation to the fill's end, hiding it again when
 * it finishes. Treasure boxes are placed along the same scale from threshold values, and openBox
 * checks them one at a time in list order and reports where the opened box sits. Positions come
 * from progressBg.width, so setProgress and setTreasureBox only give meaningful results after the
 * background has been laid out.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylanix.library.view.TreasureBoxType
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import kotlin.math.min

internal class StudyFlowProgressBar constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var currentProgress: Int = 0

    private val progressBg: ImageView
    private val progressImageView: ImageView
    private val thirdTreasureBoxBg: CheckBox
    private val firstTreasureBoxBg: CheckBox
    private val secondTreasureBoxBg: CheckBox
    private val animationView: SVGAImageView
    /**
     * Fixed order is first, second, third; openBox maps list position 0, 1 and anything later to
     * TreasureBoxType ONE, TWO and THREE.
     */
    private val boxList = mutableListOf<CheckBox>()
    /**
     * Denominator for both the fill and the box positions; changing it moves nothing until
     * setProgress or setTreasureBox runs again.
     */
    var maxValue = 100


    init {
        LayoutInflater.from(context).inflate(R.layout.flow_view_study_flow_progress, this, true)
        progressBg = findViewById(R.id.iv_progress_bg)
        progressImageView = findViewById(R.id.iv_progress)
        thirdTreasureBoxBg = findViewById(R.id.iv_fina_box_bg)
        firstTreasureBoxBg = findViewById(R.id.iv_first_box_bg)
        secondTreasureBoxBg = findViewById(R.id.iv_second_box_bg)
        animationView = findViewById(R.id.svga_animation)
        boxList.add(firstTreasureBoxBg)
        boxList.add(secondTreasureBoxBg)
        boxList.add(thirdTreasureBoxBg)
        // Hides the animation once it finishes playing so it does not stay over the bar.
        animationView.callback = object : SVGACallback {
            override fun onFinished() {
                animationView.visibility = View.GONE
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    fun getProgress(): Int {
        return currentProgress
    }

    fun setProgress(value: Int) {
        setProgress(value, true)
    }

    /**
     * Fewer than two values place nothing, two place only the first box, and three or more use the
     * first two. Example with width 300, maxValue 100, third box width 40 and data [30, 40, 30]:
     * the second box gets margin 300×0.7−20 = 190, and the first gets 300×0.3−20 = 70.
     */
    fun setTreasureBox(data: List<Int>) {
        val boxList = when (data.size) {
            0, 1 -> null
            2 -> data.take(1)
            else -> data.take(2)
        }
        boxList?.let { list ->
            if (list.size == 1) {
                computeBoxLocation(true, list.first())
            } else if (list.size == 2) {
                computeBoxLocation(false, list.sum())
                computeBoxLocation(true, list.first())
            }
            requestLayout()
        }
    }

    private fun computeBoxLocation(isFirstBox: Boolean, value: Int) {
        val box = if (isFirstBox) firstTreasureBoxBg else secondTreasureBoxBg
        // Centers the box on its value using half of the third box's width, whichever box is being
        // placed.
        val left = (progressBg.width * (value * 1.0F / maxValue)) - (thirdTreasureBoxBg.width / 2.0F)
        val params = box.layoutParams as MarginLayoutParams
        params.marginStart = left.toInt()
        box.layoutParams = params
        box.visibility = View.VISIBLE
    }

    private fun setProgress(value: Int, animation: Boolean = true) {
        // Values above maxValue are clamped, so 150 with maxValue 100 fills the whole background
        // width.
        currentProgress = min(value, maxValue)
        val progress = progressBg.width * (getProgress() * 1.0F / maxValue)

        val progressParams = progressImageView.layoutParams
        progressParams.width = progress.toInt()
        progressImageView.layoutParams = progressParams

        if (animation) {
            val animParam = animationView.layoutParams as MarginLayoutParams
            animParam.marginStart = progress.toInt()
            animationView.layoutParams = animParam
            animationView.visibility = View.VISIBLE
            animationView.startAnimation()
        }
    }

    fun openBox(open: Boolean) : Triple<IntArray, TreasureBoxType, Int> {
        val location = IntArray(2)
        var treasureBoxType: TreasureBoxType = TreasureBoxType.ONE
        // Ends as the zero-based position of the chosen box among the visible boxes. If no box is
        // chosen, it is the visible count minus one, the location stays 0,0 and the type stays
        // ONE.
        var selectIndex = -1
        for (index in 0 until boxList.size) {
            val box = boxList[index]
            if (box.visibility == View.VISIBLE) {
                selectIndex += 1
            }
            if (!box.isChecked && box.visibility == View.VISIBLE) {
                // With open false the box stays unchecked but is still the one reported.
                box.isChecked = open
                when(index) {
                    0 -> treasureBoxType = TreasureBoxType.ONE
                    1 -> treasureBoxType = TreasureBoxType.TWO
                    else -> treasureBoxType = TreasureBoxType.THREE
                }
                box.getLocationInWindow(location)
                break
            }
        }
        return Triple(location, treasureBoxType, selectIndex)
    }

    fun resetBox() {
        boxList.forEach {
            it.isChecked = false
        }
    }
}

/*
 * Shows a rule image as an overlay next to a target view, placing it on whichever side leaves
 * room. showRuleBubble reads the target's visible bounds in global coordinates, stores the width
 * limit and calls showAt. showAt then chooses the right or left placement. Both placements add the
 * bubble at full size to the activity's content view, and a click on the bubble removes it again.
 */
package com.sylanix.learningplan.study_plan.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.sylanix.learningplan.R
import com.sylanix.businesslib.R as BusinessR

class LpLevelStepRuleBubble @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null):
    FrameLayout(context, attrs)
{
    private val ruleImg:ImageView
    /**
     * The content view the bubble was added to, which the click listener later removes it from.
     */
    private var vp: ViewGroup? = null
    private var rect = Rect()
    /**
     * With its default 0, the test in showAt fails for any non-negative right edge, so the bubble
     * goes left.
     */
    private var maxWidth = 0
    private var ruleBubbleWidth = 0
    private var ruleBubbleHeight = 0

    init{
        LayoutInflater.from(context).inflate(R.layout.lp_level_step_rule_bubble, this)
        ruleImg = findViewById(R.id.lp_level_step_rule_img)
        // The width in pixels is used both for choosing a side and for the left-hand offset.
        ruleBubbleWidth = this.getResources().getDimensionPixelOffset(BusinessR.dimen.dp_160);
        ruleBubbleHeight = this.getResources().getDimensionPixelOffset(BusinessR.dimen.dp_28);

        setOnClickListener { vp?.removeView(this) }
    }

    fun showAt(detRect: Rect)
    {
        // For example, with maxWidth 1080, a right edge of 700 and a width of 480 px, 1180 is not
        // below 1080, so showAtLeft runs.
        rect = detRect

        // Show on the right of the target when the bubble fits, otherwise on the left
        if(maxWidth > (detRect.right + ruleBubbleWidth)){
            showAtRight()
        }else{
            showAtLeft()
        }
    }

    private fun showAtRight() {
        // This cast needs an Activity context and throws for any other Context.
        vp = (getContext() as Activity).findViewById<View>(android.R.id.content) as ViewGroup
        val x = rect.right
        val y = rect.top

        var layoutParams = (ruleImg.layoutParams) as MarginLayoutParams;
        // The image's top-left corner is put at the target's top-right corner.
        layoutParams.setMargins(x, y, 0, 0);

        // The image is mirrored only for the right side, and showAtLeft leaves scaleX unchanged.
        ruleImg.scaleX = -1.0f
        vp?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun showAtLeft() {
        vp = (getContext() as Activity).findViewById<View>(android.R.id.content) as ViewGroup
        // Shifting left by the bubble width makes the image's right edge meet the target's left
        // edge.
        val x = rect.left - ruleBubbleWidth
        val y = rect.top

        var layoutParams = (ruleImg.layoutParams) as MarginLayoutParams;
        layoutParams.setMargins(x, y,0, 0);

        vp?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    companion object {
        fun showRuleBubble(destView: View, context: Context, maxWidth: Int){

            val rect = Rect()
            destView.getGlobalVisibleRect(rect)

            val ruleBubble = LpLevelStepRuleBubble(context)
            // This value must be set before showAt, which reads it to pick a side.
            ruleBubble.maxWidth = maxWidth
            ruleBubble.showAt(rect)
        }
    }
}

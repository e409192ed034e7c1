/*
 * Lays a full-screen guide layout over the activity's content frame and moves its point_anim view
 * so it is centred on the given rect. showCircleAnimationGuide inflates and tags the overlay. It
 * posts the addView, then posts alignView again so the overlay has been measured first, and it
 * wires the tap. Tapping the point removes the overlay and calls onGuideClick; removeGuide removes
 * it without the callback.
 */
package com.garrora.ai.tutor.view

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.sylanix.ktx.extension.onceClick
import com.garrora.studyflow.R

/**
 * The centre of rect becomes the margins of point_anim, so rect must use the same origin as that
 * view's parent in the overlay.
 */
class AiTutorGuide(private var rect: Rect,private var active:Activity) {

    /**
     * A fun interface, so a lambda can supply onGuideClick; onBgClick has an empty default and
     * nothing in this class calls it.
     */
    fun interface GuideClickListener{
        fun onGuideClick()
        fun onBgClick(){

        }
    }

    private var guideCLickListener : GuideClickListener? = null

    fun setClickListener(guideCLickListener: GuideClickListener){
        this.guideCLickListener = guideCLickListener
    }


    private var contentView : View? = null
    private var parentViewGroup: FrameLayout? = null
    fun showCircleAnimationGuide(){
        parentViewGroup = active.findViewById(android.R.id.content)
        parentViewGroup?.let {
            // The return leaves showCircleAnimationGuide, so a second call while a tagged overlay
            // is attached adds nothing.
            it.children.forEach {view->
                if (view?.tag == "ai_recording_guide"){
                    return
                }
            }
        }
        contentView = LayoutInflater.from(active).inflate(R.layout.flow_ai_guide,null)
        // This tag is what the duplicate check above looks for.
        contentView?.tag = "ai_recording_guide"

        parentViewGroup?.let {vp->
            vp.post {
                vp.addView(contentView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))
                // This runs only after the overlay has been laid out, so guide.width and
                // guide.height read by alignView are the measured sizes rather than 0.
                contentView?.post {
                    alignView(vp)
                }
                setClickListener()
            }
        }
    }

    private fun setClickListener(){
        contentView?.findViewById<View>(R.id.point_anim)?.onceClick {
            disMiss()
            guideCLickListener?.onGuideClick()
        }
    }


    fun removeGuide(){
        disMiss()
    }

    private fun disMiss(){
        parentViewGroup?.removeView(contentView)
    }

    private fun alignView(vp: ViewGroup){
        // Example: rect (100,200,300,400) and a 50x50 guide give targetX 200 and targetY 300, so
        // leftMargin is 175 and topMargin is 275.
        val targetX = rect.left + rect.width() / 2f

        val targetY = rect.top + rect.height() / 2f

        val guide = vp.findViewById<View>(R.id.point_anim)?:return

        val leftMargin = (targetX - guide.width / 2f)

        val topMargin = (targetY - guide.height / 2f)

        // The cast needs point_anim's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        val params : ViewGroup.MarginLayoutParams = guide.layoutParams as ViewGroup.MarginLayoutParams

        params.topMargin = topMargin.toInt()
        params.leftMargin = leftMargin.toInt()

        // Assigning layoutParams again requests a new layout, so the new margins take effect.
        guide.layoutParams = params
    }

}

/*
 * Shows a feedback icon that, when tapped, opens a full-screen FeedbackContentView over the
 * activity content, anchored to the icon's on-screen rect. setFeedBackParams stores the side, the
 * copy flag and the listener, and swaps the icon; each tap passes these stored values to a new
 * FeedbackContentView. Values set after a tap only affect later taps.
 */
package com.garrora.ai.tutor.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowAiFeedBackButtonViewBinding

class FeedbackButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding  = FlowAiFeedBackButtonViewBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        // The click handler sits on the whole FrameLayout, not only on the icon.
        onceClick {
            showFeedbackView()
        }
    }

    private var showOnLeft = false
    private var showCopyBtn = false
    private var listener : FeedbackContentView.FeedBackClickListener? = null

    fun setFeedBackParams(showOnLeft : Boolean,showCopy : Boolean, lis: FeedbackContentView.FeedBackClickListener?){
        this.showOnLeft = showOnLeft
        this.showCopyBtn = showCopy
        val icon = if (showOnLeft){
            R.mipmap.flow_ai_feedback_icon_2
        }else{
            R.mipmap.flow_ai_feedback_icon_1
        }
        binding.aiFeedBackBtn.setImageResource(icon)
        this.listener = lis
    }

    private fun showFeedbackView(){
        // The context must be an Activity, since the panel is added to its content frame.
        val parentContainer = (context as Activity).findViewById<ViewGroup>(android.R.id.content)
        val anchor = Rect()
        // Window coordinates of the visible part of the icon, passed on as the panel's anchor.
        binding.aiFeedBackBtn.getGlobalVisibleRect(anchor)
        val feedbackView= FeedbackContentView(context)
        feedbackView.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        feedbackView.setFeedbackParams(anchor,showOnLeft,showCopyBtn,this.listener)
        parentContainer.addView(feedbackView)
        // onShow is called after addView, so the panel is attached when it starts showing.
        feedbackView.onShow()
    }
}

/*
 * Renders a robot message's tips as a column of rows, one freshly inflated row per tip, and adds a
 * feedback button under them. Each row takes its translation and speaking state from
 * data.tipsTranslation, looked up by the tip text's hashCode. Whatever updates that map has to use
 * the same key and then rebind for a change to show. Taps on a row's translate icon, audio icon or
 * text go to the listener's onRobotTipsClick along with the tip and its index. The feedback button
 * goes to onRobotClick with FEEDBACK.
 */
package com.garrora.ai.tutor.conversation

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.garrora.ai.tutor.data.TipItemData
import com.garrora.ai.tutor.view.FeedbackButtonView
import com.garrora.ai.tutor.view.FeedbackContentView
import com.garrora.studyflow.R

class RobotTipsViewHolder(view: View) : BaseConversationViewHolder<AiConversationBean>(view) {
    private val mTipsContainer: LinearLayout = view.findViewById(R.id.robot_tips_container)
    private val mFeedbackView: FeedbackButtonView = view.findViewById(R.id.ai_feed_back)

    override fun bindData(
        data: AiConversationBean,
        conversationClickListener: OnConversationClickListener?,
        position: Int
    ) {
        super.bindData(data, conversationClickListener, position)
        // Holders are recycled, so the rows from an earlier binding are cleared first; without
        // this, rebinding would stack a new set of rows under the old ones.
        mTipsContainer.removeAllViews()
        data.tips.forEachIndexed { tipIndex, tip ->
            LayoutInflater.from(view.context)
                .inflate(R.layout.flow_ai_tip_item, mTipsContainer as ViewGroup, false).apply {
                    val tipMessage: TextView = findViewById(R.id.tip_message)
                    // The selected flag is the inverse of isFollowed, so every tip row in a
                    // followed message is unselected.
                    tipMessage.isSelected = !data.isFollowed
                    val translate: ImageView = findViewById(R.id.tip_translate)
                    // Keyed by the hashCode of the tip text, so two tips with identical text share
                    // one entry and show the same translation and speaking state.
                    val item: TipItemData? = data.tipsTranslation[tip.hashCode()]

                    // All three conditions must hold: an entry whose translation is empty still
                    // shows the original text and the translate icon, even if isShowTranslate is
                    // true.
                    if (item != null && item.translation.isNotEmpty() && item.isShowTranslate) {
                        // 说明已经翻译了
                        tipMessage.text = item.translation
                        translate.setImageResource(R.mipmap.btn_circle03_language2)
                        translate.contentDescription = translate.context.getString(R.string.flow_original)
                    } else {
                        // 显示原文
                        tipMessage.text = tip
                        translate.setImageResource(R.mipmap.btn_circle03_language)
                        translate.contentDescription = translate.context.getString(R.string.flow_translate)
                    }

                    val audio: ImageView = findViewById(R.id.tip_audio)
                    // The as? cast means a background that is not an AnimationDrawable is skipped
                    // instead of throwing.
                    if (item != null && item.isSpeaking) {
                        (audio.background as? AnimationDrawable)?.start()
                    } else {
                        (audio.background as? AnimationDrawable)?.stop()
                    }

                    // All three handlers send the same data, position, tip and tipIndex and differ
                    // only in the click type, so the listener tells the actions apart by
                    // RobotClickType.
                    translate?.onceClick {
                        conversationClickListener?.onRobotTipsClick(
                            RobotClickType.TIPS_TRANSLATE,
                            data,
                            position,
                            tip,
                            tipIndex
                        )
                    }
                    audio?.onceClick {
                        conversationClickListener?.onRobotTipsClick(
                            RobotClickType.TIPS_SPEAK,
                            data,
                            position,
                            tip,
                            tipIndex
                        )
                    }
                    tipMessage.onceClick {
                        conversationClickListener?.onRobotTipsClick(
                            RobotClickType.USER_READ_FOLLOW,
                            data,
                            position,
                            tip,
                            tipIndex
                        )
                    }
                }.also { mTipsContainer.addView(it) }
        }
        mFeedbackView.setFeedBackParams(false,false,object : FeedbackContentView.FeedBackClickListener{
            override fun onFeedBackClick() {
                conversationClickListener?.onRobotClick(RobotClickType.FEEDBACK,data,position)
            }

            // Copy is left empty here, so only feedback taps from this row type reach the
            // listener.
            override fun onCopyClick() {}
        })
    }
}

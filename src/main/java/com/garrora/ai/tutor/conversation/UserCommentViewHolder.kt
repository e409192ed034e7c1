/*
 * Shows a user's message next to its generated comment and wires the feedback button, forwarding
 * both feedback and copy taps to the listener with this item's data and position.
 */
package com.garrora.ai.tutor.conversation

import android.view.View
import android.widget.TextView
import com.garrora.ai.tutor.view.FeedbackButtonView
import com.garrora.ai.tutor.view.FeedbackContentView
import com.garrora.studyflow.R

class UserCommentViewHolder(view: View) : BaseConversationViewHolder<AiConversationBean>(view) {
    val mMessageTv: TextView = view.findViewById(R.id.comment_original_text)
    val mCommentTv: TextView = view.findViewById(R.id.comment_content)
    val aiFeedBackView: FeedbackButtonView = view.findViewById(R.id.ai_feed_back_view)

    override fun bindData(
        data: AiConversationBean,
        conversationClickListener: OnConversationClickListener?,
        position: Int
    ) {
        super.bindData(data, conversationClickListener, position)
        // Only USER_COMMENT_FINISH writes the texts; in any other state a recycled holder keeps
        // whatever text its previous binding set.
        when (data.state) {
            ConversationState.USER_COMMENT_FINISH -> {
                mMessageTv.text = data.content
                mCommentTv.text = data.comment
            }
            else -> {
            }
        }
         // Unlike RobotTipsViewHolder, both listener methods forward here, COPY as well as
         // FEEDBACK.
         aiFeedBackView.setFeedBackParams(true,true,object :FeedbackContentView.FeedBackClickListener{
             override fun onFeedBackClick() {
                 conversationClickListener?.onRobotClick(RobotClickType.FEEDBACK,data,position)
             }

             override fun onCopyClick() {
                 conversationClickListener?.onRobotClick(RobotClickType.COPY,data,position)
             }
         })


    }

}

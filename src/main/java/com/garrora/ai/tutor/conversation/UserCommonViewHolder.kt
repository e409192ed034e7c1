/*
 * Shows a user's message and, depending on data.state, either a status tip line, a star rating, or
 * neither. The go-comment link's visibility is set from isShowComment before the state switch. For
 * the commenting and failed states, bindCommentTips then hides it again. A tap on the go-comment
 * link sends USER_CHECK_COMMENT, and a tap on the failed tip sends USER_RECHECK_COMMENT.
 */
package com.garrora.ai.tutor.conversation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.garrora.studyflow.R

class UserCommonViewHolder(view: View) : BaseConversationViewHolder<AiConversationBean>(view) {
    val mMessageTv: TextView = view.findViewById(R.id.common_message)
    val mCommentTipsTv: TextView = view.findViewById(R.id.common_comment_tips)
    val mGoCommentTv: TextView = view.findViewById(R.id.common_go_comment)
    val mStarLayoutView: LinearLayout = view.findViewById(R.id.common_star_layout)
    val mStarIv: ImageView = view.findViewById(R.id.common_star)

    override fun bindData(
        data: AiConversationBean,
        conversationClickListener: OnConversationClickListener?,
        position: Int
    ) {
        super.bindData(data, conversationClickListener, position)

        mMessageTv.text = data.content
        // Set before the when on purpose, so that bindCommentTips can override it to hidden in the
        // commenting and failed states.
        mGoCommentTv.visibility = if (data.isShowComment) View.VISIBLE else View.GONE
        when (data.state) {
            ConversationState.USER_COMMENTING -> {
                bindCommentTips("生成中")
                // Passes null as the click action here, while the failed branch attaches a retry
                // callback.
                mCommentTipsTv.onceClick(null)
            }
            ConversationState.USER_COMMENT_FAILED -> {
                bindCommentTips("哎呀，生成失败了，点击重新试试")
                mCommentTipsTv.onceClick {
                    conversationClickListener?.onRobotClick(RobotClickType.USER_RECHECK_COMMENT,data,position)
                }
            }
            ConversationState.USER_INPUT_FINISH -> {
                mCommentTipsTv.gone()
                mStarLayoutView.gone()
            }
            ConversationState.USER_READ_FOLLOW_FINISH -> {
                mCommentTipsTv.gone()
                mStarLayoutView.visible()
                // With star 0 the star layout stays visible but the icon is hidden.
                if (data.star == 0) {
                    mStarIv.gone()
                } else {
                    // The mapping runs in reverse: star 1 uses star_3, star 2 uses star_2, star 3
                    // uses star_1, and any other nonzero value, such as 4 or -2, falls back to
                    // star_3.
                    when (data.star) {
                        1 -> R.mipmap.star_3
                        2 -> R.mipmap.star_2
                        3 -> R.mipmap.star_1
                        else -> R.mipmap.star_3
                    }.let {
                        mStarIv.setImageResource(it)
                    }
                    mStarIv.visible()
                }
            }
            else -> {
                mCommentTipsTv.gone()
                mStarLayoutView.gone()
            }
        }
        // Attached in every state, including those where the link was just hidden.
        mGoCommentTv.onceClick {
            conversationClickListener?.onRobotClick(RobotClickType.USER_CHECK_COMMENT,data,position)
        }
    }

    /**
     * Shows the given status text and hides both the go-comment link and the star layout, so the
     * tip is the only status element visible.
     */
    private fun bindCommentTips(tips: String) {
        mCommentTipsTv.visible()
        mCommentTipsTv.text = tips
        mGoCommentTv.gone()
        mStarLayoutView.gone()
    }

}

/*
 * Renders conversation items in a list by picking one of four holder layouts from each item's
 * ConversationType, then binds each item through the holder's bindData along with one shared click
 * listener. getItemViewType and onCreateViewHolder have to agree: the type code returned for an
 * item selects the holder built for it. Any code that is not matched falls through to the robot
 * common holder. Each holder is told to destroy itself when its view detaches from the window.
 */
package com.garrora.ai.tutor.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylanix.ktx.base.BaseListAdapter
import com.garrora.studyflow.R

class AiConversationAdapter : BaseListAdapter<AiConversationBean, BaseConversationViewHolder<AiConversationBean>>(
    AiConversationBeanDiffCallback()
) {

    private var onRobotClickListener: OnConversationClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseConversationViewHolder<AiConversationBean> {
        return when (viewType) {
            ConversationType.USER.type -> {
                UserCommonViewHolder(parent.inflateView(R.layout.flow_ai_user_common_item))
            }

            ConversationType.USER_COMMENT_FINISH.type -> {
                UserCommentViewHolder(parent.inflateView(R.layout.flow_ai_user_comment_item))
            }

            ConversationType.ROBOT_TIPS.type -> {
                RobotTipsViewHolder(parent.inflateView(R.layout.flow_ai_robot_tips_item))
            }

            else -> {
                RobotCommonViewHolder(parent.inflateView(R.layout.flow_ai_robot_common_item))
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseConversationViewHolder<AiConversationBean>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = getItemByPosition(position)
        // If no item exists at this position, bindData is skipped and the holder keeps whatever
        // content it had before.
        item?.let {
            holder.bindData(it, onRobotClickListener, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemByPosition(position)
        // A missing item reports the ROBOT_COMMON code, which lands in the else branch of
        // onCreateViewHolder, so a holder is still built for it.
        return (item?.type ?: ConversationType.ROBOT_COMMON).type
    }

    override fun onViewDetachedFromWindow(holder: BaseConversationViewHolder<AiConversationBean>) {
        super.onViewDetachedFromWindow(holder)
        holder.destroy()
    }

    /**
     * Only holders bound after this call receive the new listener, because the stored value is
     * read in onBindViewHolder.
     */
    fun setRobotClickListener(listener : OnConversationClickListener?) {
        onRobotClickListener = listener
    }

    /**
     * Inflating with attachToRoot false takes layout params from the parent but leaves attaching
     * the view to RecyclerView.
     */
    private fun ViewGroup.inflateView(layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, this, false)
}

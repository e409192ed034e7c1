/*
 * Binds one robot message row in the conversation list. It picks original or translated text,
 * shows the operation bar or the retry button according to the bean's state, and forwards every
 * tap to OnConversationClickListener as a RobotClickType with the bean and its position. Views are
 * looked up once when the holder is built and reset on each bind, because RecyclerView reuses the
 * holder for other beans.
 */
package com.garrora.ai.tutor.conversation

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.garrora.ai.tutor.view.FeedbackButtonView
import com.garrora.ai.tutor.view.FeedbackContentView
import com.garrora.studyflow.R

class RobotCommonViewHolder(view: View) : BaseConversationViewHolder<AiConversationBean>(view) {

    private val mMessageTv = view.findViewById<TextView>(R.id.robot_message)
    private val mRetryTv = view.findViewById<TextView>(R.id.robot_retry)//重试
    private val mOperationLayout = view.findViewById<RelativeLayout>(R.id.robot_operation_layout)
    private val mTeachMe = view.findViewById<LinearLayout>(R.id.robot_teach_me)
    private val mTranslateIv = view.findViewById<ImageView>(R.id.robot_translate)//翻译
    private val mSpeakIv = view.findViewById<ImageView>(R.id.robot_speak)//播报
    private val aiFeedBackView = view.findViewById<FeedbackButtonView>(R.id.ai_feed_back_view)

    override fun bindData(
        data: AiConversationBean,
        conversationClickListener: OnConversationClickListener?, position: Int
    ) {
        super.bindData(data, conversationClickListener, position)

        // Translation shows only when both flags are set; with isShowTranslate true but
        // isTranslated false, the original content stays and the icon still offers translation.
        val isShow = data.isShowTranslate && data.isTranslated

        //切换翻译和中文
        mMessageTv.text = if (isShow) data.translation else data.content
        mTranslateIv.setImageResource(if (isShow) R.mipmap.btn_circle03_language2 else R.mipmap.btn_circle03_language)
        mTranslateIv.contentDescription = mTranslateIv.context.getString(if (isShow) R.string.flow_original else R.string.flow_translate)

        // Failed rows show only retry; thinking, typing and any other state hide both retry and
        // the operation bar, and only ROBOT_FINISH shows the actions.
        when (data.state) {
            ConversationState.ROBOT_FAILED -> {
                gone(mOperationLayout)
                visible(mRetryTv)
            }

            ConversationState.ROBOT_TYPING, ConversationState.ROBOT_THINKING -> {
                gone(mOperationLayout)
                gone(mRetryTv)
            }

            ConversationState.ROBOT_FINISH -> {
                visible(mOperationLayout)
                visible(mTranslateIv)
                visible(mSpeakIv)
                //teach me
                if (data.isShowTeachMe) {
                    visible(mTeachMe)
                } else {
                    // Invisible rather than gone keeps the Teach me view's space in the operation
                    // bar.
                    invisible(mTeachMe)
                }
                // The speak icon animates only if its background is an AnimationDrawable; the stop
                // branch matters because a reused holder may still be running the animation from a
                // previous bean.
                if (data.isSpeaking) {
                    (mSpeakIv.background as? AnimationDrawable)?.start()
                }else{
                    (mSpeakIv.background as? AnimationDrawable)?.stop()
                }
                gone(mRetryTv)
            }

            else -> {
                gone(mOperationLayout)
                gone(mRetryTv)
            }
        }

        //点击
        mTeachMe.onceClick { click(RobotClickType.TEACH_ME, data, position, conversationClickListener) }
        // Listeners are set again on every bind so they capture this bean and position, not those
        // of a bean the holder showed before.
        mRetryTv.onceClick { click(RobotClickType.RETRY, data, position, conversationClickListener) }//重试
        mTranslateIv.onceClick { click(RobotClickType.TRANSLATE, data, position, conversationClickListener) }
        mSpeakIv.onceClick { click(RobotClickType.SPEAK, data, position, conversationClickListener) }
        // Feedback and copy taps go through the same listener as FEEDBACK and COPY.
        aiFeedBackView.setFeedBackParams(false, true, object : FeedbackContentView.FeedBackClickListener {
            override fun onFeedBackClick() {
                click(RobotClickType.FEEDBACK, data, position, conversationClickListener)
            }

            override fun onCopyClick() {
                click(RobotClickType.COPY, data, position, conversationClickListener)
            }
        })
    }

    override fun destroy() {
        super.destroy()
    }

    /**
     * With no listener set, a tap does nothing.
     */
    private fun click(clickType: RobotClickType, data: AiConversationBean, position: Int, listener: OnConversationClickListener?) {
        listener?.onRobotClick(clickType, data, position)
    }
}

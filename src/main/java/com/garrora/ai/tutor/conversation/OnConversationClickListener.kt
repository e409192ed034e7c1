/*
 * Callbacks a conversation row uses to report clicks with the clicked bean and its position; tips
 * clicks also pass the tip text and its index.
 */
package com.garrora.ai.tutor.conversation

interface OnConversationClickListener {

    /**
     * Robot点击回调
     */
    fun onRobotClick(clickType: RobotClickType, conversation: AiConversationBean?, position: Int)

    fun onRobotTipsClick(clickType: RobotClickType, conversation: AiConversationBean?, position: Int, tips: String, tipsIndex: Int)


}

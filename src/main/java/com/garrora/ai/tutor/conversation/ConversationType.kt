/*
 * Kinds of conversation entries, each with an integer code from 0 to 3.
 */
package com.garrora.ai.tutor.conversation

/**
 * 对话类型
 */
enum class ConversationType(val type: Int) {

    ROBOT_COMMON(0),

    ROBOT_TIPS(1),

    USER(2),

    USER_COMMENT_FINISH(3),

}

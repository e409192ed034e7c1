/*
 * States of a conversation bubble with integer codes: robot states use 0 to 3, user states 100 to
 * 107, and INVALID is -1.
 */
package com.garrora.ai.tutor.conversation

enum class ConversationState(val state: Int) {
    INVALID(-1),

    //robot
    ROBOT_THINKING(0),
    ROBOT_TYPING(1),
    ROBOT_FINISH(2),
    ROBOT_FAILED(3),

    //user
    USER_INPUT(100),
    USER_INPUT_FINISH(101),
    USER_INPUT_FAILED(102),
    USER_SEND_FAILED(103),
    USER_READ_FOLLOW_FINISH(104),
    USER_COMMENTING(105),
    USER_COMMENT_FAILED(106),
    USER_COMMENT_FINISH(107)
}

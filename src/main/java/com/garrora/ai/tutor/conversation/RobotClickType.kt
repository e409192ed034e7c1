/*
 * Click kinds reported by conversation rows: robot actions use codes 1 to 6, user actions 100 to
 * 102, and feedback and copy 401 and 402.
 */
package com.garrora.ai.tutor.conversation

/**
 * 点击事件
 */

enum class RobotClickType(val type: Int) {

    RETRY(1),

    TRANSLATE(2),

    SPEAK(3),

    TEACH_ME(4),

    TIPS_TRANSLATE(5),

    TIPS_SPEAK(6),

    USER_CHECK_COMMENT(100),

    USER_RECHECK_COMMENT(101),

    USER_READ_FOLLOW(102),

    FEEDBACK(401),

    COPY(402),

}

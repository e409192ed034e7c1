/*
 * Numbers each request and reply type of the socket protocol; the number is the first byte of a
 * binary frame and is carried in Message.arg1.
 */
package com.garrora.ai.tutor.conversation.ws

enum class SocketCommand(val command: Int){

    INVALID(0),
    SETUP(1),
    NEW_TASK(2),
    ANSWER_T1(3),
    COMMENT_T2(4),
    GET_READFOLLOW_TIPS(5),
    TRANSLATE(6),
    TEST(7),
    HEARTBEAT(8),
    BINARY(9),
    LOGIN_OTHER_DEVICE(10),
    F1(11),
    F2(12),
    F3(13),
    RECONNECT(14),
    FEEDBACK(15);

    companion object {
        /**
         * Linear search; unknown numbers map to INVALID instead of throwing.
         */
        fun fromCommand(command: Int): SocketCommand {
            values().forEach {
                if (it.command == command) {
                    return it
                }
            }
            return INVALID
        }
    }

}

package com.garrora.ai.tutor.data

/**
 * The feedback on one message: the text of the message the child flagged.
 */
data class FeedBackReq(val content: String)

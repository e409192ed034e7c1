/*
 * Holds a single question string, compared and copied by value as a data class.
 */
package com.garrora.ai.tutor.data

data class FollowTipsReq(val question: String)

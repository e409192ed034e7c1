/*
 * Request body for SlowTeachApi.load, carrying the word ids whose pronunciations are wanted.
 */
package com.sylanix.businesslib.slowteach

data class SlowReq (
        var word_id:MutableList<Int> = ArrayList()
        )

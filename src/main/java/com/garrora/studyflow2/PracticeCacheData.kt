/*
 * Running tally of right and wrong answers plus accumulated time.
 */
package com.garrora.studyflow2

data class PracticeCacheData(var trueNum: Int,var falseNum: Int, var costTime: Long)

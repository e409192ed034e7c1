/*
 * Keeps one process-wide Extra and changes it in place: setExtra copies fields into it and
 * resetExtra zeroes them. The JSON pair writes it out with Gson and restores it, falling back to
 * zeros on bad input. markResult and markScore only raise the stored maxima, so restoring saved
 * JSON before marking keeps earlier bests.
 */
package com.sylanix.library.new_version.entity

import com.google.gson.Gson
import kotlin.math.max

object ExtraSingleton {
    /**
     * Declared val and never replaced, because every setter copies into this same object. Any
     * caller holding this reference therefore sees later changes.
     */
    val extra = Extra(
        openCount = 0,
        maxScore = 0,
        correctCount = 0,
        allCount = 0,
        maxCorrentCount = 0,
        currentCorrectCount = 0,
        challengeRate = 0
    )

    /**
     * 重置
     */
    fun resetExtra(){
        extra.openCount = 0
        extra.maxScore = 0
        extra.correctCount = 0
        extra.allCount = 0
        extra.maxCorrentCount = 0
        extra.currentCorrectCount = 0
        extra.challengeRate = 0
    }

    /**
     * 通过all设置值
     */
    fun setExtra(
        openCount: Int = extra.openCount,
        maxScore: Int = extra.maxScore,
        correctCount: Int = extra.correctCount,
        allCount: Int = extra.allCount,
        maxCorrentCount: Int = extra.maxCorrentCount,
        currentCorrectCount: Int = extra.currentCorrectCount,
        challengeRate: Int = extra.challengeRate
    ) {
        extra.openCount = openCount
        extra.maxScore = maxScore
        extra.correctCount = correctCount
        extra.allCount = allCount
        extra.maxCorrentCount = maxCorrentCount
        extra.currentCorrectCount = currentCorrectCount
        extra.challengeRate = challengeRate
    }

    /**
     * 直接set对象
     */
    fun setExtra(extra: Extra){
        this.extra.openCount = extra.openCount
        this.extra.maxScore = extra.maxScore
        this.extra.correctCount = extra.correctCount
        this.extra.allCount = extra.allCount
        this.extra.maxCorrentCount = extra.maxCorrentCount
        this.extra.currentCorrectCount = extra.currentCorrectCount
        this.extra.challengeRate = extra.challengeRate
    }

    /**
     * 获取json
     */
    fun getExtraJson(): String {
        return Gson().toJson(extra)
    }

    /**
     * 从json恢复，解析失败时重置
     */
    fun createExtraFromJson(json: String) {
        try {
            // If Gson returns null, for example on empty input, the !! throws and the catch resets
            // all counters, just as it does for malformed JSON.
            val e = Gson().fromJson<Extra>(json, Extra::class.java)
            setExtra(e!!)
        } catch (e: Exception) {
            resetExtra()
        }
    }

    /**
     * 标记结果
     */
    fun markResult(isRight: Boolean) {
        // Example: current 2 and max 2; a right answer gives 3 and 3, and a wrong one then sets
        // current to 0 while max stays 3. correctCount and allCount are left unchanged here.
        if (isRight) {
            extra.currentCorrectCount += 1
            extra.maxCorrentCount = max(extra.maxCorrentCount, extra.currentCorrectCount)
        } else {
            extra.currentCorrectCount = 0
        }

    }

    /**
     * 标记分数
     */
    fun markScore(score: Int) {
        extra.maxScore = max(score, extra.maxScore)
    }
}

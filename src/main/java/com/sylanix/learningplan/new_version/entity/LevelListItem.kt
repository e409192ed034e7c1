/*
 * Holds one level entry with optional description and count fields plus mutable selected,
 * suggested and current flags, and turns its word counts into display text. Both word-count
 * getters pass their nullable count to one shared formatter, treating null as zero, so the two
 * outputs always use the same format.
 */
package com.sylanix.learningplan.new_version.entity

import java.text.DecimalFormat
import kotlin.math.ceil

data class LevelListItem(
    val bookNum: Int? = 0,
    val dictCode: Int? = 0,
    val id: Int?  = 0,
    val levelDesc: String? = "",
    val introduce: String? = "",
    val lowerLevel: Int? =0,
    val lowerLevelDesc: String? = "",
    val lexileScale: String? = "",
    val pageSentenceNumber: String? = "",
    val pictureBookLength: String? = "",
    val sentenceLength: String? = "",
    val suitAge: String? = "",
    val recommendReadVolume: String? = "",
    var isSelected: Boolean = false,
    var isSuggested: Boolean = false,
    var isCurrent: Boolean = false,
    var newCurriculum:String? = "",
    var cambridge:String? = "",

    var levelWordNum:Int? = 0,
    var doneBookNum:Int? = 0,
    var totalWordNum:Int? = 0,
) {
    fun getLevelWordNum_2(): String {
        return formatNumber(levelWordNum?.toDouble() ?: 0.0)
    }

    /**
     * Values above 10000 are shown in 万 and rounded up to one decimal: 12345 becomes 12345 / 10000
     * * 10 = 12.345, then ceil gives 13, then divided by 10 gives 1.3, shown as "1.3万". Exactly
     * 10000 fails the check and is shown as "10000".
     */
    private fun formatNumber(number: Double): String {
        return if (number > 10000) {
            // 向上取整，精确到0.1万
            val roundedAmount = ceil(number / 10000 * 10) / 10

            // 格式化为最多两位小数的万
            val formatter = DecimalFormat("0.0#")
            val formattedAmount = formatter.format(roundedAmount)
            "${formattedAmount}万"
        } else {
            val formatter = DecimalFormat("0.#")
            formatter.format(number)
        }
    }

    fun getTWordNum(): String {
        return formatNumber(totalWordNum?.toDouble() ?: 0.0)
    }
}

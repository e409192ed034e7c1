/*
 * Carries the read-plan response: the saved plan settings, the total books finished, a per-level
 * progress list and an achievement summary. Every field is nullable, so fields missing from the
 * JSON stay null. LevelDetail adds a display string for its total_read.
 */
package com.sylanix.learningplan.study_plan.bean

import java.text.DecimalFormat

class ReadPlanResp {
    var read_plan: ReadPlanDTO? = null

    /**
     * 阅读总本数
     */
    var done_book_num: String? = null

    var list: List<LevelDetail>? = null

    /**
     * 达成
     */
    var achievement: Achievement? = null

    /**
     * 达成
     */
    class Achievement {
        /**
         * 目标阅读
         */
        var total_read: Int? = null
        /**
         * 打开词条
         */
        var open_num: Int? = null
        /**
         * 当前总词汇量
         */
        var core_words_num: Int? = null
        /**
         * 新课程
         */
        var new_curriculum: String = ""
    }

    class LevelDetail {
        var level_text: String? = null
        var level: String? = null

        /**
         * 单位是天
         */
        var current_to_level_day: Int? = null

        /**
         * 单位是天
         */
        var done_day: Int? = null

        var lansi: String? = null

        /**
         * 是否是当前等级
         */
        var is_current: Boolean? = null

        /**
         * 是否是目标等级
         */
        var is_target: Boolean? = null

        /**
         * 完成本数
         */
        var done_book_num: Int? = null
        /**
         * 还需要的本数
         */
        var current_to_level_book_num: Int? = null
        var cid: Int? = null
        var new_curriculum: String? = null
        var total_read: Int? = null


        //格式化数字，超过一万时以"万"为单位并向上保留一位小数
        private fun formatNumber(number: Double): String {
            var number=number;
            var cocurrenceCountStr = "";
            // Only values strictly above 10000 switch to 万 units, and rounding is always up. For
            // example, 12345 becomes ceil(1.2345 × 10) / 10 = 1.3, shown as "1.3万", and 10001
            // shows "1.1万". Exactly 10000 stays "10000".
            if (number > 10000) {
                number = Math.ceil(number / 10000 * 10.0) / 10;
                cocurrenceCountStr += "万";
            }
            // "0.#" keeps at most one decimal and drops a trailing zero, so 2.0 prints "2". The
            // decimal separator follows the default locale.
            val decimalFormat = DecimalFormat("0.#")
            val formattedNum = decimalFormat.format(number);
            return formattedNum + cocurrenceCountStr
        }


        /**
         * 格式化后的阅读总量
         */
        fun getTWordNum(): String {
            // A null total_read is formatted as 0, giving "0".
            return formatNumber((total_read ?: 0).toDouble())
        }
    }

    class ReadPlanDTO {
        var cid: Int? = null
        var read_week_days: List<Int?>? = null
        var year: Int? = null

        /**
         * 阅读本数
         */
        var book_nums: Float? = null
    }
}

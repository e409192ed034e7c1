/*
 * Maps a 0-100 score onto grade tiers. Each tier carries two image variants, a sound, a star
 * count, a name, two background colours and an optional asset path. getMedalByScore walks the
 * entries in declaration order and returns the first whose inclusive range holds the score. The
 * String overload and isGoodScore parse first, log any NumberFormatException and then fall back to
 * NOTHING or false.
 */
package com.sylanix.lib.widget.bean

import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.LogUtil

enum class TabScoreData(
    //0-100 的分数范围
    var scoreMin: Int,
    var scoreMax: Int,
    var imageRes: Int,
    var testBImgRes: Int,
    var audioResId: Int,
    //星级值
    var starNum: Int,
    var scoreName: String,
    var scoreBgColor: Int,
    var testBScoreBgColor: Int,
    var svgFile: String? = null
) {

    /**
     * Its range is -1..-1, so a direct lookup matches it only for -1. It is also the fallback for
     * any score outside 0..100.
     */
    NOTHING(-1, -1, -1, -1, audioResId = R.raw.business_try_again, 0, "nothing",
        R.color.transparent, R.color.transparent),
    DEFAULT(0, 0,  R.mipmap.tab_score_star_img, R.mipmap.tab_score_star_img, audioResId = R.raw.business_try_again, 0, "default",
        R.color.transparent, R.color.transparent),
    KEEP_TRYING(1, 33,  R.mipmap.tab_score_star_one, R.mipmap.tab_score_star_one_new, audioResId = R.raw.business_try_again, 1, "keep",
        R.color.color_C4B7B4, R.color.color_C4B8B6, "svga/lib_tab_score_star_one.svga"),
    GREAT(34, 87,  R.mipmap.tab_score_star_two, R.mipmap.tab_score_star_two_new, audioResId =  R.raw.business_great, 2, "great",
        R.color.color_E57E62, R.color.color_F27C21, "svga/lib_tab_score_star_two.svga"),
    EXCELLENT(88, 100,  R.mipmap.tab_score_star_three, R.mipmap.tab_score_star_three_new, audioResId =  R.raw.business_excellent, 3, "excellent",
        R.color.color_69B436, R.color.color_4EB478, "svga/lib_tab_score_star_three.svga");

    /**
     * Both ends are inclusive. Under GREAT (34..87), 87 returns true and 88 returns false.
     */
    fun isInRange(score: Int): Boolean {
        return score <= scoreMax && scoreMin <= score
    }

    companion object {
        @JvmField
        val SCORE_RESULT_TYPE_ERROR = 152

        @JvmField
        val SCORE_RESULT_TYPE_RIGHT = 153

        /**
         * The ranges do not overlap, so each in-range score has a single tier. For example, 0
         * gives DEFAULT, 87 gives GREAT, and 101 or -5 give NOTHING.
         */
        fun getMedalByScore(score: Int): TabScoreData {
            for (value in entries) {
                if (value.isInRange(score)) {
                    return value
                }
            }
            //默认没成绩
            return NOTHING
        }

        /**
         * toInt does not trim, so " 50" or "abc" throws, gets logged and yields NOTHING.
         */
        fun getMedalByScore(score: String): TabScoreData {
            try {
                return getMedalByScore(score.toInt())
            } catch (exception: NumberFormatException) {
                LogUtil.e("getMedalByScore", exception)
            }
            return NOTHING
        }

        fun isGoodScore(score: String): Boolean {
            try {
                // The threshold is inclusive: "87" returns true and "86" returns false.
                return score.toInt() >= 87
            } catch (exception: NumberFormatException) {
                LogUtil.e("getMedalByScore", exception)
            }
            return false
        }
    }

    enum class SCORE_TYPE(var typeValue: Int) {
        //纯数字展示
        NUMBER(0),
        //星级展示
        STAR(1),
        //对错叉
        RIGHT_ERROR(2)
    }

}

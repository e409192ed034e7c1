/*
 * Gives each phonics study module a fixed numeric cid and lets callers check whether an Int or
 * String id is one of them. The values run from 51 to 63 with 55 left out, so isPhonicsCid(55)
 * returns false.
 */
package com.sylanix.library.mvp.phonics.home.data

import android.text.TextUtils

enum class PhonicsCid(
    val value: Int
) {
    //视觉记忆
    CHARACTER(51),
    //字音对应
    CHAR_COMBINE(52),
    //字音频率
    CHAR_FRENCY(53),
    //阅读能力
    CHAR_READING(54),
    //朗诵篇（初阶）
    ZRPD_BASE(56),
    //朗诵篇（初阶高频）
    ZRPD_FREQUENT(57),
    //朗诵篇（进阶）
    ZRPD_READING(58),
    //第一单元字母
    FIRST_CHARACTER(59),
    //第二单元元音
    SECOND_VOWEL(60),
    //第三单元元音
    THIRD_LONG_VOWEL(61),
    //第四单元辅音
    FORTH_CONSONANT(62),
    //第五单元字母
    FIFTH_LETTER(63);


    companion object {
        /**
         * Scans every constant in declaration order and returns on the first match, so the result
         * depends only on whether some value equals cid.
         */
        fun isPhonicsCid(cid: Int): Boolean {
            PhonicsCid.values().forEach {
                if (it.value == cid) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isPhonicsCid(cid: String?): Boolean {
            PhonicsCid.values().forEach {
                if (TextUtils.equals(it.value.toString(),cid)) {
                    return true
                }
            }
            return false
        }
    }



}

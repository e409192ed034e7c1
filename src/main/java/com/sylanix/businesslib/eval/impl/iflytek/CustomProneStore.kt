/*
 * Holds two pronunciation vocabularies as compile-time string constants. Each starts with a
 * newline and a "[vocabulary]" header, followed by one entry per line mapping a spelling to
 * phoneme sequences between slashes, with alternatives split by "|". For example, "ng /n g|ng/"
 * allows either "n g" or "ng". Because the values are const, Kotlin inlines them at every use
 * site, so callers must be recompiled after an edit.
 */
package com.sylanix.businesslib.eval.impl.iflytek

/**
 * customPron1 covers letter combinations such as "spr" and "air", and customPron2 covers single
 * letters plus "Qu". Some spellings appear in both with different alternatives. For example, "g"
 * is only "jh" in the first but "g | jh ih" in the second, so the result depends on which constant
 * a caller passes.
 */
object CustomProneStore {
    /**
     * Custom pronunciation vocabulary for letter combinations
     */
    const val customPron1 = "\n" +
            "[vocabulary]\n" +
            "ai /ey/\n" +
            " ea /ey | iy | ih/\n" +
            " bl /b l/\n" +
            " cl /k l/\n" +
            " fl /f l/\n" +
            " gl /g l/\n" +
            " pl /p l/\n" +
            " sl /s l/\n" +
            " ee /iy/\n" +
            " ae /ey/\n" +
            " ie /ay/\n" +
            " oe /ow/\n" +
            " oa /ow/\n" +
            " ue /y uw/\n" +
            " mp /m p/\n" +
            " nd /n d/\n" +
            " ng /n g|ng/\n" +
            " nk /n k/\n" +
            " nt /n t/\n" +
            " c /s | k/\n" +
            " y /ih | ay/\n" +
            " ar /aa r/\n" +
            " g /jh/\n" +
            " are /eh r/\n" +
            " air /eh r/\n" +
            " ear /eh r/\n" +
            " st /s t/\n" +
            " er /er r/\n" +
            " ir /er r/\n" +
            " ur /er r/\n" +
            " all /ao l/\n" +
            " or /ao r/\n" +
            " aw /ao/\n" +
            " br /b r/\n" +
            " cr /k r/\n" +
            " dr /dr/\n" +
            " fr /f r/\n" +
            " pr /p r/\n" +
            " tr /tr/\n" +
            " oo /uw/\n" +
            " sk /s k/\n" +
            " sn/s n/\n" +
            " sp/s p/\n" +
            " sw /s w/\n" +
            " ow/ow|aw/\n" +
            " spr /s p r/\n" +
            " str /s tr/\n" +
            " spl /s p l/\n" +
            " scr /s k r/\n" +
            " ch /ch/\n" +
            " th /th/\n" +
            " ck /k/\n" +
            " oi /oo ih /\n" +
            "oy /oo ih/\n" +
            " ou /ow/\n" +
            " sh /sh/\n"

    /**
     * Custom pronunciation vocabulary for single letters
     */
    const val customPron2 = "\n" +
            "[vocabulary]\n" +
            "a /ey | ae | aa/\n" +
            " b/b | b iy/\n" +
            " c /s iy | k/\n" +
            " d /d |d iy/\n" +
            " e/eh | iy/\n" +
            " f /f | eh f/\n" +
            " g /g | jh ih/\n" +
            " h /hh | ey ch/\n" +
            " i /ih | ay/\n" +
            " j/y | jh ey/\n" +
            " k /k | k ey/\n" +
            " l /l | eh l/\n" +
            " m / eh m | m/\n" +
            " n /eh n | n/\n" +
            " o/ao | ow/\n" +
            " p /p iy | p/\n" +
            " Qu /k w/\n" +
            " r /r | aa r/\n" +
            " s /s | eh s/\n" +
            " t /t iy | t/\n" +
            " u /ah | y uw/\n" +
            " v/v iy | v/\n" +
            " w /w | d ah b l y uw/\n" +
            " x /eh k s | k s/\n" +
            " y/ay | ih | y | w ay/\n" +
            " z /z | z iy/\n"
}

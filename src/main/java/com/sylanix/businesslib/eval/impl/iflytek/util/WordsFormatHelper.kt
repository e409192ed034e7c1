/*
 * Prepares a sentence for pronunciation evaluation and maps the results back onto the original
 * words. The constructor strips accents, lowercases the text and splits it on spaces. It sets
 * aside separator tokens and bracketed hyphenated tokens, recording their positions, and cleans
 * the remaining words into the evaluator input. After evaluation, restoreWords puts the set-aside
 * tokens back at their positions, gives each one the score of the word before it, and renumbers
 * every index.
 */
package com.sylanix.businesslib.eval.impl.iflytek.util

import android.text.TextUtils
import android.util.Log
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.eval.bean.DPEvalWord
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

class WordsFormatHelper(words: String) {

    // 原始句子
    private var originWords: String = ""

    // 格式化后的句子
    private var formatedWords: String = ""

    // 匹配中括号或小括号内含连字符的单词
    private var pattern = "\\[[^\\]]*-[^\\]]*\\]|\\([^\\)]*-[^\\)]*\\)"

    // 原始单词列表
    private val originWordList = ArrayList<String>()

    // 记录特殊单词
    private val specialList = ArrayList<Pair<Int, String>>()

    // 单词数量
    private var wordsSize = 0

    //是否包含替换单词
    private var hasSpecial: Boolean = false

    companion object {
        //直接分出去的单词
        val specialSet = hashSetOf<String>("•", "·", ".", "...", "···", "······", "-")

    }

    init {
        val p = Pattern.compile(pattern)

        //去除字母的发音符号
        val normalizedText = Normalizer.normalize(words, Normalizer.Form.NFD)
        // NFD splits accented letters into a base letter plus combining marks, and the regex drops
        // those marks, so "é" becomes "e"; newlines become spaces so they split like any other
        // gap.
        originWords = normalizedText.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "").lowercase(Locale("en", "US"))
            .replace("\n", " ")

        // Repeated spaces produce empty pieces, which are skipped so that indexes count real words
        // only.
        originWords.split(" ").forEach {
            if (it.isNotEmpty()) {
                originWordList.add(it)
            }
        }
        wordsSize = originWordList.size

        val sb = StringBuilder()
        originWordList.forEachIndexed { index, s ->
            val matcher = p.matcher(s)

            //保存特殊单词及其位置，评测后再插回
            if (matcher.find() || specialSet.contains(s)) {
                hasSpecial = true
                // The index is the token's position in the full word list, and restoreWords
                // reinserts it there.
                specialList.add(Pair(index, s))
            } else {
                sb.append(s)
                if (index != originWordList.size - 1) sb.append(" ")
            }
        }
        formatedWords = formatContent(sb.toString())
    }

    // 格式化待评测内容
    private fun formatContent(content: String): String {
        var temp = content
        if (!TextUtils.isEmpty(content)) {
            val specialChars = "{}（#*_）(＜&)+/<>[]"
            val sb = StringBuilder()
            content.replace("RK-5","RKfive", ignoreCase = true).forEach { char ->
                if (specialChars.contains(char).not()) {
                    sb.append(char)
                }
            }
            temp = sb.toString().replace("RK-5","RKfive")
        }
        return temp
    }

    // 原始内容全部的单词
    fun getOriginWordList(): List<String> = originWordList

    // 格式后待评测单词
    fun getFormat() = formatedWords

    // 判断是否为读单词（是否只有一个单词）
    fun isReadWord() = wordsSize == 1

    // 把特殊单词按原位置插回评测结果，并重新编号
    fun restoreWords(evalResult: List<DPEvalWord>?): List<DPEvalWord>? {
        evalResult ?: return null
        val temp = ArrayList<DPEvalWord>()
        temp.addAll(evalResult)

        if (hasSpecial) {
            specialList.forEach {
                var score = 0
                // The token borrows the previous word's score; a token at index 0 keeps 0.
                if (it.first - 1 in temp.indices) {
                    score = temp[it.first - 1].score
                }
                // Specials are stored in ascending order, so earlier insertions shift later
                // positions into place: for "a - b", the result [a, b] becomes [a, -, b] and "-"
                // takes the score of a.
                if (it.first < temp.size) {
                    temp.add(it.first, DPEvalWord(it.second, score, 0))
                } else {
                    temp.add(DPEvalWord(it.second, score, 0))
                }
            }

            // Indexes are reassigned 0 to n-1 so they follow the merged order.
            for (i in temp.indices) {
                val word = temp[i]
                temp[i] = DPEvalWord(word.word, word.score, i)
            }
        }

        printCorrection(temp)
        return temp
    }

    private fun printCorrection(words: ArrayList<DPEvalWord>?) {
        // The log is built only in debug builds.
        if (BuildConfig.DEBUG) {
            val sb = StringBuilder().append("\n")
            sb.append("*******************\n")
            words?.forEach {
                sb.append(it.word)
                    .append(" ")
                    .append(it.score)
                    .append(" ")
                    .append(it.index)
                sb.append("\n")
            }
            sb.append("*******************")

            Log.d("DPEval", "Iflytek printCorrection $sb")
        }
    }
}

/*
 * Holds a word to evaluate and its audio type, mp3 by default.
 */
package com.prisania.talvoice.bean

class EvalParam {
    var word: String = ""
    var audioType = "mp3"
}

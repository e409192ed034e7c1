/*
 * Holds one vocabulary entry's pronunciations, media links and labels, plus mutable collected and
 * studied flags; score is -1 unless given.
 */
package com.sylanix.library.new_version.entity

data class VocabularyItemDetail(
    val americanPronunciation: String,
    val americanPronunciationUrl: String,
    val britishPronunciation: String,
    val britishPronunciationUrl: String,
    val define: String,
    val id: Int,
    val picUrl: String,
    val pictureContent: List<PictureContent>?,
    val wordLabelNameList: List<WordLabelName>?,
    val videoUrl: String,
    val word: String,
    var collect: Int,
    var hasStudy: Int,
    var score: Int? = -1
) {
    /**
     * Only exactly 1 counts as true, so 0, 2 or -1 all read as false.
     */
    fun hasCollected(): Boolean = collect == 1
    fun hasStudyed(): Boolean = hasStudy == 1
}

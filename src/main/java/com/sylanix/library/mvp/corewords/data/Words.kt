/*
 * Holds one word entry with its pronunciations, media links, collect flag and tags, and is
 * parcelable so it can pass between Android components. transform maps it onto a WordCardData for
 * card display.
 */
package com.sylanix.library.mvp.corewords.data

import android.os.Parcelable
import com.sylanix.businesslib.data.WordCardData
import kotlinx.parcelize.Parcelize

@Parcelize
data class Words(val americanPronunciation: String,
                 val americanPronunciationUrl: String,
                 val britishPronunciation: String,
                 val britishPronunciationUrl: String,
                 val define: String,
                 val id: Int,
                 val picUrl: String,
                 val videoUrl: String,
                 val word: String,
                 val wordId: Int,
                 val maxScore: Int,
                 val isInteractWords: Int,
                 var collect: Int,  //1：已收藏
                 val wordLabelList: List<WordTag>?)  //单词对应的标签
    : Parcelable
{
    // Declared in the class body rather than the constructor, so Parcelize leaves it out of the
    // parcel and it is back to 0 after unparceling.
    var score:Int = 0  //后面自定义，不参与序列化

    fun transform():WordCardData{

        var data = WordCardData()
        // The card keeps the id as text, so wordId 42 becomes "42"; only the American audio URL is
        // carried over.
        data.words_id  =  this.wordId.toString()
        data.name = word
        data.pic_path = picUrl
        data.audio_path = americanPronunciationUrl
        data.define = define
        data.collect = collect
        return data
    }

    fun hasCollected()= collect == 1 //1：已收藏
}

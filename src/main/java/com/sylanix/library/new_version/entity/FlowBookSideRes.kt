/*
 * Models one nested record: top-level counters and profile strings, plus an optional book object
 * that holds page content, word entries, category ids and share data. Every property is nullable
 * and has a default, so each class can be built with no arguments and any field may be missing.
 * Readers have to null-check at each level, including the elements inside each list.
 */
package com.sylanix.library.new_version.entity

/**
 * Equality, hashCode and copy cover all twelve constructor properties. share_data has the type
 * ShareData, which is nested inside BookInfo, but it sits next to book_info rather than inside it.
 */
data class FlowBookSideRes(
    var opus_id: Long? = 0,
    var uid: Int? = 0,
    var name: String? = "",
    var head_img: String? = "",
    var total_praise_num: Int? = 0,
    var total_hot_num: Int? = 0,
    var data_num: Int? = 0,
    var defeat_num: Int? = 0,
    var max_score: Int? = 0,
    var core_words_num: Int? = 0,
    var share_data : BookInfo.ShareData?=null,
    var book_info : BookInfo? = null,
){
    /**
     * labelIdList, theme, themeDesc and videoUrl are typed as Any, so callers must check the
     * runtime type before using them. The other fields are primitives, strings or lists of the
     * nested classes below.
     */
    data class BookInfo(
        var HasQuiz: Int? = null,
        var audioGuide: String? = null,
        var bookSpecifications: Int? = null,
        var classifyIdList: List<ClassifyId?>? = null,
        var contentList: List<Content?>? = null,
        var hasAiLesson: Int? = null,
        var hasWords: Int? = null,
        var id: Int? = null,
        var illustrator: String? = null,
        var interactionBookUrl: String? = null,
        var introduction: String? = null,
        var jsonFile: String? = null,
        var labelIdList: List<Any?>? = null,
        var level: Int? = null,
        var levelDesc: String? = null,
        var lowerLevel: Int? = null,
        var lowerLevelDesc: String? = null,
        var pictureBookAuthor: String? = null,
        var pictureBookCover: String? = null,
        var pictureBookName: String? = null,
        var pictureBookType: Int? = null,
        var stage: Int? = null,
        var stageDesc: String? = null,
        var theme: Any? = null,
        var themeDesc: Any? = null,
        var useType: Int? = null,
        var useTypeDesc: String? = null,
        var videoUrl: Any? = null,
        var wordNum: Int? = null,
        var wordsList: List<Words?>? = null,
        var zip: String? = null
    ) {
        /**
         * Only two fields, both nullable, so an entry may carry a name, an id, both or neither.
         */
        data class ClassifyId(
            var classifyName: String? = null,
            var id: Int? = null
        )

        /**
         * Each instance stands for one entry of contentList. Nothing in this class orders the
         * entries by pageNum, so callers that need page order must sort the list themselves.
         */
        data class Content(
            var id: Int? = null,
            var pageContent: String? = null,
            var pageContentAudio: String? = null,
            var pageDirection: Int? = null,
            var pageNum: Int? = null,
            var pageTranslate: String? = null,
            var pictureBookId: Int? = null
        )

        /**
         * Both the id and wordId fields are kept, and nothing here links one to the other.
         */
        data class Words(
            var americanPronunciation: String? = null,
            var americanPronunciationUrl: String? = null,
            var britishPronunciation: String? = null,
            var britishPronunciationUrl: String? = null,
            var define: String? = null,
            var id: Int? = null,
            var picUrl: String? = null,
            var videoUrl: String? = null,
            var word: String? = null,
            var wordId: Int? = null
        )
        /**
         * title, cover, content and url are read-only after construction, so changing them needs
         * copy(). Only new_url can be reassigned in place.
         */
        data class ShareData(
            val title: String? = null,
            val cover: String? = null,
            val content: String? = null,
            val url: String? = null,
            var new_url: String? = null,
        )
    }
}

/*
 * Carries a book's details together with a reading mode, two plan ids and a QR-scan flag, and
 * rebuilds the book as the older NewBookInfo bean. transFormToOldBean copies the basic fields and
 * picks a scene theme. It then maps every content page and every interactive word, in source
 * order, into NewBookInfo's nested beans.
 */
package com.sylanix.library.mvp.bookreadfollow.event

import android.text.TextUtils
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo
import com.sylanix.library.mvp.corewords.data.BookDetails

data class BookDataEvent(var bookData: BookDetails,

                         var mode: String = "read",

                         var planId: Int = 0,

                         var mNewPlanId: Int = 0,

                         /**
                          * 是否来自扫码  1:是 0：否
                          */
                         var fromQr: Int = 0) {
    /**
     * Empty content or word lists still produce empty, non-null page and word lists on the bean.
     */
    fun transFormToOldBean(): NewBookInfo {
        val bean = NewBookInfo()
        bean.id = bookData.id
        bean.book_name = bookData.pictureBookName
        bean.cat_name = bookData.lowerLevelDesc
        bean.pic = bookData.pictureBookCover
        // themeDesc wins when non-empty; ThemeCn is used only when themeDesc is null or empty.
        val sceneTheme =
                if (!TextUtils.isEmpty(bookData.themeDesc)) bookData.themeDesc else bookData.ThemeCn
        // When both themes are empty, scene is left unset; the isEmpty check also rejects null, so
        // the !! below cannot fail.
        if (!TextUtils.isEmpty(sceneTheme)) {
            bean.scene = arrayListOf(sceneTheme!!)
        }
        // Always marked 1, whatever the source data says.
        bean.isRecordingScore = 1
        val bookPageList = mutableListOf<NewBookInfo.BookpagesBean>()
        val reallyInteractWordList = mutableListOf<NewBookInfo.InteractWordInfo>()
        //处理图书内容，转成旧数据
        bookData.contentList.forEach {
            val pageBean = NewBookInfo.BookpagesBean()
            pageBean.page_content = it.pageContent
            pageBean.orientation = it.pageDirection.toString()
            pageBean.translate_content = it.pageTranslate
            pageBean.bookCoverFromRemote = it.pageContentCover
            // Every page gets font size 0 rather than a value from the page data.
            pageBean.fontSize = 0f
            bookPageList.add(pageBean)
        }
        bookData.interactiveWordList.forEach {
            val iwBean = NewBookInfo.InteractWordInfo()
            iwBean.audio_path = it.americanPronunciationUrl
            iwBean.words_id = "${it.wordId}"
            iwBean.name = it.word
            iwBean.pic_path = it.picUrl
            iwBean.collect = it.collect
            iwBean.wordsDefine = it.define
            reallyInteractWordList.add(iwBean)
        }
        bean.bookpages = bookPageList
        bean.interact_words_list = reallyInteractWordList
        return bean
    }

    /**
     * True only for exactly 1; 0 or any other value gives false.
     */
    fun getIsFromQr() = (fromQr == 1)
}

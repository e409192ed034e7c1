/*
 * Rebuilds a book's page list from network page contents and carries over the word lists of the
 * locally stored pages so their words can be highlighted. checkPageInfo drops the stored first
 * page, lines the rest up with the network pages by word overlap, and falls back to createPageInfo
 * on any exception. removeStr65532 cleans the text only on the main path. convertorPageContent
 * copies page directions onto the stored pages and changes nothing else.
 */
package com.garrora.studyflow.utils

import android.text.TextUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo
import com.sylanix.library.mvp.corewords.data.Content
import com.garrora.studyflow.entity.BookInfo
import com.garrora.studyflow.entity.PageInfo

object BookDataConvertor {

    /**
     * The first network page whose words match a stored page by more than one half anchors the
     * alignment. After that, each following page, except those with pageDirection 10, takes the
     * words of the next stored page in order.
     */
    fun checkPageInfo(info: BookInfo, pagesNet: List<Content>): BookInfo {
        try {
            val newPages = ArrayList<PageInfo>()
            val oldPageInfos = info.pages.toMutableList()
            if (oldPageInfos.size > 0) {         //删除第一页
                oldPageInfos.removeAt(0)
            }
            var oldPageIndex = 0
            var newPageIndex = 0
            var isCkeckPageSuccess = false
            for (content in pagesNet) {
                val sections = ArrayList<SectionInfo>()
                // A stored page at the same position is reused with fresh sections and the network
                // direction. Past the end of the stored pages, a new page is numbered by its
                // position.
                val newPage = if (newPageIndex < oldPageInfos.size) {
                    oldPageInfos[newPageIndex].copy(
                        sections = sections,
                        orientation = content.pageDirection
                    )
                } else {
                    PageInfo(newPageIndex, sections, orientation = content.pageDirection)
                }
                val section = SectionInfo()
                sections.add(section)
                section.let {
                    it.text = removeStr65532(content.pageContent)
                    it.bookCoverFromRemote = content.pageContentCover
                    it.translateText = removeStr65532(content.pageTranslate)
                }
                if (oldPageInfos.size > 0) {
                    if (content.pageDirection != 10) {
                        //竖翻跳过
                        if (!isCkeckPageSuccess) {
                            // Until a match is found, every network page rescans the stored pages
                            // from the start. A stored page with no sections ends the scan.
                            oldPageIndex = 0
                            for (old in oldPageInfos) {
                                val sec = old.sections
                                if (sec.isEmpty())
                                    break
                                val oldsec = old.sections[0]
                                val match: Float =
                                    if (oldsec == null) 0f else checkWordsInPage(
                                        oldsec,
                                        content
                                    )
                                // The match must be strictly more than half: with 4 stored words,
                                // 3 found gives 0.75 and matches, while 2 found gives 0.5 and does
                                // not.
                                if (match > 0.5) {
                                    section.words = makeHighLight(oldPageInfos, oldPageIndex)
                                    // Moving past the matched page makes the next network page
                                    // continue with the following stored page.
                                    oldPageIndex++
                                    isCkeckPageSuccess = true
                                    break
                                } else {
                                    oldPageIndex++
                                }
                            }
                        } else {
                            // Past the last stored page, makeHighLight returns null and the
                            // section is left without words.
                            section.words = makeHighLight(oldPageInfos, oldPageIndex)
                            oldPageIndex++
                        }
                    }
                }
                newPages.add(newPage)
                newPageIndex++
            }
            return BookInfo(info.bookId, newPages)
        } catch (e: Exception) {
            LogUtil.e(e.message, e)
            // The fallback keeps the network text as is, without the stripping, the cover or the
            // words.
            return createPageInfo(pagesNet, info.bookId)
        }
    }

    /**
     * @param section          书中分页数据
     */
    private fun checkWordsInPage(section: SectionInfo, bookpage: Content): Float {
        // Returns the share of the section's words whose word_text occurs as a substring of the
        // page content, or 0 on any error.
        var matchNum = 0.0f
        try {
            val words: List<WordInfo> = section.words
            for ((_, word) in words.withIndex()) {
                if (bookpage.pageContent.contains(
                        word.word_text
                    )
                ) {
                    matchNum++
                }
            }
            val size = section.words.size
            // Returning 0 directly for zero matches also avoids 0/0 giving NaN when the section
            // has no words.
            return if (matchNum == 0f) {
                0.0f
            } else {
                matchNum / size
            }
        } catch (e: Exception) {
            LogUtil.e(e.message, e)
        }
        return 0f
    }

    /**
     * Returns the words of the first section of the stored page at zipPagePos. It returns null
     * when the position is out of range, or when the page has no sections and the caught index
     * error lands in the catch.
     */
    private fun makeHighLight(
        newPageInfos: List<PageInfo>,
        zipPagePos: Int
    ): List<WordInfo>? {
        if (zipPagePos >= newPageInfos.size) return null
        return try {
            newPageInfos[zipPagePos].sections[0].words
        } catch (e: Exception) {
            LogUtil.e(e.message, e)
            null
        }
    }

    /**
     * Builds one page per content, numbered from 0, each with a single section that holds the raw
     * text and translation. checkPageInfo also uses it as its fallback.
     */
    fun createPageInfo(bookpages: List<Content>, bookId: Int): BookInfo {
        val pageInfos = ArrayList<PageInfo>()
        val bookInfo = BookInfo(bookId, pageInfos)
        bookpages.forEachIndexed { index, content ->
            val sections = ArrayList<SectionInfo>()
            val pageInfo = PageInfo(index, sections, orientation = content.pageDirection)
            val section = SectionInfo()
            sections.add(section)
            section.text = content.pageContent
            section.translateText = content.pageTranslate
            pageInfos.add(pageInfo)
        }

        return bookInfo
    }

    /**
     * unicode码65532是OBJECT REPLACEMENT CHARACTER（对象替换字符）
     * 去掉字符串开头的所有该字符
     */
    private fun removeStr65532(target: String): String {
        // Strips one leading U+FFFC per recursive call, so a string made only of them ends as
        // empty and stops here.
        if (TextUtils.isEmpty(target)) return target
        return if (target[0].toInt() == 65532) {
            removeStr65532(target.substring(1))
        } else {
            target
        }
    }

    /**
     * Keeps the stored pages minus the first and sets each one's orientation from the content at
     * the same index. Extra contents are ignored, and extra pages keep their orientation.
     */
    fun convertorPageContent(
        pageContents: List<Content>,
        bookInfo: BookInfo
    ): BookInfo {
        // checkNotNull throws IllegalStateException when pages is null. The list copy is shallow,
        // so the orientation writes below also change the PageInfo objects of the incoming
        // bookInfo.
        val pageInfos = checkNotNull(bookInfo.pages).toMutableList()
        if (pageInfos.isNotEmpty()){ //删除第一页
            pageInfos.removeAt(0)
        }
        pageContents.forEachIndexed { index, page ->
            if(index < pageInfos.size){
                pageInfos[index].orientation = page.pageDirection
            }
        }
        return bookInfo.copy(pages = pageInfos)
    }
}

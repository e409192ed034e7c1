/*
 * Builds per-page display data for a picture book by merging page content from the network with
 * word-timing data read from a downloaded lrc.json and with media files found in the book's local
 * folder. The flow is setBookCache, which records the book's local folder in BookSrcFileHelper,
 * then buildPageData, which reads lrc.json from that folder. checkPageInfo pairs each network page
 * with an lrc page whose words mostly match, using DiffUtil edit counts as a similarity score.
 * makeLrcSeq then aligns each matched lrc word with a position in the displayed text. Audio, image
 * and lottie paths come from local files when they exist, otherwise from the network fields.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.corewords.data.Content
import java.io.File
import java.util.ArrayList
import java.util.LinkedList

object BookDataUtil {

    /**
     * Registers the book's local folder in BookSrcFileHelper's map so that later getBookLocalPath
     * calls in this object find it. It stops early, without registering anything, when bid is not
     * positive, zipUrl is empty or the download is absent; the first and third cases are reported
     * through trackBooKPathEmpty.
     */
    fun setBookCache(bid: Int, zipUrl: String, context: Context) {
        if (bid <= 0) {
            trackBooKPathEmpty("BookDataUtil - setBookCache: bid <= 0, $bid")
            return
        }
        if (TextUtils.isEmpty(zipUrl)) return
        val bookId = bid.toString()
        val hasFile = BookSrcFileHelper.hasDownloadFile(
            context,
            false,
            bookId,
            zipUrl
        )
        if (!hasFile) {
            trackBooKPathEmpty("BookDataUtil - setBookCache has not download file, bookId=$bookId, zipUrl=$zipUrl")
            return
        }
        val localBookPath = getPathByFileSystem(context, bookId, zipUrl)
        BookSrcFileHelper.getInstance().updateBookMap(bookId, localBookPath)
    }

    /**
     * 根据本地路径配置去拿到本地路径
     *
     */
    private fun getPathByFileSystem(context: Context, bookId: String, zipUrl: String): String {
        val localBookPath = BookSrcFileHelper.getLocalBookPath(
            context,
            false,
            bookId
        )
        val fileName = BookSrcFileHelper.getFileNameByUrl(zipUrl)
        // The folder's existence is not checked here, so getBookSrc can return a path that is not
        // on disk.
        return localBookPath + File.separator + fileName
    }

    /**
     * Returns null if reading or parsing lrc.json throws. Otherwise it delegates to the overload
     * below with the parsed timing data, which may itself be null.
     */
    fun buildPageData(
        pageFromNet: List<Content>,
        bookId: Int,
        isInteract: Boolean,
        zipUrl: String,
        context: Context?
    ): List<PageData>? {//获取lrc信息，并继续附加其他信息
        try {
            val lrcPath =
                BookSrcFileHelper.getInstance()
                    .getBookLocalPath(bookId.toString()) + File.separator + "lrc.json"
            val fileStream = FileUtils.readFile(File(lrcPath))
            val bookInfo: FollowUpBookInfo? =
                GsonUtil.GsonToBean(fileStream, FollowUpBookInfo::class.java)
            return buildPageData(bookInfo, pageFromNet, bookId, isInteract, zipUrl, context)
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Emits one PageData per page produced by checkPageInfo, which is one per network page. The
     * index i is used both as the page number and, plus one, as the file number in the media
     * paths.
     */
    fun buildPageData(
        pLrcInfo: FollowUpBookInfo?,
        pageFromNet: List<Content>, bookId: Int, isInteract: Boolean, zipUrl: String, context: Context?
    ): List<PageData> {
        // Here pages carry only the network text plus matched word timings, not the raw lrc pages.
        val bookInfo = checkPageInfo(pLrcInfo, pageFromNet)

        val pageData: MutableList<PageData> = ArrayList()
        val dataFromLocal = bookInfo.pages ?: emptyList()
        for (i in dataFromLocal.indices) {
            val pageDataItem = PageData()
            val bookPage = pageFromNet.getOrNull(i)

            if (i >= 0 && i < pageFromNet.size) {
                pageDataItem.orientation = bookPage?.pageDirection ?: 0
            }

            val pageInfo = dataFromLocal[i]
            // Each built page holds exactly one section, so index 0 is the only section.
            val bookPageSection = pageInfo?.sections?.get(0)

            pageDataItem.sectionInfo = bookPageSection
            pageDataItem.currentPage = i
            pageDataItem.realIndex = i
            pageDataItem.totalPage = bookInfo.pages?.size ?: 0
            pageDataItem.bookId = bookId
            pageDataItem.isInteractive = isInteract

            // Page i maps to files numbered i+1, for example p1 for the first page.
            pageDataItem.mAudioPath = getAudioPath(bookPage, i, bookId.toString(), zipUrl, context)
            pageDataItem.mPicPath = getPicPath(bookPage, i, bookId.toString(), isInteract, zipUrl, context)
            pageDataItem.mHDPath = getHDPaths(i, bookId.toString(), zipUrl, context)

            pageDataItem.pageContentArr = bookPage?.pageContentArr?.let { ArrayList(it) }
            pageData += pageDataItem
        }
        return pageData
    }

    /**
     * Builds one single-section PageInfo per network page. When a remaining lrc page has a section
     * whose words score above 0.5 against the page text, that section's timings are aligned onto
     * the page's words. If anything throws, it falls back to createPageInfo, which keeps the text
     * but carries no word timings.
     */
    private fun checkPageInfo(
        pLrcInfo: FollowUpBookInfo?,
        pageFromNet: List<Content>?
    ): FollowUpBookInfo {
        return try {
            val newPages = FollowUpBookInfo()
            newPages.pages = arrayListOf()
            val srcPages = pLrcInfo?.pages ?: emptyList()
            val tmpSrcPages = ArrayList(srcPages)
            if (tmpSrcPages.size > 0) {
                // The first lrc page is never matched; only the later ones are candidates.
                tmpSrcPages.removeAt(0)
            }

            // Section words are keyed by the section's toString(), so sections with equal strings
            // share one cached word list across all network pages.
            val pageInfoWordCache = hashMapOf<String, List<String>>()

            pageFromNet?.run {
                forEach { page ->
                    val newPage = PageInfo()
                    newPage.sections = arrayListOf()
                    val section = SectionInfo()
                    newPage.sections!!.add(section)
                    // Leading U+FFFC characters are stripped from the displayed text and
                    // translation.
                    section.text = removeStr65532(page.pageContent)
                    section.translateText = removeStr65532(page.pageTranslate)
                    section.bookCoverFromRemote = page.pageContentCover

                    // Matching is skipped for pages with direction 9 or 10, and once every lrc
                    // page has been used. Such pages get no words.
                    if (tmpSrcPages.size > 0 &&
                        page.pageDirection != 10 &&
                        page.pageDirection != 9
                    ) {
                        //将pageContent进行整理获取到所有的单词
                        val contentWords = page
                            .pageContent
                            .trim()//去除前后空白
                            .replace("\\s+".toRegex(), " ")//多个空格替换成一个空格
                            .split(" ")
                            .map {
                                return@map formatWord(it.trim())
                            }.filter {
                                return@filter it.isNotEmpty()
                            }//单词分割,过滤空字符串

                        //筛选出来的页面是否含有该单词，并记下匹配到的段落下标
                        var sectionIndex = 0
                        // The first remaining lrc page that has any matching section wins. Because
                        // sectionIndex updates only until a match is found, it ends at the matched
                        // section, or at the last section when nothing matches.
                        val pageInfo = tmpSrcPages.firstOrNull { pInfo ->
                            var pageHasContent = false
                            pInfo.sections?.forEachIndexed { index, sInfo ->
                                //获取到该段落的所有单词
                                val mapWrong = pageInfoWordCache[sInfo.toString()]
                                val pageInfoContentWords =
                                    if (mapWrong == null) {
                                        // Lrc text is split on single spaces, unlike the regex
                                        // split of the page text, and each piece goes through
                                        // formatWord before empty results are dropped.
                                        pageInfoWordCache[sInfo.toString()] =
                                            sInfo.text.split(" ")
                                                .toTypedArray()
                                                .map {
                                                    return@map formatWord(it.trim())
                                                }.filter {
                                                    return@filter it.isNotEmpty()
                                                }
                                        pageInfoWordCache[sInfo.toString()]!!
                                    } else {
                                        mapWrong
                                    }
                                if (!pageHasContent) {
                                    pageHasContent = checkWordsInPage(pageInfoContentWords, contentWords) > 0.5f
                                    sectionIndex = index
                                }
                            }
                            pageHasContent
                        }

                        // The matched page is removed afterwards so that no lrc page is paired
                        // with two network pages.
                        pageInfo?.run {
                            //说明有匹配的页面，然后就做了一些处理
                            section.words = makeHighLight(
                                tmpSrcPages,
                                tmpSrcPages.indexOf(this),
                                sectionIndex,
                                contentWords
                            )//匹配高亮显示
                            //在tmpSrcPages中移除已经匹配到的
                            tmpSrcPages.remove(this)
                        }
                    }
                    newPages.pages?.add(newPage)
                }
            }
            newPages
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback keeps the raw text without the U+FFFC stripping.
            createPageInfo(pageFromNet)
        }
    }

    /**
     * Plain conversion from network pages with one section each; words stay unset.
     */
    private fun createPageInfo(bookPages: List<Content>?): FollowUpBookInfo {
        val pages = FollowUpBookInfo()
        pages.pages = arrayListOf()
        bookPages?.forEach {
            val page = PageInfo()
            page.sections = arrayListOf()
            val section = SectionInfo()
            page.sections!!.add(section)
            section.text = it.pageContent
            section.translateText = it.pageTranslate
            pages.pages!!.add(page)
        }
        return pages
    }

    /**
     * Scores similarity as 1 minus the number of DiffUtil edit items divided by the old list's
     * size, comparing words with trim and ignoring case. Example: old [a,b,c,d] and new [a,b,d]
     * give one removal, so 1-1/4=0.75. Old [a] and new [b,c] give three edits, so 1-3=-2; the
     * score is not clamped.
     */
    private fun getLikelihood(oldData: List<String>, newData: List<String>): Float {
        val result = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldData.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    //当前页面的单词
                    val currentWord = oldData[oldItemPosition].trim()
                    //传入进来参与比较的单词
                    val compareWord = newData[newItemPosition].trim()
                    return currentWord.equals(compareWord, true)
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int, newItemPosition: Int
                ): Boolean {
                    //当前页面的单词
                    val currentWord = oldData[oldItemPosition].trim()
                    //传入进来参与比较的单词
                    val compareWord = newData[newItemPosition].trim()
                    return currentWord.equals(compareWord, true)
                }

            }, false
        )
        var count = 0f
        result.dispatchUpdatesTo(
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count1: Int) {
                    count += count1
                }

                override fun onRemoved(position: Int, count1: Int) {
                    count += count1
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    count += 1
                }

                override fun onChanged(position: Int, count1: Int, payload: Any?) {
                    count += count1
                }
            }
        )
        return 1 - if (count == 0f) 0f else (count / oldData.size)
    }

    /**
     * 通过比较单词相似度的方式来判断当前的内容是否在此页面
     * 需要分开处理
     * Case1：
     *      userWord：1,2,4
     *      compareWord：1,2,3,4
     * Case2：
     *      userWord：1,2,3,4
     *      compareWord：1,2,3
     */
    private fun checkWordsInPage(userWord: List<String>, compareWord: List<String>): Float {
        // userWord is the lrc section's words and compareWord is the page's words. When the full
        // comparison scores under 0.5 and the section is longer, windows of the page's length
        // taken from the section's start and then its end are also tried, and the best score is
        // kept. Example: section [a,b,c,d,e,f] against page [a,b] scores 1-4/6≈0.33 in full, but
        // the head window [a,b] scores 1.
        try {
            //userContent: 11,12,13,14
            //compareContent: 11,12,13,14
            //无论大小
            var likelihood = getLikelihood(userWord, compareWord)

            // userWord: 1,2,3,4
            // compareWord: 1
            // 当compareWord在userWord中的时候，会有一个最大的相似度
            if (likelihood < 0.5f &&  userWord.size > compareWord.size) {
                val maxLikelihood1 = getLikelihood(userWord.subList(0, compareWord.size), compareWord)
                likelihood = likelihood.coerceAtLeast(maxLikelihood1)

            }
            if (likelihood < 0.5f && userWord.size > compareWord.size) {
                val listA2 = userWord.subList(userWord.size - compareWord.size,  userWord.size)
                val maxLikelihood2 = getLikelihood(
                    listA2,
                    compareWord
                )
                likelihood = likelihood.coerceAtLeast(maxLikelihood2)
            }
            return likelihood
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception counts as a full match, so the caller treats that section as matching.
            return 1f
        }

    }


    /**
     * Returns null when the position is out of range, or when the section or its words are
     * missing, which surfaces as a caught exception; in either case the page simply has no
     * highlight data.
     */
    private fun makeHighLight(
        pages: List<PageInfo>,
        zipPagePos: Int,
        sect: Int = 0,
        pageContent: List<String>
    ): List<WordInfo>? {
        if (zipPagePos < pages.size) {
            try {
                val info = pages[zipPagePos].sections!![sect].words
                //将分好的单词进行分页
                return makeLrcSeq(pageContent, info!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }


    //专用于处理lrc数据库中单词与发音不一致的问题
    private fun makeLrcSeq(
        showContent: List<String>,
        lrcBean: List<WordInfo>
    ): List<WordInfo> {
        // When the counts agree, words are paired one to one and sep becomes 0..n-1 on the
        // original objects, without cloning.
        if (lrcBean.size == showContent.size) {
            var layerLevel = 0
            lrcBean.forEach {
                it.sep = layerLevel++
            }
            return lrcBean
        }
        // contentData holds (position in showContent, position among non-blank words,
        // alphanumeric-only word). The lrc words are cloned and stripped the same way, so
        // punctuation, hyphens and apostrophes don't block matches.
        val lrcData = LinkedList<WordInfo>()
        val contentData = LinkedList<Triple<Int, Int, String>>()
        var vaildWordIndex = 0
        showContent.forEachIndexed { index, value ->
            if (value.trim().isNotEmpty()) {
                contentData.add(Triple(index, vaildWordIndex++, value.replace("[^a-zA-Z0-9]".toRegex(), "")))
            }
        }
        //复制lrc数据并去掉单词中的非字母数字字符
        lrcData.addAll(lrcBean.map { it ->
            it.clone().apply {
                this.word_text = this.word_text.replace("[^a-zA-Z0-9]".toRegex(), "")
            }
        })
        val diffCb = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = contentData.size

            override fun getNewListSize(): Int = lrcData.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return contentData[oldItemPosition].third.trim()
                    .equals(lrcData[newItemPosition].word_text.trim(), true)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return contentData[oldItemPosition].third.trim()
                    .equals(lrcData[newItemPosition].word_text.trim(), true)
            }
        }
        // The diff runs with content as the old list and lrc as the new one. Replaying its updates
        // on contentData makes it line up position by position with lrcData.
        val diffResult = DiffUtil.calculateDiff(diffCb, false)
        //临时变量
        var emptyValue = Triple(-1, -1, "")
        diffResult.dispatchUpdatesTo(
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    try {
                        // Lrc words missing from the text get a placeholder whose first value is
                        // -1. DiffUtil dispatches from the end backwards, so each position is
                        // valid for the list as already edited.
                        contentData.addAll(position, Array(count) { emptyValue }.toMutableList())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onRemoved(position: Int, count: Int) {
                    try {
                        for (i in 0 until count) {
                            contentData.removeAt(position)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    try {
                        val data = contentData.removeAt(fromPosition)
                        contentData.add(
                            if (toPosition > fromPosition) toPosition - 1 else toPosition,
                            data
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Never called, because contents compare the same as items.
                override fun onChanged(position: Int, count: Int, payload: Any?) {

                }
            }
        )
        //将调试好的数据和原始句子结合到一起
        var currentSepId = -1
        // Each real text word gives its text position as sep to the lrc word at the same index.
        // Placeholders and non-increasing positions are skipped.
        contentData.forEachIndexed { index, datum ->
            try {
                if (datum.first > currentSepId) {
                    lrcData[index].sep = datum.first
                    currentSepId = datum.first
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Makes sep non-decreasing: an entry with sep -1 takes previous+1, and a smaller one is
        // raised to the previous value. Example: text [Hello,world] and lrc [Hello,big,world]
        // yield 0, then a placeholder, then 1. If big's sep is -1, it becomes 1 and shares that
        // position with world.
        var index = -1
        lrcData.forEachIndexed { i, info ->
            if (info.sep == -1) {
                info.sep = index + 1
            }
            if (info.sep < index) {
                info.sep = index
            }
            index = info.sep
        }

        return lrcData
    }

    /**
     * Recursively drops every leading U+FFFC character; such characters later in the string are
     * kept. Null and empty input are returned unchanged.
     */
    private fun removeStr65532(target: String?): String? {
        if (TextUtils.isEmpty(target)) {
            return target
        }
        val result = if (target!![0] == '\uFFFC') { // 去掉 65532问题
            removeStr65532(target.substring(1))
        } else {
            target
        }
        return result
    }

    /**
     * Uses the local file mp3/p{page+1}, plus the helper's audio suffix, only if it exists and is
     * non-empty. Otherwise it falls back to the network audio URL, or an empty string.
     */
    private fun getAudioPath(
        bookContent: Content?,
        currentPage: Int,
        bookID: String,
        zipUrl: String,
        context: Context?
    ): String {
        val result: String
        val bookSrc = getBookSrc(context, bookID, zipUrl)
        if (bookSrc != null) {
            val mSaveMp3Path: String = BookSrcFileHelper.addAudioFileSuffix(
                String.format("%s/mp3/p%s", bookSrc, (currentPage + 1).toString())
            )
            if (isFileExists(mSaveMp3Path)) {
                return mSaveMp3Path
            }
        }
        result = bookContent?.pageContentAudio ?: ""
        return result
    }

    /**
     * Interactive books look for LOTAnimations/page{n}/base_pic and others for pic/p{n}, both with
     * the helper's image suffix. The network cover, or an empty string, is the fallback.
     */
    private fun getPicPath(
        content: Content?,
        position: Int,
        bookId: String,
        isInteract: Boolean,
        zipUrl: String,
        context: Context?
    ): String {
        val bookSrc = getBookSrc(context, bookId, zipUrl)
        if (bookSrc != null) {
            val picPath = if (isInteract) {
                String.format("%s/LOTAnimations/page%s/base_pic", bookSrc, (position + 1).toString())
            } else {
                String.format("%s/pic/p%s", bookSrc, (position + 1).toString())
            }
            val fullPicPath = BookSrcFileHelper.addImagePathSuffix(picPath)
            if (isFileExists(fullPicPath)) {
                return fullPicPath
            }
        }
        return content?.pageContentCover ?: ""
    }

    /**
     * Collects absolute paths of files whose names contain lottie_ in the page's animation folder,
     * in listFiles order. It returns null when there is no source folder or the folder is not a
     * directory.
     */
    private fun getHDPaths(position: Int, bookID: String, zipUrl: String, context: Context?): ArrayList<String>? {
        val bookLocalPath = getBookSrc(context, bookID, zipUrl)

        bookLocalPath?.let { localPath ->
            val filePathDir =
                "%s/LOTAnimations/page%s".format(localPath, (position + 1).toString())
            val fileDir = File(filePathDir)
            if (fileDir.isDirectory) {
                val fileArray = fileDir.listFiles { file ->
                    val fileName = file.name
                    fileName.contains("lottie_")
                }
                return fileArray.filterNotNull().map {
                    it.absolutePath
                }.toCollection(ArrayList())
            }
        }
        return null
    }

    /**
     * The cached map entry wins. Without it, the path is rebuilt from the file system when a
     * context is given; each miss is reported to statistics.
     */
    private fun getBookSrc(context: Context?, bookID: String, zipUrl: String): String? {
        val mBookSrc =
            BookSrcFileHelper.getInstance().getBookLocalPath(bookID)
        if (mBookSrc != null) {
            return mBookSrc
        }
        trackBooKPathEmpty("BookDataUtil - getBookSrc: 本地缓存中没有该绘本信息 - bookId:$bookID, zipUrl=$zipUrl")
        if (null != context) {
            return getPathByFileSystem(context, bookID, zipUrl)
        }
        trackBooKPathEmpty("BookDataUtil - getBookSrc: context == null")
        return null
    }

    /**
     * 格式化词语,只保留字母、'-'和'''
     */
    fun formatWord(tag: String): String {
        // Digits and all non-ASCII letters are dropped too. For example, Don't! becomes Don't and
        // 42 becomes an empty string, which callers filter out.
        if (TextUtils.isEmpty(tag)) {
            return ""
        }
        val tagArray = tag.toCharArray()
        val result = CharArray(tagArray.size)
        var index = 0
        for (char in tagArray) {
            if ((char in 'A'..'Z') || (char in 'a'..'z') || char == '-' || char == '\'') {
                result[index++] = char
            }
        }

        return String(result, 0, index)
    }

    /**
     * Sends the message both as a sensor monitor point under local_path_err_msg and as a
     * StatisticsRecord.
     */
    fun trackBooKPathEmpty(errMsg: String) {
        SensorStatisticsHelper.addPoint(
            SensorPoints.Monitor.MonitorBookLocalPathEmpty,
            mutableMapOf(
                "local_path_err_msg" to errMsg
            )
        )
        StatisticsRecord(errMsg).write()
    }

    private fun isFileExists(path: String): Boolean {
        val file = File(path)
        // Empty files count as missing, so callers use their network fallback instead.
        return file.exists() && file.isFile && file.length() > 0
    }

    /**
     * Strictly greater than 33: a score of 33 fails and 34 passes.
     */
    fun scorePass(score: Int): Boolean {
        return score > 33
    }
}

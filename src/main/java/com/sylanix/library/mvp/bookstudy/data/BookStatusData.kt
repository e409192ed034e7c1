/*
 * Holds follow-read state for one book and member, with storage keys built from a fixed prefix,
 * the member id from DataManager and the book id. On construction it reads the JSON record list
 * stored in MMKV under the score key.
 */
package com.sylanix.library.mvp.bookstudy.data

import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.google.gson.reflect.TypeToken

class BookStatusData(pageList: List<PageData>, id: Int){

    private val preKey = "BOOK_FOLLOW"
    /**
     * Lazy so the key is built on first use in init, after bookId is set; an eager initializer
     * here would run first and read 0. With member 7 and book 12 it is "BOOK_FOLLOW7_12_score".
     */
    private val BOOK_SCORE_KEY by lazy {
        "$preKey${DataManager.getMemberid()}_${bookId}_score"
    }
    private val BOOK_DURATION_KEY by lazy {
        "$preKey${DataManager.getMemberid()}_${bookId}_duration"
    }
    private val MOUTH_OPEN_KEY by lazy {
        "$preKey${DataManager.getMemberid()}_${bookId}_mouthOpenNum"
    }
    private var bookId = id
    class PageScoreData{
        var score = 0
        var recordUrl = ""
    }
    private var mouthOpenNum = 0
    private var duration = 0
    init {
        // Saved follow-read records for this member and book
        val typeToken = object: TypeToken<ArrayList<FollowReadRecord>>(){}
        val records = GsonUtil.GsonToType<ArrayList<FollowReadRecord>>(MMKVStore.getValue(BOOK_SCORE_KEY, ""), typeToken)
    }
    fun saveRecords(){

    }
}

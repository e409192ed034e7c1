package com.sylanix.fm.mvp.v6

import android.text.TextUtils
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.mvp.new_version.FmItemBean
import com.sylanix.fm.mvp.new_version.FmList
import com.sylanix.fm.mvp.v6.data.FmShowBeanAndBookBeanTransform
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelReq

/**
 * The book caches of DataManagerV5 that the FM screen reads: the lists of levels it offers and the
 * books of the level, recent and all-read lists as they were last stored (kept for the process).
 */
class FmBookLevel(val id: Int, val level: Int, val info: String?) {
    fun checkIsSelectedBook(levelDesc: String): Boolean = TextUtils.equals(info, levelDesc)
}

/** The id the caches compare books by. */
val FmItemBean.uid: String
    get() = book_id.toString()

private object FmBookCache {
    val levelBooks = HashMap<String, List<FmItemBean>>()
    var recent: FmList? = null
    val allRead = HashMap<Int, FmList>()
}

private val transform by lazy { FmShowBeanAndBookBeanTransform() }

private fun BookListRespV5Wrapper.toItems(): List<FmItemBean> = list?.map { transform.transform(it) } ?: emptyList()

/**
 * Difficulty and teacher-guide levels of the modern version: no screen of this build stores them,
 * so FM offers the classic levels.
 */
fun DataManagerV5.getBookDiffLevelsV6(): List<FmBookLevel>? = null

fun DataManagerV5.getBookMuJingLevelV6(): List<FmBookLevel>? = null

/** The rainbow levels of the classic version: "aa" (cid 3), then "A" to "Z" (cid 4 to 29). */
fun DataManagerV5.getRainbowBookLevel(): List<FmBookLevel> =
    listOf(FmBookLevel(3, 3, "aa")) + (1 until 27).map { FmBookLevel(3 + it, 3 + it, ('A' + it - 1).toString()) }

/** The classic version's Cambridge levels come from the level service (getRainbowBookListV6). */
fun DataManagerV5.getCambridgeBookLevel(): List<FmBookLevel> = emptyList()

private suspend fun loadLevels(type: BookLevelType): List<FmLevelBean>? {
    val service = (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
        .create(LibraryApiServiceV5::class.java)
    val response = service.getV6BookLevelInfo(NewBookLevelReq(level = type.getLevelId()))
    if (!response.isSuccess) return null
    return response.data?.map {
        FmLevelBean().apply {
            cid = it.dictCode
            levelDesc = it.dictName
            level = type
        }
    }
}

suspend fun DataManagerV5.getRainbowBookListV6(): List<FmLevelBean>? = loadLevels(BookLevelType.CAMBRIDGE_LEVEL)

suspend fun DataManagerV5.getCultureBookListV6(): List<FmLevelBean>? = loadLevels(BookLevelType.CN_CULTURE_LEVEL)

suspend fun DataManagerV5.getShaksperBookLevelV6(): List<FmLevelBean>? = loadLevels(BookLevelType.SHAKSPERE_LEVEL)

/** The books of a level as stored under the list's md5 and the level id; empty if none. */
fun DataManagerV5.getBookByLevelMD5V6(key: String, viewModel: FmViewModelV6): List<FmItemBean> =
    FmBookCache.levelBooks[key] ?: emptyList()

fun DataManagerV5.putBookByLevelV6(wrapper: BookListRespV5Wrapper, viewModel: FmViewModelV6, levelId: Int) {
    FmBookCache.levelBooks[wrapper.md5.plus(levelId)] = wrapper.toItems()
}

fun DataManagerV5.clearLevelListCache(viewModel: FmViewModelV6) = FmBookCache.levelBooks.clear()

fun DataManagerV5.getRecentReadList(viewModel: FmViewModelV6): FmList = FmBookCache.recent ?: FmList(emptyList())

fun DataManagerV5.putRecentsReadListV6(wrapper: BookListRespV5Wrapper, viewModel: FmViewModelV6) {
    FmBookCache.recent = FmList(wrapper.toItems())
}

fun DataManagerV5.clearRecentListCache(viewModel: FmViewModelV6) {
    FmBookCache.recent = null
}

fun DataManagerV5.getAllReadListV6(memberId: Int, viewModel: FmViewModelV6): FmList =
    FmBookCache.allRead[memberId] ?: FmList(emptyList())

fun DataManagerV5.putAllReadListV6(wrapper: BookListRespV5Wrapper, viewModel: FmViewModelV6) {
    FmBookCache.allRead[getMemberId()] = FmList(wrapper.toItems())
}

fun DataManagerV5.clearReadListCache(viewModel: FmViewModelV6) = FmBookCache.allRead.clear()

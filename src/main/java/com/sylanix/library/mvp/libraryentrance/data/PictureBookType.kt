package com.sylanix.library.mvp.libraryentrance.data

import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.library.R

/**
 * The library's book series, one left-menu tab each. requestLevel is the level id that the book
 * list requests take (BookLevelType), typeNameEn the name a "tab" extra picks a tab by; isVip marks
 * the menu rows of the member-only series (phonics and the AI animations, whose lists upsell a
 * membership); cacheKey is where the menu keeps that a new series was opened once.
 */
enum class PictureBookType(
    var typeName: String,
    var typeNameEn: String,
    var requestLevel: Int,
    var resBg: Int,
    var isVip: Boolean? = false,
    var cacheKey: String? = null
) : PictureBookMenuType {
    RAZ("RAZ", "raz", BookLevelType.RAZ_LEVEL.getLevelId(), R.mipmap.ic_menu_raz_series),
    Cambridge("剑桥", "cambridge", BookLevelType.CAMBRIDGE_LEVEL.getLevelId(), R.mipmap.ic_menu_other_series, cacheKey = "library_menu_opened_cambridge"),
    ChineseCulture("中国文化", "chinese_culture", BookLevelType.CN_CULTURE_LEVEL.getLevelId(), R.mipmap.ic_menu_other_series, cacheKey = "library_menu_opened_chinese_culture"),
    ShakespeareBook("莎士比亚", "shakespeare", BookLevelType.SHAKSPERE_LEVEL.getLevelId(), R.mipmap.ic_menu_other_series, cacheKey = "library_menu_opened_shakespeare"),
    Phonics("自然拼读", "phonics", BookLevelType.PHONICS_LEVEL.getLevelId(), R.mipmap.ic_menu_other_series, isVip = true),
    CompanionRead("伴读", "companion_read", 0, R.mipmap.ic_menu_other_series, isVip = true)
}

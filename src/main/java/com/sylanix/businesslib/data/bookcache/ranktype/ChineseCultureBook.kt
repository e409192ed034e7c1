/*
 * Supplies sort 0 and level 80 to the shared fetch-and-cache logic.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

class ChineseCultureBook : AbsBookRank() {
    override fun getSortType(): Int {
        return BookRankType.DEFAULT.getType()
    }

    override fun getLevelId(): Int {
        return BookLevelType.CN_CULTURE_LEVEL.getLevelId()
    }
}

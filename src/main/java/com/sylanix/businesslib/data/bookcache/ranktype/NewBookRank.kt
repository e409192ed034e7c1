/*
 * Supplies sort 0 and level 1, and differs from the old rank only by sort.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

class NewBookRank:AbsBookRank() {
    override fun getSortType(): Int {
        return BookRankType.DEFAULT.getType()
    }

    override fun getLevelId(): Int {
        return BookLevelType.RAZ_LEVEL.getLevelId()
    }
}

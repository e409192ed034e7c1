/*
 * Supplies sort 0 and level 90 to the shared fetch-and-cache logic.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

class ShakespeareBookRank : AbsBookRank() {
    override fun getSortType(): Int {
        return BookRankType.DEFAULT.getType()
    }

    override fun getLevelId(): Int {
        return BookLevelType.SHAKSPERE_LEVEL.getLevelId()
    }
}

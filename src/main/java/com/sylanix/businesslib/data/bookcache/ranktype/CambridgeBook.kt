/*
 * Supplies sort 0 and level 60 to the shared fetch-and-cache logic.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

class CambridgeBook:AbsBookRank() {
    override fun getSortType(): Int {
        return BookRankType.DEFAULT.getType()
    }

    override fun getLevelId(): Int {
        return BookLevelType.CAMBRIDGE_LEVEL.getLevelId()
    }
}

/*
 * Supplies sort 2 and level 1, so it caches apart from the sort-0 list.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

class OldBookRank :AbsBookRank(){
    override fun getSortType(): Int {
        return BookRankType.OLD_RANK.getType()
    }

    override fun getLevelId(): Int {
        return BookLevelType.RAZ_LEVEL.getLevelId()
    }
}

/*
 * Fixed sort codes that rank subclasses place in the request's sort.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

enum class BookRankType(private val type: Int) {
    DEFAULT(0),
    RECENT_LEARN(1),
    OLD_RANK(2),
    ;

    fun getType(): Int {
        return type
    }
}

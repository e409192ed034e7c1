/*
 * Fixed numeric level ids that rank subclasses put into the request's level field.
 */
package com.sylanix.businesslib.data.bookcache.ranktype

enum class BookLevelType(private val levelId: Int) {
    RAZ_LEVEL(1),
    CAMBRIDGE_LEVEL(60),
    CN_CULTURE_LEVEL(80),
    PHONICS_LEVEL(50),
    SHAKSPERE_LEVEL(90),
    ;

    fun getLevelId(): Int {
        return levelId
    }
}

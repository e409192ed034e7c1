/*
 * Maps a BookDetails level onto PictureBookType or BookLevelType by taking the first enum entry
 * whose level field matches, and returns null when none match. The nullable-receiver variants
 * return the type name instead, falling back to "未知" for a null receiver or an unmatched level.
 */
@file:JvmName("BookDetailsExtKt")

package unnamed

import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

fun BookDetails.getBookType(): PictureBookType? =
    (PictureBookType.entries.firstOrNull {
        it.requestLevel == this.level
    })
fun BookDetails.getBookLevelType(): BookLevelType? =
    (BookLevelType.entries.firstOrNull {
        it.getLevelId() == this.level
    })

fun BookDetails?.getPointBookType(): String {
    if(this == null) return "未知"
    return  (PictureBookType.entries.firstOrNull {
        it.requestLevel == this.level
    })?.typeName ?: "未知"
}
/**
 * Uses the same lookup, but the RAZ type name is reported as "RAZ绘本", and other names pass through
 * unchanged.
 */
fun BookDetails?.getPointBookTypeForPoint(): String {
    if(this == null) return "未知"
    val bookType=  (PictureBookType.entries.firstOrNull {
        it.requestLevel == this.level
    })?.typeName ?: "未知"
    return if (bookType == PictureBookType.RAZ.typeName) {
        "RAZ绘本"
    } else {
        bookType
    }
}

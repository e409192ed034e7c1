/*
 * Four constants for a book's access kind: SVIP, VIP, FREE and STAGEVIP.
 */
package com.sylanix.library.view

enum class BookType {
    SVIP,
    VIP,
    FREE,
    STAGEVIP
}

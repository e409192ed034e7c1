/*
 * Limits field-index arguments to the two positions read from the decrypted, underscore-split
 * text.
 */
package com.sylanix.library.util

import androidx.annotation.IntDef

@IntDef(SignCheckFieldType.BOOK_ID, SignCheckFieldType.BOOK_PERMISSION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SignCheckFieldType {

    companion object {
        const val BOOK_ID: Int = 0
        const val BOOK_PERMISSION: Int = 2
    }
}

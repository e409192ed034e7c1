/*
 * Holds five string constants for guide keys; each value starts with library_key_book_ and ends in
 * a distinct guide name.
 */
package com.sylanix.library.contant

object LibraryKeyStore {
    const val KEY_BOOK_SETTING_GUIDE = "library_key_book_setting_guide"
    const val KEY_BOOK_TRANSLATE_GUIDE = "library_key_book_translate_guide"
    const val KEY_BOOK_PAGING_GUIDE = "library_key_book_paging_guide"
    const val KEY_BOOK_RECORD_MUSIC_GUIDE = "library_key_book_record_music_guide"
    const val KEY_BOOK_OVER_MUSIC_GUIDE = "library_key_book_over_music_guide"
}

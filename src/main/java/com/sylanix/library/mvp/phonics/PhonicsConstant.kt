/*
 * Intent extra keys shared by phonics screens, plus the value FROM_PHONICS that marks an entry
 * from phonics.
 */
package com.sylanix.library.mvp.phonics

const val PARAM_FROM_PHONICS = "from_phonics"
val PHONICS_RESULT_PARAM = "phonics_result_type"

/**
 * 从拼读入口进来
 */
const val FROM_PHONICS = 1

const val PARAM_BOOK_LEVEL = "phonics_book_level"

const val PARAM_BOOK_NAME = "phonics_book_name"

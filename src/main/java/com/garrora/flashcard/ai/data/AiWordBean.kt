/*
 * Open, fully mutable word entry with a default for every field, so it can be built without
 * arguments and subclassed.
 */
package com.garrora.flashcard.ai.data

import com.sylanix.library.new_version.entity.WordLabelName

open class AiWordBean(
    var hasGot: Int? = 0,
    var picUrl: String?="",
    var word: String?="",
    var wordId: Int=0,
    var wordLabelNameList:List<WordLabelName>?=null,
    var isSelected:Boolean=false,
    var isBottomShelf:Boolean = false

)

/*
 * Pairs an integer count with a nullable, mutable list of WordScreen items.
 */
package com.sylanix.library.new_version.entity

data class VocabularyData(val count:Int, val wordScreenList:MutableList<WordScreen>?)

/*
 * Immutable record pairing an icon id with a name, a type and a level string.
 */
package com.sylanix.learningplan.level

data class EnglishItemData(val iconId: Int, val name: String, val type: Int, val level: String)

/*
 * Data class with value equality holding a background resource int, a title and a type int.
 */
package com.sylanix.fm.mvp.v6.data

data class FmTabItemData(val bgRes: Int, val title: String, val type: Int)

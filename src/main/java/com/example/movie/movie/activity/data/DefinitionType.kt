/*
 * Names definition levels by string code; codes that begin with a digit get an underscore-prefixed
 * entry name.
 */
package com.example.movie.movie.activity.data

@Suppress("EnumEntryName")
enum class DefinitionType(val type: String) {
    FD("FD"),
    LD("LD"),
    SD("SD"),
    HD("HD"),
    OD("OD"),
    _2K("2K"),
    _4K("4K"),
    SQ("SQ"),
    HQ("HQ"),
    AUTO("AUTO"),
}

/*
 * Mutable holder for a list of word ids, null until assigned.
 */
package com.sylanix.library.new_version.entity

class WordIds {
    var ids: List<Int>? = null
}

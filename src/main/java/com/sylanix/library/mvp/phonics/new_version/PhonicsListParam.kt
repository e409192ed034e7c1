/*
 * Request body for the v5 phonics list POST, carrying uid and the cats list under the name
 * lower_level.
 */
package com.sylanix.library.mvp.phonics.new_version

data class PhonicsListParam(val uid: Int, val lower_level: List<Int?>)

/*
 * JSON request body for getFmList, carrying the member's uid.
 */
package com.sylanix.fm.mvp.new_version

data class FmItemParam(val uid: Int)

/*
 * Payload of getFmList, the member's FM books as FmItemBean entries.
 */
package com.sylanix.fm.mvp.new_version

data class FmList(val list: List<FmItemBean>)

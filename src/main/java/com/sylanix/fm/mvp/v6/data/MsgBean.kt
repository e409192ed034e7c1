package com.sylanix.fm.mvp.v6.data

/**
 * The outcome of a change to the listen list, for a toast: the API code and message, and whether
 * the book that is playing was removed.
 */
class MsgBean {
    var code: Int = 0
    var msg: String? = null
    var isPlayingDeleted: Boolean = false
}

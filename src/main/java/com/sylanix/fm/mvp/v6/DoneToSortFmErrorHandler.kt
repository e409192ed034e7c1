/*
 * Error callback for the sort step that ignores the error, code and message.
 */
package com.sylanix.fm.mvp.v6

private val DoneToSortFmErrorHandler= { _: Throwable, _: Int, _: String? ->
}

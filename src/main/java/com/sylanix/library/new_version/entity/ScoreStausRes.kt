/*
 * Wraps a single open_comment string, null unless supplied.
 */
package com.sylanix.library.new_version.entity

data class ScoreStausRes(var open_comment: String? = null)

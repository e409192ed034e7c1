/*
 * Wraps the level items returned by the book cid list endpoint.
 */
package com.sylanix.learningplan.new_version.entity

data class LevelListInfo(
    val levelList: List<LevelListItem>
)

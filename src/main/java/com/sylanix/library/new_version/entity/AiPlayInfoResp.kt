/*
 * Mutable holder for one book's play details; as a plain class, two instances are equal only if
 * they are the same object.
 */
package com.sylanix.library.new_version.entity

class AiPlayInfoResp {
    var bookId: Int = 0
    var playAuth: String? = null
    var videoId: String? = null
    var region: String? = null
    /**
     * isFree, lowerLevel and stage are Int values that default to 0.
     */
    var isFree: Int = 0
    var lowerLevel: Int = 0
    var coverUrl: String? = null
    var stage: Int = 0
}

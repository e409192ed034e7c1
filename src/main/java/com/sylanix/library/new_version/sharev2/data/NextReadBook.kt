/*
 * Serializable ids that identify which picture book to read next.
 */
package com.sylanix.library.new_version.sharev2.data

import java.io.Serializable

class NextReadBook(
    var challengeId: Int,
    var cid: Int,
    var pictureBookId: Int
) : Serializable

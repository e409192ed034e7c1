/*
 * Wraps an empty inner repository, BookDetailRepReq, which adds nothing to BaseRepository.
 */
package com.garrora.studyflow.vm

import com.sylanix.ktx.repository.BaseRepository

class WordCardVM {
    inner class BookDetailRepReq : BaseRepository() {

    }
}

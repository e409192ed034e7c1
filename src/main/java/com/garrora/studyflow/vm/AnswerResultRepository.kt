/*
 * Repository with no members of its own, used by AnswerResultVM.
 */
package com.garrora.studyflow.vm

import com.sylanix.ktx.repository.BaseRepository

class AnswerResultRepository : BaseRepository()

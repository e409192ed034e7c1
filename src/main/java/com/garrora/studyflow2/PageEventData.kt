/*
 * Events a study page can receive: a stage data policy to show, a downloaded book, certification
 * info, a level change result, a challenge type with no more stages, or an error.
 */
package com.garrora.studyflow2

import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.uniform.ChallengeType
import com.sylanix.library.uniform.IStageDataPolicy
import com.garrora.studyflow.entity.BookItem
import com.garrora.studyflow.entity.LevelCertificationInfo

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class PageEventData {
    data class PageData(val policy: IStageDataPolicy<*>,val firstStage:Boolean) : PageEventData()
    data class BookDownload(val bookDetail: BookDetails) : PageEventData()
    data class CertificationInfo(val certificate: LevelCertificationInfo?) : PageEventData()
    data class ChangeLevel(val isSuccess: Boolean, val data: BookItem) : PageEventData()
    data class NoMoreStageData(val challengeType: ChallengeType) : PageEventData()
    data class ErrorData(val throwable: Throwable) : PageEventData()
}

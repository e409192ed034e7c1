/*
 * Holds the display assets for each study phase a slot can show: SVGA asset paths for the pre-open
 * and opening animations, drawable ids for the locked, unlocked and opened icons, the StudyStage
 * the entry stands for, and a raw guide audio resource. covertStudyStageToPhaseStatus turns a
 * StudyStage into one of these entries. The group views skip any stage it cannot match.
 */
package com.garrora.studyflow2.view.phase

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.sylanix.library.uniform.StudyStage
import com.garrora.studyflow.R

/**
 *  描述: 学习阶段相关数据
 */
enum class PhaseStatusDataEnum(
    val preOpenSvg: String, //预开启 非开启
    val openingSvg: String, //开启
    @DrawableRes val lockedSrc: Int, //锁定
    @DrawableRes val unlockedSrc: Int, //解锁 非开启
    @DrawableRes val openedSrc: Int, //已打开
    val type: StudyStage,
    @RawRes
    val guideAudio: Int,
) {
    /**
     * Entry names do not follow the StudyStage names: BOOK_READ maps to
     * StudyStage.BOOK_READ_FOLLOW, while LISTEN_BOOK maps to StudyStage.BOOK_READ.
     */
    BOOK_READ(
        preOpenSvg = "svga/phase/flow_phase_ic_read_book_pre.svga",
        openingSvg = "svga/phase/flow_phase_ic_read_book_opening.svga",
        lockedSrc = R.mipmap.flow_phase_ic_read_book_locked,
        unlockedSrc = R.mipmap.flow_phase_ic_read_book_unlocked,
        openedSrc = R.mipmap.flow_phase_ic_read_book_opened,
        type = StudyStage.BOOK_READ_FOLLOW,
        guideAudio = R.raw.flow_phase_read_book,
    ),
    LEARN_WORDS(
        preOpenSvg = "svga/phase/flow_phase_ic_learn_word_pre.svga",
        openingSvg = "svga/phase/flow_phase_ic_learn_word_opening.svga",
        lockedSrc = R.mipmap.flow_phase_ic_learn_word_locked,
        unlockedSrc = R.mipmap.flow_phase_ic_learn_word_unlock,
        openedSrc = R.mipmap.flow_phase_ic_learn_word_opened,
        type = StudyStage.WORD_PREVIEW,
        guideAudio = R.raw.flow_phase_learn_word,
    ),
    PRACTICE_BOOK(
        preOpenSvg = "svga/phase/flow_phase_ic_practice_book_pre.svga",
        openingSvg = "svga/phase/low_phase_ic_practice_book_opening.svga",
        lockedSrc = R.mipmap.low_phase_ic_practice_book_locked,
        unlockedSrc = R.mipmap.low_phase_ic_practice_book_unlocked,
        openedSrc = R.mipmap.low_phase_ic_practice_book_opend,
        type = StudyStage.PRACTICE,
        guideAudio = R.raw.flow_phase_practice_book,
    ),
    QUIZ(
        preOpenSvg = "svga/phase/flow_phase_ic_quiz_pre.svga",
        openingSvg = "svga/phase/flow_phase_ic_quiz_opening.svga",
        lockedSrc = R.mipmap.flow_phase_ic_quiz_locked,
        unlockedSrc = R.mipmap.flow_phase_ic_quiz_unlock,
        openedSrc = R.mipmap.flow_phase_ic_quiz_opend,
        type = StudyStage.QUIZ,
        guideAudio = R.raw.flow_phase_quiz,
    ),
    LISTEN_BOOK(
        preOpenSvg = "svga/phase/flow_phase_ic_listen_book_pre.svga",
        openingSvg = "svga/phase/flow_phase_ic_listen_book_opening.svga",
        lockedSrc = R.mipmap.flow_phase_ic_listen_book_locked,
        unlockedSrc = R.mipmap.flow_phase_ic_listen_book_unlock,
        openedSrc = R.mipmap.flow_phase_ic_listen_book_opened,
        type = StudyStage.BOOK_READ,
        guideAudio = R.raw.flow_phase_listen_book,
    ),
    ;

    companion object {
        /**
         * 当前可用 case [StudyStage] 对应的 case [PhaseStatusDataEnum]
         */
        fun covertStudyStageToPhaseStatus(stage: StudyStage): PhaseStatusDataEnum? {
            // Linear scan in declaration order that returns the first entry whose type equals
            // stage. For example, StudyStage.BOOK_READ passes BOOK_READ, LEARN_WORDS,
            // PRACTICE_BOOK and QUIZ before it matches LISTEN_BOOK.
            for (statusDataEnum in values()) {
                if (statusDataEnum.type == stage) return statusDataEnum
            }
            // A StudyStage that no entry declares gives null, and initGroups then leaves that slot
            // as it is.
            return null
        }
    }
}

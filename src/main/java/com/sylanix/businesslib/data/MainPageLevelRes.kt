/*
 * Models a serializable main-page payload: a list of Challenge entries plus reading-plan counters,
 * along with integer code constants for challenge type, status and old-book state. The outer class
 * and Challenge each replace the data-class equality with hand-written equals and hashCode built
 * from one matching field list, so equal instances hash alike. Challenge adds small predicates
 * that turn integer flags into booleans. All fields are vars with defaults, so callers can fill
 * them after construction.
 */
package com.sylanix.businesslib.data

import java.io.Serializable
import java.util.ArrayList

data class MainPageLevelRes(
    var challenges: ArrayList<Challenge>? = null,
    var number: Int? = null,
    var readPlanRate: Int? = null,
    var readPlanNum: Int? = null
) : Serializable {
    companion object {
        /**
         * Fixes the serialized form's version, so streams written with another value fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 4

        const val TYPE_BOOK = 1
        const val TYPE_GAME = 2;
        const val TYPE_TEST = 3;

        const val STATUS_SOCK = 1;
        const val STATUS_PASS = 2;
        const val STATUS_READING = 3;
        const val STATUS_UNLOCK = 4;

        /**
         * dataFromOldBook compares Challenge.oldBookStatus against OLD_BOOK_READ.
         */
        const val OLD_BOOK_READ = 1;
        const val OLD_BOOK_UN_READ = 2;
    }

    // Only the reading plan and the challenges take part in equality; number is ignored.
    override fun equals(other: Any?): Boolean {
        if (other is MainPageLevelRes) {
            // Two null challenges lists count as a match.
            return other.readPlanNum == readPlanNum && other.readPlanRate == readPlanRate &&
                other.challenges == challenges
        }
        // Null or any other type is never equal.
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal objects share a hash; a null entry
        // contributes 0.
        return listOf<Any?>(challenges, readPlanRate, readPlanNum).hashCode()
    }


    data class Challenge(
        var number: String? = null,
        var bookUrl: String? = null,
        var charge: Int? = null,
        var coverUrl: String? = null,
        var id: Int = 0,
        var bookId: Int = 0,
        var isInteracted: Int? = null,
        var name: String? = null,
        var score: Int? = null,
        var status: Int? = null,
        var type: Int? = null,
        var theme: Int? = null,
        var isVip: Int? = null,
        var challengeRate: Int? = null,
        var isLastRead: Int? = null,
        var sceneType: Int? = null,
        var isLock: Boolean? = null,
        var oldBookStatus: Int? = null,
        var oldChallengeRate: Int? = null,
        var isFirstGame: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 3
        }

        fun dataFromOldBook(): Boolean {
            // A null challengeRate counts as 0: with oldBookStatus 1, a rate of null or 66 gives
            // true and 67 gives false.
            return oldBookStatus == MainPageLevelRes.OLD_BOOK_READ && ((challengeRate
                ?: 0) <= 66)
        }

        fun isFreeChallenge(): Boolean {
            // True only when isVip is exactly 1; null or any other value gives false.
            return isVip == 1;
        }

        fun isLastRead_2(): Boolean {
            // True only when isLastRead is exactly 1; null gives false.
            return isLastRead == 1;
        }

        // id and isFirstGame are left out of equality.
        override fun equals(other: Any?): Boolean {
            if (other is Challenge) {
                return other.number == number && other.bookUrl == bookUrl &&
                    other.charge == charge &&
                    other.coverUrl == coverUrl && other.bookId == bookId &&
                    other.number == number &&
                    other.isInteracted == isInteracted &&
                    other.name == name && other.score == score &&
                    other.status == status && other.theme == theme &&
                    other.isVip == isVip &&
                    other.challengeRate == challengeRate &&
                    other.isLastRead == isLastRead &&
                    other.sceneType == sceneType &&
                    other.isLock == isLock &&
                    other.oldBookStatus == oldBookStatus &&
                    other.oldChallengeRate == oldChallengeRate &&
                    other.type == type
            }
            return false
        }

        override fun hashCode(): Int {
            // Hashes the same fields equals compares, leaving out id and isFirstGame, so objects
            // differing only there hash alike.
            return listOf<Any?>(
                number, bookUrl, charge, coverUrl, bookId, isInteracted, name, score,
                status, theme, isVip, challengeRate, isLastRead, sceneType, isLock,
                oldBookStatus, oldChallengeRate, type
            ).hashCode()
        }
    }
}

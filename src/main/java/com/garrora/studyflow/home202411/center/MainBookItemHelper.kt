/*
 * Static helpers for the book card: one sets the cover badge from the challenge's isVip code, and
 * the other maps a 0–100 challenge rate to a star count.
 */
package com.garrora.studyflow.home202411.center

import com.sylanix.businesslib.data.MainPageLevelRes
import com.garrora.studyflow.R

class MainBookItemHelper {

    companion object {
        fun setBookCover(
            view: WhiteBorderImageView?,
            data: MainPageLevelRes.Challenge?
        ) {
            view?.let {
                // Codes 1 and 3 get their own badge; every other value, including null data, falls
                // through to the VIP badge.
                when (data?.isVip) {
                    1 -> { //免费
                        it.tvState.setBackgroundResource(R.drawable.flow_bg_home_free_round_13)
                        it.tvState.text = "免费"
                    }
                    3 -> { //已获得
                        it.tvState.setBackgroundResource(R.drawable.flow_bg_home_gained_round_13)
                        it.tvState.text = "已获得"
                    }
                    else -> {
                        //VIP
                        it.tvState.setBackgroundResource(R.drawable.flow_bg_home_vip_round_13)
                        it.tvState.text = "VIP"
                    }
                }
            }
        }

        /**
         * A null, zero, negative or above-100 rate gives 0 stars; e.g. 33 gives 1, 34 gives 2, and
         * only exactly 100 gives 3.
         */
        fun getStarNumByChallengeRate(challengeRate: Int?): Int {
            var starNum = 0
            if (challengeRate in 1..33) {
                starNum = 1
            } else if (challengeRate in 34..99) {
                starNum = 2
            } else if (challengeRate == 100) {
                starNum = 3
            }
            return starNum
        }
    }
}

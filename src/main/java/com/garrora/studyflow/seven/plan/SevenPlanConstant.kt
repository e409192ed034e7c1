/*
 * Holds a process-wide share-success flag. setShareSuccess sets it, and isShareSuccess reads it
 * once and clears it, so each success is reported only once.
 */
package com.garrora.studyflow.seven.plan

class SevenPlanConstant {

    companion object {
        /**
         * 是否分享成功，分享结果页面会返回标识
         */
        private var isShareSuccess = false

        fun setShareSuccess(shareSuccess: Boolean) {
            isShareSuccess = shareSuccess
        }

        fun isShareSuccess(): Boolean {
            if (isShareSuccess) {
                setShareSuccess(false)
                return true
            }
            return false
        }
    }

}

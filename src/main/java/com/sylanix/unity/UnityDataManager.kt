/*
 * Holds one process-wide refer tag; clearRef sets "none", not "".
 */
package com.sylanix.unity

object UnityDataManager {
    var referTag = ""

    /**
     * 清理任务唯一标识
     */
    fun clearRef() {
        this.referTag = "none"
    }
}

/*
 * Process-wide in-memory store of evaluated word lists keyed by page id, kept until clearCacheData
 * empties it.
 */
package com.garrora.studyflow.helper

import com.sylanix.businesslib.eval.bean.DPEvalWord

object EvlCorrectionCache {

    private var cacheData = HashMap<Int, List<DPEvalWord>?>()

    fun cacheData(pageId: Int?, data: List<DPEvalWord>?) {
        if (pageId != null) {
            cacheData[pageId] = data
        }
    }

    /**
     * A null page id, an absent key or a stored null list all return null.
     */
    fun getCacheData(pageId: Int?): List<DPEvalWord>? {
        if (pageId != null) {
            if (cacheData.containsKey(pageId)) {
                return cacheData[pageId]
            }
        }
        return null
    }

    fun clearCacheData() {
        cacheData.clear()
    }

}

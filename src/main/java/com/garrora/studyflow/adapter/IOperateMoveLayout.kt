/*
 * Declares two callbacks for a word item, one for the arrived status and one for the coming
 * status.
 */
package com.garrora.studyflow.adapter

import com.garrora.studyflow.entity.WordItemEntity

interface IOperateMoveLayout {
    fun onItemArrivedStatus(item: WordItemEntity)

    fun onItemComingStatus(item: WordItemEntity)
}

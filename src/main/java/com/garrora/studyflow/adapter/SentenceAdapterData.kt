/*
 * Pairs an Option with a mutable marked flag for one list row.
 */
package com.garrora.studyflow.adapter

import com.garrora.studyflow.entity.Option

data class SentenceAdapterData(
    val option: Option,
    var isMarked: Boolean = false
)
